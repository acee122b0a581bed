/*
 * Appends one base64 chunk to the current export on the controller's executor, answering TRUE or
 * FALSE for submit to return.
 */
package com.ralterel.sdk;

import android.util.Base64;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Decodes one base64 chunk and appends it to the export's file; more bytes than announced end the
 * export with an error.
 */
public final class ImageChunkTask implements Callable {
    public final ImageShareController controller;
    public final String id;
    public final String nonce;
    public final String base64;

    public ImageChunkTask(ImageShareController controller, String id, String nonce, String base64) {
        this.controller = controller;
        this.id = id;
        this.nonce = nonce;
        this.base64 = base64;
    }

    @Override
    public Object call() {
        ImageShareRequest request = controller.findRequest(id, nonce);
        // Refuses chunks for another id or nonce, chunks that arrive after verification, and
        // chunks for a cancelled, finished or replaced request, without touching the request.
        if (request == null || request.verified || !controller.isActive(request)) {
            return Boolean.FALSE;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            // Example: 900 of 1000 announced bytes received plus a 200-byte chunk gives 1100, so
            // the export ends in error before anything is written.
            if (request.receivedBytes + bytes.length > request.expectedSize) {
                throw new IOException("Image larger than announced");
            }
            request.output.write(bytes);
            request.receivedBytes += bytes.length;
            return Boolean.TRUE;
        } catch (Exception e) {
            controller.reportResult(request, "error", "Cannot receive image");
            return Boolean.FALSE;
        }
    }
}
