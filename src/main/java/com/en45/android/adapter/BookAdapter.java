/*
 * Lists books, each row showing a cover, a title, a page count and a download button. Covers load
 * with Picasso from AppGlobals.baseUrl plus the book's image path. The download button opens
 * baseUrl plus the file path as a VIEW intent, first aimed at the com.android.chrome package and
 * then at any app that can handle it. A lock cover on each row depends on the global
 * AppGlobals.userActive flag, which is read each time a row is bound.
 */
package com.en45.android.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BooksModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    Context context;
    public ArrayList<BooksModel> books;

    public BookAdapter(ArrayList<BooksModel> books, Context context) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, final int position) {
        // Active users (as the server's userInfo says) get the lock cover hidden. Otherwise it stays
        // and a tap shows the lesson message.
        if (AppGlobals.userActive)
            holder.lockCover.setVisibility(View.INVISIBLE);
        else
            holder.lockCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JobHelper.showMessageDialog(context, context.getResources().getString(R.string.school_lessonMessage1));
                }
            });

        // Calling into() on a reused ImageView makes Picasso cancel that view's earlier request,
        // so a recycled row does not end up with a previous book's cover. The same drawable serves
        // as the placeholder while loading and as the error image.
        RequestCreator creator = Picasso.get()
                .load(AppGlobals.baseUrl + books.get(position).getImagePath());
        creator.placeholder(R.drawable.ic_launcher_background);
        creator.error(R.drawable.ic_launcher_background);
        creator.into(holder.coverImage);
        holder.titleText.setText(books.get(position).getName());
        // The count, a space and the localized pages word are joined. For example, 120 pages shows
        // as "120" followed by that word.
        holder.pagesText.setText(books.get(position).getCountOfPages() + " " + context.getResources().getString(R.string.school_pages));
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppGlobals.baseUrl + books.get(position).getFilePath();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is
                // not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.android.chrome");
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    i.setPackage(null);
                    context.startActivity(i);
                }
            }
        });
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__assistance_book_row, parent, false);
        return new BookViewHolder(view);
    }

    /**
     * Caches the row views, including the lock cover that binding shows or hides per user state.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView pagesText;
        Button downloadButton;
        TextView sourceText;
        LinearLayout lockCover;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.assistance_book_image);
            titleText = (TextView) itemView.findViewById(R.id.assistance_book_title);
            pagesText = (TextView) itemView.findViewById(R.id.assistance_book_pages);
            downloadButton = (Button) itemView.findViewById(R.id.assistance_book_download);
            sourceText = (TextView) itemView.findViewById(R.id.source_name);
            lockCover = (LinearLayout) itemView.findViewById(R.id.lock_cover);
        }
    }

}
