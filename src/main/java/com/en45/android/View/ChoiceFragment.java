/*
 * Shows rows of inline multiple-choice questions and checks the picks. The constructor parses up
 * to six rows from the first view model into answerRows. In each row list, position 0 is the
 * leading text, position 1 is the correct answer, positions 2 to the second-last item are the
 * options, and the last item is the trailing text. onCreateView sets the container, then buildRows
 * draws one FlowLayout per row, keeping option views in rowViews and the tapped option in
 * selectedIndex, all indexed by row. checkAnswers compares each pick with the answer and tells the
 * host activity through VisibilityListener when every row is right.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
    public class ChoiceFragment extends Fragment {

        /**
         * Row lists in display order; rowViews and selectedIndex use the same row index.
         */
        List<List<String>> answerRows = new ArrayList<>();
        Button checkButton;
        LinearLayout container;
        /**
         * Option views of each row in list order starting at position 2, so item j of a row sits
         * at index j - 2 here.
         */
        List<ArrayList<TextView>> rowViews = new ArrayList<>();
        /**
         * Per row, the index into that row's rowViews entry of the tapped option, or -1 while
         * nothing is chosen.
         */
        int[] selectedIndex;


        // The system makes the fragment again with this; its host then replaces it with its stage.
        public ChoiceFragment() {
        }

        @SuppressLint("ValidFragment")
        public ChoiceFragment(ArrayList<ItemViewModel> viewModels) {
            JobHelper.appContext = getContext();

            List<String> r1 = JobHelper.parseListItems(viewModels.get(0).getP1());
            answerRows.add(r1);

            List<String> r2 = JobHelper.parseListItems(viewModels.get(0).getP2());
            answerRows.add(r2);

            List<String> r3 = JobHelper.parseListItems(viewModels.get(0).getP3());
            answerRows.add(r3);

            List<String> r4 = JobHelper.parseListItems(viewModels.get(0).getP4());
            answerRows.add(r4);

            List<String> r5 = JobHelper.parseListItems(viewModels.get(0).getP5());
            answerRows.add(r5);

            List<String> r6 = JobHelper.parseListItems(viewModels.get(0).getP6());
            answerRows.add(r6);

            // Drops rows without an answer; the loop ends once the index runs past the list
            try {
                int i = 0;
                while (true) {
                    // A removed row is not followed by i++, so the row that slides into slot i is
                    // tested next.
                    if (answerRows.get(i) == null || answerRows.get(i).get(1)==null || answerRows.get(i).get(1).equals("")) {
                        answerRows.remove(i);
                        continue;
                    }
                    i++;
                }
            }
            catch (Exception ex){
                // The while loop only leaves through an exception, so this block always runs and
                // is where selectedIndex gets sized to the remaining rows, each starting at -1.
                selectedIndex = new int[answerRows.size()];
                for (int i = 0; i < selectedIndex.length; i++) {
                    selectedIndex[i] = -1;
                }
            }

        }

        /**
         * Builds one bordered FlowLayout per row into container, which onCreateView must set
         * first. Each row gets the leading text, one tappable option per middle item, then the
         * trailing text; the answer at position 1 is never shown.
         */
        private void buildRows() {



            for (int i = 0; i < answerRows.size(); i++) {
                List<String> words = answerRows.get(i);
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FlowLayout flowLayout = new FlowLayout(getContext());
                flowLayout.setLayoutParams(params);
                flowLayout.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_item_111));

                TextView name = (TextView) getLayoutInflater().inflate(R.layout._item_textview, flowLayout,false);
                name.setText(words.get(0));
                name.setTextSize(17);
                name.setPadding(0, 10, 5, 10);
                flowLayout.addView(name);

                ArrayList<TextView> subviews = new ArrayList<>();

                // Options are positions 2 to size - 2, skipping the answer at 1 and the trailing
                // text at size - 1. Example: for ["I", "am", "is", "am", "are", "here"] the
                // options are is, am and are at j = 2, 3 and 4.
                for (int j = 2; j < words.size()-1; j++) {
                    // Copied into finals so the click handler keeps this option's own row and
                    // position.
                    final int index = j;
                    final int rowIndex = i;
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout._item_textview, flowLayout, false);
                        textView.setText(words.get(j));
                        textView.setTextSize(17);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap restyles the row's options through JobHelper, gives this
                                // one the selected look and records j - 2. In the example above,
                                // tapping am stores 1, which is its index in subviews.
                                JobHelper.appContext = getContext();
                                JobHelper.styleButtons(subviews);
                                textView.setBackground(getResources().getDrawable(R.drawable.border_selected_item_111));


                                textView.setPadding(20, 17, 20, 18);
                                textView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                                selectedIndex[rowIndex] = index - 2;
                            }
                        });
                        // Each option is wrapped in its own LinearLayout so the wrapper's padding
                        // spaces the options inside the flow.
                        LinearLayout item = new LinearLayout(getContext());

                        textView.setBackground(getContext().getResources().getDrawable(R.drawable.border_raduis));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            textView.setElevation(5);
                        }

                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                        textView.setPadding(20, 17, 20, 18);
                        item.addView(textView);

                        item.setPadding(10, 0, 10, 10);
                        flowLayout.addView(item);
                        subviews.add(textView);

                    }
                TextView lastText = (TextView) getLayoutInflater().inflate(R.layout._item_textview, flowLayout,false);
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastText.setText(words.get(words.size()-1));
                lastText.setPadding(5, 17, 5, 18);
                lastText.setTextSize(17);
                p2.setMargins(0, 0, 0, 10);
                flowLayout.addView(lastText);

                // Added at index i, so rowViews stays aligned with answerRows and selectedIndex.
                rowViews.add(subviews);
                container.addView(flowLayout);

            }
        }

        /**
         * Runs over every row again on each press. A pick that matches the answer (both trimmed)
         * disables all of that row's options and shows the pick as correct. A wrong pick is shown
         * unselected and disabled so it cannot be chosen again, while the other options stay
         * tappable.
         */
        private void checkAnswers() {
            boolean allCorrect = true;




            for (int i = 0; i < answerRows.size(); i++) {
                List<String> row = answerRows.get(i);

                // With no pick, selectedIndex is -1 and get(-1) throws, which lands in the catch
                // and counts the row as not correct.
                try {
                    if (rowViews.get(i).get(selectedIndex[i]).getText().toString().trim().equals(row.get(1).trim())) {

                        for (TextView t : rowViews.get(i)) {
                            t.setEnabled(false);
                            t.setBackground(getResources().getDrawable(R.drawable.border_radius_unselected_item_111));
                            t.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                            t.setPadding(20,17,20,18);

                        }

                        rowViews.get(i).get(selectedIndex[i]).setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct));
                        rowViews.get(i).get(selectedIndex[i]).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                        rowViews.get(i).get(selectedIndex[i]).setPadding(20,17,20,18);
                    } else {
                       rowViews.get(i).get(selectedIndex[i]).setBackground(getResources().getDrawable((R.drawable.border_radius_unselected_item_111)));
                        rowViews.get(i).get(selectedIndex[i]).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                        rowViews.get(i).get(selectedIndex[i]).setPadding(20,17,20,18);
                        rowViews.get(i).get(selectedIndex[i]).setEnabled(false);

                        allCorrect = false;
                    }
                }
                catch (Exception e){
                    allCorrect = false;
                }
            }

            // The host activity must implement VisibilityListener, or this cast fails.
            if (allCorrect) {
                ((VisibilityListener) getActivity()).onVisibilityChanged(true);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
            View view = inflater.inflate(R.layout.fragment_item111, container, false);
            checkButton = view.findViewById(R.id.btn_checkandwer_111);
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswers();

                }
            });
            // The parameter shadows the field, so this.container is the layout's row holder. It
            // must be set before buildRows adds rows to it.
            this.container = view.findViewById(R.id.item_111_linear);
            buildRows();
            return view;
        }
    }
