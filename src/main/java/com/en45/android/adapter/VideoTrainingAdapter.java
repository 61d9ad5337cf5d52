/*
 * Binds training videos to the same row layout the lesson list uses, showing a 1-based index,
 * name, image and either a lock icon or a score badge. Unlike lessons, a video's availability
 * depends only on its own lock flag, with no check on the previous item's rate. Tapping an open
 * row starts VideoTrainingStage with the item code and name. A locked row shows the locked-lesson
 * message instead.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.VideoTrainingModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.View.VideoTrainingStage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class VideoTrainingAdapter extends RecyclerView.Adapter<VideoTrainingAdapter.VideoTrainingViewHolder> {

    Context context;
    List<VideoTrainingModel> videos;

    public VideoTrainingAdapter(ArrayList<VideoTrainingModel> videos,
                         Context context) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoTrainingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses __lesson_adapter_row, so the holder ids match LessonAdapter's, and any change to
        // that layout affects both lists.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__lesson_adapter_row, parent, false);
        return new VideoTrainingViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTrainingViewHolder holder, final int position) {
        holder.titleText.setText(
                this.videos.get(position).getLessonNam()
        );

        // The URL is AppGlobals.baseUrl followed by the item's image path. fit and centerCrop
        // scale the image to the view, and the launcher background shows while loading and when
        // loading fails.
        RequestCreator requestCreator = Picasso.get().load(AppGlobals.baseUrl + this.videos.get(position).getLessonImage());
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.ic_launcher_background);
        requestCreator.error(R.drawable.ic_launcher_background);
        requestCreator.into(holder.backgroundImage);

        holder.indexText.setText(String.valueOf(position+1));

        // The badge shows the rate with a percent sign only when it is above 0, and it keeps the
        // layout's own background colour. Any exception while reading or showing the rate hides
        // the badge.
        if(this.videos.get(position).getIsLock() == 0) {
            holder.lockImage.setVisibility(View.INVISIBLE);
            try {
                if (this.videos.get(position).getRate() > 0) {
                    holder.rateText.setText(String.valueOf(this.videos.get(position).getRate()) + "%");
                    holder.rateText.setVisibility(View.VISIBLE);
                } else
                    holder.rateText.setVisibility(View.INVISIBLE);
            } catch(Exception ex) {
                holder.rateText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Locked rows take the badge out of the layout rather than just hiding it, and show
            // the lock.
            holder.rateText.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock flag is read again at tap time from the list, using the position
                // captured at bind.
                if(videos.get(position).getIsLock() == 0) {
                    Intent i = new Intent(context, VideoTrainingStage.class);
                    // Extra keys are case-sensitive: "itemCode" and "LessonTitle".
                    i.putExtra("itemCode", videos.get(position).getItemCod());
                    i.putExtra("LessonTitle", videos.get(position).getLessonNam());
                    context.startActivity(i);
                } else {
                    JobHelper.showMessageDialog(context, context.getResources().getString(R.string.school_lessonMessage1));
                }
            }
        });
    }
    // Describe all variables of the view
    class VideoTrainingViewHolder extends RecyclerView.ViewHolder {

        TextView indexText, titleText, rateText;
        ImageView backgroundImage, lockImage;
        public final View itemView;
        public VideoTrainingViewHolder(@NonNull View itemView) {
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
