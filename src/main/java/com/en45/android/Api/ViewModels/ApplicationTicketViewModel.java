/*
 * Wraps a list of ApplicationTicketModel summaries as a BaseViewModel subtype.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class ApplicationTicketViewModel extends BaseViewModel {
    /**
     * Keeps the caller's list itself, so adding to it later also changes what getTicketModel
     * returns.
     */
    public ApplicationTicketViewModel(List<ApplicationTicketModel> ticketModel) {
        this.ticketModel = ticketModel;
    }

    public List<ApplicationTicketModel> getTicketModel() {
        return ticketModel;
    }

    public void setTicketModel(List<ApplicationTicketModel> ticketModel) {
        this.ticketModel = ticketModel;
    }

    List<ApplicationTicketModel> ticketModel;
}
