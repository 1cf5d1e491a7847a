package com.example.module_bracelet.hellocharts.model;

/**
 * The default label formatter of Axis: the first value as a number, written from the start of the
 * array.
 */
public class SimpleValueFormatter implements ValueFormatter {

    @Override
    public int formatAutoValue(char[] formattedValue, float[] value, int autoDecimalDigits) {
        return copy(formattedValue, String.format("%." + autoDecimalDigits + "f", value[0]));
    }

    @Override
    public int formatValue(char[] formattedValue, float[] value, char[] format) {
        return copy(formattedValue, String.format(new String(format), value[0]));
    }

    private static int copy(char[] to, String text) {
        int n = Math.min(to.length, text.length());
        text.getChars(0, n, to, 0);
        return n;
    }
}
