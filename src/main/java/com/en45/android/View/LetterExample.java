/*
 * Each of the eight category cards calls openLetterList with a lowercase category key and a
 * parenthesised title, which opens LetterExampleList. AppGlobals.userActive is read in two places:
 * in onCreate to decide the covers, and again on every card tap to choose between the message
 * dialog and the list. The back area only finishes this activity.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;

/**
 * Menu of eight letter categories. Inactive users see every card covered and get a message instead
 * of the list.
 */
public class LetterExample extends androidx.appcompat.app.AppCompatActivity {
    TextView toolbarTitleView;
    /**
     * One card per category. Each card's click passes its own key and title; for example,
     * bankingCard sends "banking" and "(Banking)".
     */
    RelativeLayout bankingCard,customerCard,generalCard,humanCard,legalCard,personalCard,salesCard,supplierCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_example);

        toolbarTitleView = findViewById(R.id.assistance_toolbar_title);
        toolbarTitleView.setText(getResources().getString(R.string.training_course6));

        bankingCard = findViewById(R.id.letter_example_banking);
        customerCard = findViewById(R.id.letter_example_customer);
        generalCard = findViewById(R.id.letter_example_general);
        humanCard = findViewById(R.id.letter_example_human);
        legalCard = findViewById(R.id.letter_example_legal);
        personalCard = findViewById(R.id.letter_example_personal);
        salesCard = findViewById(R.id.letter_example_sales);
        supplierCard = findViewById(R.id.letter_example_supplier);

        ((ImageView)findViewById(R.id.second_layer_img)).setImageDrawable(getResources().getDrawable(R.drawable.letter_example));
        // All eight covers are shown together. Active users (as the server's userInfo says) never
        // see them here, since covers are only made visible, never hidden.
        if(!AppGlobals.userActive) {
            // The cover ids are not paired with cards here. Their order does not matter, because
            // every cover gets the same visibility.
            LinearLayout covers[] = {findViewById(R.id.lock_cover_1),
                    findViewById(R.id.lock_cover_2),
                    findViewById(R.id.lock_cover_3),
                    findViewById(R.id.lock_cover_4),
                    findViewById(R.id.lock_cover_5),
                    findViewById(R.id.lock_cover_6),
                    findViewById(R.id.lock_cover_7),
                    findViewById(R.id.lock_cover_8),
            };
            for (LinearLayout cover : covers)
                cover.setVisibility(View.VISIBLE);

        }
        // Listeners are set for every user, active or not; the active check happens in
        // openLetterList at tap time.
        bankingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("banking","(Banking)");
            }
        });

        customerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("customer","(Customer)");
            }
        });

        generalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("general","(General)");
            }
        });

        humanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("human","(Human)");
            }
        });

        legalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("legal","(Legal)");
            }
        });

        personalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("personal","(Personal)");
            }
        });

        salesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("sales","(Sales)");
            }
        });

        supplierCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLetterList("supplier","(Supplier)");
            }
        });

        ((ConstraintLayout)findViewById(R.id.main_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to whatever started it.
                finish();
            }
        });
    }

    /**
     * Opens LetterExampleList with name as the "category" extra and title as the "title" extra.
     * The active check is repeated here because the covers alone do not stop the card clicks.
     */
    void openLetterList(String name,String title){
        // The check runs at tap time rather than relying on the covers. If userActive changes
        // after onCreate, the covers stay as drawn while taps follow the new value.
        if(!AppGlobals.userActive){
            JobHelper.showMessageDialog(LetterExample.this,getResources().getString(R.string.school_lessonMessage1));
            return;
        }
        // The category key and the title are the only data passed to the list screen.
        Intent letterListIntent = new Intent(LetterExample.this,LetterExampleList.class);
        letterListIntent.putExtra("category",name);
        letterListIntent.putExtra("title",title);
        startActivity(letterListIntent);
    }
}
