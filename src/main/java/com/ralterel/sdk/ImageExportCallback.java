/*
 * Runs one closing step of an image export through the controller. It either copies a received
 * file to a picked document and reports the outcome, or records an error status when the
 * controller is open and the nonce matches.
 */
package com.ralterel.sdk;

import android.net.Uri;

import java.io.IOException;

/**
 * Kind 1 writes the verified request (export) to the document uri (argument) picked with 3104 and
 * reports the result. Kind 2 records an error for the page's legacy download id (export) under its
 * nonce (argument).
 */
public final class ImageExportCallback implements Runnable {
    public final ImageShareController controller;
    public final Object export;
    public final Object argument;
    public final int kind;

    public ImageExportCallback(ImageShareController controller, Object export, Object argument, int kind) {
        this.controller = controller;
        this.export = export;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ImageShareRequest request = (ImageShareRequest) export;
            try {
                // Checked before copying, so a request cancelled or replaced while the picker was
                // open is never written.
                if (!controller.isActive(request)) {
                    throw new IOException("Cancelled");
                }
                controller.writeImage(request, (Uri) argument);
                controller.reportResult(request, "saved", "");
            } catch (Exception e) {
                controller.reportResult(request, request.cancelled ? "cancelled" : "error",
                        request.cancelled ? "" : "Cannot save image");
            }
        } else if (!controller.closed && controller.nonce.equals(argument)) {
            // statuses is shared with the executor thread, so this write holds its lock.
            synchronized (controller.statuses) {
                controller.statuses.put((String) export, "error");
            }
        }
    }
}
