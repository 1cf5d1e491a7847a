package com.example.module_bracelet.hellocharts.util;

/**
 * Chart constants: the grey of axis and grid lines.
 */
public class Utils {
    public static final int DEFAULT_DARKEN_COLOR = 0xFFDDDDDD;
}
