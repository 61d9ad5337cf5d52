/*
 * Lists the user's certificates, each row showing a course level name derived from levelNo and a
 * status derived from confirm. On confirmed rows, tapping the row opens the PDF address in a
 * browser and the share icon sends that address as plain text. On any other row, binding shows a
 * reviewing status. Both branches set the click listener and the share icon's visibility, so a
 * recycled holder does not keep the previous row's state.
 */
package com.en45.android.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationCertificateModel;
import com.en45.android.R;

import java.util.List;

public class CertificationAdapter extends RecyclerView.Adapter<CertificationAdapter.CertificationViewHolder> {

    List<ApplicationCertificateModel> certificates;
    Context context;

    public CertificationAdapter(List<ApplicationCertificateModel> certificates, Context context) {
        this.context = context;
        this.certificates = certificates;
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CertificationViewHolder holder, int position) {
        // Level numbers 1 to 6 map to the main_course_1 to main_course_6 strings. For example,
        // levelNo 3 shows main_course_3. Any other number leaves the label empty, because the
        // switch has no default.
        String levelName = "";
        switch (certificates.get(position).getLevelNo()) {
            case 1:
                levelName = context.getResources().getString(R.string.main_course_1);
                break;
            case 2:
                levelName = context.getResources().getString(R.string.main_course_2);
                break;
            case 3:
                levelName = context.getResources().getString(R.string.main_course_3);
                break;
            case 4:
                levelName = context.getResources().getString(R.string.main_course_4);
                break;
            case 5:
                levelName = context.getResources().getString(R.string.main_course_5);
                break;
            case 6:
                levelName = context.getResources().getString(R.string.main_course_6);
                break;
        }
        holder.levelText.setText(levelName);

        // Only confirm == 1 counts as done. Any other value shows the reviewing status, hides
        // the share icon and leaves the row without a click action.
        if (certificates.get(position).getConfirm() == 1) {
            holder.statusText.setText(context.getResources().getString(R.string.certification_status_done));
            holder.shareImage.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The PDF address is parsed exactly as stored, with no base URL added, so it
                    // serves as the full URI for the VIEW intent.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(certificates.get(position).getPdfAddress()));
                    // FLAG_ACTIVITY_NEW_TASK allows starting the browser from a context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        intent.setPackage(null);
                        context.startActivity(intent);
                    }
                }
            });

            holder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SEND with text/plain hands the text to any app that accepts shared
                    // text.
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is the brand name, then a newline, then the PDF address on
                    // its own line.
                    String shareBody = context.getResources().getString(R.string.school_brandName)
                            + "\n"
                            + certificates.get(position).getPdfAddress();
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // createChooser makes the system show its app picker on every share, titled
                    // with the setting_share string.
                    context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.setting_share)));
                }
            });
        } else {
            holder.statusText.setText(context.getResources().getString(R.string.certification_status_reviewing));
            // A recycled holder may still carry the open-PDF listener from a confirmed row, so it
            // is cleared explicitly here.
            holder.container.setOnClickListener(null);
            // GONE hides the icon, and also removes it from the layout so it takes no space.
            holder.shareImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CertificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__certification_row, parent, false);
        return new CertificationViewHolder(view);
    }

    /**
     * Holds the four views a certificate row needs, looked up once when the holder is created.
     */
    class CertificationViewHolder extends RecyclerView.ViewHolder {
        TextView levelText;
        TextView statusText;
        ConstraintLayout container;
        ImageView shareImage;

        public CertificationViewHolder(@NonNull View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.txt_certification_one_row_status);
            levelText = (TextView) itemView.findViewById(R.id.txt_certification_one_row_level);
            container = (ConstraintLayout) itemView.findViewById(R.id.certification_one_row_main_container);
            shareImage = (ImageView) itemView.findViewById(R.id.img_certification_one_row_share);
        }
    }

}
