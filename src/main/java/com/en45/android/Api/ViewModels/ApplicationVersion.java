/*
 * Carries version information in four fields. The constructor sets them and setters can replace
 * them, with no validation or comparison logic in the class.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationVersion {
    /**
     * The version code is kept as a String, so any numeric comparison against another version must
     * parse it first.
     */
    String versionCode;
    String versionName;
    /**
     * A primitive boolean, so unlike the String fields it can never be null.
     */
    boolean forceUpdate;
    String url;

    public ApplicationVersion(String versionCode, String versionName, boolean forceUpdate, String url) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.forceUpdate = forceUpdate;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
