/*
 * Asks the user to rate the app in a store. onCreate uses the package manager to check whether the
 * store app named in the isAppInstalled call is present, and reads the saved language. That
 * store's card is shown only when both checks pass. Each card's click first records isVoted in
 * shared preferences, then opens the app's page in the matching store. The close icon just
 * finishes the activity.
 */
package com.en45.android.View;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.google.android.material.card.MaterialCardView;

public class Score extends AppCompatActivity {
    MaterialCardView bazaarCard;
    MaterialCardView googlePlayCard;

    /**
     * Returns true when the package manager finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        bazaarCard = findViewById(R.id.cafebazzar_container);
        googlePlayCard = findViewById(R.id.google_play_container);
        boolean bazaarInstalled = isAppInstalled("com.farsitel.bazaar");

        String language = getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", "nothing");

        // The card stays visible only when the package is installed and the language is exactly
        // "fa-IR". For example, "en-US" hides it even when the package is installed.
        if (!bazaarInstalled||!language.equals("fa-IR")){
            bazaarCard.setVisibility(View.GONE);
        }

        bazaarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the store opens, so it is set even if the user leaves
                // the store without rating.
                getSharedPreferences(AppGlobals.prefsName, 0).edit().putBoolean("isVoted", true).apply();
                String bazaarUri = "bazaar://details?id=com.en45.android";
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse(bazaarUri));
                // Setting the package sends the intent straight to that store app, with no
                // chooser.
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
        });
        googlePlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(AppGlobals.prefsName, 0).edit().putBoolean("isVoted", true).apply();
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.en45.android");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store page in its own task without keeping it in history
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no app can open the Play Store link, the click does nothing and this screen
                // stays open.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        ImageView scoreCloseBtn = findViewById(R.id.close_connection_lost);
        scoreCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
