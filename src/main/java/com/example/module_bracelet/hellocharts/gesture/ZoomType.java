package com.example.module_bracelet.hellocharts.gesture;

/**
 * In which direction user can zoom chart.
 */
public enum ZoomType {
    /**
     * HORIZONTAL_AND_VERTICAL allows zooming along both directions at once.
     */
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
