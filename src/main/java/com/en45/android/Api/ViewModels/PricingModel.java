/*
 * Describes one pricing option as a numeric charge type, day count and price, four display
 * strings, a color string and an offer flag. Values come in through the nine-argument constructor
 * or the individual setters and go out unchanged through the getters. PricingViewModel holds a
 * list of these.
 */
package com.en45.android.Api.ViewModels;

public class PricingModel {

    /**
     * Every field is a boxed type, so each can be null; unboxing a null, as in int p =
     * getChargePrice() or if (getOffer()), throws NullPointerException.
     */
    Integer chargeType;
    Integer chargeDay;
    Integer chargePrice;
    String chargeTextDay;
    String chargeTextDayMonth;
    String chargeTextPrice;
    String chargeTextPriceDiscount;
    String color;
    /**
     * A Boolean rather than a boolean, so it has three states; null arrives only when a caller
     * passes it to the constructor or the setter.
     */
    Boolean offer;

    /**
     * Arguments are stored by position with no checks; the five String parameters share one type,
     * so passing two of them swapped still compiles and silently puts each text in the wrong
     * field.
     */
    public PricingModel(Integer chargeType, Integer chargeDay, Integer chargePrice, String chargeTextDay,
                        String chargeTextDayMonth, String chargeTextPrice, String chargeTextPriceDiscount,
                        String color, Boolean offer) {
        this.chargeType = chargeType;
        this.chargeDay = chargeDay;
        this.chargePrice = chargePrice;
        this.chargeTextDay = chargeTextDay;
        this.chargeTextDayMonth = chargeTextDayMonth;
        this.chargeTextPrice = chargeTextPrice;
        this.chargeTextPriceDiscount = chargeTextPriceDiscount;
        this.color = color;
        this.offer = offer;
    }

    public Integer getChargeDay() {
        return chargeDay;
    }

    public Integer getChargePrice() {
        return chargePrice;
    }

    public String getChargeTextDay() {
        return chargeTextDay;
    }

    public String getChargeTextDayMonth() {
        return chargeTextDayMonth;
    }

    public String getChargeTextPrice() {
        return chargeTextPrice;
    }

    public String getChargeTextPriceDiscount() {
        return chargeTextPriceDiscount;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public String getColor() {
        return color;
    }

    public Boolean getOffer() {
        return offer;
    }

    public void setChargeDay(Integer chargeDay) {
        this.chargeDay = chargeDay;
    }

    public void setChargePrice(Integer chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setChargeTextDay(String chargeTextDay) {
        this.chargeTextDay = chargeTextDay;
    }

    public void setChargeTextDayMonth(String chargeTextDayMonth) {
        this.chargeTextDayMonth = chargeTextDayMonth;
    }

    public void setChargeTextPrice(String chargeTextPrice) {
        this.chargeTextPrice = chargeTextPrice;
    }

    public void setChargeTextPriceDiscount(String chargeTextPriceDiscount) {
        this.chargeTextPriceDiscount = chargeTextPriceDiscount;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setOffer(Boolean offer) {
        this.offer = offer;
    }
}
