package com.welnoto.shzx.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks for a mainland China mobile number: 11 digits starting with 13-19.
 */
public class MacthNumber {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }
}
