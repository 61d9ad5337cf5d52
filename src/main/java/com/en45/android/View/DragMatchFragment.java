/*
 * Runs a drag-and-drop matching exercise: image cards are dragged onto one drop target that shows
 * one text prompt at a time. The item constructor builds cards from G1 to G5, tagging each with
 * its position 0 to 4, and prompts from P1 to P5. It then drops cards with a null path and prompts
 * that are null or empty, and passes the cards to JobHelper.shuffle. onCreateView lays out the
 * cards, and showMatch shows prompt currentIndex with a DropListener bound to that index. A drop
 * counts as correct when the dragged card's tag equals that index. Each correct drop goes through
 * advanceMatch until correctCount reaches the number of prompts, and then the hosting activity is
 * told through VisibilityListener.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.ImageCard;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
/*
Renders drag and drop content
 */
public class DragMatchFragment extends Fragment {

    FlowLayout imageContainer;
    ConstraintLayout rootLayout;
    TextView questionText;
    ImageView dropTarget;
    TextView counterText;

    /**
     * State of the card being dragged, written by the touch listener and read by DropListener: the
     * card's row view, its image, and its original G position.
     */
    RelativeLayout draggedView;
    Drawable draggedDrawable;
    int draggedValue;

    /**
     * Prompt texts in display order. The prompt at position k accepts only the card whose original
     * index is k.
     */
    ArrayList<String> answers = new ArrayList<>();
    ArrayList<ImageCard> options = new ArrayList<>();
    /**
     * Counts correct drops. advanceMatch compares it with answers.size() to decide when the round
     * ends.
     */
    int correctCount = 0;
    int currentIndex = 0;
    /**
     * Static, so every instance shares it. It is cleared at each drag start and set on a drop onto
     * the target. ACTION_DRAG_ENDED reads it to restore a card that was released anywhere else.
     */
    private static boolean dropHandled;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty prompt lets the view be built.
    public DragMatchFragment() {
        answers.add("");
    }

    /**
     * Reads only item.get(0), so the list must hold at least one element.
     */
    public DragMatchFragment(ArrayList<ItemViewModel> item) {
        //build option cards
        options.add(new ImageCard(item.get(0).getG1(), 0));
        options.add(new ImageCard(item.get(0).getG2(), 1));
        options.add(new ImageCard(item.get(0).getG3(), 2));
        options.add(new ImageCard(item.get(0).getG4(), 3));
        options.add(new ImageCard(item.get(0).getG5(), 4));

        // Walks the cards and removes those with a null path. After a removal the index stays put,
        // so the card that shifts into that slot is checked next. The loop ends only when get runs
        // past the end and throws. Example: paths [a, null, c, null, null] leave the cards a(0)
        // and c(2).
        int optionIndex = 0;
        try {
            while (true) {
                if (options.get(optionIndex).getImagePath() != null && options.get(optionIndex).getImagePath() != null) {
                    optionIndex++;
                    continue;
                }
                options.remove(optionIndex);
            }
        } catch (Exception ex) {
            //handle index out of bound exception
        }
        //build answers
        answers.add(item.get(0).getP1());
        answers.add(item.get(0).getP2());
        answers.add(item.get(0).getP3());
        answers.add(item.get(0).getP4());
        answers.add(item.get(0).getP5());

        // Same walk for prompts, removing null or empty ones. This loop also always ends in the
        // catch, so the shuffle of the cards there runs every time.
        int answerIndex = 0;
        try {
            while (true) {
                if (answers.get(answerIndex) != null && !answers.get(answerIndex).equals("")) {
                    answerIndex++;
                    continue;
                }
                answers.remove(answerIndex);
            }
        } catch (Exception ex) {
            //handle index out of bound exception
            JobHelper.shuffle(options);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item122, container, false);
        imageContainer = view.findViewById(R.id.item_122_images);
        questionText = view.findViewById(R.id.txt_question_each_item);
        dropTarget = view.findViewById(R.id.img_drop_each_item);
        rootLayout = view.findViewById(R.id.item_122_main_container);
        counterText = view.findViewById(R.id.item_counter);
        // Must run after the views above are found, because it ends in showMatch, which writes to
        // dropTarget, rootLayout, counterText and questionText.
        populateOptions();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    void populateOptions() {

        // Density converts dp to pixels. At a density of 2.0, a 140 dp row is 280 px wide and a 95
        // dp card is 190 px square.
        float scale = getContext().getResources().getDisplayMetrics().density;
        for (int i = 0; i < options.size(); i++) {
            final ImageView imageView = new ImageView(getContext());

            //load img
            Log.i("iWillFuckYou", AppGlobals.baseUrl + options.get(i).getImagePath());
            // Captured so the touch listener reads the card at this loop position.
            final int index = i;
            // The URL is AppGlobals.baseUrl followed by the card's path. fit and centerCrop size
            // the image to the card, and the same drawable is the placeholder and the error image.
            RequestCreator request = Picasso.get().load(AppGlobals.baseUrl + options.get(i).getImagePath());
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.ic_launcher_background);
            request.error(R.drawable.ic_launcher_background);
            request.into(imageView);
            RelativeLayout.LayoutParams rowParam = new RelativeLayout.LayoutParams((int) (140 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout row = new RelativeLayout(getContext());
            row.setLayoutParams(rowParam);
            row.setPadding(8, 15, 8, 15);
            // Any touch starts a drag of the whole row, with the row as local state. The match is
            // judged from the fields recorded here, not from the clip data.
            row.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    v.startDrag(data, shadowBuilder, v, 0);
                    draggedView = (RelativeLayout) v;
                    // INVISIBLE keeps the row's slot in the FlowLayout, so the other cards do not
                    // shift while it is dragged.
                    v.setVisibility(View.INVISIBLE);
                    draggedDrawable = imageView.getDrawable();
                    draggedValue = options.get(index).getIndex();
                    return true;
                }
            });
            int backgroundSize = (int) (95 * scale);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(backgroundSize, backgroundSize));
            imageView.setBackground(getContext().getResources().getDrawable(R.drawable.card_box));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setElevation(10);
            }
            row.addView(imageView);
            imageContainer.addView(row);
        }
        showMatch();
    }

    void advanceMatch() {
        // The round finishes once correct drops reach the number of prompts; otherwise the next
        // prompt is shown. The object from getActivity() must implement VisibilityListener.
        if (correctCount >= answers.size()) {
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        } else {
            currentIndex++;
            showMatch();
        }
    }

    /**
     * Resets the target to the blank icon and a white background, then shows a one-based counter.
     * For example, currentIndex 0 with three prompts gives "Match 1 / 3". answers must hold an
     * element at currentIndex.
     */
    void showMatch() {
        dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp));
        rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
        counterText.setText("Match " + (currentIndex + 1) + " / " + answers.size());
        questionText.setText(answers.get(currentIndex));
        // A new listener per prompt carries the index that the next correct card must have.
        dropTarget.setOnDragListener(new DropListener(currentIndex, getContext()));
    }

    /**
     * Judges drops against the targetValue it was built with. showMatch replaces it for each
     * prompt.
     */
    private class DropListener implements View.OnDragListener {

        private int targetValue;
        private Context context;

        public DropListener(int targetValue, Context context) {
            this.targetValue = targetValue;
            this.context = context;
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            final ImageView imageView = (ImageView) view;
            // Copied when the event arrives, because draggedView is overwritten by the next touch.
            final RelativeLayout draggedLayout = draggedView;

            int action = dragEvent.getAction();
            switch (action) {
                // Each drag start turns the target green and clears the shared dropHandled flag.
                case DragEvent.ACTION_DRAG_STARTED:
                    dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_green_24dp));
                    dropHandled = false;
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d("TrashDragListener", "onDrag: ACTION_DRAG_ENTERED");
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d("TrashDragListener", "onDrag: ACTION_DRAG_EXITED");
                    break;

                case DragEvent.ACTION_DROP:
                    Log.d("TrashDragListener", "onDrag: ACTION_DROP");
                    dropHandled = true;
                    // Correct drop: the row is removed from the flow, and the target shows the
                    // card's image on the correct-colour background. After 1000 ms, correctCount
                    // rises and advanceMatch either finishes or shows the next prompt.
                    if (draggedValue == targetValue) {
                        draggedLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                draggedLayout.setVisibility(View.GONE);
                            }
                        });
                        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.colorCorrectSecondary));
                        dropTarget.setImageDrawable(draggedDrawable);
                        draggedLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A run after the exercise left the screen does nothing.
                                if (!rootLayout.isAttachedToWindow())
                                    return;
                                correctCount++;
                                advanceMatch();
                            }
                        }, 1000);
                    } else {
                        // Wrong drop: the card reappears in its slot and the background turns to
                        // the secondary colour, returning to white after 500 ms. correctCount is
                        // unchanged.
                        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.colorSecondary));
                        draggedLayout.setVisibility(View.VISIBLE);
                        draggedLayout.setVisibility(View.VISIBLE);
                        draggedLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setBackground(null);
                                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                            }
                        }, 500);
                    }
                    break;
                // Resets the target icon at the end of every drag. A card released away from the
                // target, where dropHandled is still false, is made visible again.
                case DragEvent.ACTION_DRAG_ENDED:
                    dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp));
                    view.setVisibility(View.VISIBLE);
                    if (!dropHandled) {
                        draggedLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                draggedLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
            // Returning true, including for ACTION_DRAG_STARTED, keeps this listener receiving the
            // rest of the drag's events, such as the drop and the end.
            return true;
        }
    }
}
