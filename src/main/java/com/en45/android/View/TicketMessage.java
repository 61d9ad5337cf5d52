/*
 * Shows the messages of one support ticket and lets the user add a reply through a popup dialog.
 * The ticket id comes from the ticketID extra of the launching intent. Together with the token and
 * language from shared preferences, it is reused by both the fetch call and the save call.
 * loadMessages runs once on open and again after each accepted reply, and it replaces the list
 * adapter each time.
 */
package com.en45.android.View;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationTicketRowRecordViewModel;
import com.en45.android.Api.ViewModels.ApplicationTicketRowViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.adapter.TicketMessageAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketMessage extends AppCompatActivity {
    String authToken;
    String lang;
    long ticketId;
    UserService apiService;
    ImageView backButton;
    RecyclerView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_message);

        SharedPreferences prefs = getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE);
        // The token gets a bearer prefix. A missing token or language falls back to a placeholder
        // default that is sent as is.
        authToken = "bearer " + prefs.getString("token", "adsf");
        lang = prefs.getString("lang", "adsf");
        // -1 marks an intent without a ticket id. loadMessages then makes no request, and the list
        // stays empty.
        ticketId = getIntent().getLongExtra("ticketID", -1);

        ApiClient client = new ApiClient();
        apiService = client.getClient().create(UserService.class);

        TextView toolbarTitle = findViewById(R.id.back_toolbar_title);
        // Unlike the certification screen, this title comes from a string resource.
        toolbarTitle.setText(getResources().getString(R.string.ticket_activity_title));

        backButton = findViewById(R.id.back_assistance);
        backButton.setOnClickListener(new ImageView.OnClickListener(){
            @Override
            public void onClick(View v) {
                TicketMessage.this.finish();
            }
        });

        FloatingActionButton addMessageButton = findViewById(R.id.floating_add_ticket_row);
        messageList = findViewById(R.id.rcv_ticket_message_list);

        // The listener is typed as ImageButton.OnClickListener, which is View.OnClickListener, so
        // it works on the floating button.
        addMessageButton.setOnClickListener(new ImageButton.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap of the floating button, so text typed into an
                // earlier dialog is not carried over.
                final Dialog dialog = new Dialog(TicketMessage.this);
                dialog.setContentView(R.layout.__partial_ticket_message_popup_container);
                // The window background is replaced by border_solid_full, so the popup uses that
                // frame instead of the default dialog background.
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.border_solid_full));
                dialog.show();

                // Declared final so that the click listener below can read the typed text.
                final EditText contentInput = dialog.findViewById(R.id.ticket_content);
                Button issueButton = dialog.findViewById(R.id.btn_ticket_issue);

                issueButton.setOnClickListener(new Button.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // Logs the text and the ticket id under the LOG315 tag before sending.
                        Log.i("LOG315", contentInput.getText().toString() + "    " + ticketId);

                        // The text is sent as typed, without trimming or an emptiness check,
                        // together with the ticket id from the intent.
                        apiService.saveTicketRow(authToken,
                                lang,
                                ticketId,
                                contentInput.getText().toString()).enqueue(new Callback<ApplicationTicketRowRecordViewModel>() {
                            @Override
                            public void onResponse(Call<ApplicationTicketRowRecordViewModel> call, Response<ApplicationTicketRowRecordViewModel> response) {
                                // On status "0" the list reloads and the dialog closes. Otherwise
                                // the dialog stays open with the typed text, and the server
                                // message, or the generic error text for an error HTTP status, is
                                // shown.
                                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                                    Toast.makeText(TicketMessage.this, getResources().getString(R.string.setting_success_message), Toast.LENGTH_SHORT).show();
                                    // The reload starts before the dialog is dismissed. Neither
                                    // step waits, so the dialog closes before the new list
                                    // arrives.
                                    TicketMessage.this.loadMessages();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(TicketMessage.this, response.isSuccessful() ? response.body().getMessage() : getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // On failure the generic error text is shown and the dialog stays
                            // open.
                            @Override
                            public void onFailure(Call<ApplicationTicketRowRecordViewModel> call, Throwable t) {
                                Toast.makeText(TicketMessage.this, getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        loadMessages();
    }

    /**
     * Sets a new adapter on each successful load. An error HTTP status, a non-zero status or a
     * failure leaves the current list as it is.
     */
    void loadMessages() {
        // This guard matches the -1 default set in onCreate.
        if (ticketId != -1) {
            apiService.getTicketRow(authToken, lang, ticketId).enqueue(new Callback<ApplicationTicketRowViewModel>() {
                @Override
                public void onResponse(Call<ApplicationTicketRowViewModel> call, Response<ApplicationTicketRowViewModel> response) {
                    if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                        // The adapter gets the ticket rows from getTicketRowModel and uses the
                        // activity as its context. The layout manager is set again on every load.
                        TicketMessageAdapter adapter = new TicketMessageAdapter(response.body().getTicketRowModel(), TicketMessage.this);
                        messageList.setAdapter(adapter);
                        messageList.setLayoutManager(new LinearLayoutManager(TicketMessage.this));
                    }
                }

                @Override
                public void onFailure(Call<ApplicationTicketRowViewModel> call, Throwable t) {

                }
            });
        }
    }
}
