/*
 * Coordinates image exports from a WebView page. Once the trusted main document has loaded, the
 * page receives a nonce; it then sends requests whose chunk and finish tasks go through submit
 * onto one background thread. Only currentRequest accepts data, and isActive is checked
 * throughout, so a cancelled, finished, replaced or closed export stops. reportResult is the
 * single way an export ends: it closes the output, removes unshared files and writes the final
 * status into statuses, which callers read by id.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Receives images from the page (imageExportBegin / Chunk / Finish / Cancel on the bridge) and saves
 * or shares them. All export work runs on the single-thread executor; statuses are read by id.
 */
public final class ImageShareController {
    /** Hands the nonce to the page once its main document has loaded. */
    public final String exportLauncher = "window.imageExportNonce=%s;window.dispatchEvent(new Event('imageexportready'));";
    public final MainActivity activity;
    public final WebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so chunk, finish and save tasks run strictly one after another, in
     * the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Final status per export id, kept in insertion order. It is written from several threads, so
     * every access holds its lock.
     */
    public final LinkedHashMap<String, String> statuses = new LinkedHashMap<>();
    /**
     * These four fields are volatile, so a write on one thread, such as closing or replacing the
     * request, is seen by the executor without locking.
     */
    public volatile String nonce = "";
    public volatile boolean closed;
    public volatile ImageShareRequest currentRequest;
    public volatile ImageShareRequest pendingSaveRequest;
    /**
     * mainPageLoaded must be true before the nonce is sent, and loaded then stops updateForUrl
     * from sending it again.
     */
    public boolean mainPageLoaded;
    public boolean loaded;

    public ImageShareController(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Sends the nonce only while it has not been sent yet, a nonce exists, the url is the
     * WebView's current one and isTrustedUrl accepts it. Any failed check just returns, so a later
     * call can try again.
     */
    public void updateForUrl(String url) {
        if (closed || loaded || !mainPageLoaded || nonce.isEmpty() || url == null
                || !url.equals(webView.getUrl()) || !MainActivity.isTrustedUrl(Uri.parse(url))) {
            return;
        }
        loaded = true;
        // JSONObject.quote turns the nonce into a quoted, escaped JavaScript string literal before
        // it fills %s.
        webView.evaluateJavascript(String.format(exportLauncher, JSONObject.quote(nonce)), null);
    }

    /**
     * Blocks the caller until the executor has run the task. A TRUE result gives "true" and any
     * other value "false"; an exception in the task, a rejected submit or an interrupt gives
     * "error". Calling it from the executor thread itself would wait forever, because that thread
     * is the only worker.
     */
    public String submit(Callable task) {
        try {
            return Boolean.TRUE.equals(executor.submit(task).get()) ? "true" : "false";
        } catch (Exception e) {
            return "error";
        }
    }

    /**
     * Only the current request can match, so chunks or finishes for an older export find nothing.
     * The nonce argument is compared, not the field of the same name.
     */
    public ImageShareRequest findRequest(String id, String nonce) {
        ImageShareRequest request = currentRequest;
        return request != null && request.id.equals(id) && request.nonce.equals(nonce) ? request : null;
    }

    /**
     * An export is live only while the controller is open, the request is neither cancelled nor
     * finished, and no newer request has replaced it.
     */
    public boolean isActive(ImageShareRequest request) {
        return !closed && !request.cancelled && !request.finished && currentRequest == request;
    }

    public void postStatus(ImageShareRequest request, String status, String message) {
        // LinkedHashMap.put on an existing id replaces the status but keeps the id's first
        // insertion position.
        synchronized (statuses) {
            statuses.put(request.id, status);
        }
    }

    /** Ends the export with its final status and removes its files (a shared file stays for the receiving app). */
    public void reportResult(ImageShareRequest request, String status, String message) {
        // The finished flag turns a second call, such as an error after a cancel, into a no-op, so
        // the first status stands.
        if (request.finished) {
            return;
        }
        request.finished = true;
        try {
            if (request.output != null) {
                // A close failure is dropped so that the clean-up and the status below still run.
                request.output.close();
            }
        } catch (IOException ignored) {
        }
        // A shared file stays for the receiving app. The file goes first because File.delete only
        // removes a directory once it is empty.
        if (!request.shared) {
            request.file.delete();
            request.directory.delete();
        }
        // Cleared only while it still points at this request, so ending an old export never drops
        // a newer one.
        if (currentRequest == request) {
            currentRequest = null;
        }
        if (pendingSaveRequest == request) {
            pendingSaveRequest = null;
        }
        postStatus(request, status, message);
    }

    /**
     * Copies the received file to the content uri, opened in "w" mode, in 64 KiB blocks;
     * try-with-resources closes both streams on every exit.
     */
    public void writeImage(ImageShareRequest request, Uri uri) throws IOException {
        try (InputStream in = new FileInputStream(request.file);
             OutputStream out = activity.getContentResolver().openOutputStream(uri, "w")) {
            // openOutputStream can return null, so that case becomes a reportable IOException
            // instead of a later NullPointerException.
            if (out == null) {
                throw new IOException("Cannot open image");
            }
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) != -1; ) {
                // Checked before every block, so a cancel or close stops the copy within 64 KiB;
                // the caller reports the IOException.
                if (!isActive(request)) {
                    throw new IOException("Cancelled");
                }
                out.write(buffer, 0, n);
            }
        }
    }

    /** Removes what earlier exports left under the cache's image-exports. */
    public void cleanUpExports() {
        // listFiles returns null when the directory is missing or unreadable, which here means
        // there is nothing to remove.
        File[] directories = new File(activity.getCacheDir(), "image-exports").listFiles();
        if (directories == null) {
            return;
        }
        for (File directory : directories) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // Deleted after its files, because File.delete only removes empty directories.
            directory.delete();
        }
    }
}
