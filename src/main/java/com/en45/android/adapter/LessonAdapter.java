/*
 * Binds a list of lessons to RecyclerView rows. Each row shows a 1-based index, the English title,
 * an image loaded from AppGlobals.baseUrl plus the lesson's image path, and either a lock icon or
 * a score badge. A lesson opens only when its lock flag is 0 and, for any row after the first, the
 * previous lesson's rate is at least 60. The same rule decides both what a tap does and whether
 * the lock icon shows. An open lesson starts LessonStage, or TipShow when the saved language is
 * fa-IR.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.LessonModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.View.LessonStage;
import com.en45.android.View.TipShow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder>{

    /**
     * Used for message dialogs, string and colour resources, shared preferences and starting the
     * lesson screens.
     */
    Context context;
    /**
     * Held by reference, not copied, so rows reflect later changes only after the adapter is
     * notified.
     */
    List<LessonModel> lessons;

    public LessonAdapter(ArrayList<LessonModel> lessons,
                         Context context) {
        this.context = context;
        this.lessons = lessons;
    }

    @NonNull
    @Override
    // The view visual interface
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__lesson_adapter_row, parent, false);
        return new LessonViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.lessons.size();
    }
    @Override
    // Connecting data to view
    public void onBindViewHolder(@NonNull LessonViewHolder holder, final int position) {
        holder.titleText.setText(
                this.lessons.get(position).getLessonNamEn()
        );
        Picasso.get().load(AppGlobals.baseUrl + this.lessons.get(position).getLessonImage()).into(holder.backgroundImage);

        holder.indexText.setText(String.valueOf(position+1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks mirror the lock-icon checks further down; keep both in step.
                // Example: a previous rate of 59 shows message 2, while 60 lets the lesson start.
                if(lessons.get(position).getIsLock() == 0) {
                    if(position > 0) {
                        if(lessons.get(position-1).getRate() == null) {
                            JobHelper.showMessageDialog(context, context.getResources().getString(R.string.school_lessonMessage2));
                            return;
                        }
                        else if(lessons.get(position-1).getRate() < 60) {
                            JobHelper.showMessageDialog(context, context.getResources().getString(R.string.school_lessonMessage2));
                            return;
                        }
                    }

                    // Only the exact string "fa-IR" selects TipShow; a missing preference falls
                    // back to "NA" and opens LessonStage.
                    String lang = context.getSharedPreferences(AppGlobals.packageName, Context.MODE_PRIVATE)
                            .getString("lang", "NA");
                    Intent i;
                    if(!lang.equals("fa-IR"))
                        i = new Intent(context, LessonStage.class);
                    else
                        i = new Intent(context, TipShow.class);

                    // Extra keys are case-sensitive, so the receiving screen must spell them
                    // exactly, as in "levelNo" but "UnitNo".
                    i.putExtra("levelNo", lessons.get(position).getLevelNo());
                    i.putExtra("UnitNo", lessons.get(position).getUnitNo());
                    i.putExtra("LessonNo", lessons.get(position).getLessonno());
                    i.putExtra("LessonTitle", lessons.get(position).getLessonNamEn());
                    context.startActivity(i);
                } else {
                    JobHelper.showMessageDialog(context, context.getResources().getString(R.string.school_lessonMessage1));
                }
            }
        });

        if(this.lessons.get(position).getIsLock() == 0) {

            // An open lesson still shows the lock when the previous rate is null or below 60, and
            // the early return skips the badge. The click listener is set before this point, so
            // such rows still answer taps with a message.
            if(position > 0) {
                if(this.lessons.get(position-1).getRate() == null
                    || this.lessons.get(position-1).getRate() < 60) {
                    holder.rateText.setVisibility(View.GONE);
                    holder.lockImage.setVisibility(View.VISIBLE);
                    return;
                }
            }

            holder.lockImage.setVisibility(View.INVISIBLE);
            // A rate above 60 gives a green badge, 1 to 60 an orange one, and 0 or below hides it.
            // A null rate throws on unboxing, and a background that is not a GradientDrawable
            // throws on the cast; both are caught and hide the badge.
            try {
                if (this.lessons.get(position).getRate() > 0) {
                    GradientDrawable drawable =
                            (GradientDrawable) holder.rateText.getBackground();
                    drawable.setColor(this.lessons.get(position).getRate() > 60 ?
                            context.getResources().getColor(R.color.colorGreen)
                            : context.getResources().getColor(R.color.colorOrange));
                    holder.rateText.setText(String.valueOf(this.lessons.get(position).getRate()) + "%");
                    holder.rateText.setVisibility(View.VISIBLE);
                } else
                    holder.rateText.setVisibility(View.INVISIBLE);
            } catch(Exception ex) {
                holder.rateText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Locked by its own flag: the badge leaves the layout entirely and the lock shows,
            // matching the message 1 dialog on tap.
            holder.rateText.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.VISIBLE);
        }

    }
    // Describe all variables of the view
    class LessonViewHolder extends RecyclerView.ViewHolder {

        TextView indexText, titleText, rateText;
        ImageView backgroundImage, lockImage;
        public final View itemView;
        /**
         * Looks up the child views once per row view; every id must exist in __lesson_adapter_row,
         * which VideoTrainingAdapter also inflates.
         */
        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleText = this.itemView.findViewById(R.id.lesson_title);
            this.backgroundImage = this.itemView.findViewById(R.id.lesson_img);
            this.rateText = this.itemView.findViewById(R.id.lesson_rate);
            this.lockImage = this.itemView.findViewById(R.id.lesson_img_lock);
            this.indexText = this.itemView.findViewById(R.id.lesson_index);
        }
    }

}
