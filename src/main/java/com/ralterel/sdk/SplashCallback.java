/*
 * Retrofit callback for the splash screen's two requests. Each request gets its own object, and
 * kind says which request it is.
 */
package com.ralterel.sdk;

import ai.welvalio.app.SplashActivity;

import pelteDor.Res_UserData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The splash screen's network replies. kind 0: the supported-version reply (null on failure) goes
 * on to the fingerprint flow; kind 1: the install report, whose reply is not used.
 */
public final class SplashCallback implements Callback {
    public final SplashActivity activity;
    public final int kind;

    public SplashCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 0) {
            // Retrofit calls onResponse for any HTTP reply, so the flow receives error replies as
            // well as successful ones.
            SplashActivity.startFingerprintFlow(activity, (Response<Res_UserData>) response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 0) {
            // A failed request still moves the flow on, passing null for the reply.
            SplashActivity.startFingerprintFlow(activity, null);
        }
    }
}
