/*
 * Lists support tickets with their subject and a status label. Tapping a row opens TicketMessage
 * for that ticket, but only when its status is 1.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ApplicationTicketModel;
import com.en45.android.R;
import com.en45.android.View.TicketMessage;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    /**
     * Used to read the status strings and to start TicketMessage.
     */
    Context context;
    List<ApplicationTicketModel> tickets;

    public TicketAdapter(List<ApplicationTicketModel> tickets,
                         Context context) {
        this.context = context;
        this.tickets = tickets;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__ticket_list_row, parent, false);
        return new TicketViewHolder(view) ;
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, final int position) {

        holder.subjectText.setText(
                this.tickets.get(position).getTitle()
        );
        // Labels are looked up by index: stat 0 shows pending, 1 done and 2 closed. Any other
        // value falls outside the three-element array and throws ArrayIndexOutOfBoundsException
        // during binding.
        String[] status = new String[]{
            context.getResources().getString(R.string.ticket_status_pending),
            context.getResources().getString(R.string.ticket_status_done),
            context.getResources().getString(R.string.ticket_status_closed)
        };
        holder.statusText.setText(status[this.tickets.get(position).getStat()]);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows with any other status do nothing and show no feedback; the ticket
                // number travels under "ticketID".
                if(tickets.get(position).getStat() == 1) {
                    Intent i = new Intent(context, TicketMessage.class);
                    i.putExtra("ticketID", tickets.get(position).getTicketNo());
                    context.startActivity(i);
                }
            }
        });
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {

        TextView subjectText, statusText;
        ConstraintLayout container;
        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            // container receives the row taps, so its id must exist in __ticket_list_row, or
            // setting the listener in onBindViewHolder throws on a null reference.
            container = itemView.findViewById(R.id.ticket_one_row_main_container);
            subjectText = itemView.findViewById(R.id.txt_ticket_one_row_subject);
            statusText = itemView.findViewById(R.id.txt_ticket_one_row_status);
        }

    }
}
