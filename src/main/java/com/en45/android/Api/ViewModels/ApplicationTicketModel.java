/*
 * Holds one ticket summary: a Long ticketNo, a title, a lastChangeDate string, and four Integer
 * codes section, stat, prior and tarjomeFlag whose values this class does not interpret.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTicketModel {
    /**
     * section, stat, prior and tarjomeFlag are all Integer, so passing them in the wrong order
     * still compiles; ticketNo alone is a Long.
     */
    public ApplicationTicketModel(Long ticketNo, Integer section, String title, Integer stat, Integer prior, String lastChangeDate, Integer tarjomeFlag) {
        this.ticketNo = ticketNo;
        this.section = section;
        this.title = title;
        this.stat = stat;
        this.prior = prior;
        this.lastChangeDate = lastChangeDate;
        this.tarjomeFlag = tarjomeFlag;
    }

    /**
     * lastChangeDate is returned exactly as stored, without parsing or formatting.
     */
    public String getLastChangeDate() {
        return lastChangeDate;
    }

    public Integer getPrior() {
        return prior;
    }

    public Integer getSection() {
        return section;
    }

    public Integer getStat() {
        return stat;
    }

    public Integer getTarjomeFlag() {
        return tarjomeFlag;
    }

    public Long getTicketNo() {
        return ticketNo;
    }

    public String getTitle() {
        return title;
    }

    public void setLastChangeDate(String lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public void setPrior(Integer prior) {
        this.prior = prior;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public void setTarjomeFlag(Integer tarjomeFlag) {
        this.tarjomeFlag = tarjomeFlag;
    }

    public void setTicketNo(Long ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike ApplicationTicketRowModel, this class does not extend BaseViewModel.
     */
    Long ticketNo;
    Integer section;
    String title;
    Integer stat;
    Integer prior;
    String lastChangeDate;
    Integer tarjomeFlag;
}
