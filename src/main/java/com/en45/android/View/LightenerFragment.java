/*
 * Runs a flashcard review. onCreateView inflates the layout and creates a CardsPresenter with this
 * fragment as its EmptyCallbacks. bindViews must come after that, and it wires add-word, start,
 * show-answer, know and don't-know. Start reveals the review area and calls resetProgress.
 * setCards stores a list and shows its next card. Know and don't-know pass the shown card's id and
 * level to setProgressValues and addProgress. showNextCard steps through the list with cardIndex;
 * past the end it toasts, restores the start button and resets the index.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.en45.android.DB.Entities.Cards;
import com.en45.android.R;
import com.en45.android.contract.EmptyCallbacks;
import com.en45.android.contract.ProgressTracker;
import com.en45.android.presenter.CardsPresenter;

import java.util.List;

public class LightenerFragment extends Fragment implements EmptyCallbacks{

    ProgressTracker presenter;
    TextView backText, frontText, dontKnowButton, knowButton, showAnswerButton;
    /**
     * Set only by setCards. Know, don't-know and show-answer read it at cardIndex, so setCards
     * must have run and a card must be on screen.
     */
    private List<Cards> cards;
    Button startButton;
    View rootView;
    ConstraintLayout reviewContainer;

    /**
     * -1 means no card is shown. showNextCard increments before reading, so from -1 the first call
     * shows index 0.
     */
    int cardIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_lightener, container, false);
        presenter = new CardsPresenter(this);
        return rootView;
    }

    /**
     * Needs rootView, so it must run after onCreateView has inflated it. The view fields stay null until
     * then.
     */
    public void bindViews(){

        reviewContainer = rootView.findViewById(R.id.review_container);

        Button addWordButton = rootView.findViewById(R.id.btn_lightener_add_word);
        final TextView addWordFront = rootView.findViewById(R.id.txt_lightener_add_word);
        final TextView addWordBack = rootView.findViewById(R.id.txt_lightener_add_word_back);
        addWordButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields are read before being cleared and are passed as typed, empty
                        // text included.
                        String front = addWordFront.getText().toString();
                        String back = addWordBack.getText().toString();
                        addWordFront.setText("");
                        addWordBack.setText("");

                        presenter.setNote(front, back);
                    }
                }
        );

        startButton = rootView.findViewById(R.id.btn_word_section_one);
        startButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        reviewContainer.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.GONE);

                        // The review area is made visible here, before any card is on it.
                        presenter.resetProgress();
                    }
                }
        );

        frontText = rootView.findViewById(R.id.tv_front_word);
        backText = rootView.findViewById(R.id.tv_behind_word);

        dontKnowButton = rootView.findViewById(R.id.tv_dont_know);

        knowButton = rootView.findViewById(R.id.tv_know);

        showAnswerButton = rootView.findViewById(R.id.tv_show_answer);
        showAnswerButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showBackText();
                    }
                }
        );

        knowButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.setProgressValues(cards.get(cardIndex).getId(), cards.get(cardIndex).getLevel());
                    }
                }
        );

        dontKnowButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.addProgress(cards.get(cardIndex).getId(), cards.get(cardIndex).getLevel());
                    }
                }
        );
    }

    public void showToast(String text){

        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * cardIndex is not reset here. After a finished round it is -1 and the first card shows, but
     * mid-round the new list is read from cardIndex + 1. An empty list ends at once with the
     * end-of-list toast.
     */
    public void setCards(List<Cards> cards) {
        this.cards = cards;

        showNextCard();
    }

    void showBackText(){
        backText.setText(cards.get(cardIndex).getBack());
    }

    public void showNextCard() {

        cardIndex++;
        // Example with two cards: -1 to 0 shows card 0, and 0 to 1 shows card 1. Then 1 to 2 fails
        // 2 < 2 and ends the round.
        if (cardIndex < cards.size()) {
            frontText.setText(cards.get(cardIndex).getFront());
            // Cleared so the answer stays hidden until show-answer is tapped.
            backText.setText("");
        } else {
            showToast(getResources().getString(R.string.lightener_end_of_list));

            reviewContainer.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            frontText.setText("");
            backText.setText("");

            cardIndex = -1;
        }
    }
}
