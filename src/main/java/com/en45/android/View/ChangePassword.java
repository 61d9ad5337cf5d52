/*
 * Lets the signed-in user change their password. The screen shows the account name with an email
 * or phone icon, checks locally that the new and confirm fields match, then sends all three fields
 * with the stored token and language. The result, from the server or the network layer, appears in
 * a message dialog. The layout is forced right-to-left whatever the device locale is.
 */
package com.en45.android.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {

	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
	Button modifyButton;
	TextView titleText;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

		oldPasswordInput = findViewById(R.id.change_password_old_password);
		newPasswordInput = findViewById(R.id.change_password_new_password);
		confirmPasswordInput = findViewById(R.id.change_password_confirm_password);
		modifyButton = findViewById(R.id.change_password_modify);
		titleText = findViewById(R.id.back_toolbar_title);
		titleText.setText(getResources().getString(R.string.changepassword_changepassword));

		ImageView fieldIcon = findViewById(R.id.user_name_holder_icon);
		TextView userNameText = findViewById(R.id.user_name_holder);
		// userName and registerType are read from static globals, so they must be set before this
		// screen opens.
		userNameText.setText(AppGlobals.userName);

		// Any registerType other than "Email" gets the phone icon.
		if (AppGlobals.registerType.equals("Email"))
			fieldIcon.setBackground(getResources().getDrawable(R.drawable.ic_email_gray_24dp));
		else
			fieldIcon.setBackground(getResources().getDrawable(R.drawable.ic_phone_android_gray_24dp));

		modifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A mismatch stops here with a validation dialog and sends no request. Matching
				// fields, including both empty, go on to the server.
				if (! newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
					JobHelper.showMessageDialog(ChangePassword.this, ChangePassword.this.getResources().getString(R.string.changepassword_checkpassword_validation));
					return;
				}

				// When a key is missing, the token and language fall back to the literal default
				// given here.
				String token = "bearer " + getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("token", "adsf");
				String lang = getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("lang", "adsf");
				UserService userService = new ApiClient().getClient().create(UserService.class);
				// The confirm value is sent as well, so the server receives the same three fields
				// the user typed.
				Call<BaseViewModel> call = userService.changePassword(token, lang, oldPasswordInput.getText().toString(),newPasswordInput.getText().toString(),confirmPasswordInput.getText().toString());

				call.enqueue(new Callback<BaseViewModel>() {
					@Override
					public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> result) {
						String message;
						// An error HTTP status, which has no body, shows the generic error text.
						// Status 0 shows the fixed success text; any other status shows the
						// message the server returned.
						if (!result.isSuccessful())
							message = ChangePassword.this.getResources().getString(R.string.setting_errormessage);
						else if (Integer.parseInt(result.body().getStatus()) == 0)
							message = ChangePassword.this.getResources().getString(R.string.changepassword_successmessage);
						else
							message = result.body().getMessage();
						JobHelper.showMessageDialog(ChangePassword.this, message);
					}

					// Network failures show the generic error text.
					@Override
					public void onFailure(Call<BaseViewModel> call, Throwable t) {
						JobHelper.showMessageDialog(ChangePassword.this, ChangePassword.this.getResources().getString(R.string.setting_errormessage));
					}
				});
			}
		});

		// Back closes the screen without sending anything.
		backButton = findViewById(R.id.back_assistance);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
