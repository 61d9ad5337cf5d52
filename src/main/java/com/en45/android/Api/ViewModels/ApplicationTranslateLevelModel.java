/*
 * Six strings, one per level name from beginner to upper advanced, each with a getter. Nothing
 * here sets them, so they stay null until code in this package or reflection fills them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateLevelModel
{
    String beginner;
    String elementary;
    String intermediate;
    String upperIntermediate;
    String advanced;
    String upperAdvanced;

    public String getBeginner()
    {
        return beginner;
    }

    public String getElementary()
    {
        return elementary;
    }

    public String getIntermediate()
    {
        return intermediate;
    }

    public String getUpperIntermediate()
    {
        return upperIntermediate;
    }

    public String getAdvanced()
    {
        return advanced;
    }

    public String getUpperAdvanced()
    {
        return upperAdvanced;
    }
}
