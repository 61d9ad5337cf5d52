/*
 * Shows six level cards and opens a matching lesson activity when one is tapped. Each click
 * listener first stores a new explicit Intent for its LessonPage activity in lessonIntent. It then
 * calls launchLesson, which starts whatever that field holds, so the two steps must run in this
 * order.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.en45.android.R;

public class LessonMenuFragment extends Fragment {

    ConstraintLayout beginnerCard, elementaryCard, intermediateCard, upperIntermediateCard,
            advancedCard, upperAdvancedCard;
    /**
     * Shared between the listeners and launchLesson. It is null until the first tap and replaced
     * on each tap.
     */
    Intent lessonIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root =  inflater.inflate(R.layout.fragment_main_activity_content, container, false);

        beginnerCard = root.findViewById(R.id.Beginner);
        elementaryCard = root.findViewById(R.id.Elementary);
        intermediateCard = root.findViewById(R.id.Intermediate);
        upperIntermediateCard = root.findViewById(R.id.UIntermediate);
        advancedCard = root.findViewById(R.id.Advanced);
        upperAdvancedCard = root.findViewById(R.id.UAdvanced);

        TextView beginnerText = root.findViewById(R.id.Beginner_text);
        TextView elementaryText = root.findViewById(R.id.Elementary_text);
        TextView intermediateText = root.findViewById(R.id.Intermediate_text);
        TextView upperIntermediateText = root.findViewById(R.id.UIntermediate_text);
        TextView advancedText = root.findViewById(R.id.Advanced_text);
        TextView upperAdvancedText = root.findViewById(R.id.UAdvanced_text);


        // getActivity() serves as the Intent's context; the fragment is attached whenever its
        // cards can be tapped.
        beginnerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageBeginner.class);
                launchLesson();
            }
        });

        elementaryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageElementry.class);
                launchLesson();
            }
        });

        intermediateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageIntermediate.class);
                launchLesson();
            }
        });

        upperIntermediateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageUpperIntermediate.class);
                launchLesson();
            }
        });

        advancedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageAdvanced.class);
                launchLesson();
            }
        });

        upperAdvancedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessonIntent = new Intent(getActivity(), LessonPageUpperAdvanced.class);
                launchLesson();
            }
        });



        return root;
    }

    /**
     * Precondition: a listener has just set lessonIntent. The activity started is the one for the
     * most recent tap.
     */
    void launchLesson(){
        startActivity(lessonIntent);
    }
}
