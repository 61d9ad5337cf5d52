/*
 * Shows progress reports as a line chart with today's figures, acting as the view for a presenter.
 * onCreate creates ReportsPresenter with this activity and starts its audio. The ChartDataLoader
 * callbacks then bind the views, fill three chart datasets and set today's values, and showToday
 * stops the audio. The three radio buttons switch which prepared dataset the chart shows.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.R;
import com.en45.android.contract.AudioController;
import com.en45.android.contract.ChartDataLoader;
import com.en45.android.presenter.ReportsPresenter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class Reporting extends AppCompatActivity implements ChartDataLoader {
    TextView todayScoreRate;
    TextView todayTimeRate;
    TextView todayLessonRate;
    LineChart chart;
    AudioController presenter;
    RadioButton scoreAgent;
    RadioButton lessonAgent;
    RadioButton timeAgent;
    ImageView backButton;

    /**
     * Each holds one series built in updateChart. selectChart only swaps among them, so they stay
     * null until updateChart has run.
     */
    LineData scoreData;
    LineData lessonData;
    LineData timeData;

    /**
     * Binds the chart, the rate fields and the toggle buttons. updateChart and showToday
     * use these fields, so this must run before them.
     */
    @Override
    public void initViews() {
        chart = findViewById(R.id.report_line_chart);
        todayScoreRate = findViewById(R.id.today_score_rate);
        todayTimeRate = findViewById(R.id.today_time_rate);
        todayLessonRate = findViewById(R.id.today_lesson_rate);
        scoreAgent = findViewById(R.id.score_agent);
        lessonAgent = findViewById(R.id.lesson_agent);
        timeAgent = findViewById(R.id.time_agent);
        backButton = findViewById(R.id.back_assistance);

        // The numbers passed by these listeners must match the branches in selectChart: 1 for
        // score, 2 for lesson, 3 for time.
        scoreAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChart(1);
            }
        });

        lessonAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChart(2);
            }
        });

        timeAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChart(3);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void updateChart(ArrayList<String> xVal, ArrayList<Entry> scoreVal, ArrayList<Entry> lessonVal, ArrayList<Entry> timeVal) {
        chart.setDrawBorders(false);
        LineDataSet scoreSet = new LineDataSet(scoreVal, getResources().getString(R.string.report_rate));
        LineDataSet lessonSet = new LineDataSet(lessonVal, getResources().getString(R.string.report_lesson));
        LineDataSet timeSet = new LineDataSet(timeVal, getResources().getString(R.string.report_time));

        // Animates the x axis over 1000 milliseconds.
        chart.animateX(1000);

        scoreData = new LineData(xVal, scoreSet);
        lessonData = new LineData(xVal, lessonSet);
        timeData = new LineData(xVal, timeSet);

        // The score series is shown first, the same as selectChart(1).
        chart.setData(scoreData);
    }

    @Override
    public void showToday(String time, String lesson, String score) {
        todayLessonRate.setText(lesson);
        todayTimeRate.setText(time);
        todayScoreRate.setText(score);
        presenter.stopAudio();
    }

    /**
     * Any value other than 1, 2 or 3 keeps the current data but still redraws the chart.
     */
    public void selectChart(int selected) {
        if (selected == 1) {
            chart.setData(scoreData);
        } else if (selected == 2) {
            chart.setData(lessonData);
        } else if (selected == 3) {
            chart.setData(timeData);
        }
        // setData alone does not redraw, so invalidate is what makes the swapped series appear.
        chart.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting);
        // The presenter field must be set here because showToday later calls stopAudio on
        // it.
        presenter = new ReportsPresenter(this);
        presenter.playAudio();
    }
}
