/*
 * Runs a warm-up session as a series of stages, each shown by one exercise fragment. onCreate
 * builds a WarmUpPresenter and calls clearSelection. setStages stores and reorders the stage list,
 * and showCurrentStage passes the current stage's level, unit, lesson, subject and stage numbers
 * to the presenter through setBounds. loadFragment turns an item code and its items into a
 * fragment and swaps it into the item container. The next button, shown or hidden through
 * onVisibilityChanged, advances to the next stage or, after the last, opens AfterWarmUp. initViews
 * must run before setStages or loadFragment, which use the views it finds.
 */
package com.en45.android.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.CustomAlertDialog;
import com.en45.android.contract.GridSelectionListener;
import com.en45.android.contract.VisibilityStateListener;
import com.en45.android.presenter.WarmUpPresenter;

import java.util.ArrayList;

public class WarmUp extends AppCompatActivity implements VisibilityStateListener {
    ImageView exitIcon;
    TextView exitText;
    TextView stageCounterText;
    TextView titleText;
    ConstraintLayout nextButtonContainer;
    ConstraintLayout loadingContainer;
    Button nextButton;
    /**
     * Static, so the list is shared by every WarmUp instance and outlives the activity; setStages
     * keeps the caller's own list and changes it in place.
     */
    public static ArrayList<StageViewModel> stages;
    GridSelectionListener presenter;
    /**
     * Index in stages of the stage on screen; it starts at the first stage.
     */
    int currentStageIndex = 0;
    /**
     * Mirrors whether the next button container is currently visible.
     */
    boolean nextButtonVisible;
    CustomAlertDialog confirmDialog;
    /**
     * fromIndex and toIndex only choose the transition animation in loadFragment; both start at 0,
     * which selects the fade.
     */
    public int fromIndex;
    public int toIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_up);
        presenter = new WarmUpPresenter(this);
        presenter.clearSelection();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the same confirmation as the exit icon
        // and exit text.
        confirmExit();
    }

    private void showCurrentStage() {
        presenter.setBounds(stages.get(currentStageIndex).getLevelNo(), stages.get(currentStageIndex).getUnitNo(), stages.get(currentStageIndex).getLessonno(), stages.get(currentStageIndex).getSubjectno(), stages.get(currentStageIndex).getStageNo());
        // The counter is one-based: at index 1 of five stages it reads "item 2 of 5".
        stageCounterText.setText("item " + (currentStageIndex + 1) + " of " + stages.size());

    }

    public void initViews() {
        loadingContainer = findViewById(R.id.loading_container);
        titleText = findViewById(R.id.stage_title);
        nextButtonContainer = findViewById(R.id.container_next_button_warm_up);
        stageCounterText = findViewById(R.id.number_stages);
        exitIcon = findViewById(R.id.stage_number_exite);
        exitText = findViewById(R.id.txt_exit_text_warm_up);
        exitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });

        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });

        nextButton = findViewById(R.id.btn_next_stage);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the last index the session ends: with four stages, index 3 gives 3 <= 3, so
                // AfterWarmUp opens and this screen finishes; otherwise the index moves on by one.
                if (stages.size() - 1 <= currentStageIndex) {
                    Intent intent = new Intent(WarmUp.this, AfterWarmUp.class);
                    startActivity(intent);
                    finish();
                } else {
                    currentStageIndex++;
                    nextStage();
                }
            }
        });
    }

    public void loadFragment(int itemCode, ArrayList<ItemViewModel> items) {
        // The loading view is hidden before the code is checked, so it stays hidden even when no
        // fragment matches.
        setLoadingVisible(false);
        Log.i("LOG320", "" + itemCode);
        boolean permissionToRecordAccepted=true;
        // Codes 104, 105 and 109 need the microphone. A missing permission is requested with
        // request code 10, but the fragment below is loaded anyway, without waiting for the
        // answer.
        if ((itemCode == 104) || (itemCode == 105) || (itemCode == 109)) {
            permissionToRecordAccepted = (ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED);
            if (!permissionToRecordAccepted) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 10);
            }
        }
        Fragment frag = null;
        // Some cases also set the title text; the others leave the title from the previous stage.
        switch (itemCode) {
            case 100:
                frag = new VideoSyncFragment(items);
                break;
            case 101:
                titleText.setText("Grammar");
                frag = new WebContentFragment(items);
                break;
            case 102:
                frag = new SentenceOrderFragment(items);
                break;
            case 103:
                titleText.setText(getResources().getString(R.string.warmup_wmessage1));
                frag = new WordMatchFragment(items);
                break;
            case 104:
                frag = new LessonItemFragment104(items);
                break;
            case 105:
                frag = new VideoQuizFragment(items);
                break;
            case 106:
                frag = new AudioChoiceFragment(items);
                break;
            case 107:
                frag = new AudioTextChoiceFragment(items);
                break;
            case 110:
                frag = new ItemGridFragment(items);
                break;
            case 111:
                titleText.setText(getResources().getString(R.string.warmup_wmessage4));
                frag = new ChoiceFragment(items);
                break;
            case 112:
                frag = new SoundWordFragment(items);
                break;
            case 114:
                titleText.setText(getResources().getString(R.string.warmup_wmessage6));
                frag = new WordArrangeFragment(items);
                break;
            case 113:
                titleText.setText(getResources().getString(R.string.warmup_wmessage5));
                frag = new SoundDragMatchFragment(items);
                break;
            case 121:
                frag = new Item120Fragment(items);
                break;
            case 108:
                titleText.setText(getResources().getString(R.string.warmup_wmessage2));
                frag = new WordQuizFragment(items);
                break;
            case 123:
                frag = new DragMatchFragment(items);
                break;
            case 120:
                frag = new LessonItemFragment120(items);
                break;
            case 122:
                frag = new FillBlankFragment(items);
                break;
            case 125:
                frag = new ItemQuizFragment(items);
                break;
            case 109:
                titleText.setText(getResources().getString(R.string.warmup_wmessage3));
                frag = new LessonItemFragment109(items);
                break;
            case 119:
                frag = new ImageCardFragment(items);
                break;
            case 116:
                frag = new TypeAnswerFragment(items);
                break;
            case 117:
                frag = new AudioQuestionFragment(items);
                break;
            case 118:
                frag = new PictureQuestionFragment(items);
                break;

        }

        // An unlisted code, such as 115 or 124, gives no fragment, so the current one stays on
        // screen.
        if(frag==null)
            return;

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // When fromIndex is greater than toIndex, the new fragment slides in from the right, and
        // in the reverse case it slides in from the left. Equal indexes use the platform fades,
        // with fade_out as the enter animation and fade_in as the exit animation.
        if (fromIndex > toIndex) {
            trans.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
        } else if (fromIndex < toIndex) {
            trans.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        } else if (fromIndex == toIndex) {
            trans.setCustomAnimations(android.R.anim.fade_out,android.R.anim.fade_in);
        }
        // replace removes whatever fragment the container holds, so only one exercise is shown at
        // a time.
        trans.replace(R.id.fragment_items_loader, frag);
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.commit();

    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Posting to the UI thread lets a fragment report its state from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float dp = getResources().getDisplayMetrics().density;
                if (visible) {
                    nextButtonContainer.setVisibility(View.VISIBLE);
                    nextButtonVisible = true;
                } else {
                    nextButtonContainer.setVisibility(View.GONE);
                    nextButtonVisible = false;
                }
            }
        });
    }

    /**
     * Shows the stage at the current index, then calls onToggle(false) on the presenter.
     */
    public void nextStage() {
        showCurrentStage();
        presenter.onToggle(false);
    }

    /**
     * Builds a new dialog on each call and stores it in confirmDialog, which the cancel button
     * dismisses, while the confirm button finishes the activity. Because the dialog is cancelable,
     * back also closes it.
     */
    public void confirmExit() {
        CustomAlertDialog.DialogButton confirmButton = new CustomAlertDialog.DialogButton(getResources().getString(R.string.warmup_wmessage_ok), new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        CustomAlertDialog.DialogButton cancelButton = new CustomAlertDialog.DialogButton(getResources().getString(R.string.warmup_wmessage_no), new Runnable() {
            @Override
            public void run() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog = new CustomAlertDialog(this, getResources().getString(R.string.warmup_wmessage_sure), confirmButton, cancelButton);
        confirmDialog.setCancelable(true);
        confirmDialog.show();

    }

    public void setLoadingVisible(boolean isVisible) {
        loadingContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs at least three stages, since get(2) throws on fewer. The third stage is appended and
     * then removed from index 2, so [A, B, C, D] becomes [A, B, C, D, C] and then [A, B, D, C].
     */
    public void setStages(ArrayList<StageViewModel> stages) {
        this.stages = stages;
        // Move the third stage to the end of the list.
        this.stages.add(stages.get(2));
        this.stages.remove(2);
        // Shows whichever stage currentStageIndex points at, which is the first unless the index
        // has already moved.
        showCurrentStage();
    }
}
