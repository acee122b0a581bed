/*
 * Runs one step of an image share or save flow on an ImageShareController, picked by code at
 * construction. Finishing steps report a status string through controller.reportResult. The other
 * steps start an activity or schedule the next step as a new ImageSaveTask, either on
 * controller.executor or delayed on controller.handler. Code 4 is a repeating watchdog, 5 launches
 * a share chooser, 6 writes into MediaStore and 7 asks for a document to save into. The remaining
 * codes only report a cancelled, error or shared outcome. Request code 3104 links the document
 * picker in code 7 to the timeout in code 4.
 */
package com.ralterel.sdk;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.IOException;

public final class ImageSaveTask implements Runnable {
    public final int code;
    public final ImageShareController controller;
    public final ImageShareRequest request;

    public ImageSaveTask(ImageShareController controller, ImageShareRequest request, int code) {
        this.code = code;
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (code) {
            // Codes 0 and 3 skip the report when request is null, while codes 1, 2 and 10 report
            // cancelled unconditionally.
            case 0:
                if (request != null) {
                    controller.reportResult(request, "cancelled", "");
                }
                break;
            case 1:
                controller.reportResult(request, "cancelled", "");
                break;
            case 2:
                controller.reportResult(request, "cancelled", "");
                break;
            case 3:
                if (request != null) {
                    controller.reportResult(request, "cancelled", "");
                }
                break;
            case 4:
                // Gives up on a transfer older than ten minutes, otherwise checks again in a minute.
                if (!controller.closed && controller.currentRequest == request) {
                    if (System.currentTimeMillis() - request.startTime
                            > 600000L) {
                        request.cancelled = true;
                        // Only a request that is waiting on the 3104 document picker has an
                        // activity to close.
                        if (controller.pendingSaveRequest == request) {
                            controller.activity.finishActivity(3104);
                        }
                        controller.executor.execute(new ImageSaveTask(
                                controller, request, 8));
                    } else {
                        controller.handler.postDelayed(
                                new ImageSaveTask(
                                        controller, request, 4),
                                60000L);
                    }
                }
                break;
            case 5:
                // Nothing is launched or reported when the request is no longer active or the
                // activity is finishing or destroyed.
                if (controller.isActive(request)
                        && !controller.activity.isFinishing()
                        && !controller.activity.isDestroyed()) {
                    try {
                        // The authority is the package name plus ".provider", which FileProvider
                        // requires to match a provider declared by the app, and request.file must
                        // lie in a path that provider exposes, otherwise this throws and code 12
                        // runs.
                        Uri uri =
                                FileProvider.getUriForFile(controller.activity,
                                                controller.activity.getPackageName()
                                                        + ".provider",
                                        request.file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(request.mimeType);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setClipData(ClipData.newRawUri("Snapvale image", uri));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooser =
                            Intent.createChooser(
                                intent, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062a\u0635\u0648\u06cc\u0631");
                        // The read grant and clip data are set on the chooser as well as on the
                        // inner intent, so the receiving app can open the URI.
                        chooser.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        chooser.setClipData(intent.getClipData());

                        controller.activity.startActivity(chooser);
                        // The image is counted as shared as soon as the chooser starts, not when a
                        // target app is picked. Code 11 reports it as shared.
                        request.shared = true;
                        controller.executor.execute(new ImageSaveTask(
                                controller, request, 11));
                    } catch (Exception ignored) {
                        controller.executor.execute(new ImageSaveTask(
                                controller, request, 12));
                    }
                }
                break;
            case 6: {
                // Writes the image into the shared pictures collection; a half-written entry is removed.
                Uri uri = null;
                boolean published = false;
                try {
                    if (!controller.isActive(request)) {
                        throw new IOException("Cancelled");
                    }

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, request.fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, request.mimeType);
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Snapvale");
                    // IS_PENDING set to 1 keeps the new entry hidden from other apps until it is
                    // set back to 0 after writing.
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);

                    uri = controller.activity.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                    );

                    if (uri == null) {
                        throw new IOException("Cannot create image");
                    }

                    controller.writeImage(request, uri);

                    // A second check catches a cancellation that happened during writing, so a
                    // cancelled image is deleted rather than published.
                    if (!controller.isActive(request)) {
                        throw new IOException("Cancelled");
                    }

                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);

                    // Publishing must change exactly one row. Any other count is treated as a
                    // failure, and the finally block deletes the entry.
                    if (controller.activity.getContentResolver().update(uri, values, null, null) != 1) {
                        throw new IOException("Cannot publish image");
                    }

                    published = true;
                    controller.reportResult(request, "saved", "");
                } catch (Exception e) {
                    // A cancelled request reports cancelled with an empty message, whatever
                    // exception ended the save.
                    controller.reportResult(request,
                            request.cancelled ? "cancelled" : "error",
                            request.cancelled ? "" : "Cannot save image");
                } finally {
                    if (uri != null && !published) {
                        try {
                            controller.activity.getContentResolver().delete(uri, null, null);
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            }
            case 7:
                if (controller.isActive(request)
                        && !controller.activity.isFinishing()
                        && !controller.activity.isDestroyed()) {
                    try {
                        Intent create = new Intent(
                                Intent.ACTION_CREATE_DOCUMENT);
                        create.addCategory(Intent.CATEGORY_OPENABLE);
                        create.setType(request.mimeType);
                        create.putExtra(Intent.EXTRA_TITLE, request.fileName);
                        create.addFlags(
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        // Set before launching, so the code 4 timeout can close this picker. It is
                        // cleared again when the launch throws, and code 9 then reports that no
                        // app can save the image.
                        controller.pendingSaveRequest = request;
                        controller.activity.startActivityForResult(create, 3104);
                    } catch (Exception ignored) {
                        controller.pendingSaveRequest = null;
                        controller.executor.execute(new ImageSaveTask(
                                controller, request, 9));
                    }
                }
                break;
            // Codes 8, 9 and 11, and every unlisted code including 12, only report a fixed
            // outcome.
            case 8:
                controller.reportResult(request, "error", "Image transfer timed out");
                break;
            case 9:
                controller.reportResult(request, "error", "No app can save this image");
                break;
            case 10:
                controller.reportResult(request, "cancelled", "");
                break;
            case 11:
                controller.reportResult(request, "shared", "");
                break;
            default:
                controller.reportResult(request, "error", "No app can share this image");
                break;
        }
    }
}
