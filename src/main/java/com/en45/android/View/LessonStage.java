/*
 * Runs one lesson as a sequence of stages. onCreate reads the lesson's title and level, unit and
 * lesson numbers from the intent, builds a LessonStagePresenter, wires the views, and asks the
 * presenter to subtract the lesson's score. The presenter answers through the LessonStageView
 * methods: applyFilter installs the stage strip and loads stage 0, setItems swaps in the fragment
 * for a stage's lesson type, and onVisibilityChanged shows or hides the next button. currentIndex
 * indexes the static StageAdapter.stages list shared with the adapter, and previousIndex picks the
 * slide direction. Results reach the presenter in two steps: updateCounters stores pending values,
 * and saveStageResult sends them when the user moves on.
 */
package com.en45.android.View;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ApplicationDictionaryModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.StageAdapter;
import com.en45.android.contract.LessonStageView;
import com.en45.android.contract.ScoreTracker;
import com.en45.android.presenter.LessonStagePresenter;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LessonStage extends androidx.appcompat.app.AppCompatActivity implements LessonStageView{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessson_stage);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Missing extras default to 0. The keys are case-sensitive and mixed ("levelNo" beside
        // "UnitNo" and "LessonNo"), so a caller must use exactly these spellings.
        lessonTitle = getIntent().getStringExtra("LessonTitle");
        levelNo = getIntent().getIntExtra("levelNo",0);
        unitNo = getIntent().getIntExtra("UnitNo",0);
        lessonNo = getIntent().getIntExtra("LessonNo",0);
        // The presenter must exist before initViews, because the listeners registered there call
        // it, and before subtractScore runs.
        presenter=new LessonStagePresenter(this);
        initViews();
        presenter.subtractScore(levelNo,unitNo,lessonNo);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Dictionary panel views; the panel's entry icon is kept only when the saved language
     * preference is "fa-IR".
     */
    LinearLayout dictionaryIcon;
    Button dictionaryWordButton,addToLightenerButton;
    TextView translationWordsView;
    EditText dictionaryWordInput;
    public void initViews(){
        stageRecycler=findViewById(R.id.stage_adapter);
        stageNumberDecView=findViewById(R.id.stage_number_dec);
        stageNumberIncView=findViewById(R.id.stage_number_inc);
        stageExitView=findViewById(R.id.stage_exit);
        stageTitleView=findViewById(R.id.stage_title);
        closeEncouragingButton = findViewById(R.id.btn_close_encouraging);
        lessonTitleView=findViewById(R.id.stage_lesson_title);
        encouragingMessageView=findViewById(R.id.encouraging_message);
        lessonTitleView.setText(lessonTitle);
        encouragingWindow=findViewById(R.id.encouraging_window);
        loadingContainer=findViewById(R.id.loading_container);
        stageCounterView=findViewById(R.id.number_stage_of_all);
        owlEncouragingView = findViewById(R.id.owl_encoureging);
        dialogHolderView = findViewById(R.id.dialog_holder);
        nextButtonContainer=findViewById(R.id.container_next_button);
        // The loading overlay stays up until setItems or selectIds hides it.
        setLoading(true);
        retryStageButton=findViewById(R.id.btn_retry_stage);
        nextStageButton=findViewById(R.id.btn_next_stage);
        dictionaryBox = findViewById(R.id.dictionary_box);
        backgroundSaver = findViewById(R.id.stage_background_saver);
        dictionaryIcon = findViewById(R.id.dictionary_icon);
        // Any stored "lang" value other than "fa-IR", including a missing one, hides the
        // dictionary entry point.
        if(!getSharedPreferences(AppGlobals.packageName,MODE_PRIVATE).getString("lang","adsf").equals("fa-IR")){
            dictionaryIcon.setVisibility(View.GONE);
        }
        dictionaryWordButton = findViewById(R.id.btn_dictionary_word);
        addToLightenerButton = findViewById(R.id.btn_add_to_lightener);
        translationWordsView = findViewById(R.id.tv_translation_words);
        dictionaryWordInput = findViewById(R.id.txt_dictionary_word);

        // A one-element array lets the anonymous listeners change the flag, which is true while
        // the panel is open. The icon toggle and the background tap share it.
        final boolean[] dictionaryOpen = {false};
        dictionaryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dictionaryOpen[0]){
                    backgroundSaver.setVisibility(View.VISIBLE);
                    dictionaryBox.setVisibility(View.VISIBLE);
                    // Opening makes the box visible first, then scales it from its current scaleY
                    // to 1 over 200 ms.
                    dictionaryBox.animate().scaleY(1f).setStartDelay(0).setDuration(200);
                }else {
                    dictionaryBox.animate().scaleY(0f).setStartDelay(0).setDuration(200);
                    // The worker waits the same 200 ms as the shrink animation, then hides the box
                    // and clears its content on the UI thread. The box therefore vanishes only
                    // after it has collapsed; hiding it at once would cut the animation short.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dictionaryBox.setVisibility(View.GONE);
                                    addToLightenerButton.setVisibility(View.GONE);
                                    translationWordsView.setText("");
                                    dictionaryWordInput.setText("");
                                }
                            });
                        }
                    }).start();
                    // The dimming background is hidden at once, without waiting for the box.
                    backgroundSaver.setVisibility(View.GONE);
                }
                dictionaryOpen[0] = !dictionaryOpen[0];
            }
        });
        backgroundSaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside closes the panel the same way the icon does and forces the flag
                // to closed, so the next icon tap opens it again.
                dictionaryBox.animate().scaleY(0f).setStartDelay(0).setDuration(200);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dictionaryBox.setVisibility(View.GONE);
                                addToLightenerButton.setVisibility(View.GONE);
                                translationWordsView.setText("");
                                dictionaryWordInput.setText("");
                            }
                        });
                    }
                }).start();
                backgroundSaver.setVisibility(View.GONE);
                dictionaryOpen[0] = false;
            }
        });
        dictionaryWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed word to the presenter. setDictionaries fills the translation
                // text that the add button reads later.
                presenter.setStatus(dictionaryWordInput.getText().toString());
            }
        });
        addToLightenerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the joined translation string exactly as shown, e.g. "go, went".
                presenter.setNote(dictionaryWordInput.getText().toString(),translationWordsView.getText().toString());
            }
        });
        nextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the values last stored by updateCounters before the index changes.
                saveStageResult(currentIndex);
                // The last entry of stages is treated as the report, not as a stage. With 5
                // entries and currentIndex 3, 4 <= 4 holds: the score is reset, the index becomes
                // 4 and the counter reads "Report" without loading anything. With currentIndex 2,
                // 4 <= 3 fails and stage 3 loads.
                if (StageAdapter.stages.size()-1<=currentIndex+1){
                    presenter.resetScore(levelNo,unitNo,lessonNo);
                    setCurrentIndex(currentIndex + 1);
                    removeEntry("Report");
                }else{
                    setCurrentIndex(currentIndex + 1);
                    loadCurrentStage();
                }
            }
        });
        retryStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the same index makes previousIndex equal currentIndex, so setItems uses
                // the fade instead of a slide.
                setCurrentIndex(currentIndex);
                loadCurrentStage();
            }
        });
        stageExitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stageNumberDecView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are set only after applyFilter runs, so taps before then are ignored.
                if (StageAdapter.stages == null || stageAdapter==null)
                    return;
                if (currentIndex-1<0)
                    return;
                // Unlike the next button, arrow navigation saves only when the presenter reports
                // the stage complete.
                if(presenter.isComplete())
                    saveStageResult(currentIndex);
                setCurrentIndex(currentIndex - 1);
                loadCurrentStage();
            }
        });
        stageNumberIncView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StageAdapter.stages == null || stageAdapter==null)
                    return;
                // Uses the same report check as the next button, but jumps straight to the last
                // entry and returns without saving the current stage.
                if (StageAdapter.stages.size()-1<=currentIndex+1){
                    presenter.resetScore(levelNo,unitNo,lessonNo);
                    setCurrentIndex(StageAdapter.stages.size()-1);
                    removeEntry("Report");
                    return;
                }
                if(presenter.isComplete())
                    saveStageResult(currentIndex);
                setCurrentIndex(currentIndex+1);
                loadCurrentStage();
            }
        });
        stageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are read only once scrolling stops. The window assumes eight items fit
                // on screen (first + 7), and loadCurrentStage uses these bounds to decide when to
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) stageRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                    firstVisibleIndex=firstVisibleItemPosition;
                    lastVisibleIndex=firstVisibleItemPosition+7;
                }
            }
        });
        // swallows clicks so they do not reach the views behind the window
        encouragingWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        closeEncouragingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encouragingWindow.setVisibility(View.GONE);
            }
        });

}
    /**
     * Only stores the values; nothing reaches the presenter until saveStageResult. The pending
     * values are not cleared after a save, so a later save with no new update sends them again.
     */
    @Override
    public void updateCounters(int subjectNo,int stageNo,int rate){
        pendingSubjectNo=subjectNo;
        pendingStageNo=stageNo;
        pendingRate=rate;

    }
    int pendingSubjectNo,pendingStageNo,pendingRate;
    int levelNo,unitNo,lessonNo;

    @Override
    public void setItems(int lessonType, ArrayList<ItemViewModel> items) {
        // items must not be empty, because the title comes from its first element.
        encouragingWindow.setVisibility(View.GONE);
        setLoading(false);
        stageTitleView.setText(items.get(0).getTitle());
        Log.i("LOG320",lessonType+"");
        // these lesson types record the user's voice
        if(lessonType==104 ||
                lessonType==105 ||
                lessonType==109){
            // Only requests the permission, with request code 10. The fragment below is shown
            // whether or not the permission is granted.
            boolean permission= ContextCompat.checkSelfPermission(LessonStage.this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            Log.i("LOG109",String.valueOf(permission));
            if (!permission) {
                ActivityCompat.requestPermissions(LessonStage.this, new String[]{Manifest.permission.RECORD_AUDIO}, 10);
            }
        }
        // Each supported lessonType maps to one fragment built from the same items. Type 101 also
        // replaces the title with "Grammar".
        Fragment fragment=null;
        switch (lessonType){
            case 100 : fragment = new VideoSyncFragment(items); break;
            case 101 : stageTitleView.setText("Grammar"); fragment = new WebContentFragment(items); break;
            case 102 : fragment = new SentenceOrderFragment(items); break;
            case 103 : fragment = new WordMatchFragment(items); break;
            case 104 : fragment = new LessonItemFragment104(items); break;
            case 105 : fragment = new VideoQuizFragment(items); break;
            case 106 : fragment = new AudioChoiceFragment(items); break;
            case 107 : fragment = new AudioTextChoiceFragment(items); break;
            case 108 : fragment = new WordQuizFragment(items); break;
            case 112 : fragment = new SoundWordFragment(items); break;
            case 109 : fragment = new LessonItemFragment109(items); break;
            case 110 : fragment = new ItemGridFragment(items); break;
            case 111 : fragment = new ChoiceFragment(items); break;
            case 113 : fragment = new SoundDragMatchFragment(items); break;
            case 114 : fragment = new WordArrangeFragment(items); break;
            case 116 : fragment = new TypeAnswerFragment(items); break;
            case 117 : fragment = new AudioQuestionFragment(items); break;
            case 118 : fragment = new PictureQuestionFragment(items); break;
            case 119 : fragment = new ImageCardFragment(items); break;
            case 120 : fragment = new LessonItemFragment120(items); break;
            case 121 : fragment = new Item120Fragment(items); break;
            case 122 : fragment = new FillBlankFragment(items); break;
            case 123 : fragment = new DragMatchFragment(items); break;
            case 125 : fragment = new ItemQuizFragment(items);
        }
        // Unlisted types such as 115 or 124 return here after the overlay was hidden and the title
        // set, so the previous fragment stays in place.
        if(fragment==null)
            return;
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

        // The direction comes from setCurrentIndex: moving forward slides in from the right,
        // moving back slides in from the left, and reloading the same index (retry) fades.
        if(currentIndex>previousIndex){
            transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
        }else if(currentIndex<previousIndex){
            transaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        }else if(currentIndex==previousIndex){
            transaction.setCustomAnimations(android.R.anim.fade_out,android.R.anim.fade_in);
        }

        transaction.replace(R.id.fragment_items_loader,fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, but that transaction is then not restored.
        transaction.commitAllowingStateLoss();
        // encouragingCounter rises by one each time onVisibilityChanged(true) shows the next
        // button. The window appears when the counter is exactly 7, and the increment here moves
        // it past 7, so the window shows at most once per activity.
        if(encouragingCounter == 7){
            float density = getResources().getDisplayMetrics().density;
            encouragingMessageView.setText(JobHelper.randomMessage());
            encouragingWindow.setVisibility(View.VISIBLE);
            // Offsets are dp values converted with the screen density. The message and its holder
            // start growing at 600 ms, after the owl has begun to move.
            owlEncouragingView.animate().translationX((int) (60 * density)).setDuration(500);
            owlEncouragingView.animate().rotation((int) (-20 * density)).setStartDelay(250).setDuration(400);
            encouragingMessageView.animate().scaleX(1f).setStartDelay(600).setDuration(animationDuration);
            encouragingMessageView.animate().scaleY(1f).setStartDelay(600).setDuration(animationDuration);
            dialogHolderView.animate().scaleX(1f).setStartDelay(600).setDuration(animationDuration);
            dialogHolderView.animate().scaleY(1f).setStartDelay(600).setDuration(animationDuration);
            encouragingCounter++;
        }
    }
    /**
     * currentIndex indexes StageAdapter.stages. previousIndex holds the value before the last
     * setCurrentIndex call and only drives the transition animation.
     */
    public int currentIndex,previousIndex;
    /**
     * Bounds of the visible window, updated by the scroll listener; before any scroll the window
     * runs from 0 to 6.
     */
    int firstVisibleIndex=0;
    int lastVisibleIndex=6;

    /**
     * Every index change must go through here so that previousIndex is kept for setItems' choice
     * of animation.
     */
    public void setCurrentIndex(int index){
        previousIndex=currentIndex;
        currentIndex=index;
    }

    @Override
    public void applyFilter(StageAdapter adapter) {
        stageAdapter=adapter;
        stageRecycler.setAdapter(stageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stageRecycler.setLayoutManager(layoutManager);
        setCurrentIndex(0);
        loadCurrentStage();
    }

    RecyclerView stageRecycler;
    StageAdapter stageAdapter;
    Button nextStageButton,retryStageButton,closeEncouragingButton;
    ConstraintLayout nextButtonContainer;
    ImageView stageNumberDecView,stageNumberIncView,stageExitView;
    TextView lessonTitleView,stageTitleView,encouragingMessageView,stageCounterView;
    String lessonTitle;
    ConstraintLayout encouragingWindow,loadingContainer,backgroundSaver,dictionaryBox;
    GifImageView owlEncouragingView;
    ImageView dialogHolderView;
    /**
     * Counts how many times the next button was shown; setItems reads it.
     */
    int encouragingCounter=0;
    int animationDuration = 500;
    public void loadCurrentStage(){

        // Scrolls the strip one item past the window when the current stage nears the right edge:
        // with lastVisibleIndex 6 and currentIndex 5, it scrolls to 7. Near the left edge it
        // scrolls to firstVisibleIndex - 1, unless the window already starts at 0.
        if (currentIndex>=lastVisibleIndex-1)
            stageRecycler.smoothScrollToPosition(lastVisibleIndex+1);
        if (currentIndex<=firstVisibleIndex)
            if (firstVisibleIndex!=0)
                stageRecycler.smoothScrollToPosition(firstVisibleIndex-1);
        // The counter leaves out the report entry: index 0 with 6 adapter items reads "item 1 of
        // 5".
        removeEntry("item " + (currentIndex + 1) + " of " + (stageAdapter.getItemCount() - 1));
        stageAdapter.notifyDataSetChanged();
        // The stage fragment is not built here; setItems builds it when the presenter supplies
        // items.
        StageViewModel stage = StageAdapter.stages.get(currentIndex);
        presenter.addBonus(stage.getLevelNo(),stage.getUnitNo(),stage.getLessonno(),stage.getSubjectno(),stage.getStageNo());
        // Hides the next button for the new stage, then records a score of 100 for this subject
        // and stage.
        onVisibilityChanged(false);
        presenter.addScore(StageAdapter.stages.get(currentIndex).getSubjectno().intValue(),StageAdapter.stages.get(currentIndex).getStageNo().intValue(),100);
    }

    @Override
    public void search(String key) {
        Toast.makeText(this, key, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void selectIds(ArrayList<Integer> ids) {
        setLoading(false);
        onVisibilityChanged(false);
        stageTitleView.setText("");
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_items_loader,new ResultsPassFragment(ids));
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }
    @Override
    public void setDictionaries(List<ApplicationDictionaryModel> dictionaries) {
        // Joins every word with ", " and trims the trailing separator: ["go","went"] becomes "go,
        // went, " and then "go, went". An empty list leaves words empty, so the text is cleared
        // and the add button keeps its current state.
        String words = "";
        for (ApplicationDictionaryModel item :
                dictionaries) {
            words += item.getWord() +", ";
        }
        if (words!=null && words.length()>0 && words.charAt(words.length()-2)==','){
            words = words.substring(0,words.length()-2);
            // The add button appears only when at least one word came back; closing the panel
            // hides it again.
            addToLightenerButton.setVisibility(View.VISIBLE);
        }
        translationWordsView.setText(words);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When visible, the button container slides 70 dp up over 100 ms. When hidden, it drops
        // 100 dp down at once, so a new stage starts without the button.
        float density = getResources().getDisplayMetrics().density;
        if(visible) {
            nextButtonContainer.animate().translationY((int) (-70 * density)).setDuration(100);
            nextButtonShown=true;
            encouragingCounter++;
        }
        else {
            nextButtonShown=false;
            nextButtonContainer.animate().translationY((int) (100 * density)).setDuration(0);
        }
    }

    @Override
    public void removeEntry(String stageTitle) {
        // An empty title refreshes the strip but keeps the current counter text.
        stageAdapter.notifyDataSetChanged();
        if(!stageTitle.equals(""))
            stageCounterView.setText(stageTitle);

    }

    @Override
    public void setLoading(boolean show) {
        loadingContainer.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * The parameter shadows the field; callers pass the index being saved, before it changes.
     */
    public void saveStageResult(int currentIndex){
       presenter.setProgress(levelNo,unitNo,lessonNo,pendingSubjectNo,pendingStageNo,pendingRate,currentIndex);
    }
    public ScoreTracker presenter;

    /**
     * Returns whether the next button is currently shown.
     */
    @Override
    public boolean isEmpty() {
        return nextButtonShown;
    }
    boolean nextButtonShown=false;

    /**
     * Resets the lesson score, as the report branch of the navigation does.
     */
    public void submitLesson(){
        presenter.resetScore(levelNo,unitNo,lessonNo);
    }
}
