/*
 * Holds one row of affiliate activity as six boxed or String values passed in together through the
 * constructor, with one getter and one setter per field and no logic of its own.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationAffiliateActivityModel {

    /**
     * No no-arg constructor is declared, so every instance starts from this call; any argument may
     * be null, and a null Integer later unboxed by a caller to int throws NullPointerException.
     */
    public ApplicationAffiliateActivityModel(Integer sortable, Integer serialNo, String userNameInvite, String levelInvite, Integer chargeDay, String actionName) {
        this.sortable = sortable;
        this.serialNo = serialNo;
        this.userNameInvite = userNameInvite;
        this.levelInvite = levelInvite;
        this.chargeDay = chargeDay;
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public Integer getChargeDay() {
        return chargeDay;
    }

    public String getLevelInvite() {
        return levelInvite;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public Integer getSortable() {
        return sortable;
    }

    public String getUserNameInvite() {
        return userNameInvite;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setChargeDay(Integer chargeDay) {
        this.chargeDay = chargeDay;
    }

    public void setLevelInvite(String levelInvite) {
        this.levelInvite = levelInvite;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public void setSortable(Integer sortable) {
        this.sortable = sortable;
    }

    public void setUserNameInvite(String userNameInvite) {
        this.userNameInvite = userNameInvite;
    }

    /**
     * Fields are package-private, so other classes in com.en45.android.Api.ViewModels can read and
     * write them directly without the setters.
     */
    Integer sortable;
    Integer serialNo;
    String userNameInvite;
    String levelInvite;
    Integer chargeDay;
    String actionName;
}
