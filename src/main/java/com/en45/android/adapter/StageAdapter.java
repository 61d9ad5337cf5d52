/*
 * Draws the row of stage markers inside LessonStage and lets the user jump between stages. Each
 * stage shows its 1-based number in a circle: orange for LessonStage.currentIndex, green when its
 * rate is above 60, and the page background otherwise. A stage numbered -7 shows a flag instead,
 * and tapping it submits the lesson. Taps change LessonStage's current index and call back into
 * that activity, so the adapter depends on its fields and methods.
 */
package com.en45.android.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.R;
import com.en45.android.View.LessonStage;

import java.util.ArrayList;

public class StageAdapter extends RecyclerView.Adapter<StageAdapter.StageViewHolder>{

    /**
     * Static: every StageAdapter, and any class reading StageAdapter.stages, sees the list passed
     * to the most recent constructor.
     */
    public static ArrayList<StageViewModel> stages;
    LessonStage lessonStage;

    public StageAdapter(ArrayList<StageViewModel> stages, LessonStage lessonStage) {
        this.stages = stages;
        this.lessonStage = lessonStage;
    }

    @NonNull
    @Override
    public StageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__stage_adapter_row, parent, false);
        return new StageViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.stages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StageViewHolder holder, final int position) {
        int type = this.stages.get(position).getStageNo();
        // Rows numbered -7 hide the number and dot and show the flag, orange when current and blue
        // otherwise. They return early, so no number listener or number colouring is applied.
        if(type == -7) {
            GradientDrawable drawable =
                    (GradientDrawable) holder.flagImage.getBackground();
            drawable.setColor(ContextCompat.getColor(lessonStage, position == lessonStage.currentIndex
                    ? R.color.colorOrange : R.color.colorBlue));
            holder.flagImage.setVisibility(View.VISIBLE);

            holder.numberText.setVisibility(View.INVISIBLE);
            holder.flagImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submits first, then makes the flag stage current, then removes the "Report"
                    // entry, in that order.
                    lessonStage.submitLesson();
                    lessonStage.setCurrentIndex(position);
                    lessonStage.removeEntry("Report");
                }
            });
            holder.dotText.setVisibility(View.GONE);
            return;
        } else {
            holder.flagImage.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.VISIBLE);
            holder.dotText.setVisibility(View.VISIBLE);
        }
        holder.numberText.setText(String.valueOf(position + 1));

        holder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the stage being left, using currentIndex before it changes, and only if
                // the presenter reports it complete; then it moves to the tapped stage and loads
                // it. Swapping the first two steps would save the wrong stage.
                if (lessonStage.presenter.isComplete())
                    lessonStage.saveStageResult(lessonStage.currentIndex);
                lessonStage.setCurrentIndex(position);
                lessonStage.loadCurrentStage();
            }
        });

        GradientDrawable drawable = (GradientDrawable) holder.numberText.getBackground();
        // Being the current stage takes precedence over the rate. A rate of exactly 60 is not
        // above 60, so it gets the plain background with dark text.
        if (position == lessonStage.currentIndex) {
            holder.numberText.setTextColor(ContextCompat.getColor(lessonStage, R.color.colorLightGray));
            drawable.setColor(ContextCompat.getColor(lessonStage, R.color.colorOrange));
        }
        else {

            if(stages.get(position).getRate() > 60) {
                holder.numberText.setTextColor(ContextCompat.getColor(lessonStage, R.color.colorLightGray));
                drawable.setColor(ContextCompat.getColor(lessonStage, R.color.colorGreen));
            }
            else {
                holder.numberText.setTextColor(ContextCompat.getColor(lessonStage, R.color.colorDarkGray));
                drawable.setColor(ContextCompat.getColor(lessonStage, R.color.pageBackgrounds));
            }
        }
    }

    class StageViewHolder extends RecyclerView.ViewHolder {

        TextView numberText, dotText;
        ImageView flagImage;

        public StageViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.stage_number);
            flagImage = itemView.findViewById(R.id.stage_flag_end);
            dotText = itemView.findViewById(R.id.stage_dot);
        }

    }
}
