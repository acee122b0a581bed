/*
 * Callback the splash screen hands to its update dialogs, and a Runnable used after the
 * fingerprint check, all tied to one supported-version reply. Accepting opens the app URL from
 * that reply. Declining moves on to the main screen only for a new version; for a forced update,
 * declining does nothing.
 */
package com.ralterel.sdk;

import ai.welvalio.app.SplashActivity;

import android.content.Intent;
import android.net.Uri;

import pelteDor.Res_UserData;

import retrofit2.Response;

/**
 * What the splash screen does after its update dialog or fingerprint prompt. kind 0: forced
 * update, kind 1: new version, kind 2: fingerprint passed (run goes on to the version check).
 */
public final class UpdateDialogCallback implements DialogCallback, Runnable {
    public final SplashActivity activity;
    public final Response<Res_UserData> response;
    public final int kind;

    public UpdateDialogCallback(SplashActivity activity, Response<Res_UserData> response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void onDialogAction(int action) {
        if (action == ACCEPT) {
            // The URL goes out in a VIEW intent, so the system picks the app that handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getAppUrl())));
        } else if (kind == 1) {
            // The dialog closes here, so the next showConfirmDialog may show one again.
            UpdateDialogManager.dialog.dismiss();
            UpdateDialogManager.dialogCount--;
            activity.goToMain();
        }
    }

    @Override
    public void run() {
        // The fingerprint step continues with the same reply it was given.
        activity.checkVersion(response);
    }
}
