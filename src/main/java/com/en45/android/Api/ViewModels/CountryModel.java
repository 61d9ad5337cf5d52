/*
 * Wraps one country name, which is given to the constructor and read back through getName.
 */
package com.en45.android.Api.ViewModels;

public class CountryModel {
    String name;

    public CountryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
