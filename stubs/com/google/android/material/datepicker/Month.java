// Stands in for com.google.android.material.datepicker.Month (material components are not on the
// classpath): only the first day of the month.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class Month {
    public Calendar firstOfMonth;
}
