/*
 * Formats a date with a new SimpleDateFormat per call, using the default locale.
 */
package com.quaralia.frame.core.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
