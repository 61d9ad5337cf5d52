/*
 * Shows a paged list of letters for the category and title passed in the starting intent. onCreate
 * reads those extras, asks for the first page and adds a scroll listener that asks for more once
 * the list can no longer scroll down. loadLetters sends the request through the content service
 * with the stored token and language. Its callback either builds the adapter for the first page or
 * appends to the existing adapter's list. The loading field is shared by the listener and the
 * callback, so only one further request is in flight at a time.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.LettersViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.adapter.LetterAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LetterExampleList extends AppCompatActivity {
    RecyclerView lettersList;
    String category;
    String title;
    LetterAdapter adapter;
    TextView toolbarTitle;
    // True while a page is being fetched, so the list asks for the next page only once.
    boolean loading;

    /**
     * page is sent to the server as it is. isFirst chooses between creating the adapter and
     * appending to it, so the first call must pass true or the append branch would find no
     * adapter.
     */
    void loadLetters(int page, boolean isFirst) {
        loading = true;

        // When no token is stored, the fallback text is sent after the prefix.
        String token = "bearer " + getSharedPreferences(AppGlobals.prefsName, 0).getString("token", "nothing");
        String language = getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", "nothing");

        ApiClient apiclient = new ApiClient();
        ContentService apiService = apiclient.getClient().create(ContentService.class);

        apiService.getLetters(token, language, category, page)
                .enqueue(new Callback<LettersViewModel>() {
                    @Override
                    public void onResponse(Call<LettersViewModel> call, Response<LettersViewModel> response) {
                        loading = false;
                        // An error HTTP status has no body and leaves the list as it is.
                        if (!response.isSuccessful())
                            return;
                        // The first page sets a new adapter and layout manager. Later pages reuse
                        // them.
                        if (isFirst) {
                            adapter = new LetterAdapter(response.body().getLettersModel(), LetterExampleList.this, title);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(LetterExampleList.this, RecyclerView.VERTICAL, false);
                            lettersList.setAdapter(adapter);
                            lettersList.setLayoutManager(layoutManager);
                        } else {
                            // The new letters are added to the adapter's own list and the whole
                            // list is redrawn, so earlier pages stay in place.
                            adapter.letters.addAll(response.body().getLettersModel());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<LettersViewModel> call, Throwable t) {
                        // Clearing the flag on failure lets the next scroll to the bottom try
                        // again.
                        loading = false;
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_example_list);

        lettersList = findViewById(R.id.letter_example_list_recyler_view);

        lettersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more letters once the list reaches its bottom and no page is on its way
                if (!loading && !lettersList.canScrollVertically(1)) {
                    // The page argument here is the number of items already shown. For example,
                    // with 20 letters listed the next request passes 20.
                    loadLetters(lettersList.getAdapter().getItemCount(), false);
                }
            }
        });

        // Both extras are read before loadLetters, because the request sends category and the
        // first adapter takes title.
        category = getIntent().getStringExtra("category");
        title = getIntent().getStringExtra("title");
        loadLetters(1, true);

        toolbarTitle = findViewById(R.id.assistance_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.training_course6) + " " + title);
        ConstraintLayout mainBack = findViewById(R.id.main_back);
        mainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView secondLayerImg = findViewById(R.id.second_layer_img);
        secondLayerImg.setImageDrawable(getResources().getDrawable(R.drawable.letter_example));
    }
}
