/*
 * Shows one row per score: its 1-based stage number, the score as a percentage, and a pass icon
 * for scores of 60 or more or a fail icon otherwise.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;

import java.util.ArrayList;

public class ResultAdapter  extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder>  {
    /**
     * Each value is read as a percentage, and its list index gives the stage order.
     */
    ArrayList<Integer> scores;
    Context context;

    public ResultAdapter(ArrayList<Integer> scores, Context context){
        this.scores = scores;
        this.context = context;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__item_result_pass_adapter_row, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

        // Positions start at 0, so the first row shows 1.
        holder.indexText.setText(String.valueOf(position + 1));
        // For example, a score of 75 is shown as "75 %".
        holder.rateText.setText(String.valueOf(scores.get(position)) + " %");

       // The threshold is inclusive: 60 shows the green check, and 59 shows the orange close icon.
       if (scores.get(position) >= 60)
           holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.ic_check_green_24dp));
       else
           holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.ic_close_orange_24dp));

    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView indexText;
        TextView rateText;
        ImageView iconView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);

            indexText = itemView.findViewById(R.id.items_result_pass_row_index_stage);
            rateText = itemView.findViewById(R.id.items_result_pass_row_rate_stage);
            iconView = itemView.findViewById(R.id.items_result_pass_row_icon);
        }
    }
}
