package com.ralterel.sdk;

import android.net.Uri;

import java.io.IOException;

/**
 * Kind 1 writes the verified request a to the document uri b picked with 3104 and reports the
 * result. Kind 2 records an error for the page's legacy download id a under nonce b.
 */
public final class ImageExportCallback implements Runnable {
    public final ImageShareController controller;
    public final Object a;
    public final Object b;
    public final int kind;

    public ImageExportCallback(ImageShareController controller, Object a, Object b, int kind) {
        this.controller = controller;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ImageShareRequest request = (ImageShareRequest) a;
            try {
                if (!controller.isActive(request)) {
                    throw new IOException("Cancelled");
                }
                controller.writeImage(request, (Uri) b);
                controller.reportResult(request, "saved", "");
            } catch (Exception e) {
                controller.reportResult(request, request.cancelled ? "cancelled" : "error",
                        request.cancelled ? "" : "Cannot save image");
            }
        } else if (!controller.closed && controller.nonce.equals(b)) {
            synchronized (controller.statuses) {
                controller.statuses.put(a, "error");
            }
        }
    }
}
