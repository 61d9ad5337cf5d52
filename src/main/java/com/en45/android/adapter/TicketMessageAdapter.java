/*
 * Shows the messages of one ticket; each row pairs the user's text from getDsc with the admin's
 * reply from getAnswer.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationTicketRowModel;
import com.en45.android.R;

import java.util.List;

public class TicketMessageAdapter extends RecyclerView.Adapter<TicketMessageAdapter.TicketMessageViewHolder>{

    /**
     * Held by reference; rows change only after the caller updates this list and notifies the
     * adapter.
     */
    List<ApplicationTicketRowModel> messages;

    public TicketMessageAdapter(List<ApplicationTicketRowModel> messages,
                                Context context) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public TicketMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__ticket_message_list_row, parent, false);
        return new TicketMessageViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketMessageViewHolder holder, final int position) {

        // Both text views are set on every bind, so a recycled row never keeps the previous
        // message. A null answer leaves the reply view empty.
        holder.userMessageText.setText(
                this.messages.get(position).getDsc()
        );
        holder.adminAnswerText.setText(
                this.messages.get(position).getAnswer()
        );
    }
    // Describe all variables of the view
    class TicketMessageViewHolder extends RecyclerView.ViewHolder {

        TextView adminAnswerText, userMessageText;

        /**
         * Looks up both text views once per row view; the ids must match
         * __ticket_message_list_row.
         */
        public TicketMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            adminAnswerText = itemView.findViewById(R.id.one_ticket_admin_answer);
            userMessageText = itemView.findViewById(R.id.one_ticket_user_ticket);
        }
    }
}
