/*
 * Holds one Integer code and six Strings, set together by the constructor or one at a time by the
 * setters and returned unchanged by the getters.
 */
package com.en45.android.Api.ViewModels;

public class VideoTrainingStageViewModel {

    Integer ItemCod;
    String Title;
    String TitleFarsi;
    String P1;
    String P2;
    String P3;
    String itemEditor;

    /**
     * The parameters are lowercase while most fields are capitalised, so plain assignments reach
     * the fields. itemEditor alone shares its exact name with its parameter and needs this. to
     * avoid assigning the parameter to itself. The six String parameters follow the code by
     * position, so swapping any two still compiles without warning.
     */
    public VideoTrainingStageViewModel(Integer itemCod, String title, String titleFarsi, String p1,
                                       String p2, String p3, String itemEditor) {
        ItemCod = itemCod;
        Title = title;
        TitleFarsi = titleFarsi;
        P1 = p1;
        P2 = p2;
        P3 = p3;
        this.itemEditor = itemEditor;
    }

    public Integer getItemCod() {
        return ItemCod;
    }

    public String getItemEditor() {
        return itemEditor;
    }

    public String getP1() {
        return P1;
    }

    public String getP2() {
        return P2;
    }

    public String getP3() {
        return P3;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleFarsi() {
        return TitleFarsi;
    }

    public void setItemCod(Integer itemCod) {
        ItemCod = itemCod;
    }

    public void setItemEditor(String itemEditor) {
        this.itemEditor = itemEditor;
    }

    public void setP1(String p1) {
        P1 = p1;
    }

    public void setP2(String p2) {
        P2 = p2;
    }

    public void setP3(String p3) {
        P3 = p3;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleFarsi(String titleFarsi) {
        TitleFarsi = titleFarsi;
    }

}
