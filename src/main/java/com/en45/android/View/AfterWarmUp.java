/*
 * Single screen whose button opens the Score screen and finishes this one, so back from Score does
 * not return here.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;

public class AfterWarmUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_warm_up);

        Button letsGoButton = findViewById(R.id.btn_lets_go);
        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterWarmUp.this, Score.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
