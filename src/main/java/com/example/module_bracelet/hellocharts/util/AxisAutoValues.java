/*
 * Holds axis values, their count, and the decimal places shown.
 */
package com.example.module_bracelet.hellocharts.util;

public class AxisAutoValues {
    public int valuesNumber;

    public int decimals;

    public float[] values = new float[0];
}
