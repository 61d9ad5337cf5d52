/*
 * Drives the flashcard screen of a LightenerFragment by reading and writing cards through a
 * CardRepository built from that fragment. The constructor binds the views. resetProgress loads
 * every card into the view. setProgressValues and addProgress move one card a level up or down and
 * then show the next card. setNote validates two phrases and inserts a new level-1 card unless a
 * card with that front already exists.
 */
package com.en45.android.presenter;

import android.util.Log;

import com.en45.android.DB.Entities.Cards;
import com.en45.android.R;
import com.en45.android.View.LightenerFragment;
import com.en45.android.contract.CardStore;
import com.en45.android.contract.ProgressTracker;
import com.en45.android.service.CardRepository;

import java.util.List;

public class CardsPresenter implements ProgressTracker {

    LightenerFragment view;
    CardStore repository;
    public CardsPresenter(LightenerFragment view) {
            this.view=view;

            repository=new CardRepository(view);
            view.bindViews();
    }

    @Override
    public void resetProgress() {
        // Each card's level is logged under tag LOG9999 before the whole list is handed to
        // setCards.
        List<Cards> cards=repository.getAllCards();
        for (Cards c:
             cards) {
            Log.i("LOG9999",""+c.getLevel());
        }
        view.setCards(cards);
    }

    @Override
    public void setProgressValues(int id, int level) {
        // The card goes to level+1, so a card at level 3 moves to 4. No upper bound is checked
        // here.
        repository.moveCard(id,level+1);
        view.showNextCard();
    }

    @Override
    public void setNote(String phrase1, String phrase2) {
        // Both phrases must be non-null and non-blank after trimming, so "  " counts as empty.
        // Otherwise the incorrect-format toast is shown.
        if(phrase1!=null && phrase2!=null && !phrase1.trim().equals("") && !phrase2.trim().equals("")) {
            // The lookup is by front phrase. A hit shows the duplicated-word toast and inserts
            // nothing.
            Cards existingPhrase=repository.getCard(phrase1);
            if(existingPhrase==null)
            {
                Cards card=new Cards();
                card.setFront(phrase1.trim());
                card.setBack(phrase2.trim());
                card.setLevel(1);
                // The boolean from insertCard picks either the success string or the error string
                // for the toast.
                boolean result=repository.insertCard(card);
                String message=result?view.getResources().getString(R.string.setting_success_message):view.getResources().getString(R.string.setting_errormessage);
                view.showToast(message);

            }
            else
            {
                view.showToast(view.getResources().getString(R.string.lightener_duplicated_word_message));
            }

        }
        else
        {
            view.showToast(view.getResources().getString(R.string.lightener_incorrect_format_message));
        }
    }

    @Override
    public void addProgress(int id, int level ) {
            // A card at level 1 stays where it is, so this path never takes a level below 1. A
            // card at level 3 moves to 2. The next card is shown in both cases.
            if(level>1)
                repository.moveCard(id,level-1);
            view.showNextCard();
    }
}
