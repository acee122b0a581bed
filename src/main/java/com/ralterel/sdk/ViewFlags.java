/*
 * Plain mutable holder for three view flags and a counter starting at zero.
 */
package com.ralterel.sdk;

public final class ViewFlags {
    public boolean enabled;
    public int count = 0;
    public boolean visible;
    public boolean selected;
}
