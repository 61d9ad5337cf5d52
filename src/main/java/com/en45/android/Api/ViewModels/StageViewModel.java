/*
 * Holds six Integer values that are read and written only through getters and setters. There is no
 * constructor, so a new instance starts with every field null until its setters are called.
 */
package com.en45.android.Api.ViewModels;

public class StageViewModel {

    Integer stageNo;
    Integer LevelNo;
    Integer Subjectno;
    Integer UnitNo;
    Integer lessonno;
    Integer Rate;

    public Integer getLessonno() {
        return lessonno;
    }

    public Integer getLevelNo() {
        return LevelNo;
    }

    public Integer getRate() {
        return Rate;
    }

    public Integer getStageNo() {
        return stageNo;
    }

    public Integer getSubjectno() {
        return Subjectno;
    }

    public Integer getUnitNo() {
        return UnitNo;
    }

    public void setLessonno(Integer lessonno) {
        this.lessonno = lessonno;
    }

    /**
     * Setters for the capitalised fields assign them without this. because the parameter differs
     * from the field in case, as with levelNo and LevelNo.
     */
    public void setLevelNo(Integer levelNo) {
        LevelNo = levelNo;
    }

    public void setRate(Integer rate) {
        Rate = rate;
    }

    public void setStageNo(Integer stageNo) {
        this.stageNo = stageNo;
    }

    public void setSubjectno(Integer subjectno) {
        Subjectno = subjectno;
    }

    public void setUnitNo(Integer unitNo) {
        UnitNo = unitNo;
    }
}
