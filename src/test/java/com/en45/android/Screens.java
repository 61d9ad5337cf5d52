/*
 * Static helpers that Robolectric tests chain to walk the app. newUser creates a verified account
 * on the test server, openLogin and logIn go from the registration screen to login and on, and
 * openMain and section reach a tab of the main screen. started, open and openNext follow the
 * activities the app starts, one intent at a time; dialogMessage and imageLoaders read what the
 * app shows or has made. Waiting is done with StubServer.await, which runs the main looper.
 */
package com.en45.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.en45.android.View.AccountLogin;
import com.en45.android.View.AccountMainActivity;
import com.en45.android.View.AccountRegister;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.en45.android.adapter.TabPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the app's screens under Robolectric: follows the activities the app starts and
 * works their views as a user would.
 */
public final class Screens {
    /**
     * Seeded from the clock so numbers differ between JVM runs; one counter is shared by all tests
     * in the JVM.
     */
    private static int next = (int) (System.nanoTime() % 1000000);

    /** A mobile number that no user has yet. */
    public static String newMobile() {
        // The counter is kept to seven digits after 0935, so 123456 gives "09350123456" and the
        // next call "09350123457".
        return String.format("0935%07d", next++ % 10000000);
    }

    /** Signs up a new user, who has verified the account, with the password "secret9". */
    public static String newUser() throws Exception {
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        // verified is set on the server's own record, skipping the verification code step.
        StubServer.start().users.find(mobile).verified = true;
        return mobile;
    }

    /** The next activity the app starts, waiting for it as the main looper runs. */
    public static Intent started() throws Exception {
        // A one-element array lets the lambda store the intent it found.
        Intent[] intent = {null};
        // The intent found is removed from the queue, so each started activity is seen once; fails
        // after 20 s.
        StubServer.await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Opens the activity of the intent as Android would. */
    public static Activity open(Intent intent) throws Exception {
        // The intent must name its component; the class is loaded by name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fails the test if the next started activity is not of the expected class.
     */
    public static Activity openNext(Class<?> expected) throws Exception {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * The view with the id must be an EditText.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick runs the click listener at once; any request it starts still needs the
        // looper to run.
        activity.findViewById(id).performClick();
    }

    public static String dialogMessage() throws Exception {
        // Waits for any dialog; the latest one is read, which may be one shown earlier in the same
        // test.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog must use the layout holding that message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_message)).getText().toString();
    }

    /** The image loaders (Picasso instances) made in this JVM: each runs its own dispatcher thread. */
    public static long imageLoaders() {
        // Counts the live threads with that name at the moment of the call.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    /** Registration with a mobile number that is known opens the login screen. */
    public static Activity openLogin(String mobile) throws Exception {
        Activity register = Robolectric.buildActivity(AccountRegister.class).setup().get();
        type(register, R.id.txt_username, mobile);
        click(register, R.id.btn_register);
        return openNext(AccountLogin.class);
    }

    /** Logs the user in from the registration screen, which then starts the main screen. */
    public static void logIn(String mobile, String password) throws Exception {
        Activity login = openLogin(mobile);
        type(login, R.id.edt_password_login, password);
        click(login, R.id.btn_login);
        // The main screen's intent is taken off the queue and checked, but not opened.
        assertEquals(AccountMainActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The main screen of the logged-in user, who has seen the warm-up already. */
    public static Activity openMain() throws Exception {
        // commit writes before the activity is built, so the main screen does not ask for the
        // warm-up.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit().putBoolean("warmUpNeeded", false).commit();
        return open(new Intent(RuntimeEnvironment.getApplication(), AccountMainActivity.class));
    }

    /** Shows the main screen's section that holds a fragment of the type, and gives that fragment. */
    public static <T extends Fragment> T section(Activity main, Class<T> type) throws Exception {
        ViewPager pager = main.findViewById(R.id.main_pager);
        TabPagerAdapter sections = (TabPagerAdapter) pager.getAdapter();
        // Sections are searched in page order; the first whose item is of the type wins.
        for (int i = 0; i < sections.getCount(); i++)
            if (type.isInstance(sections.getItem(i))) {
                // No smooth scroll, and the looper is idled so the page's fragment is attached
                // before it is returned.
                pager.setCurrentItem(i, false);
                ShadowLooper.idleMainLooper();
                return type.cast(sections.getItem(i));
            }
        // No matching section fails the test.
        throw new AssertionError("no section " + type.getSimpleName());
    }
}
