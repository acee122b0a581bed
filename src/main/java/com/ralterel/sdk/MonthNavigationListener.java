package com.ralterel.sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MonthsPagerAdapter;

import java.util.Calendar;

/**
 * Mode 0 steps back one month from the visible list position; any other mode steps forward.
 */
public final class MonthNavigationListener implements View.OnClickListener {
    public final CalendarFragment fragment;
    public final MonthsPagerAdapter monthsPagerAdapter;
    public final int mode;

    public MonthNavigationListener(CalendarFragment fragment, MonthsPagerAdapter monthsPagerAdapter, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.monthsPagerAdapter = monthsPagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i;
        MonthsPagerAdapter calendarConstraints = this.monthsPagerAdapter;
        CalendarFragment materialCalendar = this.fragment;
        switch (this.mode) {
            case 0:
                // At position 0 this gives -1, and the click does nothing.
                i = ((LinearLayoutManager) materialCalendar.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
                if (i >= 0) {
                    // Calendar field 2 is MONTH, so the target is the base month plus i months;
                    // for example, March plus 2 is May.
                    Calendar previousMonth = CalendarHelper.calendarFor(calendarConstraints.calendarConstraints.start.firstOfMonth);
                    previousMonth.add(2, i);
                    materialCalendar.setCurrentMonth(new CalendarMonth(previousMonth));
                    return;
                }
                return;
            default:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) materialCalendar.recyclerView.getLayoutManager();
                View firstVisible = linearLayoutManager.findOneVisibleChild(0, linearLayoutManager.getChildCount(), false);
                // With no visible child, the position is -1, so the forward step targets position
                // 0.
                if (firstVisible == null) {
                    i = -1;
                } else {
                    i = LayoutPositions.positionOf(firstVisible);
                }
                int i2 = i + 1;
                // Advances only while the target position stays below the adapter's item count.
                if (i2 < materialCalendar.recyclerView.getAdapter().getItemCount()) {
                    Calendar nextMonth = CalendarHelper.calendarFor(calendarConstraints.calendarConstraints.start.firstOfMonth);
                    nextMonth.add(2, i2);
                    materialCalendar.setCurrentMonth(new CalendarMonth(nextMonth));
                    return;
                }
                return;
        }
    }
}
