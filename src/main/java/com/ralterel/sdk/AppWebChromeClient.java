/*
 * Bridges the WebView's chrome events to MainActivity: file inputs become a camera capture or a
 * system chooser whose result goes back through the stored callback, and page requests for camera
 * or microphone are held in MainActivity.permissionRequest while the matching runtime permissions
 * are asked for. At most one chooser callback and one web permission request are pending at a
 * time, and a newer one replaces the older.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/** File inputs (chooser or camera, answered in MainActivity.onActivityResult 3103) and web camera / microphone requests. */
public final class AppWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AppWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A chooser still open is answered with nothing before the new one takes its place.
        activity.finishFileChooser(null);
        activity.filePathCallback = filePathCallback;
        String[] types = params.getAcceptTypes();
        String accept = types != null && types.length == 1 && !types[0].trim().isEmpty() ? types[0].trim() : "*/*";
        if (accept.startsWith("image/") && params.isCaptureEnabled()) {
            activity.openCamera();
        } else {
            activity.openFileChooser(accept, params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        }
        // Returning true tells the WebView that this client will answer filePathCallback.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // An older request still waiting is refused before this one is considered.
        if (activity.permissionRequest != null) activity.permissionRequest.deny();
        activity.permissionRequest = null;
        if (!MainActivity.isTrustedUrl(request.getOrigin())) {
            request.deny();
            return;
        }
        activity.permissionRequest = request;
        // Runtime permissions the requested resources need but the app lacks; other resource kinds
        // add nothing here.
        ArrayList<String> missing = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) && ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.CAMERA);
            }
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) && ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        if (missing.isEmpty()) {
            activity.grantPermissionRequest();
        } else {
            // The user's answer arrives with request code 3102, which leads to
            // MainActivity.grantPermissionRequest.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 3102);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (activity.permissionRequest == request) activity.permissionRequest = null;
    }
}
