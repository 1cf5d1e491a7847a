/*
 * Declares how a chart gets and replaces the BubbleChartData it draws.
 */
package com.example.module_bracelet.hellocharts.provider;

import com.example.module_bracelet.hellocharts.model.BubbleChartData;

public interface BubbleChartDataProvider {
    public BubbleChartData getBubbleChartData();

    public void setBubbleChartData(BubbleChartData data);
}
