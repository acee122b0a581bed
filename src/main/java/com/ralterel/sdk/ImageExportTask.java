/*
 * Does one step of an image export, chosen by kind. Kind 0 opens a new export from a JSON request.
 * Kind 1 checks an image that has been fully received and passes it on to the next save step. Any
 * other kind submits a wrapped callable to a TaskScheduler. Kinds 0 and 1 return a Boolean saying
 * whether the step was accepted. Both work through an ImageShareController's currentRequest,
 * pendingSaveRequest and statuses, and hand later work to ImageSaveTask. Kind 1 closes the output
 * stream that kind 0 opens.
 */
package com.ralterel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageExportTask implements Callable {
        /**
         * What owner, payload and key hold depends on kind: controller, JSON and nonce for kind 0;
         * controller and the two lookup strings for kind 1; scheduler, Callable and ResultSink
         * otherwise.
         */
        public final Object owner;
        public final Object payload;
        public final Object key;
        public final int kind;

        /**
         * Kind 1 passes key and payload to findRequest in that order.
         */
        public ImageExportTask(ImageShareController owner, String key, String payload) {
            this.kind = 1;
            this.owner = owner;
            this.key = key;
            this.payload = payload;
        }

        /**
         * This constructor takes payload before key, the reverse of the kind 1 constructor's
         * parameter order.
         */
        public ImageExportTask(Object owner, Object payload, Object key, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.payload = payload;
            this.key = key;
        }

        @Override // java.util.concurrent.Callable
        public final Object call() throws JSONException {
            // accepted starts as true, so kind 1 returns true once verification and dispatch have
            // both succeeded.
            boolean accepted = true;
            switch (this.kind) {
                case 0:
                    ImageShareController controller =
                      (ImageShareController) this.owner;
                    String nonce = (String) this.key;
                    JSONObject json = (JSONObject) this.payload;
                    // Refused when closed, when the nonce is not the controller's, or while an
                    // export or save is already in progress.
                    if (!controller.closed) {
                        if (controller.nonce.equals(nonce)) {
                            if (controller.currentRequest != null ||
                              controller.pendingSaveRequest != null) {
                                accepted = false;
                                return Boolean.valueOf(accepted);
                            }
                            // A request id that is already in statuses is refused; the lookup runs
                            // under the map's own monitor.
                            synchronized (controller.statuses) {
                                if (controller.statuses.containsKey(json.getString("id"))) {
                                    accepted = false;
                                    return Boolean.valueOf(accepted);
                                }
                            }
                            // Cleanup runs before the new directory exists, so it cannot remove
                            // the directory made for this request.
                            controller.cleanUpExports();
                            File exportsDir = new File(controller
                            .activity.getCacheDir(), "image-exports");
                            // Each export gets its own random UUID directory under image-exports
                            // in the cache; if mkdirs returns false, the request is refused.
                            File directory = new File(exportsDir,
                                    UUID.randomUUID().toString());
                            if (!directory.mkdirs()) {
                                accepted = false;
                            }
                            if (accepted) {
                                ImageShareRequest request =
                                  new ImageShareRequest(json, nonce,
                                          directory);
                                try {
                                    // If opening the file or any later step here throws, the file
                                    // and its directory are deleted and the request is refused.
                                    request.output =
                                      new FileOutputStream(
                                                request.file);
                                    controller.currentRequest =
                                      request;
                                    controller.postStatus(
                                      request,
                                            "receiving", "");
                                    // Schedules an ImageSaveTask of kind 4 for this request on the
                                    // handler, 60000 ms after the export starts.
                                    controller.handler.postDelayed(new ImageSaveTask(controller, request, 4),
                                      60000L);
                                    accepted = true;
                                } catch (Exception e) {
                                    request.file.delete();
                                    request.directory.delete();
                                    accepted = false;
                                }
                            }
                        } else {
                            accepted = false;
                        }
                    } else {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                case 1:
                    ImageShareController shareController =
                      (ImageShareController) this.owner;
                    // A null result means no request matched the two strings, and the call is
                    // refused.
                    ImageShareRequest request =
                      shareController.findRequest(
                            (String) this.key, (String) this.payload);
                    if (request != null) {
                        // A request is verified at most once; a repeat call returns false without
                        // touching the file.
                        if (request.verified) {
                            accepted = false;
                        } else {
                            try {
                                // The stream is closed before the checks so the file length counts
                                // every written byte; for example, expected 5000 with 5000 counted
                                // but a 4096-byte file still fails as incomplete.
                                request.output.close();
                                request.output = null;
                                long received =
                                  request.receivedBytes;
                                long expected =
                                  request.expectedSize;
                                if (received != expected ||
                                  request.file.length() != expected) {
                                    throw new IOException("Incomplete image");
                                }
                                // This first pass reads only the header, which gives the width,
                                // height and MIME type without decoding any pixels.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(
                                  request.file.getAbsolutePath(), options);
                                int width = options.outWidth;
                                int height = options.outHeight;
                                String decodedMime = options.outMimeType;
                                String expectedMime = request.mimeType;
                                // Each side must be 1 to 16384 and the area at most 67108864
                                // pixels, so 10000 by 8000 (80000000) is rejected although each
                                // side fits; the decoded MIME type, lowercased, must equal the
                                // request's.
                                if (width <= 0 ||
                                  height <= 0 ||
                                  width > 16384 ||
                                  height > 16384 ||
                                  ((long) width) * ((long) height) > 67108864 ||
                                  !expectedMime.equals(
                                    decodedMime == null ?
                                      "" : decodedMime.toLowerCase(
                                            Locale.ROOT))) {
                                    throw new IOException("Invalid image");
                                }
                                // inSampleSize doubles until the sampled area is at most 4194304
                                // pixels; for example, 4000 by 3000 gives 12000000 at 1 and
                                // 3000000 at 2, so 2 is used.
                                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                decodeOptions.inSampleSize = 1;
                                while (true) {
                                    int sampleSize = decodeOptions.inSampleSize;
                                    if (((long) (options.outWidth / sampleSize)) *
                                      ((long) (options.outHeight / sampleSize)) <= 4194304) {
                                        break;
                                    } else {
                                        decodeOptions.inSampleSize *= 2;
                                    }
                                }
                                // A full decode proves the pixel data is readable; the bitmap is
                                // only checked for null and is then recycled at once.
                                Bitmap bitmap =
                                  BitmapFactory.decodeFile(
                                        request.file.getAbsolutePath(), decodeOptions);
                                if (bitmap == null) {
                                    throw new IOException("Incomplete image data");
                                }
                                bitmap.recycle();
                                request.verified = true;
                                shareController.postStatus(
                                  request, "processing", "");
                                // The next step depends on the action and the platform: share is
                                // posted to the handler as kind 5, other actions run on the
                                // executor as kind 6 on API 29 and above, and as kind 7 on the
                                // handler below that.
                                if ("share".equals(request.action)) {
                                    shareController.handler.post(
                                      new ImageSaveTask(shareController,
                                              request, 5));
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    shareController.executor.execute(
                                      new ImageSaveTask(shareController,
                                              request, 6));
                                } else {
                                    shareController.handler.post(
                                      new ImageSaveTask(shareController,
                                              request, 7));
                                }
                            } catch (Exception e) {
                                // Any failure in this block, including the IOExceptions thrown
                                // above, reports an error result for the request and returns
                                // false.
                                shareController.reportResult(request, "error",
                                  "Cannot read image");
                                accepted = false;
                            }
                        }
                    } else {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                default:
                    // Wraps the callable in a DispatchTask of kind 13 together with the sink, and
                    // returns whatever submit on the scheduler's executorService gives back.
                    TaskScheduler scheduler = (TaskScheduler) this.owner;
                    Callable callable = (Callable) this.payload;
                    ResultSink sink = (ResultSink) this.key;
                    scheduler.getClass();
                    DispatchTask task = new DispatchTask(callable, 13, sink);
                    return scheduler.executorService.submit(task);
            }
        }



}
