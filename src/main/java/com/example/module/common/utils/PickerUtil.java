package com.example.module.common.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.example.module.common.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Pickers that hand back the chosen time as text.
 */
public class PickerUtil {

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    /**
     * Opens at the time in current (today when it does not read in format) and answers the chosen
     * one in format.
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format,
                                        String current, final TimerPickerCallBack callBack) {
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format).parse(current));
        } catch (ParseException e) {
            // opens at today
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                callBack.onTimeSelect(new SimpleDateFormat(format).format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
