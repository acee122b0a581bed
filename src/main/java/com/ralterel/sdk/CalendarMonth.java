/*
 * Keeps the Calendar as given, without copying, so later changes to it show here.
 */
package com.ralterel.sdk;

import java.util.Calendar;

/**
 * One month of the calendar, given by a day in it.
 */
public final class CalendarMonth {
    public final Calendar calendar;

    public CalendarMonth(Calendar calendar) {
        this.calendar = calendar;
    }
}
