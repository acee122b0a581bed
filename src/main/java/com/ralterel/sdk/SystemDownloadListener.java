/*
 * A WebView download listener that opens the download URL with whichever app handles a VIEW
 * intent.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/** Hands a download link to the system with a VIEW intent. */
public final class SystemDownloadListener implements DownloadListener {
    public final MainActivity activity;

    public SystemDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // The user agent, content disposition, MIME type and length are ignored; only the URL
            // goes into the intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "برنامه‌ای برای دانلود پیدا نشد.", Toast.LENGTH_SHORT).show();
        }
    }
}
