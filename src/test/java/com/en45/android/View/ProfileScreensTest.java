/*
 * Covers the screens reached from the main screen's menu (profile, support tickets, certificates,
 * report and invitations), all against the stub server. It also checks how these screens react to
 * an expired token or to no network. Most tests make a user, open the screen through fromMenu, act
 * on it and wait with StubServer.await for the asynchronous reply to show. The row and rebind
 * helpers lay a list out at a fixed size and then bind a row's view to another position. This
 * checks that binding resets whatever an earlier position left on the view. Toast counts add up
 * over a test, so awaitToast takes the total each step expects.
 */
package com.en45.android.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.en45.android.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.service.RegistrationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubServerRunner.class)
public class ProfileScreensTest {
    @Before
    public void pointAtServer() throws Exception {
        StubServer.start();
    }

    /** Logs the user in and opens the screen through the main screen's menu item. */
    static Activity fromMenu(String mobile, String password, int item, Class<?> screen) throws Exception {
        // The server's record is marked verified directly, so no verification code is needed
        // before logging in.
        StubServer.start().users.find(mobile).verified = true;
        logIn(mobile, password);
        Activity main = openMain();
        // Waits for the user info the main screen fetches, matched to this user by name, so the
        // menu acts on this account rather than on values an earlier test left in the globals.
        StubServer.await(() -> AppGlobals.registerType != null && mobile.equals(AppGlobals.userName));
        click(main, R.id.main_menu_button);
        click(main, item);
        return openNext(screen);
    }

    /**
     * Same as above, for a new user signed up with a fresh mobile number and the shared test
     * password.
     */
    static Activity fromMenu(int item, Class<?> screen) throws Exception {
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        return fromMenu(mobile, "secret9", item, screen);
    }

    /** Row i of the list, once the list has it, laid out as on a screen. */
    static View row(Activity activity, int list, int i) throws Exception {
        RecyclerView view = activity.findViewById(list);
        // The adapter must hold more than i items, since findViewByPosition below returns null for
        // a position the list does not have.
        StubServer.await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > i);
        // Measures and lays out at 800 by 1600 pixels, so the list makes views for its rows even
        // when no frame has laid it out.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
        return view.getLayoutManager().findViewByPosition(i);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void awaitDialog(String message) throws Exception {
        // The latest dialog may lack the message view, so the view is checked for null before its
        // text is compared.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_message) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_alert_dialog_message)));
    }

    /** Binds the row's view to another position, as the list does when it recycles the view. */
    @SuppressWarnings("unchecked")
    static void rebind(View row, int position) {
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    /** Types into the popup the screen opened and sends it. */
    static void sendPopup(Activity activity, int fab, String topic, String content) {
        click(activity, fab);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The message popup has no topic field, so callers pass null to skip it.
        if (topic != null)
            ((EditText) popup.findViewById(R.id.ticket_topic)).setText(topic);
        ((EditText) popup.findViewById(R.id.ticket_content)).setText(content);
        popup.findViewById(R.id.btn_ticket_issue).performClick();
    }

    @Test
    public void profileEditIsReadBack() throws Exception {
        Activity profile = fromMenu(R.id.main_menu_profile, UserProfile.class);
        Spinner country = profile.findViewById(R.id.user_profile_country);
        // The country list fills from the server, so selecting position 2 must wait until the list
        // holds more than one entry.
        StubServer.await(() -> country.getAdapter() != null && country.getAdapter().getCount() > 1);
        type(profile, R.id.user_profile_name_family, "Sara Karimi");
        ((Spinner) profile.findViewById(R.id.user_profile_day_birth)).setSelection(12);
        ((Spinner) profile.findViewById(R.id.user_profile_month_birth)).setSelection(5);
        ((Spinner) profile.findViewById(R.id.user_profile_year_birth)).setSelection(26);
        ((Spinner) profile.findViewById(R.id.user_profile_gender)).setSelection(2);
        country.setSelection(2);
        click(profile, R.id.btn_user_profile_update);
        awaitDialog("Your profile has been saved");

        // A new profile screen loads the saved values from the server, so these checks read what
        // was stored, not what is still in the first screen's fields.
        Activity again = open(new Intent(profile, UserProfile.class));
        StubServer.await(() -> text(again.getWindow().getDecorView(), R.id.user_profile_name_family).equals("Sara Karimi"));
        assertEquals("12", ((Spinner) again.findViewById(R.id.user_profile_day_birth)).getSelectedItem());
        assertEquals("5", ((Spinner) again.findViewById(R.id.user_profile_month_birth)).getSelectedItem());
        assertEquals("1990", ((Spinner) again.findViewById(R.id.user_profile_year_birth)).getSelectedItem());
        assertEquals(2, ((Spinner) again.findViewById(R.id.user_profile_gender)).getSelectedItemPosition());
        assertEquals("Afghanistan", ((Spinner) again.findViewById(R.id.user_profile_country)).getSelectedItem());
    }

    @Test
    public void languageChoiceRestartsTheAppAndShareOpensInvitations() throws Exception {
        Activity profile = fromMenu(R.id.main_menu_profile, UserProfile.class);
        ((Spinner) profile.findViewById(R.id.change_lang)).setSelection(1);
        assertEquals(Splash.class.getName(), started().getComponent().getClassName());
        assertEquals("fa-IR", profile.getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", ""));
        click(profile, R.id.btn_share);
        openNext(Share.class);
    }

    @Test
    public void aTicketIsAddedThenAMessageToIt() throws Exception {
        Activity tickets = fromMenu(R.id.main_menu_support, ShowTickets.class);
        sendPopup(tickets, R.id.floating_add_ticket, "Password", "I forgot my password.");
        // The server answers the Password ticket at once, so its row reads Answered and a tap
        // opens its messages with the answer text.
        View ticket = row(tickets, R.id.rcv_tickets_list, 0);
        assertEquals("Answered", text(ticket, R.id.txt_ticket_one_row_status));
        ticket.performClick();

        Activity messages = openNext(TicketMessage.class);
        assertTrue(text(row(messages, R.id.rcv_ticket_message_list, 0), R.id.one_ticket_admin_answer).contains("Forgot password"));
        // The reply is added after the admin's answer, so it lands at position 1.
        sendPopup(messages, R.id.floating_add_ticket_row, null, "Thank you, it worked.");
        assertEquals("Thank you, it worked.", text(row(messages, R.id.rcv_ticket_message_list, 1), R.id.one_ticket_user_ticket));
    }

    @Test
    public void aTicketNoAnswerFitsWaitsAndDoesNotOpen() throws Exception {
        Activity tickets = fromMenu(R.id.main_menu_support, ShowTickets.class);
        sendPopup(tickets, R.id.floating_add_ticket, "Audio", "The music does not play.");
        View ticket = row(tickets, R.id.rcv_tickets_list, 0);
        assertEquals("Waiting", text(ticket, R.id.txt_ticket_one_row_status));
        ticket.performClick();
        // A waiting ticket does not open its messages, so the tap starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Fills and submits the certificate form for the level at the given spinner position.
     */
    static void requestCertificate(Activity screen, int level) {
        ((Spinner) screen.findViewById(R.id.certification_level)).setSelection(level);
        type(screen, R.id.certification_en_name, "Sara");
        type(screen, R.id.certification_en_family, "Karimi");
        type(screen, R.id.certification_mobile, "09121111111");
        type(screen, R.id.certification_address, "1 Azadi St, Tehran");
        type(screen, R.id.certification_postal, "1234567890");
        click(screen, R.id.btn_certification_submit);
    }

    @Test
    public void aCertificateRequestIsListed() throws Exception {
        Activity screen = fromMenu(R.id.main_menu_certificates, SubmitCertification.class);
        // Spinner position 3 reads as Intermediate. A new user has nothing confirmed, so the
        // request is under review.
        requestCertificate(screen, 3);
        View request = row(screen, R.id.rcv_certifications, 0);
        assertEquals("Intermediate", text(request, R.id.txt_certification_one_row_level));
        assertEquals("Under review", text(request, R.id.txt_certification_one_row_status));
    }

    @Test
    public void aConfirmedCertificateOpensItsPdf() throws Exception {
        // data/certificates.json confirms levels 1 and 2 for this seeded user.
        Activity screen = fromMenu("09121111111", "secret1", R.id.main_menu_certificates, SubmitCertification.class);
        // Level 2 is one the seeded data confirms, so its row is Ready and a tap opens the PDF
        // under the base URL's certificates path.
        requestCertificate(screen, 2);
        View request = row(screen, R.id.rcv_certifications, 0);
        assertEquals("Ready", text(request, R.id.txt_certification_one_row_status));
        request.performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppGlobals.baseUrl + "/certificates/certificate.pdf", view.getDataString());

        // Recycled views: the ready row's view shows a request under review, and the reverse.
        requestCertificate(screen, 3);
        // The new request is listed after the ready one, so position 0 stays ready and position 1
        // is under review.
        View reviewing = row(screen, R.id.rcv_certifications, 1);
        View ready = row(screen, R.id.rcv_certifications, 0);
        // After the bindings are swapped, the view that was ready must open nothing and the view
        // that was reviewing must show the share icon. So each bind sets both for every status.
        rebind(ready, 1);
        rebind(reviewing, 0);
        ready.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, reviewing.findViewById(R.id.img_certification_one_row_share).getVisibility());
    }

    static void awaitToast(int count, String text) throws Exception {
        // Waits on the total number of toasts shown since the test began, so each step waits for
        // its own toast rather than passing on one already shown.
        StubServer.await(() -> ShadowToast.shownToastCount() == count);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void changePassword() throws Exception {
        // Set by hand because the screen is opened directly, not through the menu path that loads
        // the register type.
        AppGlobals.registerType = "Mobile";
        Activity change = open(new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class));
        type(change, R.id.change_password_old_password, "secret9");
        type(change, R.id.change_password_new_password, "changed1");
        type(change, R.id.change_password_confirm_password, "changed1");
        click(change, R.id.change_password_modify);
        // In both error tests the change must fail with the shared error message in a dialog.
        awaitDialog(change.getString(R.string.setting_errormessage));
    }

    /** A token the server no longer knows gets an error status with no body: sends say so, lists stay as they are. */
    @Test
    public void withAnExpiredTokenSendsSaySoAndListsStay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The unknown token is stored before any screen opens, so every call this test sends is
        // rejected.
        app.getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("token", "expired").commit();
        String error = app.getString(R.string.setting_errormessage);
        Activity tickets = open(new Intent(app, ShowTickets.class));
        // Opening the tickets screen loads its list, and that failure raises the first toast.
        awaitToast(1, error);
        sendPopup(tickets, R.id.floating_add_ticket, "Password", "I forgot my password.");
        awaitToast(2, error);

        Activity messages = open(new Intent(app, TicketMessage.class).putExtra("ticketID", 1L));
        sendPopup(messages, R.id.floating_add_ticket_row, null, "Thank you.");
        awaitToast(3, error);
        // Outstanding calls are drained before the next screen opens, so a late reply from this
        // screen cannot land during the next step.
        StubServer.awaitCalls();

        Activity certificates = open(new Intent(app, SubmitCertification.class));
        // Drained before the form is sent, so the list's own call has finished and the fourth
        // toast comes from the request.
        StubServer.awaitCalls();
        requestCertificate(certificates, 3);
        awaitToast(4, error);
        // The submit button is enabled again after the failure, so the request can be sent once
        // more.
        assertTrue(certificates.findViewById(R.id.btn_certification_submit).isEnabled());
        changePassword();
    }

    @Test
    public void withNoConnectionSendsSaySo() throws Exception {
        // Every call fails to connect until the server is started again in the finally block, and
        // that restart keeps later tests working.
        StubServer.unreachable();
        try {
            Context app = RuntimeEnvironment.getApplication();
            String error = app.getString(R.string.setting_errormessage);
            sendPopup(open(new Intent(app, ShowTickets.class)), R.id.floating_add_ticket, "Password", "I forgot my password.");
            awaitToast(1, error);
            sendPopup(open(new Intent(app, TicketMessage.class).putExtra("ticketID", 1L)), R.id.floating_add_ticket_row, null, "Thank you.");
            awaitToast(2, error);
            requestCertificate(open(new Intent(app, SubmitCertification.class)), 3);
            awaitToast(3, error);
            changePassword();
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void theReportShowsTodayAndLastWeek() throws Exception {
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        // Two stage passes are recorded today. Their first numbers add to 50 for the score, their
        // second numbers add to 20 for the time, and two passes make 2 lessons.
        StubServer.start().reports.recordStagePass(StubServer.start().users.find(mobile), "1/1/1", 30, 12);
        StubServer.start().reports.recordStagePass(StubServer.start().users.find(mobile), "1/1/2", 20, 8);
        Reporting report = (Reporting) fromMenu(mobile, "secret9", R.id.main_menu_report, Reporting.class);
        StubServer.await(() -> report.timeData != null);
        assertEquals("50", report.todayScoreRate.getText().toString());
        assertEquals("2", report.todayLessonRate.getText().toString());
        assertEquals("20", report.todayTimeRate.getText().toString());
        // Each chart covers seven days with today at index 6, and yesterday at index 5 has no
        // lesson.
        assertEquals(7, report.scoreData.xVals.size());
        assertEquals(50f, report.scoreData.valueAt(6), 0);
        assertEquals(0f, report.lessonData.valueAt(5), 0);
        assertEquals(20f, report.timeData.valueAt(6), 0);
    }

    @Test
    public void theShareScreenShowsAnInviteeToActivate() throws Exception {
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        Activity share = fromMenu(mobile, "secret9", R.id.main_menu_affiliate, Share.class);
        TextView code = share.findViewById(R.id.share_user_id);
        // The code arrives from the server. The wait ends once the label ends in digits, and
        // stripping every non-digit leaves the invitation code.
        StubServer.await(() -> code.getText().toString().matches(".*\\d+"));
        String invitation = code.getText().toString().replaceAll("\\D", "");
        click(share, R.id.share_link);
        // The share link starts a chooser, and the intent it wraps carries text that includes the
        // invitation code.
        assertTrue(started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(invitation));

        String friend = newMobile();
        // Two users register with the code, and the first of them is expected in row 0 with 7 free
        // days.
        for (String invited : new String[]{friend, newMobile()})
            StubServer.<com.en45.android.Api.ViewModels.BaseViewModel>call(cb -> new RegistrationService().registerUser("en-US", "Ali",
                    "findByUserName@mail.example", invited, "secret9", "Mobile", invitation, true, cb));
        Activity again = open(new Intent(share, Share.class));
        View invitee = row(again, R.id.share_list_affiliate, 0);
        assertEquals(friend, text(invitee, R.id.affiliate_username));
        assertEquals("7", text(invitee, R.id.affiliate_days));
        invitee.findViewById(R.id.btn_activation).performClick();
        awaitDialog("اشتراک رایگان شما با موفقیت فعال شد.");
        // Once activated, the row hides its button but keeps its space in the layout.
        assertEquals(View.INVISIBLE, invitee.findViewById(R.id.btn_activation).getVisibility());
        // The view, recycled for the second invitee, offers its button again.
        rebind(invitee, 1);
        assertEquals(View.VISIBLE, invitee.findViewById(R.id.btn_activation).getVisibility());
        assertEquals(share.getString(R.string.affiliate_activate), text(invitee, R.id.btn_activation));
        // The days of one invitee are activated once.
        row(open(new Intent(share, Share.class)), R.id.share_list_affiliate, 0).findViewById(R.id.btn_activation).performClick();
        // Activating the same invitee again from a fresh screen gets the server's
        // already-activated answer.
        awaitDialog("These free days are already activated");
    }
}
