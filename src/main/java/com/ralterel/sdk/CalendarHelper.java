/*
 * Static helper returning independent Calendar copies made with clone.
 */
package com.ralterel.sdk;

import java.util.Calendar;

public final class CalendarHelper {
    /** A copy, so callers can move it without changing the original. */
    public static Calendar calendarFor(Calendar calendar) {
        return (Calendar) calendar.clone();
    }
}
