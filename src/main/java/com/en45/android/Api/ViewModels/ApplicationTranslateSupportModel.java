/*
 * Collects fourteen String values given to one constructor and exposes each through a getter and a
 * setter that read or overwrite a single field. No value depends on another and nothing is
 * checked, so callers may use the accessors in any order. The fields have package access, so
 * classes in the same package can also reach them directly.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateSupportModel
{
    /**
     * All fourteen parameters are Strings matched by position, so a swap such as whatsApp and
     * telegram compiles and stores each under the other's name. Nulls are stored as given. No
     * no-argument constructor exists alongside this one, so every instance is built with all
     * fourteen values.
     */
    public ApplicationTranslateSupportModel(String support, String mobile, String email, String whatsApp, String telegram,
                                            String article,String course, String contact, String about, String termsprivacy,
                                            String information, String bugReport, String links, String rate)
    {
        this.support = support;
        this.mobile = mobile;
        this.email = email;
        this.whatsApp = whatsApp;
        this.telegram = telegram;

        // The blank line separates the first five values from the remaining nine. The split is
        // only visual, since every assignment is independent of the others.
        this.article = article;
        this.course = course;
        this.contact = contact;
        this.about = about;
        this.termsprivacy = termsprivacy;
        this.information = information;
        this.bugReport = bugReport;
        this.links = links;
        this.rate = rate;
    }

    String support;
    String mobile;
    String email;
    String whatsApp;
    String telegram;

    String article;
    String course;
    String contact;
    String about;
    /**
     * This field keeps the lowercase spelling termsprivacy, and its accessors are named
     * getTermsprivacy and setTermsprivacy to match, so callers must use that exact spelling.
     */
    String termsprivacy;
    String information;
    String bugReport;
    String links;
    String rate;

    /**
     * The getters return the stored reference unchanged, and the setters below replace it without
     * any check.
     */
    public String getAbout()
    {
        return about;
    }

    public String getArticle()
    {
        return article;
    }

    public String getBugReport()
    {
        return bugReport;
    }

    public String getContact()
    {
        return contact;
    }

    public String getCourse()
    {
        return course;
    }

    public String getEmail()
    {
        return email;
    }

    public String getInformation()
    {
        return information;
    }

    public String getLinks()
    {
        return links;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getRate()
    {
        return rate;
    }

    public String getSupport()
    {
        return support;
    }

    public String getTelegram()
    {
        return telegram;
    }

    public String getTermsprivacy()
    {
        return termsprivacy;
    }

    public String getWhatsApp()
    {
        return whatsApp;
    }

    public void setAbout(String about)
    {
        this.about = about;
    }

    public void setArticle(String article)
    {
        this.article = article;
    }

    public void setBugReport(String bugReport)
    {
        this.bugReport = bugReport;
    }

    public void setContact(String contact)
    {
        this.contact = contact;
    }

    public void setCourse(String course)
    {
        this.course = course;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setInformation(String information)
    {
        this.information = information;
    }

    public void setLinks(String links)
    {
        this.links = links;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setRate(String rate)
    {
        this.rate = rate;
    }

    public void setSupport(String support)
    {
        this.support = support;
    }

    public void setTelegram(String telegram)
    {
        this.telegram = telegram;
    }

    public void setTermsprivacy(String termsprivacy)
    {
        this.termsprivacy = termsprivacy;
    }

    public void setWhatsApp(String whatsApp)
    {
        this.whatsApp = whatsApp;
    }
}
