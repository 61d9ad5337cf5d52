/*
 * Main screen wired to a MainPresenter through the ScreenController callbacks. onCreate builds the
 * presenter and asks it, in order, for the login count, the version check, the user and the
 * reports. The presenter answers through showUpdateDialog, showRateDialog, showUser, showToday and
 * onDuplicateUser, and onRestart repeats only the user and report loads. The menu opens the other
 * screens, and logOut drops the saved token and returns to AccountRegister. The dialog field holds
 * the last dialog shown, which its own buttons cancel.
 */
package com.en45.android.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.CustomAlertDialog;
import com.en45.android.adapter.TabPagerAdapter;
import com.en45.android.billing.BillingHelper;
import com.en45.android.contract.ScreenController;
import com.en45.android.presenter.MainPresenter;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen: the user's name and remaining time, today's report, the app's sections in tabs
 * and a menu for the other screens.
 */
public class AccountMainActivity extends AppCompatActivity implements ScreenController {
    TextView nameText, remainingTimeText, todayTimeText, todayLessonText, todayXpText;
    LinearLayout menu;
    ViewPager pager;
    /**
     * Overwritten by each call to showUpdateDialog or showRateDialog; the dialog buttons read this
     * field when they are clicked.
     */
    CustomAlertDialog dialog;
    MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MainPresenter(this);
        // The login-count and version checks run only here, once per creation, while loadUserInfo
        // and loadReports also run again from onRestart.
        presenter.checkLoginCount();
        presenter.checkAppVersion();
        presenter.loadUserInfo();
        presenter.loadReports();
    }

    /**
     * Back in front, after the connection-lost screen's Try again among others: the user's
     * information and today's report are loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadUserInfo();
        presenter.loadReports();
    }

    @Override
    public void initViews() {
        nameText = findViewById(R.id.main_user_name);
        remainingTimeText = findViewById(R.id.main_remaining_time);
        todayTimeText = findViewById(R.id.main_today_time);
        todayLessonText = findViewById(R.id.main_today_lesson);
        todayXpText = findViewById(R.id.main_today_xp);
        menu = findViewById(R.id.main_menu);
        pager = findViewById(R.id.main_pager);

        // Tabs appear in the order the fragments are added: lessons, lightener, assistance,
        // pricing.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LessonMenuFragment(), getResources().getString(R.string.main_tab_lessons));
        adapter.addFragment(new LightenerFragment(), getResources().getString(R.string.main_tab_lightener));
        adapter.addFragment(new AssistanceHolderFragment(), getString(R.string.assist_title));
        // The bank and the Iranian store for fa-IR, the Play products for the other languages.
        boolean iran = getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE).getString("lang", "").equals("fa-IR");
        // Only the pricing tab depends on the stored language. A missing lang key yields the
        // default, which is not fa-IR, so the abroad fragment is used.
        adapter.addFragment(iran ? new PricingFragment(new BillingHelper()) : new AbroadPricingFragment(), getString(R.string.pricing_title));
        // The adapter is set before the tab strip is linked to the pager, so the tabs are built
        // from the four pages added above.
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(pager);

        ImageView menuButton = findViewById(R.id.main_menu_button);
        // Toggles between VISIBLE and GONE; GONE also gives the menu's space back to the layout.
        menuButton.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.main_menu_profile).setOnClickListener(v -> startActivity(new Intent(this, UserProfile.class)));
        findViewById(R.id.main_menu_report).setOnClickListener(v -> startActivity(new Intent(this, Reporting.class)));
        findViewById(R.id.main_menu_affiliate).setOnClickListener(v -> startActivity(new Intent(this, Share.class)));
        findViewById(R.id.main_menu_change_password).setOnClickListener(v -> startActivity(new Intent(this, ChangePassword.class)));
        findViewById(R.id.main_menu_support).setOnClickListener(v -> startActivity(new Intent(this, ShowTickets.class)));
        findViewById(R.id.main_menu_certificates).setOnClickListener(v -> startActivity(new Intent(this, SubmitCertification.class)));
        findViewById(R.id.main_menu_rate).setOnClickListener(v -> startActivity(new Intent(this, Score.class)));
        findViewById(R.id.main_menu_transactions).setOnClickListener(v -> startActivity(new Intent(this, Transactions.class)));
        findViewById(R.id.main_menu_privacy).setOnClickListener(v -> startActivity(new Intent(this, Privacy.class)));
        findViewById(R.id.main_menu_logout).setOnClickListener(v -> logOut());
    }

    /**
     * Removes only the token key, so other preferences such as lang and warmUpNeeded survive a
     * log-out. finish takes this screen off the stack, so Back from AccountRegister does not
     * return here.
     */
    void logOut() {
        // apply writes to disk in the background, but the in-memory preferences lose the token at
        // once, so the next screen already finds it absent.
        getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE).edit().remove("token").apply();
        startActivity(new Intent(this, AccountRegister.class));
        finish();
    }

    /**
     * A newer version is out: a forced update can only be taken, another can wait.
     */
    @Override
    public void showUpdateDialog(boolean forceUpdate, String url, int numberLogin) {
        // The update button opens url through ACTION_VIEW, leaving the system to choose the app
        // that handles it.
        CustomAlertDialog.DialogButton update = new CustomAlertDialog.DialogButton(getResources().getString(R.string.main_update),
                () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        // For a forced update the second button is null, so only the update button is supplied.
        CustomAlertDialog.DialogButton later = forceUpdate ? null : new CustomAlertDialog.DialogButton(getResources().getString(R.string.main_later),
                () -> dialog.cancel());
        dialog = new CustomAlertDialog(this, getResources().getString(R.string.main_update_message), update, later);
        // setCancelable(false) also ignores Back and taps outside the dialog, so a forced dialog
        // can only be left through update.
        dialog.setCancelable(!forceUpdate);
        dialog.show();
    }

    /**
     * Asks the user to rate the app.
     */
    @Override
    public void showRateDialog() {
        // The dialog is cancelled before Score starts, so it is gone when the user comes back.
        CustomAlertDialog.DialogButton rate = new CustomAlertDialog.DialogButton(getResources().getString(R.string.main_rate), () -> {
            dialog.cancel();
            startActivity(new Intent(this, Score.class));
        });
        CustomAlertDialog.DialogButton later = new CustomAlertDialog.DialogButton(getResources().getString(R.string.main_later),
                () -> dialog.cancel());
        dialog = new CustomAlertDialog(this, getResources().getString(R.string.main_rate_message), rate, later);
        dialog.show();
    }

    /**
     * The user's information is in: shows it, and offers the warm-up until the user has seen it,
     * unless this screen is already leaving (for the verification or a log-out).
     */
    @Override
    public void showUser() {
        // Reads firstName and remainingTime from AppGlobals, so the presenter must have stored
        // them before it calls this.
        nameText.setText(AppGlobals.firstName);
        remainingTimeText.setText(getResources().getString(R.string.main_remaining_time) + " " + AppGlobals.remainingTime);
        // warmUpNeeded defaults to true, so until some screen stores false, the warm-up opens each
        // time showUser runs, including the reload from onRestart.
        if (!isFinishing() && getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE).getBoolean("warmUpNeeded", true))
            startActivity(new Intent(this, BeforeWarmUp.class));
    }

    /**
     * Today's report: time, lessons and xp.
     */
    @Override
    public void showToday(String time, String lesson, String xp) {
        // The three values are shown as given, without formatting.
        todayTimeText.setText(time);
        todayLessonText.setText(lesson);
        todayXpText.setText(xp);
    }

    /**
     * The account is in use on another device: the user is logged out here.
     */
    @Override
    public void onDuplicateUser() {
        // A toast outlives its activity, so the message stays visible after logOut finishes this
        // screen.
        Toast.makeText(this, getResources().getString(R.string.main_duplicate_user), Toast.LENGTH_LONG).show();
        logOut();
    }
}
