package com.en45.android.contract;

import java.util.ArrayList;

import com.github.mikephil.charting.data.Entry;

public interface ChartDataLoader {
  void refreshChart();

  /**
   * Requires concrete ArrayList arguments, so other List types must be copied first.
   */
  void updateChart(ArrayList<String> labels, ArrayList<Entry> second, ArrayList<Entry> third, ArrayList<Entry> fourth);

  void saveChartSettings(String first, String second, String third);
}
