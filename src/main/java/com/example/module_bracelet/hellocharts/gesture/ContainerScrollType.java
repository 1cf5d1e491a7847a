package com.example.module_bracelet.hellocharts.gesture;

/**
 * Scroll direction of the container that holds the chart.
 * Use HORIZONTAL for horizontal charts, use VERTICAL for vertical charts.
 */
public enum ContainerScrollType {
    /**
     * HORIZONTAL_IN_ScrollView is its own constant, so switches need a case for it besides
     * HORIZONTAL.
     */
    HORIZONTAL, VERTICAL, HORIZONTAL_IN_ScrollView
}
