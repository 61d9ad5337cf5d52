package com.en45.android.contract;

import java.util.ArrayList;

import com.github.mikephil.charting.data.Entry;

public interface ChartDataLoader {
  void initViews();

  /**
   * Draws last week's xp, lessons and time, one entry per day.
   */
  void updateChart(ArrayList<String> days, ArrayList<Entry> xp, ArrayList<Entry> lessons, ArrayList<Entry> time);

  void showToday(String time, String lessons, String xp);
}
