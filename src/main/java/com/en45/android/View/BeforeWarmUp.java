/*
 * Asks whether to start the warm-up: going ahead opens WarmUp and closes this prompt, while cancel
 * only closes it.
 */
package com.en45.android.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;

public class BeforeWarmUp extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_before_warm_up);

		Button cancel = findViewById(R.id.btn_cancel);
		Button letsGo = findViewById(R.id.btn_lets_go);

		// The flag is cleared as soon as the prompt opens, so it counts as shown whether the user
		// goes ahead or cancels.
		getSharedPreferences(AppGlobals.prefsName,Context.MODE_PRIVATE).edit().putBoolean("warmUpNeeded", false).apply();

		letsGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent warmUp = new Intent(BeforeWarmUp.this, WarmUp.class);
				BeforeWarmUp.this.startActivity(warmUp);
				// Finishing drops this prompt, so leaving WarmUp does not come back to it.
				BeforeWarmUp.this.finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeforeWarmUp.this.finish();
			}
		});
	}
}
