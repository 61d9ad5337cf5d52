/*
 * Groups a Long affiliateCode with four Integer charge values: a register and a payment value for
 * Moaref, and the same pair for MoarefParent. Values come in only through the constructor or the
 * setters; nothing here computes or checks them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationAffiliateChargeDayModel {
    /**
     * Argument order matters: the four Integer parameters share one type, so swapping
     * registerChargeMoaref with paymentChargeMoaref, or a field with its Parent counterpart,
     * compiles without error.
     */
    public ApplicationAffiliateChargeDayModel(Long affiliateCode, Integer registerChargeMoaref, Integer paymentChargeMoaref, Integer registerChargeMoarefParent, Integer paymentChargeMoarefParent) {
        this.affiliateCode = affiliateCode;
        this.registerChargeMoaref = registerChargeMoaref;
        this.paymentChargeMoaref = paymentChargeMoaref;
        this.registerChargeMoarefParent = registerChargeMoarefParent;
        this.paymentChargeMoarefParent = paymentChargeMoarefParent;
    }

    public Long getAffiliateCode() {
        return affiliateCode;
    }

    public Integer getPaymentChargeMoaref() {
        return paymentChargeMoaref;
    }

    public Integer getPaymentChargeMoarefParent() {
        return paymentChargeMoarefParent;
    }

    public Integer getRegisterChargeMoaref() {
        return registerChargeMoaref;
    }

    public Integer getRegisterChargeMoarefParent() {
        return registerChargeMoarefParent;
    }

    public void setAffiliateCode(Long affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    public void setPaymentChargeMoaref(Integer paymentChargeMoaref) {
        this.paymentChargeMoaref = paymentChargeMoaref;
    }

    public void setPaymentChargeMoarefParent(Integer paymentChargeMoarefParent) {
        this.paymentChargeMoarefParent = paymentChargeMoarefParent;
    }

    public void setRegisterChargeMoaref(Integer registerChargeMoaref) {
        this.registerChargeMoaref = registerChargeMoaref;
    }

    public void setRegisterChargeMoarefParent(Integer registerChargeMoarefParent) {
        this.registerChargeMoarefParent = registerChargeMoarefParent;
    }

    /**
     * affiliateCode is a Long while the charges are Integer; all five may be null and are
     * package-private.
     */
    Long affiliateCode;
    Integer registerChargeMoaref;
    Integer paymentChargeMoaref;
    Integer registerChargeMoarefParent;
    Integer paymentChargeMoarefParent;
}
