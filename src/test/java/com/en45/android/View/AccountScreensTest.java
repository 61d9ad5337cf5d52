/*
 * Drives the account screens on Robolectric against the in-process stub server. Each test builds
 * or opens activities, types into their fields and presses their buttons. It then checks the next
 * started screen, the dialog text, the app's preferences or what the server itself holds.
 * StubServer.start runs before every test. Each test that cuts the server off or points the app at
 * another path calls start again in a finally block, so a failure there cannot leave later tests
 * without a server. Answers arrive asynchronously, so results are polled with StubServer.await or
 * awaitCalls rather than read right after a click.
 */
package com.en45.android.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.en45.android.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.service.ActionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(StubServerRunner.class)
public class AccountScreensTest {
    @Before
    public void pointAtServer() throws Exception {
        StubServer.start();
    }


    /**
     * Splits the code into six one-character strings, one per box in order, so "123456" puts "1"
     * in the first box and "6" in the last; a code shorter than six characters makes substring
     * throw, and anything past the sixth character is ignored.
     */
    static void typeCode(Activity activity, String code) {
        int[] boxes = {R.id.edt_code_verification_forget_password_1, R.id.edt_code_verification_forget_password_2, R.id.edt_code_verification_forget_password_3,
                R.id.edt_code_verification_forget_password_4, R.id.edt_code_verification_forget_password_5, R.id.edt_code_verification_forget_password_6};
        for (int i = 0; i < 6; i++)
            type(activity, boxes[i], code.substring(i, i + 1));
    }

    /** Sends the form with the button; the screen shows the general error message. */
    static void errorShown(Activity activity, int button) throws Exception {
        // Clears the dialogs recorded so far, so a dialog left by an earlier form in the same test
        // cannot pass for this form's error.
        ShadowDialog.reset();
        click(activity, button);
        assertEquals(activity.getString(R.string.setting_errormessage), dialogMessage());
    }

    @Test
    public void firstLaunchAsksForTheLanguageThenGoesToRegistration() throws Exception {
        // On this first launch Splash leads to the language picker; choosing English starts Splash
        // again, and that second Splash must start registration.
        Robolectric.buildActivity(Splash.class).setup();
        Activity select = openNext(SelectLanguage.class);
        click(select, R.id.select_language_english);
        openNext(Splash.class);
        assertEquals(AccountRegister.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void signUpVerifyAndReachTheMainScreen() throws Exception {
        String mobile = newMobile();
        Activity register = Robolectric.buildActivity(AccountRegister.class).setup().get();
        type(register, R.id.txt_username, mobile);
        click(register, R.id.btn_register);

        Activity complete = openNext(AccountCompleteRegistration.class);
        type(complete, R.id.edt_name_registration, "Sara");
        type(complete, R.id.edt_password_registration, "secret9");
        click(complete, R.id.btn_complete_register);
        // After registration the main screen opens first, and the verification screen is started
        // after it.
        openNext(AccountMainActivity.class);

        Activity verification = openNext(AccountVerification.class);
        // A code sure to be wrong: "111111" when the server's code is "000000", otherwise
        // "000000". The refusal must show a non-empty dialog before the real code is typed into
        // the same boxes.
        typeCode(verification, "000000".equals(StubServer.verificationCode(mobile)) ? "111111" : "000000");
        click(verification, R.id.btn_verification);
        assertTrue(dialogMessage().length() > 0);
        typeCode(verification, StubServer.verificationCode(mobile));
        click(verification, R.id.btn_verification);

        Activity main = openNext(AccountMainActivity.class);
        TextView name = main.findViewById(R.id.main_user_name);
        // The name arrives with the user's information after the screen opens, so it is polled
        // until it reads "Sara" rather than checked once.
        StubServer.await(() -> "Sara".equals(name.getText().toString()));
    }

    @Test
    public void logInWithAWrongThenTheRightPassword() throws Exception {
        String mobile = newMobile();
        // The user is created on the server directly, so the test starts at the login screen
        // without going through registration.
        StubServer.signUp(mobile, "secret9");
        Activity login = openLogin(mobile);
        type(login, R.id.edt_password_login, "wrong99");
        click(login, R.id.btn_login);
        assertTrue(dialogMessage().length() > 0);
        // After a refused password the button must be enabled again, or the second attempt below
        // could not be sent.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.edt_password_login, "secret9");
        click(login, R.id.btn_login);
        openNext(AccountMainActivity.class);
        // A successful login leaves a "token" entry in the app's preferences.
        assertTrue(login.getSharedPreferences(com.en45.android.AppGlobals.prefsName, 0).contains("token"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        click(openLogin(mobile), R.id.forget_password);

        Activity forget = openNext(AccountForgetPassword.class);
        type(forget, R.id.txt_username, mobile);
        click(forget, R.id.btn_next);
        Activity verify = openNext(AccountForgetPasswordVerify.class);
        // The verify screen asks the server for the code after it opens, so the test waits until
        // the server holds one. resetCode throws a checked exception, which the condition can only
        // pass on wrapped.
        StubServer.await(() -> {
            try {
                return StubServer.resetCode(mobile) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        typeCode(verify, StubServer.resetCode(mobile));
        click(verify, R.id.btn_verification_forget_password);

        Activity reset = openNext(AccountResetPassword.class);
        type(reset, R.id.edt_password_reset, "newpass1");
        type(reset, R.id.edt_password_repeat_reset, "newpass1");
        click(reset, R.id.btn_complete_reset_password);
        Activity login = openNext(AccountLogin.class);
        type(login, R.id.edt_password_login, "newpass1");
        click(login, R.id.btn_login);
        openNext(AccountMainActivity.class);
    }

    @Test
    public void changePasswordFromTheMenu() throws Exception {
        // The user from newUser is logged in with "secret9", the password the change screen is
        // then given as the old one.
        String mobile = newUser();
        logIn(mobile, "secret9");
        Activity main = openMain();
        click(main, R.id.main_menu_button);
        click(main, R.id.main_menu_change_password);

        Activity change = openNext(ChangePassword.class);
        type(change, R.id.change_password_old_password, "secret9");
        type(change, R.id.change_password_new_password, "changed1");
        type(change, R.id.change_password_confirm_password, "changed1");
        click(change, R.id.change_password_modify);
        assertEquals(change.getString(R.string.changepassword_successmessage), dialogMessage());
        // Checks the server after the success dialog: an updateProfile call carrying the mobile
        // and "changed1" must come back with status "0".
        assertEquals("0", StubServer.<BaseViewModel>call(cb -> new ActionService().updateProfile("en-US", "", mobile, "changed1", "Mobile", cb)).body().getStatus());
    }

    @Test
    public void tryAgainAfterAConnectionFailureLoadsTheMainScreen() throws Exception {
        String mobile = newUser();
        logIn(mobile, "secret9");
        // With the server unreachable, building the main screen must lead to the connection-lost
        // screen.
        StubServer.unreachable();
        // Written before the screen is built, so the main screen's first start already reads
        // warmUpNeeded as false.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit().putBoolean("warmUpNeeded", false).commit();
        ActivityController<AccountMainActivity> main = Robolectric.buildActivity(AccountMainActivity.class).setup();
        Activity lost;
        try {
            lost = openNext(InternetConnectionLost.class);
            // The main screen is paused and stopped while the lost screen covers it, so the
            // restart and resume below replay its return.
            main.pause().stop();
        } finally {
            // Started again even if the lost screen never opened, so later tests still have a
            // server.
            StubServer.start();
        }
        click(lost, R.id.btn_try_again);
        // Try again finishes the lost screen instead of opening a new main screen; the existing
        // one is brought back and loads again.
        assertTrue(lost.isFinishing());
        main.restart().resume();
        TextView name = main.get().findViewById(R.id.main_user_name);
        // Waits for any text first, so the comparison with "Sara" sees the loaded name and not the
        // empty label.
        StubServer.await(() -> name.getText().length() > 0);
        assertEquals("Sara", name.getText().toString());
    }

    /** A server that answers every call with an error status (404, no body). */
    @Test
    public void anErrorStatusOnTheAccountFormsShowsTheErrorMessage() throws Exception {
        String mobile = newMobile();
        // start hands back the running server. Pointing the app at its url plus "/none" keeps the
        // server up but sends every call to a path it does not serve.
        StubServer.pointAt(StubServer.start().url() + "/none");
        try {
            Activity register = Robolectric.buildActivity(AccountRegister.class).setup().get();
            type(register, R.id.txt_username, mobile);
            errorShown(register, R.id.btn_register);
            // After the error the register button is enabled again, so the form can be resent.
            assertTrue(register.findViewById(R.id.btn_register).isEnabled());
            // Each form is opened directly with the extras it reads, so it can send its request
            // without the screens before it.
            Activity login = open(new Intent(register, AccountLogin.class).putExtra("username", mobile).putExtra("index", 1));
            type(login, R.id.edt_password_login, "secret9");
            errorShown(login, R.id.btn_login);
            Activity complete = open(new Intent(register, AccountCompleteRegistration.class).putExtra("username", mobile).putExtra("type", "Mobile"));
            type(complete, R.id.edt_name_registration, "Sara");
            type(complete, R.id.edt_password_registration, "secret9");
            errorShown(complete, R.id.btn_complete_register);
            Activity forget = open(new Intent(register, AccountForgetPassword.class));
            type(forget, R.id.txt_username, mobile);
            errorShown(forget, R.id.btn_next);
            // These keys are "UserName" and "UserID", unlike the lowercase "username" given to the
            // login and registration screens; extra keys are case-sensitive.
            Activity reset = open(new Intent(register, AccountResetPassword.class).putExtra("UserName", mobile).putExtra("UserID", "1"));
            type(reset, R.id.edt_password_reset, "newpass1");
            type(reset, R.id.edt_password_repeat_reset, "newpass1");
            errorShown(reset, R.id.btn_complete_reset_password);
        } finally {
            // Restores the normal server for later tests, whatever the checks above did.
            StubServer.start();
        }
    }

    @Test
    public void aLostConnectionWhenTheResetCodeIsAskedForShowsTheErrorMessage() throws Exception {
        StubServer.unreachable();
        try {
            // The verify screen asks for a code as soon as it opens, so the error dialog is
            // expected with no click at all.
            Activity verify = open(new Intent(RuntimeEnvironment.getApplication(), AccountForgetPasswordVerify.class)
                    .putExtra("verifyType", "Mobile").putExtra("Username", newMobile()));
            assertEquals(verify.getString(R.string.setting_errormessage), dialogMessage());
        } finally {
            StubServer.start();
        }
    }

    /** An unknown token: the user's information, the version and the plans answer 401, and the main screen stays. */
    @Test
    public void theMainScreenWithAnUnknownTokenStays() throws Exception {
        // All three values are written before the main screen is built, so its first start already
        // uses the unknown token, Persian and no warm-up.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit()
                .putString("token", "unknown").putString("lang", "fa-IR").putBoolean("warmUpNeeded", false).commit();
        Activity main = Robolectric.buildActivity(AccountMainActivity.class).setup().get();
        // Showing the pricing section makes the screen request the plans, one of the calls whose
        // 401 must not close it.
        section(main, PricingFragment.class);
        // Waits for the pending calls, so the check below sees the screen after all the 401
        // answers.
        StubServer.awaitCalls();
        assertFalse(main.isFinishing());
    }
}
