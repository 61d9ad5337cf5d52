/*
 * Wraps one ArrayList of LettersModel entries; the constructor and setter store the caller's list
 * itself, so later edits to that list show through getLettersModel.
 */
package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

public class LettersViewModel {

    ArrayList<LettersModel> lettersModel;

    public LettersViewModel(ArrayList<LettersModel> lettersModel) {
        this.lettersModel = lettersModel;
    }

    public ArrayList<LettersModel> getLettersModel() {
        return lettersModel;
    }

    public void setLettersModel(ArrayList<LettersModel> lettersModel) {
        this.lettersModel = lettersModel;
    }
}
