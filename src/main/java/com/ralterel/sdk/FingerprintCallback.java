/*
 * Reacts to the platform's fingerprint result for SplashActivity. Success runs successAction; an
 * unrecognised finger and an unrecoverable error both swap the prompt layout for the error layout.
 */
package com.ralterel.sdk;

import ai.welvalio.app.SplashActivity;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

/**
 * The splash screen's fingerprint prompt: success runs successAction, a failed or broken read
 * shows the error line in place of the prompt.
 */
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Must be set before authentication succeeds; while it is null, onAuthenticationSucceeded
     * throws NullPointerException.
     */
    public Runnable successAction;
    public final SplashActivity activity;

    public FingerprintCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        successAction.run();
    }

    @Override
    public void onAuthenticationFailed() {
        showError();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        showError();
    }

    /**
     * GONE removes the prompt from the layout entirely, so the error line takes its place instead
     * of appearing below an empty gap.
     */
    private void showError() {
        activity.fingerPrintLayout.setVisibility(View.GONE);
        activity.fingerPrintErrorLayout.setVisibility(View.VISIBLE);
    }
}
