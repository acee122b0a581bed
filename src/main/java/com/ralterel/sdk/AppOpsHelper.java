/*
 * Static pass-throughs to AppOpsManager and Context. Each method forwards its arguments unchanged
 * and returns the platform result.
 */
package com.ralterel.sdk;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {
    public static int noteProxyOp(AppOpsManager appOpsManager, String op, String proxyPackageName) {
        return appOpsManager.noteProxyOp(op, proxyPackageName);
    }

    /**
     * Unlike noteProxyOp, the platform reports a denied op through its return value instead of
     * throwing.
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxyPackageName) {
        return appOpsManager.noteProxyOpNoThrow(op, proxyPackageName);
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
