/*
 * Shows letters as a list of titles; tapping a title opens LetterContent with that letter's text,
 * its title as the topic, and one heading shared by the whole list.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.LettersModel;
import com.en45.android.R;
import com.en45.android.View.LetterContent;

import java.util.ArrayList;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder> {

    Context context;
    public ArrayList<LettersModel> letters;
    /**
     * Given once at construction and passed unchanged as the "title" extra for every letter.
     */
    String title;

    public LetterAdapter(ArrayList<LettersModel> letters,
                         Context context, String title) {
        this.context = context;
        this.letters = letters;
        this.title = title;
    }

    @NonNull
    @Override
    public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__letter_list_adapter_row, parent, false);
        return new LetterViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.letters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LetterViewHolder holder, final int position) {
        holder.titleText.setText(
                this.letters.get(position).getTitle()
        );

        // Only the title text responds to taps, not the whole row. The listener captures this
        // row's position and reads the letter from the list at tap time.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "letterContent" carries the body, "topic" the row's own title and "title" the
                // list heading.
                Intent i = new Intent(context, LetterContent.class);
                i.putExtra("letterContent", letters.get(position).getLetterText());
                i.putExtra("topic", letters.get(position).getTitle());
                i.putExtra("title", title);
                context.startActivity(i);
            }
        });

    }

    class LetterViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public LetterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txt_letter_list);
        }
    }
}
