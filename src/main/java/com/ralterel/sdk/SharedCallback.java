package com.ralterel.sdk;

/** Marker for the shared callback roles that UpdateDialogManager's static instances fill. */
public interface SharedCallback {
}
