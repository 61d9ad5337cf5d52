package com.en45.android.model;

import java.util.ArrayList;

public class Timeline {
    ArrayList<String> names;
    ArrayList<Segment> segments;

    /**
     * names and segments are independent lists held by reference. Nothing ties their sizes or
     * order together.
     */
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
        private float start;
        private float weight;
        private float end;

        private boolean selected;
        private String label;

        /**
         * A new segment always starts unselected.
         */
        public Segment(String label, float start, float weight, float end, float padding) {
            this.start = start;
            this.weight = weight;
            this.end = end;
            this.selected = false;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setPadding(float value) {

        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public float getStart() {
            return start;
        }

        public void setStart(float start) {
            this.start = start;
        }

        public float getEnd() {
            return end;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        public boolean getSelected() {
            return selected;
        }
    }
}
