// Stands in for com.google.android.material.internal.CheckableImageButton (material components are
// not on the classpath): an image button, with nothing more that the library pieces use.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Unlike the library's, not Checkable.
 */
public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }
}
