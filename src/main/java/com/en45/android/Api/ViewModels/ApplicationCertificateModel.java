/*
 * Describes one certificate entry by levelNo, dsc text, two Short values confirm and send, and
 * pdfAddress, with plain accessors.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationCertificateModel {

    /**
     * confirm and send are Short, so int literals must be cast, for example (short) 1; either may
     * also be null.
     */
    public ApplicationCertificateModel(Integer levelNo, String dsc, Short confirm, Short send, String pdfAddress) {
        this.levelNo = levelNo;
        this.dsc = dsc;
        this.confirm = confirm;
        this.send = send;
        this.pdfAddress = pdfAddress;
    }

    public Short getConfirm() {
        return confirm;
    }

    public String getDsc() {
        return dsc;
    }

    public Integer getLevelNo() {
        return levelNo;
    }

    public String getPdfAddress() {
        return pdfAddress;
    }

    public Short getSend() {
        return send;
    }

    public void setConfirm(Short confirm) {
        this.confirm = confirm;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setLevelNo(Integer levelNo) {
        this.levelNo = levelNo;
    }

    public void setPdfAddress(String pdfAddress) {
        this.pdfAddress = pdfAddress;
    }

    public void setSend(Short send) {
        this.send = send;
    }

    Integer levelNo;
    String dsc;
    Short confirm;
    Short send;
    /**
     * pdfAddress is a String kept as given; nothing here checks its format.
     */
    String pdfAddress;
}
