/*
 * A screen shown when the connection is lost. Try again closes only this screen, and the close
 * icon ends the app's task.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;

public class InternetConnectionLost extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intertnet_connection_lost);

		Button tryAgain = findViewById(R.id.btn_try_again);
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This only returns to the screen beneath; nothing here checks the connection
				// again.
				finish();
			}
		});
		ImageView closeApp = findViewById(R.id.close_connection_lost);
		closeApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finishAffinity also finishes the activities below this one in the task that
				// share its affinity.
				finishAffinity();
			}
		});
	}
}
