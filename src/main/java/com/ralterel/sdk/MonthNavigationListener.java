/*
 * Click handler that moves a calendar fragment one month back or forward based on the
 * RecyclerView's visible positions. Mode 0 steps back from the last visible item, and any other
 * mode steps forward from the first visible one. The new month is the start month from the
 * adapter's constraints plus the target position, so item positions are counted in months from
 * that start.
 */
package com.ralterel.sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MonthsPagerAdapter;

import java.util.Calendar;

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
        int position;
        switch (this.mode) {
            case 0:
                // If nothing is visible, the layout manager's -1 becomes -2. A last visible item
                // at position 0 gives -1. Either way the target is negative and the click is
                // ignored.
                position = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
                if (position >= 0) {
                    // The target is the start month plus position months;
                    // for example, March plus 2 is May.
                    Calendar previousMonth = CalendarHelper.calendarFor(monthsPagerAdapter.calendarConstraints.start.firstOfMonth);
                    previousMonth.add(Calendar.MONTH, position);
                    fragment.setCurrentMonth(new CalendarMonth(previousMonth));
                    return;
                }
                return;
            default:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
                // With no visible child, the position falls back to -1, so the next target is 0,
                // which is the start month itself.
                View firstVisible = linearLayoutManager.findOneVisibleChild(0, linearLayoutManager.getChildCount(), false);
                if (firstVisible == null) {
                    position = -1;
                } else {
                    position = LayoutPositions.positionOf(firstVisible);
                }
                // For example, with 12 items and the first visible at position 10, the target is
                // 11 and accepted. At position 11, the target 12 is rejected.
                int nextPosition = position + 1;
                // Advances only while the target position stays below the adapter's item count.
                if (nextPosition < fragment.recyclerView.getAdapter().getItemCount()) {
                    Calendar nextMonth = CalendarHelper.calendarFor(monthsPagerAdapter.calendarConstraints.start.firstOfMonth);
                    nextMonth.add(Calendar.MONTH, nextPosition);
                    fragment.setCurrentMonth(new CalendarMonth(nextMonth));
                    return;
                }
                return;
        }
    }
}
