/*
 * Holds one row of a ticket: ticketNo and row, the dsc text with its dateTimeRequest, and an
 * answer with its dateTimeAnswer. It extends BaseViewModel, unlike the other Model classes beside
 * it, and serves both as a list item in ApplicationTicketRowViewModel and as the single record in
 * ApplicationTicketRowRecordViewModel.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTicketRowModel extends BaseViewModel {

    /**
     * answer and dateTimeAnswer are plain Strings with no link enforced between them, so one can
     * be null while the other is set.
     */
    public ApplicationTicketRowModel(Long ticketNo, Integer row, String dsc, String dateTimeRequest, String answer, String dateTimeAnswer) {
        this.ticketNo = ticketNo;
        this.row = row;
        this.dsc = dsc;
        this.dateTimeRequest = dateTimeRequest;
        this.answer = answer;
        this.dateTimeAnswer = dateTimeAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDateTimeAnswer() {
        return dateTimeAnswer;
    }

    public String getDateTimeRequest() {
        return dateTimeRequest;
    }

    public String getDsc() {
        return dsc;
    }

    public Integer getRow() {
        return row;
    }

    public Long getTicketNo() {
        return ticketNo;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDateTimeAnswer(String dateTimeAnswer) {
        this.dateTimeAnswer = dateTimeAnswer;
    }

    public void setDateTimeRequest(String dateTimeRequest) {
        this.dateTimeRequest = dateTimeRequest;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setTicketNo(Long ticketNo) {
        this.ticketNo = ticketNo;
    }

    Long ticketNo;
    Integer row;
    String dsc;
    String dateTimeRequest;
    String answer;
    String dateTimeAnswer;
}
