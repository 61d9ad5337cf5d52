/*
 * Lists Play Billing SkuDetails plans with their titles and prices. When a plan's sell button is
 * tapped, the adapter hands that plan to the owning AbroadPricingFragment through purchaseItem.
 * The adapter does no billing work itself. Because it holds the fragment directly as its listener,
 * it can serve only that fragment type.
 */
package com.en45.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.en45.android.R;
import com.en45.android.View.AbroadPricingFragment;

import java.util.List;

public class PricingAdapter extends RecyclerView.Adapter<PricingAdapter.PricingViewHolder> {
    /**
     * The owning fragment receives purchase requests from every row.
     */
    AbroadPricingFragment listener;
    List<SkuDetails> plans;

    public PricingAdapter(List<SkuDetails> plans, AbroadPricingFragment listener) {
        this.listener = listener;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PricingViewHolder holder, final int position) {
        // The literal phrase "of application demoapp" is cut from the title; text without it is
        // shown unchanged.
        holder.daysText.setText(plans.get(position).getTitle().replace("of application demoapp", ""));
        // getPrice returns the store's formatted price text, currency included, so it is shown
        // without further formatting.
        holder.monthlyCostText.setText(plans.get(position).getPrice());

        holder.sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan bound at this position is passed whole, so the fragment gets everything
                // it needs to start the purchase flow.
                listener.purchaseItem(plans.get(position));
            }
        });
    }

    @NonNull
    @Override
    public PricingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._abroad_pricing_row, parent, false);
        return new PricingViewHolder(view);
    }

    /**
     * Caches the row views once per holder for reuse when rows are recycled.
     */
    class PricingViewHolder extends RecyclerView.ViewHolder {
        TextView monthlyCostText;
        TextView daysText;
        TextView featuresText;
        Button sellButton;

        public PricingViewHolder(@NonNull View itemView) {
            super(itemView);
            monthlyCostText = (TextView) itemView.findViewById(R.id.pricing_row_monthly_cost);
            daysText = (TextView) itemView.findViewById(R.id.pricing_row_days);
            sellButton = (Button) itemView.findViewById(R.id.pricing_sell_button);
            featuresText = (TextView) itemView.findViewById(R.id.pricing_row_features);
        }
    }

}
