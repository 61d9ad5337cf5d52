/*
 * Lists Google Play purchase history records as numbered rows, each showing the purchase date as
 * day-month-year.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Records from the Play Billing library, shown in list order.
     */
    List<com.android.billingclient.api.PurchaseHistoryRecord> purchases;

    public TransactionAdapter(Context context, List<com.android.billingclient.api.PurchaseHistoryRecord> purchases) {
        this.purchases = purchases;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._transaction_list_row, parent, false);
        return new TransactionViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.purchases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // Row numbers are position plus 1, so the first purchase shows 1.
        holder.numberText.setText(""+ (position+1));

        // Calendar.getInstance uses the device's default time zone, so a purchase near midnight
        // can show a different day in another zone. Locale.ENGLISH only sets the calendar's
        // locale.
        Calendar calendarEN = Calendar.getInstance(Locale.ENGLISH);
        // The purchase time is used as epoch milliseconds. For example, 86400000 formats as
        // "02-01-1970" in a UTC time zone.
        calendarEN.setTimeInMillis(this.purchases.get(position).getPurchaseTime());
        // The pattern pads day and month to two digits and prints a four-digit year, separated by
        // hyphens.
        String time = DateFormat.format("dd-MM-yyyy", calendarEN).toString();
        holder.timeText.setText(time);
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {

        TextView numberText, timeText;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.row_number);
            this.timeText = itemView.findViewById(R.id.row_time);
        }
    }
}
