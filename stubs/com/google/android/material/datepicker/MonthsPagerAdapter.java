// Stands in for com.google.android.material.datepicker.MonthsPagerAdapter (material components are
// not on the classpath): the months list adapter, with only its calendar constraints.
package com.google.android.material.datepicker;

public class MonthsPagerAdapter {
    public CalendarConstraints calendarConstraints;
}
