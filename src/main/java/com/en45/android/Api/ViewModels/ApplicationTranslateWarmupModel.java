/*
 * Holds a fixed set of text strings in twenty-four String fields. Each is set together through the
 * positional constructor or one at a time through its setter, and read back through a matching
 * getter. No method transforms, validates or cross-checks a value, so every value comes back
 * exactly as stored, null included. Fields have package access, so classes in
 * com.en45.android.Api.ViewModels can also read or overwrite them directly. Unlike ItemViewModel,
 * no field carries @SerializedName, so any Gson mapping would use these field names verbatim as
 * keys.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateWarmupModel {
        /**
         * Declared without an access modifier, so the field is package-private. A field that is
         * never assigned stays null, and its getter returns null.
         */
        String endMessage;
        String startMessage;
        /**
         * The groups tagged w103, w108 and w113 hold three messages each, while w109 and w114 hold
         * two. Code that steps through a group by number must not assume the same count for every
         * group.
         */
        String w103Message1;
        String w103Message2;
        String w103Message3;
        String w108Message1;
        String w108Message2;
        String w108Message3;
        String w109Message1;
        String w109Message2;
        String w113Message1;
        String w113Message2;
        String w113Message3;
        String w114Message1;
        String w114Message2;
        String wMessage1;
        String wMessage2;
        String wMessage3;
        String wMessage4;
        String wMessage5;
        String wMessage6;
        String wMessageNo;
        String wMessageOk;
        String wMessageSure;

    /**
     * All twenty-four parameters are Strings, in the same order as the field declarations:
     * endMessage, startMessage, the w103 to w114 groups, then the wMessage fields. Swapping two
     * arguments still compiles and silently stores each text under the other's field.
     */
    public ApplicationTranslateWarmupModel(String endMessage, String startMessage, String w103Message1, String w103Message2, String w103Message3, String w108Message1, String w108Message2, String w108Message3, String w109Message1, String w109Message2, String w113Message1, String w113Message2, String w113Message3, String w114Message1, String w114Message2, String wMessage1, String wMessage2, String wMessage3, String wMessage4, String wMessage5, String wMessage6, String wMessageNo, String wMessageOk, String wMessageSure) {
        this.endMessage = endMessage;
        this.startMessage = startMessage;
        this.w103Message1 = w103Message1;
        this.w103Message2 = w103Message2;
        this.w103Message3 = w103Message3;
        this.w108Message1 = w108Message1;
        this.w108Message2 = w108Message2;
        this.w108Message3 = w108Message3;
        this.w109Message1 = w109Message1;
        this.w109Message2 = w109Message2;
        this.w113Message1 = w113Message1;
        this.w113Message2 = w113Message2;
        this.w113Message3 = w113Message3;
        this.w114Message1 = w114Message1;
        this.w114Message2 = w114Message2;
        this.wMessage1 = wMessage1;
        this.wMessage2 = wMessage2;
        this.wMessage3 = wMessage3;
        this.wMessage4 = wMessage4;
        this.wMessage5 = wMessage5;
        this.wMessage6 = wMessage6;
        this.wMessageNo = wMessageNo;
        this.wMessageOk = wMessageOk;
        this.wMessageSure = wMessageSure;
    }

    /**
     * Getters return the stored reference directly. Because String is immutable, callers cannot
     * change the held text through it.
     */
    public String getEndMessage() {
        return endMessage;
    }

    public String getStartMessage() {
        return startMessage;
    }

    public String getW103Message1() {
        return w103Message1;
    }

    public String getW103Message2() {
        return w103Message2;
    }

    public String getW103Message3() {
        return w103Message3;
    }

    public String getW108Message1() {
        return w108Message1;
    }

    public String getW108Message2() {
        return w108Message2;
    }

    public String getW108Message3() {
        return w108Message3;
    }

    public String getW109Message1() {
        return w109Message1;
    }

    public String getW109Message2() {
        return w109Message2;
    }

    public String getW113Message1() {
        return w113Message1;
    }

    public String getW113Message2() {
        return w113Message2;
    }

    public String getW113Message3() {
        return w113Message3;
    }

    public String getW114Message1() {
        return w114Message1;
    }

    public String getW114Message2() {
        return w114Message2;
    }

    /**
     * Accessors for the untagged wMessage fields are spelled with a lowercase w, as in
     * getwMessage1 and setwMessage1. The tagged groups use an uppercase W, as in getW103Message1,
     * so callers must match each spelling exactly.
     */
    public String getwMessage1() {
        return wMessage1;
    }

    public String getwMessage2() {
        return wMessage2;
    }

    public String getwMessage3() {
        return wMessage3;
    }

    public String getwMessage4() {
        return wMessage4;
    }

    public String getwMessage5() {
        return wMessage5;
    }

    public String getwMessage6() {
        return wMessage6;
    }

    public String getwMessageNo() {
        return wMessageNo;
    }

    public String getwMessageOk() {
        return wMessageOk;
    }

    public String getwMessageSure() {
        return wMessageSure;
    }

    /**
     * Setters replace the stored value without any check. Passing null or an empty string changes
     * what every later getter call returns.
     */
    public void setEndMessage(String endMessage) {
        this.endMessage = endMessage;
    }

    public void setStartMessage(String startMessage) {
        this.startMessage = startMessage;
    }

    public void setW103Message1(String w103Message1) {
        this.w103Message1 = w103Message1;
    }

    public void setW103Message2(String w103Message2) {
        this.w103Message2 = w103Message2;
    }

    public void setW103Message3(String w103Message3) {
        this.w103Message3 = w103Message3;
    }

    public void setW108Message1(String w108Message1) {
        this.w108Message1 = w108Message1;
    }

    public void setW108Message2(String w108Message2) {
        this.w108Message2 = w108Message2;
    }

    public void setW108Message3(String w108Message3) {
        this.w108Message3 = w108Message3;
    }

    public void setW109Message1(String w109Message1) {
        this.w109Message1 = w109Message1;
    }

    public void setW109Message2(String w109Message2) {
        this.w109Message2 = w109Message2;
    }

    public void setW113Message1(String w113Message1) {
        this.w113Message1 = w113Message1;
    }

    public void setW113Message2(String w113Message2) {
        this.w113Message2 = w113Message2;
    }

    public void setW113Message3(String w113Message3) {
        this.w113Message3 = w113Message3;
    }

    public void setW114Message1(String w114Message1) {
        this.w114Message1 = w114Message1;
    }

    public void setW114Message2(String w114Message2) {
        this.w114Message2 = w114Message2;
    }

    public void setwMessage1(String wMessage1) {
        this.wMessage1 = wMessage1;
    }

    public void setwMessage2(String wMessage2) {
        this.wMessage2 = wMessage2;
    }

    public void setwMessage3(String wMessage3) {
        this.wMessage3 = wMessage3;
    }

    public void setwMessage4(String wMessage4) {
        this.wMessage4 = wMessage4;
    }

    public void setwMessage5(String wMessage5) {
        this.wMessage5 = wMessage5;
    }

    public void setwMessage6(String wMessage6) {
        this.wMessage6 = wMessage6;
    }

    public void setwMessageNo(String wMessageNo) {
        this.wMessageNo = wMessageNo;
    }

    public void setwMessageOk(String wMessageOk) {
        this.wMessageOk = wMessageOk;
    }

    public void setwMessageSure(String wMessageSure) {
        this.wMessageSure = wMessageSure;
    }
}
