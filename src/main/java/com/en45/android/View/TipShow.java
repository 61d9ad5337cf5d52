/*
 * Shows a tip fetched from ContentService.getTips, animates a waiting line of dots below it, and
 * then opens LessonStage for the lesson passed in. The level, unit and lesson numbers and the
 * lesson title arrive as intent extras and are passed on unchanged. The animation thread is
 * created in onCreate but started only from the tips callback. It shares animating, stopped and
 * dotTicks with the activity, and onDestroy sets stopped so the thread quits at its next check
 * instead of opening the next screen.
 */
package com.en45.android.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipShow extends AppCompatActivity {
    TextView tipText;
    TextView loadingText;
    String lessonTitle;

    int levelNo;
    int unitNo;
    int lessonNo;
    Thread animationThread;
    int dotTicks = 0;
    boolean animating = true;
    boolean stopped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_show);

        tipText = findViewById(R.id.tip_text);
        loadingText = findViewById(R.id.tip_loading);
        lessonTitle = getIntent().getStringExtra("LessonTitle");
        // Missing number extras default to 0. The key levelNo starts in lower case while UnitNo
        // and LessonNo start in upper case, and the same keys are used when forwarding.
        levelNo = getIntent().getIntExtra("levelNo", 0);
        unitNo = getIntent().getIntExtra("UnitNo", 0);
        lessonNo = getIntent().getIntExtra("LessonNo", 0);

        animationThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Each tick adds one to dotTicks, shows dotTicks % 3 + 1 dots padded with spaces
                // to four characters, and then waits 750 ms. For example, tick 1 shows two dots
                // and two spaces, tick 2 shows three dots and one space, and tick 3 shows one dot
                // and three spaces.
                while (animating) {
                    if (stopped)
                        return;

                    ++dotTicks;
                    String text = "";

                    for (int i = 0; i <= (dotTicks % 3); ++i) {
                        text += ".";
                    }

                    for (int i = 0; i < 3 - (dotTicks % 3); ++i) {
                        text += " ";
                    }

                    final String dots = text;

                    // The label is changed on the UI thread because views may not be touched from
                    // this background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingText.setText("لطفا شکیبایی کنید" + dots);
                        }
                    });

                    try {
                        Thread.sleep(750);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The loop ends after the ninth tick, when dotTicks reaches 9. So the screen
                    // waits about 9 × 750 ms = 6.75 seconds before moving on.
                    if (dotTicks > 8)
                        animating = false;
                }

                // Checked again because onDestroy can run during the last sleep.
                if (stopped)
                    return;

                Intent intent = new Intent(TipShow.this, LessonStage.class);
                intent.putExtra("levelNo", levelNo);
                intent.putExtra("UnitNo", unitNo);
                intent.putExtra("LessonNo", lessonNo);
                intent.putExtra("LessonTitle", lessonTitle);
                startActivity(intent);
                finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE);
        // A missing token or language falls back to a placeholder default.
        String token = "bearer " + prefs.getString("token", "nothing");
        String language = prefs.getString("lang", "nothing");

        ApiClient apiClient = new ApiClient();
        ContentService service = apiClient.getClient().create(ContentService.class);
        service.getTips(token, language).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                    TipShow.this.tipText.setText(response.body().getMessage());

                    // The thread starts only on status "0". On an error or a failure the screen
                    // shows a message and never moves on by itself.
                    animationThread.start();
                } else {
                    // An error HTTP status has no body, so it shows the generic error text.
                    JobHelper.showMessageDialog(TipShow.this, response.isSuccessful() ? response.body().getMessage() : getResources().getString(R.string.setting_errormessage));
                }
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                JobHelper.showMessageDialog(TipShow.this, getResources().getString(R.string.setting_errormessage));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopped = true;
        finish();
    }
}
