/*
 * Final registration step. It shows the username passed in the intent, checks the name and
 * password fields, and hands the values to a RegisterPresenter through the RecordService
 * interface. The intent's "type" extra decides whether the affiliate field is shown and where the
 * username goes in the saveRecord call. The register button is disabled on submit and re-enabled
 * by resetRegisterButton, which the view contract exposes and onResume calls.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.CompleteRegistrationView;
import com.en45.android.contract.RecordService;
import com.en45.android.presenter.RegisterPresenter;

public class AccountCompleteRegistration extends AppCompatActivity implements CompleteRegistrationView {
    EditText nameInput, passwordInput, affiliateInput;
    TextView usernameLabel, privacyTermsView;
    Button registerButton;
    String username;
    String registrationType;
    ConstraintLayout affiliateContainer;
    /**
     * Created in onCreate before bindViews sets the click handler that uses it.
     */
    RecordService presenter;

    public void bindViews() {
        passwordInput = findViewById(R.id.edt_password_registration);
        nameInput = findViewById(R.id.edt_name_registration);
        usernameLabel = findViewById(R.id.txt_registration_username_reserved);
        privacyTermsView = findViewById(R.id.privacy_terms);
        if (!AppGlobals.isRtl)
            privacyTermsView.setVisibility(View.GONE);
        privacyTermsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(AccountCompleteRegistration.this, Privacy.class);
                startActivity(newActivity);
            }
        });
        affiliateInput = findViewById(R.id.edt_affiliate_registration);
        affiliateContainer = findViewById(R.id.container_complete_registeration_affiliate);
        registerButton = findViewById(R.id.btn_complete_register);
        // The "username" and "type" extras are both expected; a missing "type" makes the equals
        // call below throw.
        username = getIntent().getStringExtra("username");
        usernameLabel.setText(getResources().getString(R.string.register_username) + " : " + username);
        usernameLabel.setEnabled(false);
        registrationType = getIntent().getStringExtra("type");

        // The affiliate field only applies to mobile sign-up; for email it is hidden and an empty
        // affiliate string is sent.
        if (!registrationType.equals("Mobile"))
            affiliateContainer.setVisibility(View.GONE);


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRestarter.hideKeyboard(AccountCompleteRegistration.this);
                // Checks run in order: empty name, empty password, then a password of one to five
                // characters. "abc12" is rejected and "abc123" passes.
                if (nameInput.getText().length() <= 0) {
                    JobHelper.showMessageDialog(AccountCompleteRegistration.this, getResources().getString(R.string.profile_firstname_validation));
                } else if (passwordInput.getText().length() == 0) {
                    JobHelper.showMessageDialog(AccountCompleteRegistration.this, getResources().getString(R.string.register_password_validation));
                } else if (passwordInput.getText().length() <= 5) {
                    JobHelper.showMessageDialog(AccountCompleteRegistration.this, getResources().getString(R.string.register_passwordlen_validation));
                } else {
                    // The button stays disabled until resetRegisterButton runs, which blocks duplicate
                    // submissions.
                    registerButton.setEnabled(false);
                    registerButton.setText(getResources().getString(R.string.setting_loading));
                    // For mobile, the username goes in the third argument with a constant address
                    // second. Email swaps this: username second and a constant number third.
                    if (registrationType.equals("Mobile")) {
                        getIntent().getIntExtra("length", 2);
                        presenter.saveRecord(nameInput.getText().toString(), "findByUserName@mail.example", username, passwordInput.getText().toString(), "Mobile", affiliateInput.getText().toString());

                    } else {
                        presenter.saveRecord(nameInput.getText().toString(), username, "09120000000", passwordInput.getText().toString(), "Email", "");
                    }
                }
            }
        });
    }

    @Override
    public void resetRegisterButton() {
        registerButton.setEnabled(true);
        registerButton.setText(getResources().getString(R.string.register_title));
    }


    @Override
    public void goToMain() {
        Intent newActivity = new Intent(AccountCompleteRegistration.this, AccountMainActivity.class);
        // This activity is not finished, so going back from the main screen returns here, where
        // onResume re-enables the button.
        startActivity(newActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_registration);
        presenter = new RegisterPresenter(this);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, after onCreate, so the button starts enabled with the
        // register label. Coming back to the screen undoes a disabled state left by a submit.
        resetRegisterButton();
    }
}
