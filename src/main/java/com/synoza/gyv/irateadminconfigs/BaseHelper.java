/*
 * Formats millisecond timestamps as text, creating a new SimpleDateFormat on each call because its
 * instances are not thread-safe.
 */
package com.synoza.gyv.irateadminconfigs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseHelper {

    /**
     * Local date and time of a moment in ms, e.g. "2026-12-15 19:36:00".
     */
    public static String humanDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }
}
