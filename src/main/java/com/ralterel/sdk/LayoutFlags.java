/*
 * A mutable holder of two flags and two integer sizes, with no behavior.
 */
package com.ralterel.sdk;

public final class LayoutFlags {
    public boolean enabled;
    public int height;
    public boolean visible;
    public int width;
}
