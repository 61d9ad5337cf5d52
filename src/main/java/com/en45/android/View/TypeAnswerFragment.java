/*
 * Runs a fill-in exercise. The constructor turns the first ItemViewModel's ten P/G pairs into
 * AnswerItem prompt/answer pairs and drops any pair without a prompt. onCreateView inflates the
 * layout and hands off to setupInputs, which builds one row per item holding its prompt and an
 * EditText, and wires the check button and the guide switch. Checking compares each field with its
 * answer, colours it, locks the correct ones and tells the host activity once every field matches.
 * The switch either fills in all answers or clears the fields that are still editable.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.AnswerItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TypeAnswerFragment extends Fragment {

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public TypeAnswerFragment() {
    }

    @SuppressLint("ValidFragment")
    public TypeAnswerFragment(ArrayList<ItemViewModel> model){

        // Only element 0 of the model list is read, so the list needs at least one element, or
        // this throws IndexOutOfBoundsException. Each Pn value becomes the prompt and the matching
        // Gn value becomes the answer.
        items.add(new AnswerItem(model.get(0).getP1(),model.get(0).getG1()));
        items.add(new AnswerItem(model.get(0).getP2(),model.get(0).getG2()));
        items.add(new AnswerItem(model.get(0).getP3(),model.get(0).getG3()));
        items.add(new AnswerItem(model.get(0).getP4(),model.get(0).getG4()));
        items.add(new AnswerItem(model.get(0).getP5(),model.get(0).getG5()));
        items.add(new AnswerItem(model.get(0).getP6(),model.get(0).getG6()));
        items.add(new AnswerItem(model.get(0).getP7(),model.get(0).getG7()));
        items.add(new AnswerItem(model.get(0).getP8(),model.get(0).getG8()));
        items.add(new AnswerItem(model.get(0).getP9(),model.get(0).getG9()));
        items.add(new AnswerItem(model.get(0).getP10(),model.get(0).getG10()));

        // Drops items without a prompt; the loop only ends when the index runs past the list
        int counter = 0;
        // Worked example: for prompts [a, null, b], index 0 is kept and counter becomes 1. Index 1
        // is removed, so b shifts down to index 1, is kept, and counter becomes 2. get(2) then
        // throws, and the empty catch ends the loop with [a, b].
        try{
            do {

                if (items.get(counter).getPrompt() == null)
                    items.remove(counter);
                else
                    counter++;

            }while (true);
        }catch (Exception ex){

        }
    }
    /**
     * items and inputs share indices: setupInputs adds one EditText per item, in item order.
     * checkAnswers and showAnswers rely on that pairing.
     */
    ArrayList<AnswerItem> items = new ArrayList<>();
    Button checkButton;
    Switch guideSwitch;
    LinearLayout answerList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState){
        // The three views looked up here must be set before setupInputs runs, because it adds rows
        // to answerList and attaches listeners to the button and the switch.
        View view = inflater.inflate(R.layout.fragment_item115, container, false);
        answerList = view.findViewById(R.id.item_115_list);
        checkButton = view.findViewById(R.id.item_115_btn_chech_answer);
        guideSwitch = view.findViewById(R.id.item_115_btn_guidline);

        setupInputs();
        return view;
    }
    List<EditText> inputs = new ArrayList<>();
    void setupInputs(){

        for (int i = 0; i < items.size(); i++) {
            LinearLayout layout = new LinearLayout(getContext());
            // Inflating against the row with attachToRoot false gives the views LinearLayout
            // params without adding them. They are added explicitly below, prompt first, so the
            // prompt sits to the left of its field in the horizontal row.
            TextView prompt = (TextView) getLayoutInflater().inflate(R.layout._item_textview, layout, false);
            EditText answer = (EditText) getLayoutInflater().inflate(R.layout._item_edittext, layout, false);
            answer.setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setPadding(15,10,0,30);
            layout.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_item_111));
            inputs.add(answer);

            prompt.setText(items.get(i).getPrompt());
            prompt.setPadding(10,0,10,0);
            layout.addView(prompt);
            layout.addView(answer);
            answerList.addView(layout);
        }
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswers();
            }
        });

        guideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CompoundButton toggles its checked state before calling the click listener, so
                // isChecked already reports the new position here.
                if(guideSwitch.isChecked())
                    showAnswers();
                else
                    clearInputs();
            }
        });
    }
    void checkAnswers(){
        boolean allCorrect = true;
        for (int i = 0; i < inputs.size(); i++) {

            // Both sides are lowercased and must otherwise match exactly. For example, "Apple"
            // matches "apple", but "apple " with a trailing space does not.
            if(inputs.get(i).getText().toString().toLowerCase().equals(items.get(i).getAnswer().toLowerCase())){
                inputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_correct));
                // A disabled field cannot be edited again, and clearInputs skips it, so a
                // confirmed answer stays in place.
                inputs.get(i).setEnabled(false);
            }
            else {
                inputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_wrong));
                allCorrect = false;
            }
        }

        // The host activity must implement VisibilityListener, or this cast throws
        // ClassCastException.
        if(allCorrect)
        ((VisibilityListener)getActivity()).onVisibilityChanged(true);

        // After 1000 ms all borders return to neutral, including correct ones; the disabled state
        // stays. Once the exercise has left the screen there is nothing to reset.
        checkButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!checkButton.isAttachedToWindow())
                    return;
                for (int i = 0; i < inputs.size(); i++)
                    inputs.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
            }
        }, 1000);
    }

    void clearInputs(){
        for (int i = 0; i < inputs.size(); i++) {
            // Fields already disabled by checkAnswers keep their text, so only the answers still
            // open are emptied.
            if(inputs.get(i).isEnabled())
                inputs.get(i).setText("");
        }
    }
    void showAnswers(){
        for (int i = 0; i < inputs.size(); i++) {
            // Every field is overwritten, including disabled ones, with the stored answer text.
            inputs.get(i).setText(items.get(i).getAnswer());
        }
    }
}
