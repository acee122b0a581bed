/*
 * Exposes two string-in, string-out methods to page JavaScript in a WebView: getMethod answers
 * named queries and setMethod carries out named commands. Both read and write the first row of the
 * user and token tables through App.database. Image export calls go to the MainActivity's
 * ImageShareController, which keeps per-export statuses and the nonce the page must echo. Failures
 * come back as the string "error" rather than as exceptions.
 */
package com.ralterel.sdk;

import ai.welvalio.app.App;
import ai.welvalio.app.MainActivity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.List;
import java.util.Locale;

import localStorage.Local_TokenData;
import localStorage.Local_UserData;

import org.json.JSONObject;

public final class JavascriptBridge {
    public BaseActivity activity;
    public AppearanceListener appearanceListener;

    @JavascriptInterface
    public String getMethod(final String name) {
        if (this.activity instanceof MainActivity && name != null) {
            if (name.equalsIgnoreCase("supportsImageExport")) {
                final MainActivity mainActivity = (MainActivity) this.activity;
                // Answers "true" only while a controller exists, is not closed, and has an export
                // launcher.
                return (mainActivity.shareController != null && !mainActivity.shareController.closed && mainActivity.shareController.exportLauncher != null) ? "true" : "false";
            }
            if (name.startsWith("imageExportStatus:")) {
                final MainActivity mainActivity = (MainActivity) this.activity;
                final String exportId = name.substring("imageExportStatus:".length());
                final ImageShareController controller = mainActivity.shareController;
                if (controller == null) {
                    return "error";
                }
                // Ids must be 1 to 80 letters, digits, underscores or hyphens. For example,
                // "imageExportStatus:ab_1" checks "ab_1", while an empty suffix fails.
                if (exportId == null || !exportId.matches("[A-Za-z0-9_-]{1,80}")) {
                    return "error";
                }
                // Read under the map's lock; an id with no entry reads as "error".
                synchronized (controller.statuses) {
                    return controller.statuses.containsKey(exportId) ? controller.statuses.get(exportId) : "error";
                }
            }
        }
        // A null name skips the block above and throws here; the catch turns that into "error".
        try {
            if (name.equalsIgnoreCase("URI")) {
                return App.deepLinkPath;
            }
            if (name.equalsIgnoreCase("supportsAppearance")) {
                return "true";
            }
            if (name.equalsIgnoreCase("market")) {
                return "myket";
            }
            if (name.equalsIgnoreCase("hash")) {
                Log.d("log", "hash");
                return "true";
            }
            if (name.equalsIgnoreCase("isProduct")) {
                Log.d("log", "isProduct");
                return "true";
            }
            if (name.equalsIgnoreCase("getFingerPrint")) {
                // Only the first stored user row is consulted. With no rows the answer is "false",
                // and a null status throws and becomes "error".
                final List<Local_UserData> users = App.database.userDao().getAll();
                if (users != null && !users.isEmpty()) {
                    return users.get(0).fingerPrintStatus.toString();
                }
                return "false";
            } else if (name.equalsIgnoreCase("unlimited")) {
                return "true";
            } else if (name.equalsIgnoreCase("isvoicesupported")) {
                return "true";
            } else if (name.equalsIgnoreCase("theme")) {
                final List<Local_UserData> users = App.database.userDao().getAll();
                if (users != null && !users.isEmpty()) {
                    return users.get(0).theme;
                }
                return "";
            } else if (name.equalsIgnoreCase("getToken")) {
                final List<Local_TokenData> tokens = App.database.tokenDao().getAll();
                if (tokens != null && !tokens.isEmpty()) {
                    return tokens.get(0).token;
                }
                return "";
            } else if (name.equalsIgnoreCase("getRefreshToken")) {
                final List<Local_TokenData> tokens = App.database.tokenDao().getAll();
                if (tokens != null && !tokens.isEmpty()) {
                    return tokens.get(0).refreshToken;
                }
                return "";
            } else if (name.equalsIgnoreCase("AD_ID")) {
                return App.advertisingId;
            } else if (name.equalsIgnoreCase("deleteToken")) {
                // Deletes every token row one by one and answers "done" even when there were none.
                final List<Local_TokenData> tokens = App.database.tokenDao().getAll();
                if (tokens != null && !tokens.isEmpty()) {
                    for (int i = 0; i < tokens.size(); ++i) {
                        App.database.tokenDao().deleteAll(tokens.get(i));
                    }
                }
                return "done";
            } else if (name.equalsIgnoreCase("adData")) {
                return App.attribution;
            } else if (name.equalsIgnoreCase("startWith")) {
                return "Myket";
            } else if (name.equalsIgnoreCase("deviceId")) {
                return App.deviceInfo;
            } else if (name.equalsIgnoreCase("versionName")) {
                return App.versionName;
            } else if (name.equalsIgnoreCase("versionCode")) {
                // Concatenation turns the numeric version code into its decimal text.
                return App.versionCode + "";
            } else if (name.equalsIgnoreCase("AcquisitionAd")) {
                // These attribution names, like any unmatched name, answer an empty string.
                return "";
            } else if (name.equalsIgnoreCase("AcquisitionAdSet")) {
                return "";
            } else if (name.equalsIgnoreCase("AcquisitionCampaign")) {
                return "";
            } else if (name.equalsIgnoreCase("AcquisitionSource")) {
                return "";
            } else if (name.equalsIgnoreCase("AcquisitionSubId")) {
                return "";
            } else if (name.equalsIgnoreCase("AttributionStatus")) {
                return "";
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "error";
        }
    }

    @JavascriptInterface
    public String setMethod(final String name, final String value) {
        if (name != null && name.toLowerCase(Locale.ROOT).startsWith("imageexport") && this.activity instanceof MainActivity) {
            final ImageShareController controller = ((MainActivity) this.activity).shareController;
            // The controller must be open and the raw JSON at most 88408 characters; begin and
            // legacy error apply a tighter cap of 2048.
            if (controller != null && !controller.closed && value != null && value.length() <= 88408) {
                try {
                    final JSONObject jsonObject = new JSONObject(value);
                    final String nonce = jsonObject.optString("nonce");
                    final String id = jsonObject.optString("id");
                    // Every export call must echo the controller's non-empty nonce and carry a
                    // well-formed id.
                    if (controller.nonce.isEmpty() || !controller.nonce.equals(nonce) || id == null || !id.matches("[A-Za-z0-9_-]{1,80}")) {
                        return "error";
                    }
                    if ("imageExportLegacyError".equalsIgnoreCase(name)) {
                        // Legacy errors are accepted only for ids starting with "download_". The
                        // callback runs on the executor and the call then answers "true".
                        if (!id.startsWith("download_") || value.length() > 2048) {
                            return "error";
                        }
                        controller.executor.execute(new ImageExportCallback(controller, id, nonce, 2));
                    }
                    else if ("imageExportBegin".equalsIgnoreCase(name)) {
                        // Only one export may be active at a time: a current request or a pending
                        // save blocks a new begin.
                        if (controller.currentRequest != null || controller.pendingSaveRequest != null || value.length() > 2048) {
                            return "error";
                        }
                        final long size = jsonObject.optLong("size");
                        // size must be from 1 through 20971520, and action must be exactly "save"
                        // or "share"; for example, size 0 or action "print" is rejected.
                        if (size <= 0L || size > 20971520L || (!"save".equals(jsonObject.optString("action")) && !"share".equals(jsonObject.optString("action")))) {
                            return "error";
                        }
                        MimeTypes.normalize(jsonObject.optString("mimeType"));
                        return controller.submit(new ImageExportTask(controller, jsonObject, nonce, 0));
                    }
                    else if ("imageExportChunk".equalsIgnoreCase(name)) {
                        final ImageShareRequest request = controller.findRequest(id, nonce);
                        if (request == null || request.finished) {
                            return "error";
                        }
                        final String base64 = jsonObject.optString("base64");
                        // A chunk must be non-empty Base64 of at most 87384 characters, a multiple
                        // of 4 long, with at most two trailing '='. At that maximum it decodes to
                        // at most 87384 / 4 * 3 = 65538 bytes.
                        if (base64 == null || base64.isEmpty() || base64.length() > 87384 || base64.length() % 4 != 0 || !base64.matches("[A-Za-z0-9+/]+={0,2}")) {
                            return "error";
                        }
                        // The answer is whatever the controller's submit returns for the queued
                        // chunk.
                        return controller.submit(new ImageChunkTask(controller, id, nonce, base64));
                    }
                    else if ("imageExportFinish".equalsIgnoreCase(name)) {
                        final ImageShareRequest request = controller.findRequest(id, nonce);
                        if (request == null || request.finished) {
                            return "error";
                        }
                        return controller.submit(new ImageExportTask(controller, id, nonce));
                    }
                    else {
                        if ("imageExportCancel".equalsIgnoreCase(name)) {
                            final ImageShareRequest pending = controller.currentRequest;
                            // Only the current request can be cancelled, and only with its own id
                            // and nonce.
                            if (pending == null || !pending.id.equals(id) || !pending.nonce.equals(nonce)) {
                                return "error";
                            }
                            pending.cancelled = true;
                            // When the cancelled request is the one awaiting a save, an
                            // IndexedAction is also posted to the controller's handler before the
                            // save task is queued.
                            if (controller.pendingSaveRequest == pending) {
                                controller.handler.post(new IndexedAction(1, controller));
                            }
                            controller.executor.execute(new ImageSaveTask(controller, pending, 2));
                            return "true";
                        }
                        return "error";
                    }
                    return "true";
                }
                catch (Exception ex) {
                    return "error";
                }
            }
            return "error";
        }
        // A null name throws on the first check below and comes back as "error".
        try {
            // Appearance changes go to the listener, and its exceptions are swallowed. This
            // branch, like the payment and voice branches, does not return, so the call falls
            // through and ends with "error".
            if (name.equalsIgnoreCase("theme") || name.equalsIgnoreCase("appearance")) {
                try {
                    AppearanceListener listener = this.appearanceListener;
                    if (listener != null) {
                        listener.onAppearanceChanged(value);
                    }
                }
                catch (Exception ignored) {}
            }
            if (name.equalsIgnoreCase("payment")) {
                // Posted to the UI thread; the same BridgeAction type is used with index 0, 1 and
                // 2 for the payment, product payment and voice access commands.
                this.activity.runOnUiThread(new BridgeAction(this, value, 0));
            }
            if (name.equalsIgnoreCase("productPayment")) {
                this.activity.runOnUiThread(new BridgeAction(this, value, 1));
            }
            if (name.equalsIgnoreCase("voiceaccess")) {
                try {
                    this.activity.runOnUiThread(new BridgeAction(this, value, 2));
                }
                catch (Exception ignored) {}
            }
            // Keeps exactly one user row. With several rows, all are deleted and one fresh row
            // holding only the status is inserted; with one row, it is updated in place.
            // App.fingerprintEnabled changes only when a row is inserted, and a null value throws
            // and answers "error".
            if (name.equalsIgnoreCase("setFingerPrint")) {
                final List<Local_UserData> users = App.database.userDao().getAll();
                if (users != null && !users.isEmpty()) {
                    if (users.size() > 1) {
                        for (Local_UserData data : users) {
                            App.database.userDao().deleteAll(data);
                        }
                        final Local_UserData user = new Local_UserData();
                        user.fingerPrintStatus = value.equalsIgnoreCase("true");
                        App.database.userDao().insertAll(user);
                        App.fingerprintEnabled = value.equalsIgnoreCase("true");
                    }
                    else {
                        users.get(0).fingerPrintStatus = value.equalsIgnoreCase("true");
                        App.database.userDao().update(users.get(0));
                    }
                }
                else {
                    final Local_UserData user = new Local_UserData();
                    user.fingerPrintStatus = value.equalsIgnoreCase("true");

                    App.database.userDao().insertAll(user);
                    App.fingerprintEnabled = value.equalsIgnoreCase("true");
                }
                return "done";
            }
            // Applies the same single-row rule to tokens; when several rows are collapsed, the new
            // row holds only the token, so any stored refresh token is dropped.
            if (name.equalsIgnoreCase("setToken")) {
                final List<Local_TokenData> tokens = App.database.tokenDao().getAll();
                if (tokens != null && !tokens.isEmpty()) {
                    if (tokens.size() > 1) {
                        for (Local_TokenData data : tokens) {
                            App.database.tokenDao().deleteAll(data);
                        }
                        final Local_TokenData tokenData = new Local_TokenData();
                        tokenData.token = value;
                        App.database.tokenDao().insertAll(tokenData);
                    }
                    else {
                        tokens.get(0).token = value;
                        App.database.tokenDao().update(tokens.get(0));
                    }
                }
                else {
                    final Local_TokenData tokenData = new Local_TokenData();
                    tokenData.token = value;

                    App.database.tokenDao().insertAll(tokenData);
                }
                return "done";
            }
            // Mirrors setToken for the refresh token; collapsing several rows drops the stored
            // access token.
            if (name.equalsIgnoreCase("setRefreshToken")) {
                final List<Local_TokenData> tokens = App.database.tokenDao().getAll();
                if (tokens != null && !tokens.isEmpty()) {
                    if (tokens.size() > 1) {
                        for (Local_TokenData data : tokens) {
                            App.database.tokenDao().deleteAll(data);
                        }
                        final Local_TokenData tokenData = new Local_TokenData();
                        tokenData.refreshToken = value;
                        App.database.tokenDao().insertAll(tokenData);
                    }
                    else {
                        tokens.get(0).refreshToken = value;
                        App.database.tokenDao().update(tokens.get(0));
                    }
                }
                else {
                    final Local_TokenData tokenData = new Local_TokenData();
                    tokenData.refreshToken = value;
                    App.database.tokenDao().insertAll(tokenData);
                }
                return "done";
            }
            // Hands value to whatever app can view it; if none can, startActivity throws and the
            // answer is "error".
            if (name.equalsIgnoreCase("openUrl")) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(value));
                this.activity.startActivity(intent);
                return "true";
            }
            return "error";
        }
        catch (Exception ex) {
            return "error";
        }
    }
}
