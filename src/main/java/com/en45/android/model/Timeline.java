/*
 * Pairs a list of names with a list of Segment boxes, each placed by x, width and y and carrying a
 * label and a selected flag. Both lists are stored by reference and returned as they are, so
 * callers edit them in place. A Segment's position, width and selection can be changed after
 * construction through its setters.
 */
package com.en45.android.model;

import java.util.ArrayList;

public class Timeline {
    ArrayList<String> names;
    ArrayList<Segment> segments;

    public Timeline(ArrayList<String> names, ArrayList<Segment> segments) {
        this.names = names;
        this.segments = segments;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    public static class Segment {
        private float x;
        private float width;
        private float y;

        private boolean selected;
        private String label;

        public Segment(String label, float x, float width, float y, float height) {
            this.x = x;
            this.width = width;
            this.y = y;
            // A new segment starts unselected; setSelected(true) marks it.
            this.selected = false;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setHeight(float height) {

        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public boolean getSelected() {
            return selected;
        }
    }
}
