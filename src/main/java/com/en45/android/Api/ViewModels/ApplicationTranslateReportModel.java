/*
 * Carries seven String values that the constructor sets together and that are then read or
 * replaced one at a time through plain getters and setters, with no validation or shared state.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateReportModel
{
    /**
     * The parameters are positional Strings, so swapping title1 and title2 at a call site compiles
     * without error and stores each under the other's name. Nulls are stored as given.
     */
    public ApplicationTranslateReportModel(String report, String title1, String title2, String chart, String lesson, String rate, String time)
    {
        this.report = report;
        this.title1 = title1;
        this.title2 = title2;
        this.chart = chart;
        this.lesson = lesson;
        this.rate = rate;
        this.time = time;
    }

    /**
     * These are package-access fields, reachable directly by other classes in the same package as
     * well as through the accessors below.
     */
    String report;
    String title1;
    String title2;
    String chart;
    String lesson;
    String rate;
    String time;

    public String getChart()
    {
        return chart;
    }

    public String getLesson()
    {
        return lesson;
    }

    public String getRate()
    {
        return rate;
    }

    public String getReport()
    {
        return report;
    }

    public String getTime()
    {
        return time;
    }

    public String getTitle1()
    {
        return title1;
    }

    public String getTitle2()
    {
        return title2;
    }

    public void setChart(String chart)
    {
        this.chart = chart;
    }

    public void setLesson(String lesson)
    {
        this.lesson = lesson;
    }

    public void setRate(String rate)
    {
        this.rate = rate;
    }

    public void setReport(String report)
    {
        this.report = report;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTitle1(String title1)
    {
        this.title1 = title1;
    }

    public void setTitle2(String title2)
    {
        this.title2 = title2;
    }
}
