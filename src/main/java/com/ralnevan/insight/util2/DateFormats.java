/*
 * Lazily builds one SimpleDateFormat from a decoded pattern and the default locale, then hands
 * that same instance to every later caller.
 */
package com.ralnevan.insight.util2;

import decoder.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    private static DateFormat dateFormat;

    public static DateFormat getDateFormat() {
        if(dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.getDefault());
        }
        return dateFormat;
    }

}
