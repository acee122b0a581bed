// Stands in for com.google.android.material.datepicker.CalendarConstraints (material components
// are not on the classpath): only its start month.
package com.google.android.material.datepicker;

public class CalendarConstraints {
    public Month start;
}
