/*
 * Shows a list of affiliate activity records, each row with an activation button that sends the
 * row's serial number to the server through UserService.saveAffiliateActivity. onCreateViewHolder
 * inflates the row, AffiliateViewHolder looks up its views once, and onBindViewHolder fills them
 * for a position and wires the button. On a tap, the token and language are read from the shared
 * preferences named by AppGlobals.packageName and the call is enqueued. The Retrofit callback
 * shows a dialog, and it hides the button only when the body's status is "0".
 */
package com.en45.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ApplicationAffiliateActivityModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffiliateAdapter extends RecyclerView.Adapter<AffiliateAdapter.AffiliateViewHolder> {
    Context context;
    /**
     * getItemCount reads this list's size on every layout pass, so changes made through this field
     * show only after the adapter is notified.
     */
    public List<ApplicationAffiliateActivityModel> affiliates;

    public AffiliateAdapter(List<ApplicationAffiliateActivityModel> affiliates, Context context) {
        this.context = context;
        this.affiliates = affiliates;
    }

    @Override
    public int getItemCount() {
        return affiliates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AffiliateViewHolder holder, final int position) {
        holder.usernameText.setText(affiliates.get(position).getUserNameInvite());
        holder.levelText.setText(affiliates.get(position).getLevelInvite());
        holder.typeText.setText(affiliates.get(position).getActionName());
        // Prefixing an empty string turns the int into text. A bare int passed to setText would be
        // read as a string resource id instead.
        holder.daysText.setText("" + affiliates.get(position).getChargeDay().intValue());
        // A recycled row may still show another row's waiting label or hidden button.
        holder.activationButton.setText(R.string.affiliate_activate);
        holder.activationButton.setVisibility(View.VISIBLE);
        holder.activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label changes to a fixed waiting text at once, before the request is even
                // built, so the row shows feedback while the call is pending.
                holder.activationButton.setText("لطفا شکیبایی کنید.");
                String token = context.getSharedPreferences(AppGlobals.packageName, Context.MODE_PRIVATE)
                        .getString("token", "adsf");
                String lang = context.getSharedPreferences(AppGlobals.packageName, Context.MODE_PRIVATE)
                        .getString("lang", "adsf");
                // The authorization value is "bearer " followed by the stored token. The serial
                // number of the bound row tells the server which activity to activate.
                Call<BaseViewModel> call = ApiClient.getClient()
                        .create(UserService.class)
                        .saveAffiliateActivity("bearer " + token, lang, affiliates.get(position).getSerialNo());
                call.enqueue(new Callback<BaseViewModel>() {
                    @Override
                    public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                        // A body status of "0" counts as success. A successful HTTP response with
                        // any other status shows the server's own message. An unsuccessful HTTP
                        // response shows nothing, and the button keeps its waiting text.
                        if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                            JobHelper.showMessageDialog(context, "اشتراک رایگان شما با موفقیت فعال شد.");
                            holder.activationButton.setVisibility(View.INVISIBLE);
                        } else if (response.isSuccessful())
                            JobHelper.showMessageDialog(context, response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<BaseViewModel> call, Throwable t) {

                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public AffiliateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__affiliate_row, parent, false);

        return new AffiliateViewHolder(view);
    }

    /**
     * Looks up the five row views once per holder, so binding a recycled row does not search the
     * view tree again.
     */
    class AffiliateViewHolder extends RecyclerView.ViewHolder {
        TextView usernameText;
        TextView levelText;
        TextView typeText;
        TextView daysText;
        Button activationButton;

        public AffiliateViewHolder(@NonNull View itemView) {
            super(itemView);
            usernameText = (TextView) itemView.findViewById(R.id.affiliate_username);
            levelText = (TextView) itemView.findViewById(R.id.affiliate_level);
            typeText = (TextView) itemView.findViewById(R.id.affiliate_type);
            daysText = (TextView) itemView.findViewById(R.id.affiliate_days);
            activationButton = (Button) itemView.findViewById(R.id.btn_activation);
        }
    }
}
