/*
 * Three read-only strings for the course screen; each stays null unless it is assigned from within
 * the package or by reflection.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateCoursModel
{
    String title;
    String lesson;
    String video;

    public String getTitle()
    {
        return title;
    }

    public String getLesson()
    {
        return lesson;
    }

    public String getVideo()
    {
        return video;
    }
}
