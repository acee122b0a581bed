/*
 * Holds the list view and the month now shown; setCurrentMonth only stores the month.
 */
package com.ralterel.sdk;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A calendar showing one month at a time from a list of months.
 */
public final class CalendarFragment {
    public RecyclerView recyclerView;
    public CalendarMonth currentMonth;

    public void setCurrentMonth(CalendarMonth month) {
        this.currentMonth = month;
    }
}
