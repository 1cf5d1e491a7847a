package com.example.module.common.utils;

import java.util.regex.Pattern;

public class Validator {

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
