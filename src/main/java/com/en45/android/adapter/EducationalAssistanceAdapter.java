/*
 * Lists educational assistance items numbered from 1. A type string fixed at construction decides
 * how every row looks and which screen a tap opens. When type is "getMusic", rows show a
 * background image loaded with Picasso and open AssistanceMusicAndText. Any other type hides the
 * image and opens AssistanceVideoAndText. Both screens receive the same five extras, taken from
 * the item at the bound position.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.GallerysRateShowModel;
import com.en45.android.R;
import com.en45.android.View.AssistanceMusicAndText;
import com.en45.android.View.AssistanceVideoAndText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class EducationalAssistanceAdapter extends RecyclerView.Adapter<EducationalAssistanceAdapter.EducationalAssistanceViewHolder> {
    public ArrayList<GallerysRateShowModel> items;
    Context context;
    /**
     * Compared with equals() on every bind, so a null type would throw a NullPointerException the
     * first time a row is bound.
     */
    String type;

    public EducationalAssistanceAdapter(ArrayList<GallerysRateShowModel> items, Context context, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EducationalAssistanceViewHolder holder, final int position) {
        // The expression evaluates left to right, so the number is added before conversion to
        // text. Position 0 shows "1", and position 4 shows "5".
        holder.numberText.setText(position + 1 + "".toString());
        // The lock cover is hidden on every row here, whatever the user's state.
        holder.lockCover.setVisibility(View.INVISIBLE);

        if (type.equals("getMusic")) {
            holder.backgroundImage.setVisibility(View.VISIBLE);
            RequestCreator creator = Picasso.get()
                    .load(AppGlobals.baseUrl + items.get(position).getSmallImage());
            // fit() waits until the ImageView is measured and resizes the image to its bounds, and
            // centerCrop() fills those bounds by cropping the overflow.
            creator.fit();
            creator.centerCrop();
            creator.placeholder(R.drawable.ic_launcher_background);
            creator.error(R.drawable.ic_launcher_background);
            creator.into(holder.backgroundImage);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AssistanceMusicAndText.class);
                    // Extras are keyed by these exact strings. The small image path goes under
                    // "url", and the large one goes under "urlLarg".
                    intent.putExtra("subtitle", items.get(position).getDescription());
                    intent.putExtra("url", items.get(position).getSmallImage());
                    intent.putExtra("isLiked", items.get(position).isLiked());
                    intent.putExtra("urlLarg", items.get(position).getLargeImage());
                    intent.putExtra("ID", items.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // GONE removes the image from the layout, so video rows collapse to their text.
            holder.backgroundImage.setVisibility(View.GONE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AssistanceVideoAndText.class);
                    intent.putExtra("subtitle", items.get(position).getDescription());
                    intent.putExtra("url", items.get(position).getSmallImage());
                    intent.putExtra("isLiked", items.get(position).isLiked());
                    intent.putExtra("urlLarg", items.get(position).getLargeImage());
                    intent.putExtra("ID", items.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public EducationalAssistanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__educational_assistance_row, parent, false);
        return new EducationalAssistanceViewHolder(view);
    }

    class EducationalAssistanceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lockCover;
        ConstraintLayout container;
        TextView numberText;
        ImageView backgroundImage;

        public EducationalAssistanceViewHolder(@NonNull View itemView) {
            super(itemView);
            lockCover = (LinearLayout) itemView.findViewById(R.id.lock_cover);
            container = (ConstraintLayout) itemView.findViewById(R.id.educational_assistance_main_container);
            numberText = (TextView) itemView.findViewById(R.id.number_assistance_lesson);
            backgroundImage = (ImageView) itemView.findViewById(R.id.image_background);
        }
    }
}
