/*
 * Describes one lesson entry through thirteen fields with getters and setters. No constructor is
 * declared, so Java supplies the default no-argument one. Every field therefore starts null until
 * a setter or a reflection-based mapper fills it.
 */
package com.en45.android.Api.ViewModels;

public class LessonModel {
    /**
     * All numeric fields are boxed Integers rather than ints, so they can be null. Unboxing a
     * null, as in getIsLock() == 1, throws NullPointerException.
     */
    Integer ghofl;
    Integer isLock;
    /**
     * Text comes in pairs, lessonDsc with lessonDscEn and lessonNam with lessonNamEn. Each is
     * stored separately, so setting one never fills the other.
     */
    String lessonDsc;
    String lessonDscEn;
    Integer lessonGroup;
    String lessonImage;
    String lessonNam;
    String lessonNamEn;
    Integer lessonno;
    String levelNam;
    Integer levelNo;
    Integer rate;
    Integer unitNo;

    public Integer getGhofl() {
        return ghofl;
    }

    public Integer getIsLock() {
        return isLock;
    }

    public String getLessonDsc() {
        return lessonDsc;
    }

    public String getLessonDscEn() {
        return lessonDscEn;
    }

    public Integer getLessonGroup() {
        return lessonGroup;
    }

    public String getLessonImage() {
        return lessonImage;
    }

    public String getLessonNam() {
        return lessonNam;
    }

    public String getLessonNamEn() {
        return lessonNamEn;
    }

    /**
     * The getter keeps the lowercase n of lessonno, so it is getLessonno, not getLessonNo.
     */
    public Integer getLessonno() {
        return lessonno;
    }

    public String getLevelNam() {
        return levelNam;
    }

    public Integer getLevelNo() {
        return levelNo;
    }

    public Integer getRate() {
        return rate;
    }

    public Integer getUnitNo() {
        return unitNo;
    }

    public void setGhofl(Integer ghofl) {
        this.ghofl = ghofl;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public void setLessonDsc(String lessonDsc) {
        this.lessonDsc = lessonDsc;
    }

    public void setLessonDscEn(String lessonDscEn) {
        this.lessonDscEn = lessonDscEn;
    }

    public void setLessonGroup(Integer lessonGroup) {
        this.lessonGroup = lessonGroup;
    }

    public void setLessonImage(String lessonImage) {
        this.lessonImage = lessonImage;
    }

    public void setLessonNam(String lessonNam) {
        this.lessonNam = lessonNam;
    }

    public void setLessonNamEn(String lessonNamEn) {
        this.lessonNamEn = lessonNamEn;
    }

    public void setLessonno(Integer lessonno) {
        this.lessonno = lessonno;
    }

    public void setLevelNam(String levelNam) {
        this.levelNam = levelNam;
    }

    public void setLevelNo(Integer levelNo) {
        this.levelNo = levelNo;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setUnitNo(Integer unitNo) {
        this.unitNo = unitNo;
    }
}
