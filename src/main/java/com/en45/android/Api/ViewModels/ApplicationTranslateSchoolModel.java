/*
 * Bundles eleven String values passed to one constructor and serves each through its own getter
 * and setter. The fields are independent and unvalidated, so any accessor can be called at any
 * time and returns exactly what was last stored. Package access lets other classes in
 * com.en45.android.Api.ViewModels read and write the fields directly as well.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateSchoolModel
{
    /**
     * The parameters copy, pages and downloadBook come first but are assigned last. Because each
     * assignment targets its own field, the result is the same either way. Callers must still
     * match the parameter order, because all eleven are Strings and a misplaced argument compiles
     * and lands in the wrong field.
     */
    public ApplicationTranslateSchoolModel(String copy, String pages, String downloadBook, String backButton, String lessonMessage1, String lessonMessage2, String brandName, String sourceName, String learnBook, String internetConnection, String internalServerError)
    {
        this.backButton = backButton;
        this.lessonMessage1 = lessonMessage1;
        this.lessonMessage2 = lessonMessage2;
        this.brandName = brandName;
        this.sourceName = sourceName;
        this.learnBook = learnBook;
        this.internetConnection = internetConnection;
        this.internalServerError = internalServerError;


        // No assignment reads another field, so moving these three lines above the others would
        // change nothing.
        this.copy = copy;
        this.pages = pages;
        this.downloadBook = downloadBook;
    }

    /**
     * The fields are declared in the constructor's assignment order, not in its parameter order.
     * Each starts as null and then holds whatever argument was passed.
     */
    String backButton;
    String lessonMessage1;
    String lessonMessage2;
    String brandName;
    String sourceName;
    String learnBook;
    String internetConnection;
    String internalServerError;

    String copy;
    String pages;
    String downloadBook;


    /**
     * Each getter returns its field untouched, and each setter replaces it and accepts null.
     */
    public String getBackButton()
    {
        return backButton;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public String getCopy()
    {
        return copy;
    }

    public String getDownloadBook()
    {
        return downloadBook;
    }

    public String getInternalServerError()
    {
        return internalServerError;
    }

    public String getInternetConnection()
    {
        return internetConnection;
    }

    public String getLearnBook()
    {
        return learnBook;
    }

    public String getLessonMessage1()
    {
        return lessonMessage1;
    }

    public String getLessonMessage2()
    {
        return lessonMessage2;
    }

    public String getPages()
    {
        return pages;
    }

    public String getSourceName()
    {
        return sourceName;
    }

    public void setBackButton(String backButton)
    {
        this.backButton = backButton;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setCopy(String copy)
    {
        this.copy = copy;
    }

    public void setDownloadBook(String downloadBook)
    {
        this.downloadBook = downloadBook;
    }

    public void setInternalServerError(String internalServerError)
    {
        this.internalServerError = internalServerError;
    }

    public void setInternetConnection(String internetConnection)
    {
        this.internetConnection = internetConnection;
    }

    public void setLearnBook(String learnBook)
    {
        this.learnBook = learnBook;
    }

    public void setLessonMessage1(String lessonMessage1)
    {
        this.lessonMessage1 = lessonMessage1;
    }

    public void setLessonMessage2(String lessonMessage2)
    {
        this.lessonMessage2 = lessonMessage2;
    }

    public void setPages(String pages)
    {
        this.pages = pages;
    }

    public void setSourceName(String sourceName)
    {
        this.sourceName = sourceName;
    }
}
