/*
 * Two read-only strings for the pricing screen, null until they are assigned from outside the
 * class.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslatePricingModel
{
    String title;
    String buy;

    public String getTitle()
    {
        return title;
    }

    public String getBuy()
    {
        return buy;
    }
}
