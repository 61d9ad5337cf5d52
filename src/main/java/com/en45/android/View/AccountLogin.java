/*
 * Log-in screen wired to a LoginPresenter. onCreate inflates the layout and builds the presenter
 * with this view, initViews reads the extras and sets the click handlers, and the presenter
 * answers through showMessage and resetLoginButton. A log-in tap disables the button and shows a
 * loading text until resetLoginButton restores both.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.LoginView;
import com.en45.android.contract.TrainingSessionController;
import com.en45.android.presenter.LoginPresenter;

/**
 * Log-in with the password of the user that registration or verification names in the extras
 * "username" and "index" (1 for a mobile number, 0 for an e-mail address).
 */
public class AccountLogin extends AppCompatActivity implements LoginView {
    TextView usernameText;
    EditText passwordInput;
    Button loginButton;
    TextView forgetPasswordText;
    TextView otherUserText;
    String username;
    int index;
    TrainingSessionController presenter;

    @Override
    public void initViews() {
        // initViews looks views up with findViewById, so it must run after setContentView in
        // onCreate.
        username = getIntent().getStringExtra("username");
        // A missing extra gives 0, which sends the log-in down the e-mail branch.
        index = getIntent().getIntExtra("index", 0);
        usernameText = findViewById(R.id.txt_login_username);
        passwordInput = findViewById(R.id.edt_password_login);
        loginButton = findViewById(R.id.btn_login);
        forgetPasswordText = findViewById(R.id.forget_password);
        otherUserText = findViewById(R.id.login_other_user);
        usernameText.setText(username);

        loginButton.setOnClickListener(v -> {
            AppRestarter.hideKeyboard(this);
            // Disabling the button at once keeps a second tap from sending another log-in while
            // the first is still running.
            loginButton.setEnabled(false);
            loginButton.setText(getResources().getString(R.string.setting_loading));
            // For index 1 the user name goes in the second argument with the type Mobile; for any
            // other value it goes in the first argument with Email.
            if (index == 1)
                presenter.saveSession("", username, passwordInput.getText().toString(), "Mobile");
            else
                presenter.saveSession(username, "", passwordInput.getText().toString(), "Email");
        });
        forgetPasswordText.setOnClickListener(v -> presenter.start());
        otherUserText.setOnClickListener(v -> presenter.stop());
    }

    @Override
    public void showMessage(String message) {
        JobHelper.showMessageDialog(this, message);
    }

    @Override
    public void resetLoginButton() {
        // Undoes the disable and the loading text that the log-in tap set.
        loginButton.setEnabled(true);
        loginButton.setText(getResources().getString(R.string.login_primarybutton));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter is created only after setContentView, so the layout already exists when
        // the presenter reaches back into this view.
        presenter = new LoginPresenter(this);
    }
}
