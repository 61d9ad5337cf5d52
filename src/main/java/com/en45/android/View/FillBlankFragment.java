/*
 * Shows a fill-in table built from up to twelve text rows, P1 to P12, each parsed into QuizCell
 * lists by JobHelper.parseTableCells. Cells of type 1 become fixed text, and any other type
 * becomes an EditText collected in answerInputs. The check button compares each input with the
 * cell it maps to, and when all match it tells the hosting activity through VisibilityListener.
 * The guideline switch fills every input with its expected text or clears the editable ones. The
 * view must be built, through onCreateView, setupListeners and buildRows, before either control is
 * used.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.QuizCell;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FillBlankFragment extends Fragment {

    LinearLayout answerContainer;
    /**
     * One cell list per table row. Row 0 is drawn as the header, with a bottom border.
     */
    ArrayList<ArrayList<QuizCell>> rows = new ArrayList<>();
    /**
     * Inputs in build order, row by row and left to right. Each input's expected answer is found
     * from its position in this list.
     */
    ArrayList<EditText> answerInputs = new ArrayList<>();
    Switch guidelineSwitch;
    Button checkButton;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public FillBlankFragment() {
    }

    @SuppressLint("ValidFragment")
    public FillBlankFragment(ArrayList<ItemViewModel> item) {
        rows.add(JobHelper.parseTableCells(item.get(0).getP1()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP2()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP3()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP4()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP5()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP6()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP7()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP8()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP9()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP10()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP11()));
        rows.add(JobHelper.parseTableCells(item.get(0).getP12()));
        // the loop ends once an index runs out of range; a missing P gives an empty row
        int i = 0;
        // Removes rows that are empty or whose first cell has null text. After a removal, i stays
        // put so the row that shifts in is checked. Example: only P1 to P4 filled leaves four
        // rows.
        try {
            while (true) {
                if (rows.get(i).isEmpty() || rows.get(i).get(0).getText() == null) {
                    rows.remove(i);
                    continue;
                }
                i++;
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item121, container, false);
        answerContainer = view.findViewById(R.id.item_121_list);
        guidelineSwitch = view.findViewById(R.id.item_121_btn_guidline);
        checkButton = view.findViewById(R.id.item_121_btn_check_answer);
        // Besides wiring the two controls, this also builds the table through buildRows.
        setupListeners();
        return view;
    }

    void setupListeners() {
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswers();
            }
        });
        guidelineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guidelineSwitch.isChecked()) {
                    fillAnswers();
                } else {
                    clearInputs();
                }
            }
        });
        buildRows();
    }

    /**
     * Only enabled inputs are cleared, so answers already marked correct, which checkAnswers
     * disables, keep their text.
     */
    void clearInputs() {
        for (int i = 0; i < answerInputs.size(); i++) {
            if (answerInputs.get(i).isEnabled())
                answerInputs.get(i).setText("");
        }
    }

    private void fillAnswers() {
        for (int i = 0; i < answerInputs.size(); i++) {
            // Input i maps to table row i / 2 + 1, using integer division and skipping the header,
            // and to cell 1 when i is even or cell 3 when i is odd. So input 0 maps to row 1 cell
            // 1, input 1 to row 1 cell 3, and input 4 to row 3 cell 1. This relies on every body
            // row having inputs only at cells 1 and 3.
            int row = Math.round(i / 2);
            int cell = (i % 2 == 0) ? 1 : 3;
            answerInputs.get(i).setText(rows.get(row + 1).get(cell).getText());
        }
    }

    private void checkAnswers() {
        boolean correct = true;
        for (int i = 0; i < answerInputs.size(); i++) {
            int row = Math.round(i / 2);
            int cell = (i % 2 == 0) ? 1 : 3;
            // Exact, case-sensitive string match. Correct inputs get the correct border and are
            // disabled. Wrong ones get the wrong border and set the result to false.
            if (rows.get(row + 1).get(cell).getText().equals(answerInputs.get(i).getText().toString())) {
                answerInputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_correct));
                answerInputs.get(i).setEnabled(false);
            } else {
                answerInputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_wrong));
                correct = false;
            }
        }

        // Reached only when every input matched. The object from getActivity() must implement
        // VisibilityListener, or this cast throws ClassCastException.
        if (correct) {
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        }
        // After 1000 ms, every input's border returns to the plain one, whether it was marked
        // correct or wrong.
        checkButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A run after the exercise left the screen does nothing.
                if (!checkButton.isAttachedToWindow())
                    return;
                for (int i = 0; i < answerInputs.size(); i++) {
                    answerInputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
                }
            }
        }, 1000);
    }

    void buildRows() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // A view made again gets inputs of its own, in place of the old view's.
        answerInputs.clear();
        for (int i = 0; i < rows.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.removeAllViews();
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Cells are packed toward the right edge of each row.
            row.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(0, 0, 0, 5);
            row.setLayoutParams(rowParams);
            if (i == 0)
                row.setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_black));

            for (int j = 0; j < rows.get(i).size(); j++) {
                // Type 1 is a fixed text cell 82 dp wide. Every other type becomes an input of the
                // same width, registered in answerInputs in build order.
                if (rows.get(i).get(j).getType() == 1) {
                    //cell
                    TextView cellBox = (TextView) getLayoutInflater().inflate(R.layout._item_textview, row, false);
                    cellBox.setLayoutParams(new LinearLayout.LayoutParams((int) (82 * scale), LinearLayout.LayoutParams.WRAP_CONTENT));
                    cellBox.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    cellBox.setText(rows.get(i).get(j).getText());
                    row.addView(cellBox);
                } else {
                    //space
                    EditText inputBox = (EditText) getLayoutInflater().inflate(R.layout._item_edittext, row, false);
                    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams((int) (82 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);
                    inputBox.setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
                    inputBox.setLayoutParams(inputParams);
                    row.addView(inputBox);
                    answerInputs.add(inputBox);
                }
            }
            // Each row goes into the container of the layout inflated in this onCreateView, so a
            // recreated view gets a fresh table.
            answerContainer.addView(row);
        }
    }
}
