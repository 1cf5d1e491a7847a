package com.example.module.common.utils;

public class StringUtils {

    /** True for null, "", blank and the text "null". */
    public static boolean isEmptyAndNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }
}
