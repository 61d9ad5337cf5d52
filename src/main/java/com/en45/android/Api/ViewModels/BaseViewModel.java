/*
 * Status and message pair, with a getter and a setter for each. Both fields start null, so an
 * instance whose fields were never set returns null from getStatus and getMessage.
 */
package com.en45.android.Api.ViewModels;

/**
 * The server's answer to every call: status "0" means done, and message carries the text, the
 * token or the id that the caller reads.
 */
public class BaseViewModel {
    String status;
    String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
