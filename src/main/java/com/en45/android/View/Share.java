/*
 * Shows the user's referral details and referral history. onCreate sends two independent requests
 * with the stored token and language. The first returns the affiliate code and the charges for a
 * registration and a payment; these fill three text views and turn on the share link. The second
 * returns the activity list for the recycler view. Neither request waits for the other, so either
 * may finish first. Tapping the user-id text copies it to the clipboard, and the back icon closes
 * the screen.
 */
package com.en45.android.View;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationAffiliateActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationAffiliateChargeDayViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.AffiliateAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Share extends AppCompatActivity {
    /**
     * Set only by the charge-day response and read later by the share click, so they keep their
     * default of zero until that response succeeds.
     */
    long affiliateCode;
    int paymentCharge;
    int registerCharge;

    TextView registerChargeText;
    TextView paymentChargeText;
    RecyclerView affiliateList;
    TextView toolbarTitle;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        TextView userIdText = findViewById(R.id.share_user_id);
        registerChargeText = findViewById(R.id.share_description);
        affiliateList = findViewById(R.id.share_list_affiliate);
        paymentChargeText = findViewById(R.id.share_description_2);
        toolbarTitle = findViewById(R.id.back_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.setting_affiliate));

        ConstraintLayout shareLink = findViewById(R.id.share_link);
        // The fallback text is sent when no token or language is stored.
        String token = "bearer " + getSharedPreferences(AppGlobals.prefsName, 0).getString("token", "adsf");
        String language = getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", "adsf");
        ApiClient apiclient = new ApiClient();
        UserService apiService = apiclient.getClient().create(UserService.class);
        apiService.getAffiliateChargeDay(token,language)
                .enqueue(new Callback<ApplicationAffiliateChargeDayViewModel>() {
                    @Override
                    public void onResponse(Call<ApplicationAffiliateChargeDayViewModel> call, Response<ApplicationAffiliateChargeDayViewModel> response) {
                        // Only HTTP 200 counts as success here. Any other code, including other
                        // 2xx codes, shows the generic error message.
                        if (response.code() ==200){
                            // A status of "0" in the body marks success. Any other status shows
                            // the message the server sent.
                            if (response.body().getStatus().equals("0")){
                                affiliateCode = response.body().getAffiliateChargeDay().getAffiliateCode();
                                paymentCharge = response.body().getAffiliateChargeDay().getPaymentChargeMoaref();
                                registerCharge = response.body().getAffiliateChargeDay().getRegisterChargeMoaref();
                                // For example, with code 1234 the text becomes a space, the invite
                                // label, a space and 1234.
                                userIdText.setText(" "+ getResources().getString(R.string.affiliate_username_invite) + " " + affiliateCode);
                                registerChargeText.setText(getResources().getString(R.string.affiliate_subtitle1) + " " +
                                        registerCharge + " " + getResources().getString(R.string.affiliate_subtitle2));
                                paymentChargeText.setText(getResources().getString(R.string.affiliate_subtitle3) + " " + paymentCharge +
                                        " " + getResources().getString(R.string.affiliate_subtitle4));

                                // The share link gets its listener only after this succeeds.
                                // Before that, or after an error, tapping it does nothing.
                                shareLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        // The shared text joins the first share string and the
                                        // registration charge, then the second share string
                                        // followed directly by the code, then a newline and the
                                        // registration address.
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.affiliate_share1)
                                                + " " + registerCharge + " " + getResources().getString(R.string.affiliate_share2)+ affiliateCode + "\n " +
                                                "https://www.app.example/account/register");
                                        Intent shareIntent = Intent.createChooser(sendIntent, "Share_");
                                        startActivity(shareIntent);
                                    }
                                });
                            }else{
                                String message = response.body().getMessage();
                                JobHelper.showMessageDialog(Share.this,message);
                            }

                        }else {
                            String message = getResources().getString(R.string.setting_errormessage);
                            JobHelper.showMessageDialog(Share.this,message);
                        }

                    }

                    // A network failure leaves the texts at their layout defaults and shows no
                    // message.
                    @Override
                    public void onFailure(Call<ApplicationAffiliateChargeDayViewModel> call, Throwable t) {

                    }
                });

        apiService.getAffiliateActivity(token,language)
                .enqueue(new Callback<ApplicationAffiliateActivityViewModel>() {
                    @Override
                    public void onResponse(Call<ApplicationAffiliateActivityViewModel> call, Response<ApplicationAffiliateActivityViewModel> response) {
                        if (response.code() ==200){
                            if (response.body().getStatus().equals("0")){
                                // A new adapter and layout manager are created on each successful
                                // response.
                                AffiliateAdapter affiliateAdapter= new AffiliateAdapter(response.body().getAffiliateActivity(),Share.this);
                                affiliateList.setAdapter(affiliateAdapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(Share.this);
                                affiliateList.setLayoutManager(layoutManager);
                            }else{
                                String message = response.body().getMessage();
                                JobHelper.showMessageDialog(Share.this,message);
                            }

                        }else {
                            String message = getResources().getString(R.string.setting_errormessage);
                            JobHelper.showMessageDialog(Share.this,message);
                        }

                    }

                    // A failure here leaves the list empty and shows no message.
                    @Override
                    public void onFailure(Call<ApplicationAffiliateActivityViewModel> call, Throwable t) {

                    }
                });



        userIdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies everything shown in the view. After a successful load the clipboard holds
                // the label with the code, not the code alone; before that it holds the layout's
                // default text.
                ClipData clip = ClipData.newPlainText("userShareLink", userIdText.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(Share.this, getResources().getString(R.string.school_copy), Toast.LENGTH_SHORT).show();
            }
        });

        backButton = findViewById(R.id.back_assistance);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
