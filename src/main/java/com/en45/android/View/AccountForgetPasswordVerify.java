/*
 * Six-box verification code screen for password recovery. initViews binds the boxes, moves focus
 * forward on input and back on deletion, and on verify joins the boxes into one string for
 * presenter.storeValue. onCreate opens the keyboard and calls storeValueInGroup with the username
 * and channel. username and verifyType are static, so they outlive each instance and change only
 * when the matching intent extra is present.
 */
package com.en45.android.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.KeyValueStore;
import com.en45.android.contract.ForgetPasswordVerifyView;
import com.en45.android.presenter.ForgetPasswordVerifyPresenter;

public class AccountForgetPasswordVerify extends AppCompatActivity implements ForgetPasswordVerifyView {

    /**
     * These stay null until an intent carries them, and verifyType must be set before initViews or
     * onCreate compares it.
     */
    public static String username, verifyType;
    EditText codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, codeInput6;
    ImageView forgetTypeIcon;
    KeyValueStore presenter;
    Button verifyButton;
    TextView notReceivedCodeLabel, changePhoneEmailText;

    @Override
    public void initViews() {
        verifyButton = findViewById(R.id.btn_verification_forget_password);
        codeInput1 = findViewById(R.id.edt_code_verification_forget_password_1);
        codeInput2 = findViewById(R.id.edt_code_verification_forget_password_2);
        codeInput3 = findViewById(R.id.edt_code_verification_forget_password_3);
        codeInput4 = findViewById(R.id.edt_code_verification_forget_password_4);
        codeInput5 = findViewById(R.id.edt_code_verification_forget_password_5);
        codeInput6 = findViewById(R.id.edt_code_verification_forget_password_6);
        changePhoneEmailText = findViewById(R.id.change_phone_number_email);
        forgetTypeIcon = findViewById(R.id.forget_type_icon);
        notReceivedCodeLabel = findViewById(R.id.have_not_received_code);
        String typeString = getIntent().getStringExtra("verifyType");
        if (typeString != null)
            verifyType = typeString;


        // Any value other than "Mobile" is treated as email, which switches both the label and the
        // icon.
        if (verifyType.equals("Mobile"))
            changePhoneEmailText.setText(getResources().getString(R.string.verify_mobile));
        else {
            changePhoneEmailText.setText(getResources().getString(R.string.verify_email));
            forgetTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_email_white_24dp));
        }


        changePhoneEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the launching screen so the user can enter a different
                // phone number or email.
                finish();
            }
        });

        // onTextChanged runs after the edit, so getText already holds the new content. Typing in a
        // box focuses the next one, and boxes 2 to 5 step back when cleared: typing 4 in box 3
        // focuses box 4, and deleting it focuses box 2.
        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeInput1.getText().length() > 0)
                    codeInput2.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeInput2.getText().length() > 0)
                    codeInput3.requestFocus();
                else
                    codeInput1.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeInput3.getText().length() > 0)
                    codeInput4.requestFocus();
                else
                    codeInput2.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeInput4.getText().length() > 0)
                    codeInput5.requestFocus();
                else
                    codeInput3.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeInput5.getText().length() > 0)
                    codeInput6.requestFocus();
                else
                    codeInput4.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box, so it only moves focus back when emptied.
                if (codeInput6.getText().length() <= 0)
                    codeInput5.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        String usernameExtra = getIntent().getStringExtra("Username");
        if (usernameExtra != null)
            username = usernameExtra;


        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRestarter.hideKeyboard(AccountForgetPasswordVerify.this);
                verifyButton.setText(getResources().getString(R.string.setting_loading));
                // Empty boxes add nothing, so "1","2","","4","5","6" produce "12456"; the length
                // is not checked here.
                String verification = codeInput1.getText().toString() + codeInput2.getText().toString()
                        + codeInput3.getText().toString() + codeInput4.getText().toString()
                        + codeInput5.getText().toString() + codeInput6.getText().toString();
                // The username is the static field, holding the last "Username" extra received.
                presenter.storeValue(username, verification);
            }
        });


        notReceivedCodeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void showMessage(String error) {
        JobHelper.showMessageDialog(AccountForgetPasswordVerify.this, error);
    }

    @Override
    public void goToResetPassword(String id, String username) {
        Intent newActivity = new Intent(AccountForgetPasswordVerify.this, AccountResetPassword.class);
        newActivity.putExtra("UserID", id);
        newActivity.putExtra("UserName", username);
        startActivity(newActivity);
        // Finishing removes the code screen, so going back from the reset screen skips it.
        finish();
    }

    @Override
    public void resetVerifyButton() {
        verifyButton.setEnabled(true);
        // Restores the label that the verify click replaced with the loading text.
        verifyButton.setText(getResources().getString(R.string.verify_primarybutton));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_forget_password_verify);
        // Forces left-to-right layout on the window so that, in an RTL locale, the boxes still run
        // in digit order from the left.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        presenter = new ForgetPasswordVerifyPresenter(this);
        // Needs codeInput1 bound and verifyType set by this point; this method does not call
        // initViews itself.
        codeInput1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Same argument placement as the recovery request: mobile puts the username second after a
        // constant address, and email puts it first followed by a constant number.
        if (verifyType.equals("Mobile"))
            presenter.storeValueInGroup("forgetPAssword@mail.example", username, verifyType);
        else
            presenter.storeValueInGroup(username, "09120000000", verifyType);
    }

}
