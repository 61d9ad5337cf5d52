/*
 * Six-box verification-code screen. Text watchers move focus forward when a box gets text and back
 * when it is emptied, so the code can be typed and erased in one run. The verify tap joins the
 * boxes in order and hands the string to the presenter, and the resend link also goes to the
 * presenter. The verification type comes from the intent or, when that is absent, from the static
 * field kept from an earlier launch, and it picks the icon. Exiting removes the stored token and
 * returns to login.
 */
package com.en45.android.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.ErrorHandlingService;
import com.en45.android.contract.AccountVerificationView;
import com.en45.android.presenter.AccountVerificationPresenter;

public class AccountVerification extends AppCompatActivity implements AccountVerificationView {
    /**
     * One box per code position, in code order; their text is joined left to right on verify.
     */
    EditText digit1Input, digit2Input, digit3Input, digit4Input, digit5Input, digit6Input;
    Button verifyButton;
    TextView resendTextView;
    TextView exitTextView;
    ImageView typeIcon;
    /**
     * Static, so the value outlives this activity instance and is reused by later launches that
     * carry no "verifyType" extra. It must be non-null by the icon check below, set either by this
     * launch or by an earlier one.
     */
    public static String verifyType;
    ErrorHandlingService presenter;


    public void initViews() {

        digit1Input = findViewById(R.id.edt_code_verification_forget_password_1);
        digit2Input = findViewById(R.id.edt_code_verification_forget_password_2);
        digit3Input = findViewById(R.id.edt_code_verification_forget_password_3);
        digit4Input = findViewById(R.id.edt_code_verification_forget_password_4);
        digit5Input = findViewById(R.id.edt_code_verification_forget_password_5);
        digit6Input = findViewById(R.id.edt_code_verification_forget_password_6);
        digit1Input.requestFocus();
        verifyButton = findViewById(R.id.btn_verification);
        resendTextView = findViewById(R.id.have_not_received_code);
        exitTextView = findViewById(R.id.exit_from_registration);
        TextView titleTextView = findViewById(R.id.verification_username_page);
        typeIcon = findViewById(R.id.forget_type_icon);
        // Exit logs the user out: commit() removes the token synchronously before the login screen
        // opens.
        exitTextView.setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE).edit();
            editor.remove("token");
            editor.commit();
            finish();
            Intent intent = new Intent(this, AccountLogin.class);
            startActivity(intent);
        });
        String typeExtra = getIntent().getStringExtra("verifyType");
        if (typeExtra != null)
            verifyType = typeExtra;

        // Any type other than the exact "Mobile", including "mobile", switches to the e-mail icon.
        // For "Mobile" the layout's icon stays.
        if (!verifyType.equals("Mobile"))
            typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_email_white_24dp));
        digit1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first box has no earlier box, so it only moves forward; typing "4" jumps to
                // box 2.
                if (digit1Input.getText().length() > 0)
                    digit2Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        digit2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Boxes 2 to 5 move forward when they get text and back one box when cleared, so
                // deleting in box 3 returns focus to box 2.
                if (digit2Input.getText().length() > 0)
                    digit3Input.requestFocus();
                else
                    digit1Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        digit3Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (digit3Input.getText().length() > 0)
                    digit4Input.requestFocus();
                else
                    digit2Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        digit4Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (digit4Input.getText().length() > 0)
                    digit5Input.requestFocus();
                else
                    digit3Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        digit5Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (digit5Input.getText().length() > 0)
                    digit6Input.requestFocus();
                else
                    digit4Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        digit6Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box. It only steps back to box 5 when emptied, and a
                // typed character leaves focus here.
                if (digit6Input.getText().length() <= 0)
                    digit5Input.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        verifyButton.setOnClickListener(v -> {
            AppRestarter.hideKeyboard(this);
            // The button is disabled with a loading label before the request, so repeated taps
            // cannot send it twice. resetVerifyButton undoes both.
            verifyButton.setEnabled(false);
            verifyButton.setText(getResources().getString(R.string.setting_loading));
            // Empty boxes add nothing, so a partly filled form gives a shorter code: "123" plus
            // three empty boxes sends "123". The length is not checked here.
            String code = digit1Input.getText().toString() +
                    digit2Input.getText().toString() + digit3Input.getText().toString() +
                    digit4Input.getText().toString() + digit5Input.getText().toString() + digit6Input.getText().toString();
            presenter.fetchById(code);
        });
        // The resend link calls the presenter's cancelRequest; showResendLoading is what greys the
        // link out and disables it.
        resendTextView.setOnClickListener(v -> presenter.cancelRequest());

    }


    @Override
    public void showMessage(String message) {
        JobHelper.showMessageDialog(this, message);
    }

    @Override
    public void resetVerifyButton() {
        verifyButton.setText(getResources().getString(R.string.verify_primarybutton));
        verifyButton.setEnabled(true);
    }

    @Override
    public void goToMain() {
        // Opens the main screen and finishes this one, so back cannot return to code entry.
        startActivity(new Intent(this, AccountMainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // The layout is forced left-to-right so the boxes run in the same order as the joined
        // code, even in right-to-left languages.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The presenter gets this activity as its AccountVerificationView. toggleSoftInput flips
        // the keyboard's current state rather than setting a fixed one.
        presenter = new AccountVerificationPresenter(this);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    @Override
    public void showResendLoading() {
        // The link is disabled, greyed and given the loading text. No code in this class
        // re-enables it.
        resendTextView.setEnabled(false);
        resendTextView.setTextColor(getResources().getColor(R.color.colorBackgroundUnSelected));
        resendTextView.setText(getResources().getString(R.string.setting_loading));
    }
}
