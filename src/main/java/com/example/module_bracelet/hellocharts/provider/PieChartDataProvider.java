/*
 * Declares how a chart gets and replaces the PieChartData it draws.
 */
package com.example.module_bracelet.hellocharts.provider;

import com.example.module_bracelet.hellocharts.model.PieChartData;

public interface PieChartDataProvider {
    public PieChartData getPieChartData();

    public void setPieChartData(PieChartData data);
}
