/*
 * Checks that BackgroundTintHelper reads android:backgroundTint from an attribute set and applies
 * it as the view's tint list while leaving the background drawable untouched.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTintHelperTest {
    @Test
    public void backgroundTintAttributeTintsAndKeepsTheBackground() {
        View view = new View(RuntimeEnvironment.getApplication());
        Drawable background = new ColorDrawable(Color.BLUE);
        view.setBackground(background);
        new BackgroundTintHelper(view).loadFromAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.backgroundTint, "#ff0000").build(), 0);
        // assertSame checks identity, so a helper that swapped in a tinted copy of the drawable
        // would fail here.
        assertSame(background, view.getBackground());
        assertEquals(Color.RED, view.getBackgroundTintList().getDefaultColor());
    }
}
