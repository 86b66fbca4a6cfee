package com.belrafen.vcinemalibrary.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * True when text is one or more digits only.
     */
    public static boolean checkDigit(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }
}
