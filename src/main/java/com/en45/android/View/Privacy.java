/*
 * Shows the privacy screen by inflating its layout, with no other behaviour.
 */
package com.en45.android.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;

public class Privacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
