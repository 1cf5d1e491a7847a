package com.example.module_bracelet.hellocharts.model;

/**
 * Interface used for label formatting.
 */
public interface ValueFormatter {

    /**
     * Formats value using auto-generated format.
     *
     * @param formattedValue char array that you should modify with your formatted number
     * @return number of chars that you've put into formattedValue array.
     */
    int formatAutoValue(char[] formattedValue, float[] value, int autoDecimalDigits);

    /**
     * Formats value using given format.
     *
     * @param formattedValue char array that you should modify with your formatted number
     * @param format         number format that you can use for formattedValue modification.
     * @return number of chars that you've put into formattedValue array.
     */
    int formatValue(char[] formattedValue, float[] value, char[] format);

}
