/*
 * Wraps the list of ApplicationCertificateModel entries as a BaseViewModel subtype.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class ApplicationCertificateViewModel extends BaseViewModel {
    /**
     * Keeps the caller's list reference, not a copy; an empty list and null are both stored
     * unchanged.
     */
    public ApplicationCertificateViewModel(List<ApplicationCertificateModel> certificates) {
        this.certificates = certificates;
    }

    public List<ApplicationCertificateModel> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<ApplicationCertificateModel> certificates) {
        this.certificates = certificates;
    }

    List<ApplicationCertificateModel> certificates;
}
