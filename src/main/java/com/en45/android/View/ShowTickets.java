/*
 * Lists the user's support tickets and lets the user add one. onCreate builds the user service and
 * keeps the token and language in fields that loadTickets and the add-ticket dialog both use, so
 * they must be set before onResume runs. onResume reloads the list each time the screen comes to
 * the front, including right after creation. The floating button opens a dialog whose issue button
 * sends the topic and content. On success the list is reloaded and the dialog closes.
 */
package com.en45.android.View;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationTicketViewModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.adapter.TicketAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowTickets extends AppCompatActivity {
    RecyclerView ticketsList;
    ImageView backButton;

    /**
     * Shared by loadTickets and the save request, and created once in onCreate.
     */
    UserService apiService;
    String token;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tickets);

        // Read once when the activity is created. A token saved while this activity is alive is
        // not used until the activity is created again.
        token = "bearer " + getSharedPreferences(AppGlobals.prefsName, 0).getString("token", "adsf");
        language = getSharedPreferences(AppGlobals.prefsName, 0).getString("lang", "adsf");

        ApiClient apiclient = new ApiClient();
        apiService = apiclient.getClient().create(UserService.class);

        TextView toolbarTitle = findViewById(R.id.back_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.ticket_activity_title));

        backButton = findViewById(R.id.back_assistance);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ticketsList = findViewById(R.id.rcv_tickets_list);



        FloatingActionButton addTicketButton = findViewById(R.id.floating_add_ticket);
        addTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap of the floating button builds a new dialog with new listeners.
                Dialog dialog = new Dialog(ShowTickets.this);
                dialog.setContentView(R.layout.__partial_ticket_popup_container);
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.border_solid_full));
                dialog.show();
                EditText contentInput = dialog.findViewById(R.id.ticket_content);
                EditText topicInput = dialog.findViewById(R.id.ticket_topic);
                Button issueButton = dialog.findViewById(R.id.btn_ticket_issue);
                issueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the topic and content come from the user. The other three arguments
                        // are fixed values passed as they are. Each tap of the issue button sends
                        // another request.
                        apiService.saveTicket(token,language,1,topicInput.getText().toString(),0,contentInput.getText().toString(),0)
                                .enqueue(new Callback<BaseViewModel>() {
                                    @Override
                                    public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                                        // On status "0" the list reloads and the dialog closes.
                                        // Otherwise the dialog stays open with the server message,
                                        // or the generic error text for an error HTTP status, so
                                        // the user can retry.
                                        if (response.isSuccessful() && response.body().getStatus().equals("0")){
                                            Toast.makeText(ShowTickets.this, getResources().getString(R.string.setting_success_message), Toast.LENGTH_SHORT).show();
                                            loadTickets();
                                            dialog.dismiss();
                                        }else{
                                            Toast.makeText(ShowTickets.this, response.isSuccessful() ? response.body().getMessage() : getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // Failures show the generic error text and the dialog stays
                                    // open.
                                    @Override
                                    public void onFailure(Call<BaseViewModel> call, Throwable t) {
                                        Toast.makeText(ShowTickets.this, getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTickets();
    }

    /**
     * Replaces the list on each success, so the calls from onResume and after saving show the
     * latest server state.
     */
    void loadTickets(){
        apiService.getTickets(token,language)
                .enqueue(new Callback<ApplicationTicketViewModel>() {
                    @Override
                    public void onResponse(Call<ApplicationTicketViewModel> call, Response<ApplicationTicketViewModel> response) {
                        if (response.isSuccessful() && response.body().getStatus().equals("0")){
                            // An empty list keeps whatever adapter was set before, so rows from an
                            // earlier load are not cleared.
                            if (response.body().getTicketModel().size()>0){
                                TicketAdapter ticketAdapter = new TicketAdapter(response.body().getTicketModel(),ShowTickets.this);
                                ticketsList.setAdapter(ticketAdapter);
                                // The layout manager is replaced along with the adapter on every
                                // non-empty load.
                                ticketsList.setLayoutManager(new LinearLayoutManager(ShowTickets.this));
                                Log.i("LOG316","8");
                            }



                        }else{
                            // A 2xx response with a status other than "0" shows the server
                            // message. Any other HTTP status shows the generic error text.
                            Toast.makeText(ShowTickets.this, response.isSuccessful() ? response.body().getMessage() : getResources().getString(R.string.setting_errormessage), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure leaves the current list as it is and shows no message.
                    @Override
                    public void onFailure(Call<ApplicationTicketViewModel> call, Throwable t) {

                    }
                });

    }
}
