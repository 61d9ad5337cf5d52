package com.en45.android.contract;

import java.util.ArrayList;

import chart.library.base.model.data.ChartEntry;

public interface ChartDataLoader {
  void refreshChart();

  /**
   * Requires concrete ArrayList arguments, so other List types must be copied first.
   */
  void updateChart(ArrayList<String> labels, ArrayList<ChartEntry> second, ArrayList<ChartEntry> third, ArrayList<ChartEntry> fourth);

  void saveChartSettings(String first, String second, String third);
}
