package com.example.module_bracelet.hellocharts.model;

/**
 * One value of an axis and its label; Axis copies them when it copies itself.
 */
public class AxisValue {
    private float value;
    private char[] label;

    public AxisValue(AxisValue axisValue) {
        this.value = axisValue.value;
        this.label = axisValue.label == null ? null : axisValue.label.clone();
    }
}
