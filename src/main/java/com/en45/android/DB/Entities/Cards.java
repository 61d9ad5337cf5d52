/*
 * Mutable bean with a getter and a setter for each column. The setters accept any value without
 * checks, and a new instance holds id 0, null texts and level 0 until they are called.
 */
package com.en45.android.DB.Entities;

/**
 * A flashcard row of the Cards table: an id that the database assigns (0 until stored), the front
 * and back texts, and the box level, which starts at 1.
 */
public class Cards {
    private int id;
    private String front;
    private String back;
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
