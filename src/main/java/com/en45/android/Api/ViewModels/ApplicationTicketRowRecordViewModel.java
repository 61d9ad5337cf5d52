/*
 * Wraps exactly one ApplicationTicketRowModel, where ApplicationTicketRowViewModel wraps a list of
 * them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTicketRowRecordViewModel extends BaseViewModel {
    /**
     * The given row is stored by reference, so changes made through its setters remain visible
     * here.
     */
    public ApplicationTicketRowRecordViewModel(ApplicationTicketRowModel ticketRowModel) {
        this.ticketRowModel = ticketRowModel;
    }

    public ApplicationTicketRowModel getTicketRowModel() {
        return ticketRowModel;
    }

    public void setTicketRowModel(ApplicationTicketRowModel ticketRowModel) {
        this.ticketRowModel = ticketRowModel;
    }

    ApplicationTicketRowModel ticketRowModel;

}
