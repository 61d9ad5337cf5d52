/*
 * Carries a list of ApplicationTicketRowModel entries; the field is named ticketRowModel in the
 * singular but holds a List.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class ApplicationTicketRowViewModel extends BaseViewModel {
    /**
     * The list reference is stored without copying, and its order is whatever the caller supplied.
     */
    public ApplicationTicketRowViewModel(List<ApplicationTicketRowModel> ticketRowModel) {
        this.ticketRowModel = ticketRowModel;
    }

    public List<ApplicationTicketRowModel> getTicketRowModel() {
        return ticketRowModel;
    }

    public void setTicketRowModel(List<ApplicationTicketRowModel> ticketRowModel) {
        this.ticketRowModel = ticketRowModel;
    }

    List<ApplicationTicketRowModel> ticketRowModel;
}
