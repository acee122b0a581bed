// Stands in for class "c" of a minified material date picker (material components are not on the
// classpath): the months list adapter, where c.o.o is the first day of its first month.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class c {
    public Constraints c;

    public static class Constraints {
        public Month o;
    }

    public static class Month {
        public Calendar o;
    }
}
