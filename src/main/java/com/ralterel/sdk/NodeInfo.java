/*
 * Immutable wrapper around one platform AccessibilityNodeInfo, fixed when constructed.
 */
package com.ralterel.sdk;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds an accessibility node.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
