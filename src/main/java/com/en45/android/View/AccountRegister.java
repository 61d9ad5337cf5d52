/*
 * Registration screen that takes a single username field and routes it to the presenter as a
 * mobile number or an e-mail address. onCreate sends a user who already has a stored token to the
 * main screen, then creates the presenter with this activity as its view. A register tap disables
 * the button and shows a loading label. Rejected input in the click handler calls
 * resetRegisterButton at once, and onResume restores the button too.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.RegisterView;
import com.en45.android.contract.TimedTaskRunner;
import com.en45.android.presenter.RegisterPresenter2;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Registration screen. initViews wires the views, showMessage shows presenter messages, and
 * resetRegisterButton puts the register button back in its idle state.
 */
public class AccountRegister extends AppCompatActivity implements RegisterView {

    Button registerButton;
    Button loginButton;
    TextInputEditText usernameInput;
    TextView privacyTermsView;
    TimedTaskRunner presenter;


    @SuppressLint("ResourceType")
    @Override
    public void initViews() {
        // The language is read once here and captured by the click handler. The default "NA"
        // matches no fa-IR branch, so the privacy link is hidden, the keyboard stays textual and
        // e-mail usernames are accepted.
        String lang = getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE).getString("lang", "NA");
        usernameInput = findViewById(R.id.txt_username);

        registerButton = findViewById(R.id.btn_register);
        loginButton = findViewById(R.id.btn_go_to_login);
        privacyTermsView = findViewById(R.id.privacy_terms);

        // The login button goes through the presenter with -1 and an empty string rather than
        // starting an activity here.
        loginButton.setOnClickListener(v -> presenter.logEvent(-1, ""));
        // The privacy link stays visible only when the layout is right-to-left and the stored
        // language is fa-IR; fa-IR with isRtl false hides it.
        if (!(AppGlobals.isRtl && lang.equals("fa-IR")))
            privacyTermsView.setVisibility(View.GONE);

        // For fa-IR only a numeric keyboard is offered, which matches the rule below that refuses
        // e-mail input in that language.
        if (lang.equals("fa-IR"))
            usernameInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        privacyTermsView.setOnClickListener(v -> startActivity(new Intent(this, Privacy.class)));

        // An exception thrown inside is printed and swallowed, so the tap then ends without a
        // dialog.
        registerButton.setOnClickListener(v -> {
            try {
            AppRestarter.hideKeyboard(this);
            // The button is disabled before the request goes out so repeated taps cannot send it
            // twice. resetRegisterButton re-enables it.
            registerButton.setEnabled(false);
            registerButton.setText(getResources().getString(R.string.setting_loading));
                // 1: mobile number, 2: e-mail address, anything else is invalid
                switch (JobHelper.detectInputType(usernameInput.getText().toString())) {
                    case 1:
                        // The typed text is the second argument, with type "Mobile"; the first
                        // argument is a fixed literal.
                        presenter.waitForResult("findByUserName@mail.example", usernameInput.getText().toString(), "Mobile");
                        break;
                    case 2:
                            // E-mail usernames are refused for fa-IR. The validation dialog shows
                            // and the button is restored, so no request is sent.
                            if (lang.equals("fa-IR")) {
                                JobHelper.showMessageDialog(this, getResources().getString(R.string.check_user_username_validation));
                                resetRegisterButton();
                            } else
                                presenter.waitForResult(usernameInput.getText().toString(), "09120000000", "Email");
                        break;
                    default:
                        // Input that is neither form never reaches the presenter; the button is
                        // restored right after the dialog.
                        JobHelper.showMessageDialog(this, getResources().getString(R.string.check_user_username_validation));
                        resetRegisterButton();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        JobHelper.showMessageDialog(this, message);
    }

    @Override
    public void resetRegisterButton() {
        registerButton.setEnabled(true);
        // Restores both the enabled state and the label that the loading text replaced.
        registerButton.setText(getResources().getString(R.string.forgot_password_primarybutton));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);


        // Any stored token other than the default "0" counts as logged in, so the main screen
        // opens and this one finishes.
        String token = getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE).getString("token", "0");
        if (!token.equals("0")) {
            startActivity(new Intent(this, AccountMainActivity.class));
            finish();
        }
        // The presenter gets this activity as its RegisterView. It is created on both branches
        // above.
        presenter = new RegisterPresenter2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen, for example from the privacy page, clears any loading state
        // left on the button.
        resetRegisterButton();
    }
}
