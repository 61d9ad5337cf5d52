/*
 * Holds nine boxed values for one lesson entry, read and written only through getters and setters;
 * VideoTrainingViewModel keeps a list of these. There is no constructor, so every field starts as
 * null.
 */
package com.en45.android.Api.ViewModels;

public class VideoTrainingModel {

    /**
     * isLock is an Integer, not a boolean, so callers test its number, and unboxing a null value
     * from getIsLock() throws NullPointerException.
     */
    Integer isLock;
    Integer itemCod;
    String lessonImage;
    String lessonNam;
    /**
     * lessonno, levelNo and unitNo are Integers that may also be null; compare them with equals or
     * Objects.equals, because == on Integer compares references outside the small cached range.
     */
    Integer lessonno;
    String levelNam;
    Integer levelNo;
    Integer rate;
    Integer unitNo;

    public Integer getIsLock() {
        return isLock;
    }

    public Integer getItemCod() {
        return itemCod;
    }

    public String getLessonImage() {
        return lessonImage;
    }

    public String getLessonNam() {
        return lessonNam;
    }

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

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public void setItemCod(Integer itemCod) {
        this.itemCod = itemCod;
    }

    public void setLessonImage(String lessonImage) {
        this.lessonImage = lessonImage;
    }

    public void setLessonNam(String lessonNam) {
        this.lessonNam = lessonNam;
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
