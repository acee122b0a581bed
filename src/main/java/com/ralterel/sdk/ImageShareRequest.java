/*
 * Describes one export as the page announced it, together with the file that chunks are appended
 * to through output. Its volatile flags are set on other threads and read by the controller's
 * isActive and reportResult.
 */
package com.ralterel.sdk;

import java.io.File;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * One image export: what the page announced in imageExportBegin and the file it is received into.
 */
public final class ImageShareRequest {
    public final String id;
    public final String nonce;
    public final String action;
    public final String mimeType;
    public final String fileName;
    public final long expectedSize;
    public final long startTime = System.currentTimeMillis();
    public final File directory;
    public final File file;
    /**
     * The constructor leaves this null and it is assigned later; reportResult checks for null
     * before closing it.
     */
    public OutputStream output;
    public long receivedBytes;
    public volatile boolean cancelled;
    public volatile boolean verified;
    public volatile boolean finished;
    public volatile boolean shared;

    public ImageShareRequest(JSONObject json, String nonce, File directory) {
        // optString returns "" for a missing key, so a request without an id still builds.
        this.id = json.optString("id");
        this.nonce = nonce;
        this.action = json.optString("action");
        // Throws IllegalArgumentException for any type other than PNG, JPEG or WebP, so no request
        // is built for such a type.
        this.mimeType = MimeTypes.normalize(json.optString("mimeType"));
        // optLong returns 0 for a missing size, and then any non-empty chunk exceeds it.
        this.expectedSize = json.optLong("size");
        // The extension is the subtype after "image/"; for example, image/webp with startTime 42
        // gives a name ending in "42.webp".
        this.fileName = "Snapvale_" + startTime + "." + mimeType.substring("image/".length());
        this.directory = directory;
        this.file = new File(directory, fileName);
    }
}
