/*
 * Membership test for an arithmetic run of ints.
 */
package com.ralterel.sdk;

/** The ints from first to last, both included, stepping by step. */
public final class IntSpan {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /**
     * step must not be zero or the modulo throws ArithmeticException; for example, first 2, last
     * 10, step 4 holds 6, since (6-2)%4 is 0, but not 7.
     */
    public boolean contains(int value) {
        return first <= value && value <= last && (value - first) % step == 0;
    }
}
