/*
 * Builds a menu of six tappable panels that open assistance screens. The video, music, cartoon and
 * subtitle panels share one Intent to EducationalAssistance. They differ only in the "topic" extra
 * that openTopic sets: "getVideo", "getMusic", "getCartoon" or "getVideoSub". The book and letter
 * panels each start their own screen, AssistanceBooks or LetterExample, with a fresh Intent and no
 * extras.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.R;

public class AssistanceHolderFragment extends androidx.fragment.app.Fragment {

    ConstraintLayout videoButton;
    ConstraintLayout musicButton;
    ConstraintLayout cartoonButton;
    ConstraintLayout subtitleButton;
    ConstraintLayout booksButton;
    ConstraintLayout letterButton;
    /**
     * Made once per created view and reused by every openTopic call. Each putExtra overwrites the
     * previous "topic", so only the latest choice is sent.
     */
    Intent assistanceIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education_assistance_holder, container, false);
        videoButton = view.findViewById(R.id.video_text);
        musicButton = view.findViewById(R.id.music_text);
        cartoonButton = view.findViewById(R.id.animation_text);
        subtitleButton = view.findViewById(R.id.video_subtitle);
        booksButton = view.findViewById(R.id.book_assistance);
        letterButton = view.findViewById(R.id.letter_example);

        // getActivity() is used as the context here, so the view must be created while the
        // fragment is attached.
        assistanceIntent = new Intent(getActivity(), EducationalAssistance.class);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("getVideo");
            }
        });
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("getMusic");
            }
        });
        cartoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("getCartoon");
            }
        });
        subtitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("getVideoSub");
            }
        });
        booksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No topic extra is added, unlike the four openTopic panels.
                Intent bookIntent = new Intent(getActivity(), AssistanceBooks.class);
                getActivity().startActivity(bookIntent);
            }
        });
        letterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent letterIntent = new Intent(getActivity(), LetterExample.class);
                getActivity().startActivity(letterIntent);
            }
        });
        return view;
    }

    /**
     * Puts the topic key on the shared intent and starts EducationalAssistance. getActivity() must
     * be non-null, so this only works while the fragment is attached.
     */
    void openTopic(String topic) {
        assistanceIntent.putExtra("topic", topic);
        getActivity().startActivity(assistanceIntent);
    }
}
