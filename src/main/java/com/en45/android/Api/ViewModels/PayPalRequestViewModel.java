/*
 * Holds nine values describing a PayPal request outcome: a success flag, an error code and
 * message, transaction and order identifiers, a charge type, a total price and submit and return
 * URLs. The constructor sets all nine at once, and each field also has its own getter and setter.
 * Nothing is checked or derived, so whatever a caller stores is returned unchanged.
 */
package com.en45.android.Api.ViewModels;

public class PayPalRequestViewModel {

    boolean isSuccess;
    String errorCode;
    String errorMessage;
    String transactionId;
    String orderId;
    String chargeType;
    /**
     * A whole-number long, unlike the Integer price in PricingModel and the Float price in
     * UserInformation, so values moved between them need conversion; for example, a double of
     * 12.99 cast to long becomes 12.
     */
    long totalPrice;
    String submitUrl;
    String returnUrl;

    public PayPalRequestViewModel(boolean isSuccess, String errorCode, String errorMessage, String transactionId,
                                  String orderId, String chargeType, long totalPrice, String submitUrl,
                                  String returnUrl) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.transactionId = transactionId;
        this.orderId = orderId;
        this.chargeType = chargeType;
        this.totalPrice = totalPrice;
        this.submitUrl = submitUrl;
        this.returnUrl = returnUrl;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    /**
     * Writes the isSuccess field that isSuccess() reads; the parameter has a different name, so no
     * this. qualifier is needed.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
