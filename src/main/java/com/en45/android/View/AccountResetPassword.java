/*
 * Final step of a password reset. The user types a new password twice, and the presenter submits
 * it together with the user id and name from the intent extras. The click handler checks length
 * and match locally and shows a dialog for either failure without contacting the presenter.
 * resetCompleteButton restores the button's label and enabled state.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.SurveyService;
import com.en45.android.contract.ResetPasswordView;
import com.en45.android.presenter.ResetPasswordPresenter;

/**
 * Password reset screen. initViews wires the form, showMessage shows a dialog, and resetCompleteButton
 * restores the button.
 */
public class AccountResetPassword extends AppCompatActivity implements ResetPasswordView {

    Button completeButton;
    EditText passwordInput, repeatPasswordInput;
    SurveyService presenter;


    @Override
    public void initViews() {
        repeatPasswordInput = findViewById(R.id.edt_password_repeat_reset);
        passwordInput = findViewById(R.id.edt_password_reset);
        completeButton = findViewById(R.id.btn_complete_reset_password);
        // Both extras are read once when the views are wired. getStringExtra gives null when the
        // launching intent did not set them, and they are passed on as is.
        String userName = getIntent().getStringExtra("UserName");
        String userId = getIntent().getStringExtra("UserID");
        completeButton.setOnClickListener(v -> {
            AppRestarter.hideKeyboard(this);
            // Passwords of up to 5 characters are rejected: "abcde" fails and "abcdef" passes.
            if (passwordInput.getText().toString().length() <= 5) {
                showMessage(getResources().getString(R.string.resetpassword_passwordlen_validation));
            } else if (!passwordInput.getText().toString().equals(repeatPasswordInput.getText().toString()))
                showMessage(getResources().getString(R.string.resetpassword_password_validation));
            else {
                // Only the label changes here. The button is not disabled at this point, and
                // resetCompleteButton resets its text.
                completeButton.setText(getResources().getString(R.string.setting_loading));
                // Both fields are sent; by this point they are equal and at least 6 characters
                // long.
                presenter.submitSurvey(userId, userName, passwordInput.getText().toString(), repeatPasswordInput.getText().toString());
            }
        });

    }

    @Override
    public void showMessage(String label) {
        JobHelper.showMessageDialog(this, label);
    }

    @Override
    public void resetCompleteButton() {
        completeButton.setEnabled(true);
        completeButton.setText(getResources().getString(R.string.resetpassword_primarybutton));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_resset_pasword);
        // The presenter receives this activity as its ResetPasswordView right after the layout is
        // set.
        presenter = new ResetPasswordPresenter(this);
    }
}
