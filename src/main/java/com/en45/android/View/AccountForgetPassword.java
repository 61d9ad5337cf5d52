/*
 * Password recovery start screen. The user types a mobile number or an email, detectInputType
 * decides which, and the presenter receives the value in the matching argument slot along with the
 * channel name. Results come back through the ForgetPasswordView methods: showMessage for errors,
 * resetNextButton to allow another try, and goToVerification to open the code screen with the
 * username and channel as extras.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.ForgetPasswordView;
import com.en45.android.contract.FormService;
import com.en45.android.presenter.ForgetPasswordPresenter;

/**
 * Views are bound in initViews, not onCreate; until it runs the fields are null.
 */
public class AccountForgetPassword extends AppCompatActivity implements ForgetPasswordView {


    Button nextButton, goToRegisterButton;
    /**
     * Assigned in onCreate, which only sets the layout and builds the presenter.
     */
    FormService presenter;
    EditText usernameInput;

    @Override
    public void initViews() {
        goToRegisterButton = findViewById(R.id.go_to_register);
        nextButton = findViewById(R.id.btn_next);
        usernameInput = findViewById(R.id.txt_username);
        goToRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegisterScreen();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRestarter.hideKeyboard(AccountForgetPassword.this);
                // Disabled before the type check; the undefined-input branch re-enables it through
                // resetNextButton.
                nextButton.setEnabled(false);
                nextButton.setText(getResources().getString(R.string.setting_loading));
                // 1 means mobile and 2 means email. A mobile value goes in the second argument
                // with a constant first; an email goes first with a constant second.
                int inputType = JobHelper.detectInputType(usernameInput.getText().toString());
                if (inputType == 1) {
                    presenter.submitForm("forgetPAssword@mail.example", usernameInput.getText().toString(), "Mobile");
                } else if (inputType == 2)

                    presenter.submitForm(usernameInput.getText().toString(), "09350000000", "Email");
                else {
                    JobHelper.showMessageDialog(AccountForgetPassword.this, getResources().getString(R.string.forgot_password_username_validation));
                    resetNextButton();
                }

            }
        });
    }

    @Override
    public void showMessage(String message) {
        JobHelper.showMessageDialog(AccountForgetPassword.this, message);
    }

    @Override
    public void resetNextButton() {
        nextButton.setEnabled(true);
        nextButton.setText(getResources().getString(R.string.forgot_password_primarybutton));
    }

    @Override
    public void goToVerification(String username, String verifyType) {
        Intent newActivity = new Intent(AccountForgetPassword.this, AccountForgetPasswordVerify.class);
        // These extra names match what AccountForgetPasswordVerify reads. This screen is not
        // finished, so leaving that screen returns here.
        newActivity.putExtra("Username", username);
        newActivity.putExtra("verifyType", verifyType);
        startActivity(newActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_forget_password);
        presenter = new ForgetPasswordPresenter(this);
    }


    public void openRegisterScreen() {
        Intent openVerifyActivity = new Intent(AccountForgetPassword.this, AccountRegister.class);
        startActivity(openVerifyActivity);
        // Finishing removes this screen, so going back from registration skips it.
        finish();
    }
}
