/*
 * Mutable pair of an icon button and its long-click listener; both fields stay null until they are
 * assigned.
 */
package com.ralterel.sdk;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A field's icon button and the long-click listener set on it.
 */
public final class IconHost {
    public CheckableImageButton iconButton;
    public View.OnLongClickListener longClickListener;
}
