/*
 * Holds a single flag, mutable, which starts as true.
 */
package com.ralterel.sdk;

public final class UnknownFieldData {
    public boolean mutable = true;
}
