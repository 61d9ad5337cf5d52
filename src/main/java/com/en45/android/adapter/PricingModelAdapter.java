/*
 * Binds each price plan to a row that shows its day label, its prices and its monthly cost. A tap
 * on the row's sell button becomes a key request on the pricing fragment's presenter. The adapter
 * holds the list and the fragment it was given. Plans are looked up by position on each bind, and
 * the fragment's presenter and payment manager are read only when a button is tapped.
 */
package com.en45.android.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.PricingModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.View.PricingFragment;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

/**
 * Lists price plans; the sell button hands the plan's charge type to the fragment's presenter.
 */
public class PricingModelAdapter extends RecyclerView.Adapter<PricingModelAdapter.PricingViewHolder> {

    /**
     * Supplies the presenter and the paymentManager that are read when the sell button is tapped,
     * so both must be set before any tap.
     */
    PricingFragment purchaseActivity;
    /**
     * Backs both getItemCount and every bind; the adapter keeps this reference, so changes to the
     * list show up only after the matching notify call.
     */
    List<PricingModel> pricings;

    public PricingModelAdapter(List<PricingModel> pricings,
                           PricingFragment purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
        this.pricings = pricings;
    }

    @NonNull
    @Override
    public PricingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._pricing_row, parent, false);
        return new PricingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pricings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PricingViewHolder holder, int position) {

        // Offer rows get a fixed suffix after the day text.
        if (pricings.get(position).getOffer())
            holder.daysText.setText(
                    pricings.get(position).getChargeTextDay() + " (پیشنهاد ویژه) "
            );
        else
            holder.daysText.setText(
                    pricings.get(position).getChargeTextDay()
            );
        // getColor() must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws while binding.
        holder.daysText.setTextColor(Color.parseColor(pricings.get(position).getColor()));

        holder.mainCostText.setText(
                pricings.get(position).getChargeTextPrice()
        );

        // A discount text marks the row as discounted: the main price is struck through and
        // greyed, and the discount price is shown.
        if (pricings.get(position).getChargeTextPriceDiscount() != null) {
            holder.discountText.setVisibility(View.VISIBLE);
            // OR-ing keeps any paint flags the text already has.
            holder.mainCostText.setPaintFlags(holder.mainCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mainCostText.setTextColor(Color.parseColor("#c2c2c2"));
            holder.discountText.setText(
                    pricings.get(position).getChargeTextPriceDiscount()
            );
        } else {
            holder.discountText.setVisibility(View.GONE);
            holder.mainCostText.setPaintFlags(holder.mainCostText.getPaintFlags() | Paint.LINEAR_TEXT_FLAG);
        }

        holder.monthlyCostText.setText(
                pricings.get(position).getChargeTextDayMonth()
        );

        // Each bind replaces the listener left on this recycled holder by an earlier bind, and the
        // new listener captures the position given to this bind.
        holder.sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A key-spec or algorithm failure is only printed, so the tap then has no visible
                // effect.
                try {
                    // The request passes the plan's charge type, the app-wide isRtl flag and the
                    // fragment's payment manager.
                    purchaseActivity.presenter.generateKey(pricings.get(position).getChargeType(), AppGlobals.isRtl, purchaseActivity.paymentManager);
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up its views once per inflated row so that binds can reuse them. Every id must exist
     * in the _pricing_row layout, or the field is null and binding fails.
     */
    class PricingViewHolder extends RecyclerView.ViewHolder {

        TextView mainCostText, monthlyCostText, discountText, daysText;
        Button sellButton;

        public PricingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mainCostText = itemView.findViewById(R.id.pricing_row_main_cost);
            this.monthlyCostText = itemView.findViewById(R.id.pricing_row_monthly_cost);
            this.daysText = itemView.findViewById(R.id.pricing_row_days);
            this.sellButton = itemView.findViewById(R.id.pricing_sell_button);
            this.discountText = itemView.findViewById(R.id.pricing_row_discount_cost);
        }

    }
}
