/*
 * Shows a list of scores with a pass or not-yet verdict. The scores come through the constructor.
 * onCreateView sums them, takes the integer average and lists each score through ResultAdapter. At
 * an average of 60 or more it shows "Passed" and makes its container finish the activity on tap;
 * otherwise it shows "Not yet" with the reject background and owl image.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;
import com.en45.android.adapter.ResultAdapter;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ResultsPassFragment extends Fragment {

    RecyclerView  resultsRecycler;
    ResultAdapter resultsAdapter;
    /**
     * Stays 0 for an empty list, which yields "Not yet".
     */
    int averageScore = 0;
    ArrayList<Integer> scores;
    ConstraintLayout passedContainer;
    ImageView owlImage;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public ResultsPassFragment() {
        this(new ArrayList<Integer>());
    }

    @SuppressLint("ValidFragment")
    public ResultsPassFragment(ArrayList<Integer> scores){
        this.scores = scores;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_items_results_pass, container, false);
        int scoreSum = 0;
        for (int i: scores)
            scoreSum += i;

        // Integer division truncates: scores 70, 55 and 80 sum to 205, and 205 / 3 gives 68, which
        // passes. The isEmpty check avoids dividing by zero.
        if (!scores.isEmpty())
            averageScore = scoreSum / scores.size();

        //#region Recycler

        resultsAdapter = new ResultAdapter(scores, getContext());

        resultsRecycler = view.findViewById(R.id.items_result_pass);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        resultsRecycler.setLayoutManager(layoutManager);
        resultsRecycler.setAdapter(resultsAdapter);

        //#endregion

        //#region layout

        passedContainer = view.findViewById(R.id.passed_message_container);

        TextView successText = view.findViewById(R.id.passed_message);
        owlImage = view.findViewById(R.id.owl_state);

        // The threshold is inclusive: an average of 60 passes, and 59 does not.
        if (averageScore >= 60){
            successText.setText("Passed");
            passedContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    }
            );
        }
        else{
            // This branch sets no click listener on the message container.
            successText.setText("Not yet");
            passedContainer.setBackground(getContext().getResources().getDrawable(R.drawable.floating_icon_style));
            owlImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.owl_reject));
        }
        //#endregion

        return view;
    }
}
