/*
 * Tests the JavascriptBridge that MainActivity registers on its web view as "JSInterface". Plain
 * names read and write token and user rows, the theme and device fields, and return "done", "true"
 * or "error". The imageExport calls drive ImageShareController through begin, chunk, finish or
 * cancel, each carrying the nonce that the controller injects when the home page loads, and report
 * their progress through imageExportStatus:<id>. Saved images go to an in-memory media store
 * registered under the MediaStore authority, and shared ones go through a chooser intent.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welvalio.app.App;
import ai.welvalio.app.MainActivity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import localStorage.Local_TokenData;
import localStorage.Local_UserData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory reports the decoded MIME type
public class JavascriptBridgeTest {
    /** A 2x2 RGB PNG. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARAxg8j8AG/ID/fPnS7EAAAAASUVORK5CYII=", 0);

    /** The device's media store, kept in memory. */
    public static class MediaProvider extends ContentProvider {
        final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ids come from the row count plus one, so the first insert under a URI returns that URI
         * with /1 appended; the values are copied so that later changes by the caller do not reach
         * the stored row.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row, new ContentValues(values));
            return row;
        }
        /**
         * Merges the new values into an existing row, which is how the test sees IS_PENDING
         * cleared after the save; an unknown URI updates nothing and returns 0.
         */
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            ContentValues row = rows.get(uri);
            if (row == null) return 0;
            row.putAll(values);
            return 1;
        }
        @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(uri) == null ? 0 : 1; }
        /**
         * Each row's bytes live in a file under the app's files directory, and the mode string
         * from the caller is turned into flags by parseMode.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        /**
         * The save test reads the written bytes back through this same mapping from row id to file
         * name.
         */
        File file(Uri uri) { return new File(getContext().getFilesDir(), "media-" + uri.getLastPathSegment()); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    MainActivity activity;
    JavascriptBridge bridge;
    ImageShareController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bridge is fetched under the name the page uses, so the calls below take the same
        // path as JavaScript.
        bridge = (JavascriptBridge) shadowOf(activity.webView).getJavascriptInterface("JSInterface");
        controller = activity.shareController;
    }

    @Test
    public void getMethodAnswersFromStoredRowsAndAppFields() {
        Local_TokenData token = new Local_TokenData();
        token.token = "access-1";
        token.refreshToken = "refresh-1";
        App.database.tokenDao().insertAll(token);
        Local_UserData user = new Local_UserData();
        user.theme = "light";
        user.fingerPrintStatus = true;
        App.database.userDao().insertAll(user);
        App.deviceInfo = "device-7";

        assertEquals("access-1", bridge.getMethod("getToken"));
        assertEquals("refresh-1", bridge.getMethod("getRefreshToken"));
        assertEquals("light", bridge.getMethod("theme"));
        assertEquals("true", bridge.getMethod("getFingerPrint"));
        assertEquals("device-7", bridge.getMethod("deviceId"));
        assertEquals(String.valueOf(App.versionCode), bridge.getMethod("versionCode"));
        assertEquals("myket", bridge.getMethod("market"));

        // Without a database, both reads and writes answer "error" instead of throwing into the
        // page.
        App.database = null;
        assertEquals("error", bridge.getMethod("getToken"));
        assertEquals("error", bridge.setMethod("setToken", "x"));
    }

    @Test
    public void tokenAndFingerprintWritesInsertUpdateAndWipeDuplicates() {
        // Writes keep one token row: the second setToken replaces the first value, and
        // setRefreshToken updates that same row.
        assertEquals("done", bridge.setMethod("setToken", "a"));
        assertEquals("done", bridge.setMethod("setToken", "b"));
        assertEquals("done", bridge.setMethod("setRefreshToken", "r"));
        assertEquals(1, App.database.tokenDao().getAll().size());
        assertEquals("b", App.database.tokenDao().getAll().get(0).token);
        assertEquals("r", App.database.tokenDao().getAll().get(0).refreshToken);
        // A second, empty row is forced in; the next write deletes the duplicates and stores "s"
        // in a single row again.
        App.database.tokenDao().insertAll(new Local_TokenData());
        assertEquals("done", bridge.setMethod("setRefreshToken", "s"));
        assertEquals(1, App.database.tokenDao().getAll().size());
        assertEquals("s", App.database.tokenDao().getAll().get(0).refreshToken);
        assertEquals("done", bridge.setMethod("setRefreshToken", "first"));
        assertEquals("first", App.database.tokenDao().getAll().get(0).refreshToken);

        // Fingerprint state is stored as a boolean but crosses the bridge as the strings "true"
        // and "false", and a duplicate user row is collapsed the same way as a token row.
        assertEquals("done", bridge.setMethod("setFingerPrint", "true"));
        assertEquals("true", bridge.getMethod("getFingerPrint"));
        assertEquals("done", bridge.setMethod("setFingerPrint", "false"));
        assertEquals(1, App.database.userDao().getAll().size());
        assertEquals("false", bridge.getMethod("getFingerPrint"));
        App.database.userDao().insertAll(new Local_UserData());
        bridge.setMethod("setFingerPrint", "true");
        assertEquals(1, App.database.userDao().getAll().size());
        assertEquals("true", bridge.getMethod("getFingerPrint"));

        // deleteToken goes through getMethod yet empties the token table.
        assertEquals("done", bridge.getMethod("deleteToken"));
        assertTrue(App.database.tokenDao().getAll().isEmpty());
        assertEquals("error", bridge.setMethod("noSuchName", "x"));
    }

    @Test
    public void openUrlThemeAndVoiceAccess() {
        assertEquals("true", bridge.setMethod("openUrl", "https://example.org/page"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());

        bridge.setMethod("theme", "light");
        // The theme change is posted to the main looper, so the row and the web view's background
        // change only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("light", App.database.userDao().getAll().get(0).theme);
        assertEquals("light", bridge.getMethod("theme"));
        assertEquals(Color.parseColor("#ffffff"), shadowOf(activity.webView).getBackgroundColor());
        // "appearance" is another name for the theme setter, and dark gives the #0f172a
        // background.
        bridge.setMethod("appearance", "dark");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dark", bridge.getMethod("theme"));
        assertEquals(Color.parseColor("#0f172a"), shadowOf(activity.webView).getBackgroundColor());

        bridge.setMethod("voiceaccess", "");
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Loading homeUrl with page callbacks switched on makes the controller create a nonce and
     * inject it into the page; every export call must carry it.
     */
    String pageNonce() {
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        activity.webView.loadUrl(activity.homeUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.nonce.isEmpty());
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains(controller.nonce));
        return controller.nonce;
    }

    static String json(Object... pairs) throws Exception {
        JSONObject o = new JSONObject();
        // Arguments alternate key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o.toString();
    }

    String begin(String id, String nonce, String action, int size) throws Exception {
        return bridge.setMethod("imageExportBegin",
                json("id", id, "nonce", nonce, "action", action, "mimeType", "image/png", "size", size));
    }

    /** Sends the PNG in two chunks and finishes. */
    String send(String id, String nonce) throws Exception {
        // For an odd length, the second chunk is one byte longer; NO_WRAP keeps line breaks out of
        // the JSON value.
        int half = PNG.length / 2;
        for (byte[] part : new byte[][]{Arrays.copyOf(PNG, half), Arrays.copyOfRange(PNG, half, PNG.length)}) {
            assertEquals("true", bridge.setMethod("imageExportChunk",
                    json("id", id, "nonce", nonce, "base64", Base64.encodeToString(part, Base64.NO_WRAP))));
        }
        return bridge.setMethod("imageExportFinish", json("id", id, "nonce", nonce));
    }

    /**
     * Polls up to 200 times at 10 ms, about 2 seconds, idling the main looper so that the
     * controller's posted work runs, and returns the last status so a timeout shows what was
     * reached.
     */
    String awaitStatus(String id, String status) throws Exception {
        String now = "";
        for (int i = 0; i < 200 && !status.equals(now); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            now = bridge.getMethod("imageExportStatus:" + id);
        }
        return now;
    }

    @Test
    public void exportSavesThroughMediaStore() throws Exception {
        // Registered under MediaStore.AUTHORITY, so the controller's MediaStore writes land in
        // this map.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        String nonce = pageNonce();
        assertEquals("true", bridge.getMethod("supportsImageExport"));
        assertEquals("true", begin("img_1", nonce, "save", PNG.length));
        // Right after begin, the status is "receiving", until finish hands the bytes on.
        assertEquals("receiving", bridge.getMethod("imageExportStatus:img_1"));
        assertEquals("true", send("img_1", nonce));
        assertEquals("saved", awaitStatus("img_1", "saved"));

        assertEquals(1, media.rows.size());
        Map.Entry<Uri, ContentValues> row = media.rows.entrySet().iterator().next();
        assertEquals("image/png", row.getValue().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // IS_PENDING is back at 0, so the row was published after its bytes were written.
        assertEquals(0, (int) row.getValue().getAsInteger(MediaStore.Images.Media.IS_PENDING));
        assertArrayEquals(PNG, Files.readAllBytes(media.file(row.getKey()).toPath()));
        // The chunks were held in the image-exports cache directory, which is empty again after
        // the save.
        assertEquals(0, new File(activity.getCacheDir(), "image-exports").list().length);
    }

    @Test
    public void exportRefusesWrongNonceBadChunkAndSizeMismatch() throws Exception {
        String nonce = pageNonce();
        // A foreign nonce, the unknown action "print" and an SVG type are each refused at begin.
        assertEquals("error", begin("img_2", "other", "save", PNG.length));
        assertEquals("error", begin("img_2", nonce, "print", PNG.length));
        assertEquals("error", bridge.setMethod("imageExportBegin",
                json("id", "img_2", "nonce", nonce, "action", "save", "mimeType", "image/svg+xml", "size", 10)));

        // The declared size is 3 bytes more than what send delivers.
        assertEquals("true", begin("img_2", nonce, "save", PNG.length + 3));
        // A refused chunk answers "error" but leaves the export open, which is why send still gets
        // "true" for its chunks.
        assertEquals("error", bridge.setMethod("imageExportChunk", json("id", "img_2", "nonce", nonce, "base64", "abc")));
        assertEquals("error", bridge.setMethod("imageExportChunk", json("id", "img_2", "nonce", "other", "base64", "AAAA")));
        // Finish answers "false" because the bytes fall 3 short of the declared size, and the
        // export then reports error.
        assertEquals("false", send("img_2", nonce));
        assertEquals("error", bridge.getMethod("imageExportStatus:img_2"));

        assertEquals("true", begin("img_3", nonce, "save", 2));
        // "AAAA" decodes to 3 bytes, more than the declared 2, so the chunk is taken ("false", not
        // "error") and the export fails.
        assertEquals("false", bridge.setMethod("imageExportChunk", json("id", "img_3", "nonce", nonce, "base64", "AAAA")));
        assertEquals("error", bridge.getMethod("imageExportStatus:img_3"));
    }

    @Test
    @Config(instrumentedPackages = "com.ralterel.sdk") // System.currentTimeMillis follows the looper's clock
    public void exportCancelReportsCancelledAndTimeoutReportsError() throws Exception {
        String nonce = pageNonce();
        assertEquals("true", begin("img_4", nonce, "save", PNG.length));
        // Cancel needs an export that exists: img_5 was never begun.
        assertEquals("error", bridge.setMethod("imageExportCancel", json("id", "img_5", "nonce", nonce)));
        assertEquals("true", bridge.setMethod("imageExportCancel", json("id", "img_4", "nonce", nonce)));
        assertEquals("cancelled", awaitStatus("img_4", "cancelled"));
        // Cancelling also clears the controller's current request, so a new begin is accepted
        // right after.
        assertEquals(null, controller.currentRequest);

        assertEquals("true", begin("img_7", nonce, "save", PNG.length));
        // Twelve minutes of looper time pass without chunks, which is longer than the export may
        // stay open, so it ends in error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(12));
        assertEquals("error", awaitStatus("img_7", "error"));
    }

    @Test
    public void exportSharesThroughChooser() throws Exception {
        String nonce = pageNonce();
        assertEquals("true", begin("img_6", nonce, "share", PNG.length));
        assertEquals("true", send("img_6", nonce));
        assertEquals("shared", awaitStatus("img_6", "shared"));

        // Sharing opens a chooser whose inner intent carries the image as a content URI under the
        // app's own .provider authority, typed image/png.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("image/png", send.getType());
    }
}
