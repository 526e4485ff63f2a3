package com.google.android.material.datepicker;

import android.icu.text.DisplayContext;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date picker's UTC date helpers, which the library keeps package-private: formats and
 * calendars all work in UTC, so a date picked as midnight UTC shows as that same day.
 */
public final class E_2 {
    private E_2() {
    }

    private static TimeZone utc() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * A formatter for the given skeleton (such as "yMMMd") in the locale, in UTC.
     */
    public static android.icu.text.DateFormat c(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        return format;
    }

    /**
     * The locale's date format of the given style (DateFormat.MEDIUM is 2), in UTC.
     */
    public static DateFormat g(int style, Locale locale) {
        DateFormat format = DateFormat.getDateInstance(style, locale);
        format.setTimeZone(utc());
        return format;
    }

    /**
     * Today's date at midnight, as a UTC calendar.
     */
    public static Calendar h() {
        Calendar now = Calendar.getInstance();
        Calendar today = i(null);
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }

    /**
     * A UTC calendar at the time of the given one, or cleared (the epoch) for null.
     */
    public static Calendar i(Calendar calendar) {
        Calendar utc = Calendar.getInstance(utc());
        if (calendar == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(calendar.getTimeInMillis());
        }
        return utc;
    }

    /**
     * Steps through the pattern by increment from start until a character of chars; quoted text is
     * skipped whole. Returns the position found, or a position outside the pattern.
     */
    public static int b(int increment, int start, String pattern, String chars) {
        int position = start;
        while (position >= 0 && position < pattern.length() && chars.indexOf(pattern.charAt(position)) == -1) {
            if (pattern.charAt(position) == '\'') {
                position += increment;
                while (position >= 0 && position < pattern.length() && pattern.charAt(position) != '\'') {
                    position += increment;
                }
            }
            position += increment;
        }
        return position;
    }
}
