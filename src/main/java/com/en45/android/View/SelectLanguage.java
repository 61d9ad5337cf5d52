/*
 * A first-run language picker. Each button saves its language code under "lang". goToSplash then
 * applies the matching fonts, opens Splash and closes this screen.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.FontHelper;

public class SelectLanguage extends AppCompatActivity {
    Button englishButton;
    Button persianButton;
    /**
     * finish removes the picker from the back stack, so pressing Back in Splash does not return
     * here.
     */
    private void goToSplash(){
        applyFonts();
        Intent splash = new Intent(SelectLanguage.this, Splash.class);
        startActivity(splash);
        finish();
    }

    /**
     * Reads the language the click handler has just saved. apply updates the in-memory preferences
     * at once, so the new value is seen here. A missing value counts as "en-US". Only "fa-IR"
     * picks the Persian font file, and any other code uses the other font.
     */
    private void applyFonts(){
        String language = getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", "NA");
        if (language.equals("NA")) {
            language = "en-US";
        }

        String fontPath;
        if (!language.equals("fa-IR")) {
            fontPath = "fonts/segoe_ui.ttf";
        } else {
            fontPath = "fonts/iransans.ttf";
        }
        // The same file replaces all four named system typefaces, so text uses it whichever family
        // a view asks for.
        FontHelper.overrideFont(getApplicationContext(), "SERIF", fontPath);
        FontHelper.overrideFont(getApplicationContext(), "MONOSPACE", fontPath);
        FontHelper.overrideFont(getApplicationContext(), "DEFAULT", fontPath);
        FontHelper.overrideFont(getApplicationContext(), "SANS_SERIF", fontPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        englishButton = findViewById(R.id.select_language_english);
        persianButton = findViewById(R.id.select_language_persian);

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("lang", "en-US").apply();
                goToSplash();
            }
        });

        persianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("lang", "fa-IR").apply();
                goToSplash();
            }
        });

    }
}
