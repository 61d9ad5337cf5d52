/*
 * Multiple-choice exercise. The constructor turns each ItemViewModel into a Collection of up to
 * five answers: the Pn text when it is set, counted as correct, and the Gn text otherwise, with
 * getP10 and getG10 passed alongside. onCreateView shows the first question, and showQuestion
 * builds one option per answer; a tap on a correct option marks it selected and calls
 * advanceQuestion. Once every correct answer of a question is selected, the next question follows
 * a second later, and after the last one the host is told through VisibilityListener. currentIndex
 * is the position state these methods share.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.Answer;
import com.en45.android.model.Collection;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Shows the questions one at a time. Each ItemViewModel becomes a Collection holding its answers
 * and the number of correct ones.
 */
@SuppressLint("ValidFragment")
public class LessonItemFragment120 extends Fragment {
    /**
     * One Collection per question, in the order of the given items; currentIndex points into this
     * list.
     */
    ArrayList<Collection> items = new ArrayList<>();
    LinearLayout answersContainer;
    TextView contentText;
    ImageView playImage;
    TextView questionNumberText;
    /**
     * Index of the question on screen; it only grows, by one step per finished question.
     */
    int currentIndex = 0;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public LessonItemFragment120() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public LessonItemFragment120(ArrayList<ItemViewModel> items) {
        for (ItemViewModel item : items) {
            ArrayList<Answer> collectionOfItems = new ArrayList<>();
            int count = 0;
            // Each of the five slots gives exactly one answer before empty ones are dropped. For
            // example, with P1 and P3 set and P2, P4 and P5 empty, count is 2 and the list holds
            // P1, G2, P3, G4, G5.
            if (item.getP1() != null && !item.getP1().equals("")) {
                collectionOfItems.add(new Answer(false, true, item.getP1()));
                count++;
            } else
                collectionOfItems.add(new Answer(false, false, item.getG1()));

            if (item.getP2() != null && !item.getP2().equals("")) {
                collectionOfItems.add(new Answer(false, true, item.getP2()));
                count++;
            } else
                collectionOfItems.add(new Answer(false, false, item.getG2()));

            if (item.getP3() != null && !item.getP3().equals("")) {
                collectionOfItems.add(new Answer(false, true, item.getP3()));
                count++;
            } else
                collectionOfItems.add(new Answer(false, false, item.getG3()));

            if (item.getP4() != null && !item.getP4().equals("")) {
                collectionOfItems.add(new Answer(false, true, item.getP4()));
                count++;
            } else
                collectionOfItems.add(new Answer(false, false, item.getG4()));

            if (item.getP5() != null && !item.getP5().equals("")) {
                collectionOfItems.add(new Answer(false, true, item.getP5()));
                count++;
            } else
                collectionOfItems.add(new Answer(false, false, item.getG5()));

            // Drop empty answers; the loop ends once the index runs past the end of the list
            int i = 0;
            while (true) {
                try {
                    if (collectionOfItems.get(i).getText() == null || collectionOfItems.get(i).getText().equals("")) {
                        // i is not advanced after a removal, because the next answer shifts into
                        // slot i.
                        collectionOfItems.remove(i);
                    } else {
                        i++;
                    }
                } catch (Exception ex) {
                    // This is the loop's only exit: get(i) with i equal to the list size throws
                    // IndexOutOfBoundsException. For example, a list of three with an empty middle
                    // answer loses it, then i reaches 2 and the loop ends.
                    break;
                }
            }
            // count is taken before empty answers are dropped; an empty Pn gave its Gn instead, so
            // every correct answer counted is still in the list.
            Collection collection = new Collection(item.getP10(), collectionOfItems, count, item.getG10());
            // Questions keep the order of the given items, and none is skipped, even one whose
            // answers all came out empty.
            this.items.add(collection);
        }
    }

    /**
     * Finds the views and shows the first question only when items is non-empty, as showQuestion
     * would index an empty list, for example after the no-argument constructor.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item119, container, false);
        answersContainer = view.findViewById(R.id.item_119_list);
        contentText = view.findViewById(R.id.item_119_txt_content);
        questionNumberText = view.findViewById(R.id.question_number);
        playImage = view.findViewById(R.id.item_119_img_play);

        if (!items.isEmpty())
            showQuestion();
        return view;
    }

    /**
     * Moves on only once every correct answer of the current question is selected. On the last
     * question the host is told through VisibilityListener instead.
     */
    void advanceQuestion() {
        // Number of correct answers the user has already picked
        int counter = 0;
        // Only selected correct answers count; a wrong tap never sets selected, so it adds
        // nothing.
        for (int i = 0; i < items.get(currentIndex).getItems().size(); i++)
            if (items.get(currentIndex).getItems().get(i).isCorrect() && items.get(currentIndex).getItems().get(i).isSelected())
                counter++;

        // True while a later question exists. For example, with 4 questions, currentIndex 0 to 2
        // can move on, and at 3 the finishing branch runs instead.
        if (currentIndex < items.size() - 1) {
            // Example: for a question with count 2, the first correct tap gives counter 1, which
            // is below 2, so nothing happens; the second gives 2 and the move is scheduled.
            // Tapping an already selected correct option again keeps counter at 2 and schedules
            // another run.
            if (counter >= items.get(currentIndex).getCount()) {
                final int shown = currentIndex;
                // One second later; a second tap's run, or one after the exercise left the
                // screen, does nothing.
                contentText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shown != currentIndex || !contentText.isAttachedToWindow())
                            return;
                        currentIndex++;
                        showQuestion();
                    }
                }, 1000);
            }
        } else if (counter >= items.get(currentIndex).getCount()) {
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        }
    }

    void showQuestion() {
        // Clearing first keeps the previous question's options from piling up.
        answersContainer.removeAllViews();
        // Everything below reads from this question, so callers must keep currentIndex within
        // items.
        Collection collection = items.get(currentIndex);
        contentText.setText(collection.getTitle());
        // The image path is appended to baseUrl; the launcher background shows while loading and
        // after a failure.
        RequestCreator creator = Picasso.get()
                .load(AppGlobals.baseUrl + collection.getPath());
        creator.placeholder(R.drawable.ic_launcher_background);
        creator.error(R.drawable.ic_launcher_background);
        creator.into(playImage);
        // 1-based: currentIndex 0 of 4 questions reads Question 1 / 4.
        questionNumberText.setText("Question " + (currentIndex + 1) + " / " + items.size());

        for (int i = 0; i < collection.getItems().size(); i++) {
            // The container is passed only for layout parameters; with false, the option is
            // attached by addView below rather than here.
            final TextView option = (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text, answersContainer, false);
            // A final copy of i lets the click listener know which answer this option shows.
            final int index = i;
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A wrong pick only changes the option's look. A correct one is also marked
                    // selected and may advance.
                    if (collection.getItems().get(index).isCorrect()) {
                        option.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct));
                        option.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                        // The selection is stored on the Answer inside items, which is what
                        // advanceQuestion counts.
                        collection.getItems().get(index).setSelected(true);
                        advanceQuestion();
                    } else {
                        option.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_wrong));
                        option.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    }
                }
            });

            option.setText(collection.getItems().get(i).getText());
            answersContainer.addView(option);
        }
    }
}
