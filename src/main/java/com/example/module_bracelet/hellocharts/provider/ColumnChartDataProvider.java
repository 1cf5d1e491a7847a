/*
 * Declares how a chart gets and replaces the ColumnChartData it draws.
 */
package com.example.module_bracelet.hellocharts.provider;

import com.example.module_bracelet.hellocharts.model.ColumnChartData;

public interface ColumnChartDataProvider {
    public ColumnChartData getColumnChartData();

    public void setColumnChartData(ColumnChartData data);
}
