/*
 * Persists the chosen theme in the single user row, then on the UI thread recolours the screen;
 * any value other than "light", compared without case, counts as dark, and the bars and WebView
 * background follow it.
 */
package com.ralterel.sdk;

import ai.welvalio.app.App;
import ai.welvalio.app.MainActivity;
import ai.welvalio.app.R;

import android.graphics.Color;

import java.util.List;

import localStorage.Local_UserData;

/**
 * setMethod("theme" / "appearance"): stores the theme in the user row and gives the screen its colours.
 */
public final class AppearanceListener {
    public final MainActivity activity;

    public AppearanceListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAppearanceChanged(String value) {
        List<Local_UserData> users = App.database.userDao().getAll();
        // No row yet: a new one is created with the theme set and fingerprint turned off.
        if (users == null || users.isEmpty()) {
            Local_UserData user = new Local_UserData();
            user.theme = value;
            user.fingerPrintStatus = false;
            App.database.userDao().insertAll(user);
        } else if (users.size() > 1) {
            for (Local_UserData user : users) {
                App.database.userDao().deleteAll(user);
            }
        } else {
            users.get(0).theme = value;
            App.database.userDao().update(users.get(0));
        }
        // e.g. "LIGHT" gives "light", while "dark", "system" or null give "dark".
        final String theme = "light".equalsIgnoreCase(value) ? "light" : "dark";
        activity.runOnUiThread(() -> {
            // Nothing is recoloured while the WebView does not exist yet.
            if (activity.webView != null) {
                EdgeToEdgeHelper.applyEdgeToEdge(activity, activity.findViewById(R.id.main), theme);
                activity.webView.setBackgroundColor(Color.parseColor("light".equals(theme) ? "#ffffff" : "#0f172a"));
            }
        });
    }
}
