package com.example.module_bracelet.hellocharts.model;

/**
 * Named by the chart interfaces only as a type; no chart of the app builds one.
 */
public class BubbleChartData {
}
