/*
 * Stores one item record whose fields are each bound by Gson's @SerializedName to a fixed JSON
 * key. There are twenty P keys, twenty G keys, and the keys ItemCod, itemEditor, Itemflag,
 * ItemType, Title, TitleFarsi and UserName. The class only stores and returns values: the
 * 47-argument constructor fills every field at once, while getters and setters work one field at a
 * time. Because the annotations pin the keys, renaming a Java field leaves its JSON key unchanged.
 * Editing an annotation string changes which JSON property fills that field.
 */
package com.en45.android.Api.ViewModels;

import com.google.gson.annotations.SerializedName;

public class ItemViewModel {
    /**
     * Gson matches keys case-sensitively, so the JSON must send P1 with an uppercase P. A key
     * spelled p1 would leave this field null.
     */
    @SerializedName("P1")
    String P1;
    @SerializedName("P2")
    String P2;
    @SerializedName("P3")
    String P3;
    @SerializedName("P4")
    String P4;
    @SerializedName("P5")
    String P5;
    @SerializedName("P6")
    String P6;
    @SerializedName("P7")
    String P7;
    @SerializedName("P8")
    String P8;
    @SerializedName("P9")
    String P9;
    @SerializedName("P10")
    String P10;
    @SerializedName("P11")
    String P11;
    @SerializedName("P12")
    String P12;
    @SerializedName("P13")
    String P13;
    @SerializedName("P14")
    String P14;
    @SerializedName("P15")
    String P15;
    @SerializedName("P16")
    String P16;
    @SerializedName("P17")
    String P17;
    @SerializedName("P18")
    String P18;
    @SerializedName("P19")
    String P19;
    @SerializedName("P20")
    String P20;
    /**
     * G1 to G20 match P1 to P20 in count and type. Nothing in this class ties a G value to the P
     * value with the same number, so any pairing is up to the caller.
     */
    @SerializedName("G1")
    String G1;
    @SerializedName("G2")
    String G2;
    @SerializedName("G3")
    String G3;
    @SerializedName("G4")
    String G4;
    @SerializedName("G5")
    String G5;
    @SerializedName("G6")
    String G6;
    @SerializedName("G7")
    String G7;
    @SerializedName("G8")
    String G8;
    @SerializedName("G9")
    String G9;
    @SerializedName("G10")
    String G10;
    @SerializedName("G11")
    String G11;
    @SerializedName("G12")
    String G12;
    @SerializedName("G13")
    String G13;
    @SerializedName("G14")
    String G14;
    @SerializedName("G15")
    String G15;
    @SerializedName("G16")
    String G16;
    @SerializedName("G17")
    String G17;
    @SerializedName("G18")
    String G18;
    @SerializedName("G19")
    String G19;
    @SerializedName("G20")
    String G20;
    /**
     * ItemCod, Itemflag and ItemType are boxed Integers, so a missing or null JSON value leaves
     * them null. Assigning such a getter result straight to an int then throws
     * NullPointerException during unboxing.
     */
    @SerializedName("ItemCod")
    Integer ItemCod;
    /**
     * This key starts with a lowercase i, unlike ItemCod and ItemType, so the JSON must spell it
     * itemEditor exactly.
     */
    @SerializedName("itemEditor")
    String itemEditor;
    /**
     * The key and the field both spell Itemflag with a lowercase f, while the constructor and
     * setter parameters are named itemFlag. Only the annotation string decides the JSON key.
     */
    @SerializedName("Itemflag")
    Integer Itemflag;
    @SerializedName("ItemType")
    Integer ItemType;
    @SerializedName("Title")
    String Title;
    @SerializedName("TitleFarsi")
    String TitleFarsi;
    @SerializedName("UserName")
    String UserName;

    /**
     * Parameters follow field declaration order: p1 to p20, g1 to g20, then itemCod, itemEditor,
     * itemFlag, itemType, title, titleFarsi and userName. The first forty are consecutive Strings,
     * so a shifted argument still compiles and stores a value under the wrong key.
     */
    public ItemViewModel(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, String p18, String p19, String p20, String g1, String g2, String g3, String g4, String g5, String g6, String g7, String g8, String g9, String g10, String g11, String g12, String g13, String g14, String g15, String g16, String g17, String g18, String g19, String g20, Integer itemCod, String itemEditor, Integer itemFlag, Integer itemType, String title, String titleFarsi, String userName) {
        // Plain assignment works here because field P1 and parameter p1 differ in case, so the
        // name P1 resolves to the field.
        P1 = p1;
        P2 = p2;
        P3 = p3;
        P4 = p4;
        P5 = p5;
        P6 = p6;
        P7 = p7;
        P8 = p8;
        P9 = p9;
        P10 = p10;
        P11 = p11;
        P12 = p12;
        P13 = p13;
        P14 = p14;
        P15 = p15;
        P16 = p16;
        P17 = p17;
        P18 = p18;
        P19 = p19;
        P20 = p20;
        G1 = g1;
        G2 = g2;
        G3 = g3;
        G4 = g4;
        G5 = g5;
        G6 = g6;
        G7 = g7;
        G8 = g8;
        G9 = g9;
        G10 = g10;
        G11 = g11;
        G12 = g12;
        G13 = g13;
        G14 = g14;
        G15 = g15;
        G16 = g16;
        G17 = g17;
        G18 = g18;
        G19 = g19;
        G20 = g20;
        ItemCod = itemCod;
        // itemEditor is the only field whose parameter has the identical name, so this. is
        // required. Without it the parameter would be assigned to itself and the field would stay
        // null.
        this.itemEditor = itemEditor;
        Itemflag = itemFlag;
        ItemType = itemType;
        Title = title;
        TitleFarsi = titleFarsi;
        UserName = userName;
    }

    /**
     * Getters are ordered as text sorts their names, so G10 to G19 come before G2. Each returns
     * the stored value unchanged, or null if the key was absent.
     */
    public String getG1() {
        return G1;
    }

    public String getG10() {
        return G10;
    }

    public String getG11() {
        return G11;
    }

    public String getG12() {
        return G12;
    }

    public String getG13() {
        return G13;
    }

    public String getG14() {
        return G14;
    }

    public String getG15() {
        return G15;
    }

    public String getG16() {
        return G16;
    }

    public String getG17() {
        return G17;
    }

    public String getG18() {
        return G18;
    }

    public String getG19() {
        return G19;
    }

    public String getG2() {
        return G2;
    }

    public String getG20() {
        return G20;
    }

    public String getG3() {
        return G3;
    }

    public String getG4() {
        return G4;
    }

    public String getG5() {
        return G5;
    }

    public String getG6() {
        return G6;
    }

    public String getG7() {
        return G7;
    }

    public String getG8() {
        return G8;
    }

    public String getG9() {
        return G9;
    }

    /**
     * Returns the boxed value, which may be null. Compare it with equals, or unbox only after a
     * null check, because == between two Integer objects compares references outside the small
     * cached range.
     */
    public Integer getItemCod() {
        return ItemCod;
    }

    public String getItemEditor() {
        return itemEditor;
    }

    public Integer getItemType() {
        return ItemType;
    }

    /**
     * The getter keeps the field's lowercase f, so it is getItemflag, not getItemFlag.
     */
    public Integer getItemflag() {
        return Itemflag;
    }

    public String getP1() {
        return P1;
    }

    public String getP10() {
        return P10;
    }

    public String getP11() {
        return P11;
    }

    public String getP12() {
        return P12;
    }

    public String getP13() {
        return P13;
    }

    public String getP14() {
        return P14;
    }

    public String getP15() {
        return P15;
    }

    public String getP16() {
        return P16;
    }

    public String getP17() {
        return P17;
    }

    public String getP18() {
        return P18;
    }

    public String getP19() {
        return P19;
    }

    public String getP2() {
        return P2;
    }

    public String getP20() {
        return P20;
    }

    public String getP3() {
        return P3;
    }

    public String getP4() {
        return P4;
    }

    public String getP5() {
        return P5;
    }

    public String getP6() {
        return P6;
    }

    public String getP7() {
        return P7;
    }

    public String getP8() {
        return P8;
    }

    public String getP9() {
        return P9;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleFarsi() {
        return TitleFarsi;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Setters overwrite one field without any check. If the object is later serialized with Gson,
     * the new value is written under the annotated key.
     */
    public void setG1(String g1) {
        G1 = g1;
    }

    public void setG10(String g10) {
        G10 = g10;
    }

    public void setG11(String g11) {
        G11 = g11;
    }

    public void setG12(String g12) {
        G12 = g12;
    }

    public void setG13(String g13) {
        G13 = g13;
    }

    public void setG14(String g14) {
        G14 = g14;
    }

    public void setG15(String g15) {
        G15 = g15;
    }

    public void setG16(String g16) {
        G16 = g16;
    }

    public void setG17(String g17) {
        G17 = g17;
    }

    public void setG18(String g18) {
        G18 = g18;
    }

    public void setG19(String g19) {
        G19 = g19;
    }

    public void setG2(String g2) {
        G2 = g2;
    }

    public void setG20(String g20) {
        G20 = g20;
    }

    public void setG3(String g3) {
        G3 = g3;
    }

    public void setG4(String g4) {
        G4 = g4;
    }

    public void setG5(String g5) {
        G5 = g5;
    }

    public void setG6(String g6) {
        G6 = g6;
    }

    public void setG7(String g7) {
        G7 = g7;
    }

    public void setG8(String g8) {
        G8 = g8;
    }

    public void setG9(String g9) {
        G9 = g9;
    }

    public void setItemCod(Integer itemCod) {
        ItemCod = itemCod;
    }

    public void setItemEditor(String itemEditor) {
        this.itemEditor = itemEditor;
    }

    public void setItemType(Integer itemType) {
        ItemType = itemType;
    }

    /**
     * The parameter is named itemFlag but assigns the Itemflag field, a name that differs only in
     * case.
     */
    public void setItemflag(Integer itemFlag) {
        Itemflag = itemFlag;
    }

    public void setP1(String p1) {
        P1 = p1;
    }

    public void setP10(String p10) {
        P10 = p10;
    }

    public void setP11(String p11) {
        P11 = p11;
    }

    public void setP12(String p12) {
        P12 = p12;
    }

    public void setP13(String p13) {
        P13 = p13;
    }

    public void setP14(String p14) {
        P14 = p14;
    }

    public void setP15(String p15) {
        P15 = p15;
    }

    public void setP16(String p16) {
        P16 = p16;
    }

    public void setP17(String p17) {
        P17 = p17;
    }

    public void setP18(String p18) {
        P18 = p18;
    }

    public void setP19(String p19) {
        P19 = p19;
    }

    public void setP2(String p2) {
        P2 = p2;
    }

    public void setP20(String p20) {
        P20 = p20;
    }

    public void setP3(String p3) {
        P3 = p3;
    }

    public void setP4(String p4) {
        P4 = p4;
    }

    public void setP5(String p5) {
        P5 = p5;
    }

    public void setP6(String p6) {
        P6 = p6;
    }

    public void setP7(String p7) {
        P7 = p7;
    }

    public void setP8(String p8) {
        P8 = p8;
    }

    public void setP9(String p9) {
        P9 = p9;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleFarsi(String titleFarsi) {
        TitleFarsi = titleFarsi;
    }

    /**
     * UserName is stored exactly as given; nothing here trims it or rejects empty input.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }
}
