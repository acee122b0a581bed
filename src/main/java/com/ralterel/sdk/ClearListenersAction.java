/*
 * When variant is 0, tearDown removes the long-click listener from the host's icon button,
 * clearing the host's stored listener, the button's own listener and the one applied through
 * IconViews; any other variant leaves everything unchanged.
 */
package com.ralterel.sdk;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearListenersAction extends IconDelegate {
    public final int variant;

    public ClearListenersAction(IconHost iconHost, int variant) {
        super(iconHost);
        this.variant = variant;
    }

    @Override // com.ralterel.sdk.IconDelegate
    public final void tearDown() {
        switch (this.variant) {
            case 0:
                IconHost iconHost = this.host;
                iconHost.longClickListener = null;
                CheckableImageButton checkableImageButton = iconHost.iconButton;
                checkableImageButton.setOnLongClickListener(null);
                IconViews.applyLongClickListener(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
