/*
 * Form screen for requesting a certificate. It validates the entered fields, posts them with the
 * chosen level through UserService.saveCertificate, and lists the user's existing requests from
 * getCertificate. The token and language read from shared preferences in onCreate are reused by
 * every request, so onCreate must run before either call. showLoading and hideLoading switch the
 * submit button between a disabled waiting state and a normal label while a save is pending, and a
 * successful save reloads the list through loadCertifications.
 */
package com.en45.android.View;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationCertificateViewModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.CustomAlertDialog;
import com.en45.android.adapter.CertificationAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitCertification extends AppCompatActivity {
    ImageView backButton;
    Spinner levelSpinner;
    TextView enNameView;
    TextView familyView;
    TextView mobileView;
    TextView addressView;
    TextView postalView;
    Button submitButton;
    RecyclerView certificationsList;

    UserService apiService;
    String authToken;
    String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_certification);

        TextView toolbarTitle = findViewById(R.id.back_toolbar_title);
        // The title is a fixed literal rather than a string resource, so it does not follow the
        // chosen language.
        toolbarTitle.setText("Certification");

        backButton = findViewById(R.id.back_assistance);
        backButton.setOnClickListener(new ImageView.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        levelSpinner = findViewById(R.id.certification_level);
        enNameView = findViewById(R.id.certification_en_name);
        familyView = findViewById(R.id.certification_en_family);
        mobileView = findViewById(R.id.certification_mobile);
        addressView = findViewById(R.id.certification_address);
        postalView = findViewById(R.id.certification_postal);
        submitButton = findViewById(R.id.btn_certification_submit);
        certificationsList = findViewById(R.id.rcv_certifications);

        SharedPreferences prefs = getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE);
        // Every call sends the token with a bearer prefix. When no token or language is stored,
        // the placeholder default is sent in its place.
        authToken = "bearer " + prefs.getString("token", "adsf");
        lang = prefs.getString("lang", "adsf");

        ApiClient client = new ApiClient();
        // The single service instance built here serves both the save call and the list call.
        apiService = client.getClient().create(UserService.class);

        submitButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Validation stops at the first failing field and shows one toast for it.
                if( ! validateInputs())
                    return;

                showLoading();

                // The level is sent as the spinner position, so position 0, which validation
                // rejects, is never posted. The first and last names are each passed twice, in the
                // same order, once for each pair of name parameters.
                apiService.saveCertificate(authToken,
                        lang,
                        levelSpinner.getSelectedItemPosition(),
                        enNameView.getText().toString(),
                        familyView.getText().toString(),
                        enNameView.getText().toString(),
                        familyView.getText().toString(),
                        addressView.getText().toString(),
                        postalView.getText().toString(),
                        mobileView.getText().toString())
                        .enqueue(new Callback<BaseViewModel>(){


                            @Override
                            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                                // Status "0" means success. On success the button stays disabled
                                // and the list is reloaded; only the error and failure paths
                                // re-enable it. An error HTTP status has no body and shows the
                                // generic error text.
                                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                                    Toast.makeText(SubmitCertification.this, "درخواست شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();

                                    SubmitCertification.this.loadCertifications();

                                } else {
                                    Toast.makeText(SubmitCertification.this, response.isSuccessful() ? response.body().getMessage() : getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                                    SubmitCertification.this.hideLoading();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                                // On a network failure the button is re-enabled and the generic
                                // error text is shown.
                                Toast.makeText(SubmitCertification.this, getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                                SubmitCertification.this.hideLoading();
                            }
                        });
            }
        });

        // The existing requests load once when the screen opens, while the user may already be
        // filling in the form.
        loadCertifications();
    }

    /**
     * Disabling the button stops a second tap from posting the same request while one is pending.
     */
    void showLoading() {
        submitButton.setEnabled(false);
        submitButton.setText(getResources().getString(R.string.setting_loading));
    }

    /**
     * Only the save's error and failure paths call this, and they set the label from the
     * certification_submited_requests string.
     */
    void hideLoading() {
        submitButton.setEnabled(true);
        submitButton.setText(getResources().getString(R.string.certification_submited_requests));
    }

    /**
     * On status 0, this replaces the list adapter with the server's certificates. Each call builds
     * a new adapter and layout manager rather than updating the old ones.
     */
    void loadCertifications() {
        apiService.getCertificate(authToken, lang).enqueue(new Callback<ApplicationCertificateViewModel>() {
            @Override
            public void onResponse(Call<ApplicationCertificateViewModel> call, Response<ApplicationCertificateViewModel> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                    CertificationAdapter adapter = new CertificationAdapter(response.body().getCertificates(), SubmitCertification.this);
                    certificationsList.setAdapter(adapter);
                    certificationsList.setLayoutManager(new LinearLayoutManager(SubmitCertification.this));
                } else if (response.isSuccessful()) {
                    // A non-zero status shows a fixed cancelable dialog instead of the list. An
                    // error HTTP status, which has no body, leaves the list unchanged.
                    Dialog notifyDialog = new CustomAlertDialog(SubmitCertification.this, "درخواست شما در دست بررسی میباشد", null, null);
                    // The dialog is cancelable, so back or a tap outside closes it.
                    notifyDialog.setCancelable(true);
                    notifyDialog.show();
                }
            }

            // A network failure is ignored, so the list keeps what it showed before.
            @Override
            public void onFailure(Call<ApplicationCertificateViewModel> call, Throwable t) {

            }
        });
    }

    /**
     * Checks the level and then the fields in screen order: name, family, mobile, address and
     * postal code. It returns false with that field's message at the first one that fails. Only
     * emptiness is checked, so a single space or any digits pass. For example, a filled name with
     * an empty family shows the family error and posts nothing.
     */
    boolean validateInputs() {
        String enName = enNameView.getText().toString();
        String family = familyView.getText().toString();
        String mobile = mobileView.getText().toString();
        String address = addressView.getText().toString();
        String postal = postalView.getText().toString();

        // Spinner position 0 counts as no level chosen.
        if (levelSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, getResources().getString(R.string.certification_level_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Blank input is rejected, but whitespace is not trimmed first.
        if (enName.equals("") || enName == null) {
            Toast.makeText(this, getResources().getString(R.string.certification_name_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (family.equals("") || family == null) {
            Toast.makeText(this, getResources().getString(R.string.certification_family_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mobile.equals("") || mobile == null) {
            Toast.makeText(this, getResources().getString(R.string.certification_mobile_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (address.equals("") || address == null) {
            Toast.makeText(this, getResources().getString(R.string.certification_address_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (postal.equals("") || postal == null) {
            Toast.makeText(this, getResources().getString(R.string.certification_postal_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reaching here means every check passed and the request may be sent.
        return true;
    }
}
