/*
 * Shows a single letter. The toolbar and heading come from the "title" and "topic" extras, the
 * body is HTML from the "letterContent" extra shown in a WebView, and tapping main_back closes the
 * screen.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.R;

public class LetterContent extends androidx.appcompat.app.AppCompatActivity {
    WebView contentWebView;
    TextView toolbarTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_content);

        toolbarTitleView = findViewById(R.id.assistance_toolbar_title);
        String title = getIntent().getStringExtra("title");
        String topic = getIntent().getStringExtra("topic");
        ((TextView) findViewById(R.id.title_letter_in_letter_content)).setText(topic);
        // The toolbar shows the course string, a space, then the title; a missing title extra
        // appears as "null" because of string concatenation.
        toolbarTitleView.setText(getResources().getString(R.string.training_course6) + " " + title);

        contentWebView = findViewById(R.id.letter_content_content);

        // The "letterContent" extra is loaded as an HTML string with UTF-8 encoding, not as a URL,
        // so "#", "%" and non-ASCII text show as written.
        contentWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("letterContent"),"text/html","utf-8", null);

        ((ImageView)findViewById(R.id.second_layer_img)).setImageDrawable(getResources().getDrawable(R.drawable.letter_example));
        ((ConstraintLayout)findViewById(R.id.main_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to whatever started it.
                finish();
            }
        });
    }
}
