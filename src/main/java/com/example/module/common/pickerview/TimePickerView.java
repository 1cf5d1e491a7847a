package com.example.module.common.pickerview;

/**
 * The kinds of time PickerUtil.alertTimerPicker asks for.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }
}
