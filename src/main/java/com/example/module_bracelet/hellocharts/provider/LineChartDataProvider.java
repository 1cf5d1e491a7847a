/*
 * Declares how a chart gets and replaces the LineChartData it draws.
 */
package com.example.module_bracelet.hellocharts.provider;

import com.example.module_bracelet.hellocharts.model.LineChartData;

public interface LineChartDataProvider {
    public LineChartData getLineChartData();

    public void setLineChartData(LineChartData data);
}
