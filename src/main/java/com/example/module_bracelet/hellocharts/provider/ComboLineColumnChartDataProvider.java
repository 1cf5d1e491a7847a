/*
 * Declares how a chart gets and replaces its combined line-and-column data, held in one
 * ComboLineColumnChartData object.
 */
package com.example.module_bracelet.hellocharts.provider;

import com.example.module_bracelet.hellocharts.model.ComboLineColumnChartData;

public interface ComboLineColumnChartDataProvider {
    public ComboLineColumnChartData getComboLineColumnChartData();

    public void setComboLineColumnChartData(ComboLineColumnChartData data);
}
