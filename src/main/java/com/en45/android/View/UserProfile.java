/*
 * Profile screen where the user edits personal details and switches the app language. onCreate
 * hands the screen to ProfilePresenter and calls openAddressEditor. Among the ProfileView
 * callbacks, clearProfile finds the views and wires the buttons, showProfile fills the fields from
 * a user record, and showSuggestions loads the country list and calls closeAddressEditor.
 * showProfile and showSuggestions use views that clearProfile finds, so clearProfile has to run
 * first. Saving goes back to the presenter through saveAddress.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.AppRestarter;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.AddressEditor;
import com.en45.android.contract.ProfileView;
import com.en45.android.presenter.ProfilePresenter;

import java.util.ArrayList;

public class UserProfile extends AppCompatActivity implements ProfileView {

    TextView fullNameText;
    TextView emailText;
    TextView mobileText;
    Spinner languageSpinner;
    Spinner daySpinner;
    Spinner monthSpinner;
    Spinner yearSpinner;
    Spinner genderSpinner;
    Spinner countrySpinner;
    Button updateButton;
    Button shareButton;
    ImageView backAssistanceIcon;
    /**
     * Typed as AddressEditor, so only its methods are called here: openAddressEditor, saveAddress
     * and closeAddressEditor.
     */
    AddressEditor presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        presenter = new ProfilePresenter(this);
        presenter.openAddressEditor();

    }

    @Override
    public void clearProfile() {
        // Forces a right-to-left layout for the whole window, whichever language is chosen.
        View decorView = getWindow().getDecorView();
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        TextView title = findViewById(R.id.back_toolbar_title);
        title.setText(getResources().getString(R.string.profile_profile));
        ImageView userNameHolderIcon = findViewById(R.id.user_name_holder_icon);
        TextView userNameHolderText = findViewById(R.id.user_name_holder);
        updateButton = findViewById(R.id.btn_user_profile_update);
        userNameHolderText.setText(AppGlobals.userName);
        // The icon beside the user name follows how the account was registered: the email icon for
        // "Email", the phone icon for any other value.
        if (AppGlobals.registerType.equals("Email"))
            userNameHolderIcon.setBackground(getResources().getDrawable(R.drawable.ic_email_gray_24dp));
        else
            userNameHolderIcon.setBackground(getResources().getDrawable(R.drawable.ic_phone_android_gray_24dp));

        fullNameText = findViewById(R.id.user_profile_name_family);
        mobileText = findViewById(R.id.user_profile_mobile_number);
        emailText = findViewById(R.id.user_profile_email);
        languageSpinner = findViewById(R.id.change_lang);
        daySpinner = findViewById(R.id.user_profile_day_birth);
        monthSpinner = findViewById(R.id.user_profile_month_birth);

        yearSpinner = findViewById(R.id.user_profile_year_birth);
        genderSpinner = findViewById(R.id.user_profile_gender);
        countrySpinner = findViewById(R.id.user_profile_country);
        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(UserProfile.this, Share.class);
                startActivity(i);
            }
        });

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 1 stores "fa-IR" and position 2 stores "en-US" under "lang", then
                // restarts the app. Position 0 writes nothing, so the selection event a Spinner
                // sends when first laid out does not trigger a restart.
                switch (position) {
                    case 1:
                        getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE).edit().putString("lang", "fa-IR").apply();
                        delayRecreate();
                        break;
                    case 2:
                        getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE).edit().putString("lang", "en-US").apply();
                        delayRecreate();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 of each spinner is treated as nothing chosen. Saving needs a real
                // choice in day, month, year, gender and country; otherwise a dialog shows the
                // profile_wrong_information text.
                if (daySpinner.getSelectedItemPosition() != 0 && monthSpinner.getSelectedItemPosition() != 0 && yearSpinner.getSelectedItemPosition() != 0 && genderSpinner.getSelectedItemPosition() != 0 && countrySpinner.getSelectedItemPosition() != 0 && countrySpinner.getSelectedItem() != null) {
                    // Day, month, year and country are sent as their displayed text, and gender as
                    // its spinner position.
                    presenter.saveAddress(fullNameText.getText().toString(), emailText.getText().toString(), mobileText.getText().toString(), daySpinner.getSelectedItem().toString(), monthSpinner.getSelectedItem().toString(), yearSpinner.getSelectedItem().toString(), genderSpinner.getSelectedItemPosition(), countrySpinner.getSelectedItem().toString());
                } else
                    JobHelper.showMessageDialog(UserProfile.this, getResources().getString(R.string.profile_wrong_information));
            }
        });

        backAssistanceIcon = findViewById(R.id.back_assistance);
        backAssistanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showProfile(UserInformationViewModel userInformationViewModel) {
        fullNameText.setText(userInformationViewModel.getUserInfo().getfirstName());
        mobileText.setText(userInformationViewModel.getUserInfo().getMobile());
        emailText.setText(userInformationViewModel.getUserInfo().getEmail());
        // Day and month become spinner positions: slashes are stripped and the rest is parsed, so
        // "7/" selects position 7. Position n of those lists must therefore hold the number n.
        if (userInformationViewModel.getUserInfo().getDay() != null && !userInformationViewModel.getUserInfo().getDay().equals(""))
            daySpinner.setSelection(Integer.parseInt(userInformationViewModel.getUserInfo().getDay().replace("/", "")));
        if (userInformationViewModel.getUserInfo().getMonth() != null && !userInformationViewModel.getUserInfo().getMonth().equals(""))
            monthSpinner.setSelection(Integer.parseInt(userInformationViewModel.getUserInfo().getMonth().replace("/", "")));
        // Years are matched by text instead, since a year number is not a position; slashes are
        // removed before comparing, and no match leaves the selection as it was.
        if (userInformationViewModel.getUserInfo().getYear() != null && !userInformationViewModel.getUserInfo().getYear().equals(""))
            for (int i = 0; i < yearSpinner.getAdapter().getCount(); i++) {
                if (yearSpinner.getAdapter().getItem(i).equals(userInformationViewModel.getUserInfo().getYear().replace("/", ""))) {
                    yearSpinner.setSelection(i);
                    break;
                }
            }
        // Gender is stored as the spinner position itself, so "2" selects position 2.
        if (userInformationViewModel.getUserInfo().getGender() != null)
            genderSpinner.setSelection(Integer.parseInt(userInformationViewModel.getUserInfo().getGender()));
        // Country is matched by text against whatever adapter the spinner holds at that moment; no
        // match leaves the selection unchanged.
        if (userInformationViewModel.getUserInfo().getCountry() != null)
            for (int i = 0; i < countrySpinner.getAdapter().getCount(); i++) {
                if (countrySpinner.getAdapter().getItem(i).equals(userInformationViewModel.getUserInfo().getCountry())) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
    }

    @Override
    public void showError(String errorMessage) {
        JobHelper.showMessageDialog(this, errorMessage);

    }

    @Override
    public void showSuggestions(ArrayList<String> suggestions) {
        // Each call replaces the whole country list, so any earlier choice is lost.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, suggestions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        // Closes the editor through the presenter once the country choices are in place.
        presenter.closeAddressEditor();
    }
    /**
     * Blocks the calling thread for 300 ms, then restarts the app through AppRestarter; an
     * interrupt only prints its stack trace, and the restart still happens.
     */
    void delayRecreate()
    {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        AppRestarter.restart(this);
    }
}
