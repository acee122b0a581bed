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

/**
 * Kind 0 starts an export and kind 1 completes and checks it, both returning a Boolean. Any other
 * kind returns the result of submitting the callable to the scheduler.
 */
public final class ImageExportTask implements Callable {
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

        public ImageExportTask(Object owner, Object payload, Object key, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.payload = payload;
            this.key = key;
        }

        @Override // java.util.concurrent.Callable
        public final Object call() throws JSONException {
            int i = this.kind;
            boolean z = true;
            switch (i) {
                case 0:
                    ImageShareController imageShareController =
                      (ImageShareController) this.owner;
                    String str = (String) this.key;
                    JSONObject jSONObject = (JSONObject) this.payload;
                    // Refused when closed, when the token differs from nonce, or while an
                    // export or save is already in progress.
                    if (!imageShareController.closed) {
                        if (imageShareController.nonce.equals(str)) {
                            if (imageShareController.currentRequest != null ||
                              imageShareController.pendingSaveRequest != null) {
                                z = false;
                                return Boolean.valueOf(z);
                            }
                            // A duplicate id is refused; the lock is held only for the lookup.
                            synchronized (imageShareController.statuses) {
                                if (imageShareController.statuses.containsKey(jSONObject.getString("id"))) {
                                    z = false;
                                    return Boolean.valueOf(z);
                                }
                            }
                            imageShareController.cleanUpExports();
                            File file = new File(imageShareController
                            .activity.getCacheDir(), "image-exports");
                            // Each export gets its own random directory. mkdirs returns false when
                            // it cannot create it, and the export is then refused.
                            File file2 = new File(file,
                                    UUID.randomUUID().toString());
                            if (!file2.mkdirs()) {
                                z = false;
                            }
                            if (z) {
                                ImageShareRequest imageShareRequest =
                                  new ImageShareRequest(jSONObject, str,
                                          file2);
                                try {
                                    imageShareRequest.output =
                                      new FileOutputStream(
                                                imageShareRequest.file);
                                    imageShareController.currentRequest =
                                      imageShareRequest;
                                    imageShareController.postStatus(
                                      imageShareRequest,
                                            "receiving", "");
                                    // A kind 4 task is scheduled on the main handler 60000 ms
                                    // after the export starts.
                                    imageShareController.handler.postDelayed(new ImageSaveTask(imageShareController, imageShareRequest, 4),
                                      60000L);
                                    z = true;
                                } catch (Exception e) {
                                    // The stream could not be opened, so the file and its
                                    // directory are removed and nothing is left in the cache.
                                    imageShareRequest.file.delete();
                                    imageShareRequest.directory.delete();
                                    z = false;
                                }
                            }
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 1:
                    ImageShareController imageShareController2 =
                      (ImageShareController) this.owner;
                    ImageShareRequest imageShareRequestG =
                      imageShareController2.findRequest(
                            (String) this.key, (String) this.payload);
                    if (imageShareRequestG != null) {
                        // An export that already passed the checks is refused, so a second call
                        // returns false.
                        if (imageShareRequestG.verified) {
                            z = false;
                        } else {
                            try {
                                imageShareRequestG.output.close();
                                imageShareRequestG.output = null;
                                long j =
                                  imageShareRequestG.receivedBytes;
                                long j2 =
                                  imageShareRequestG.expectedSize;
                                // Both the counted bytes and the length on disk must equal
                                // expectedSize.
                                if (j != j2 ||
                                  imageShareRequestG.file.length() != j2) {
                                    throw new IOException("Incomplete image");
                                }
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode reads the size and MIME type without
                                // allocating pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(
                                  imageShareRequestG.file.getAbsolutePath(), options);
                                int i2 = options.outWidth;
                                int i3 = options.outHeight;
                                String str2 = options.outMimeType;
                                String expectedMime = imageShareRequestG.mimeType;
                                // Each side must be 1 to 16384 pixels and the total at most
                                // 67108864, as with 8192×8192. A null MIME type compares as "", so
                                // the expected MIME type must match the decoded one after
                                // lower-casing.
                                if (i2 <= 0 ||
                                  i3 <= 0 ||
                                  i2 > 16384 ||
                                  i3 > 16384 ||
                                  ((long) i2) * ((long) i3) > 67108864 ||
                                  !expectedMime.equals(
                                    str2 == null ?
                                      "" : str2.toLowerCase(
                                            Locale.ROOT))) {
                                    throw new IOException("Invalid image");
                                }
                                BitmapFactory.Options options2 = new BitmapFactory.Options();
                                // The sample size doubles until the sampled image has at most
                                // 4194304 pixels. For 8000×6000: 48M at 1, 12M at 2, then
                                // 2000×1500 = 3M at 4, where it stops.
                                options2.inSampleSize = 1;
                                while (true) {
                                    int i4 = options.outWidth;
                                    int i5 = options2.inSampleSize;
                                    if (((long) (i4 / i5)) *
                                      ((long) (options.outHeight / i5)) <= 4194304) {
                                        break;
                                    } else {
                                        options2.inSampleSize *= 2;
                                    }
                                }
                                // The full decode only proves the data is readable, and the bitmap
                                // is recycled at once. A null result means the data is broken.
                                Bitmap bitmapDecodeFile =
                                  BitmapFactory.decodeFile(
                                        imageShareRequestG.file.getAbsolutePath(), options2);
                                if (bitmapDecodeFile == null) {
                                    throw new IOException("Incomplete image data");
                                }
                                bitmapDecodeFile.recycle();
                                // This is set before dispatch, so a repeat call for the same
                                // export is refused.
                                imageShareRequestG.verified = true;
                                imageShareController2.postStatus(
                                  imageShareRequestG, "processing", "");
                                // "share" runs as kind 5 on the main thread. Otherwise API 29 and
                                // above runs kind 6 on the executor, and older versions run kind 7
                                // on the main thread.
                                if ("share".equals(imageShareRequestG.action)) {
                                    imageShareController2.handler.post(
                                      new ImageSaveTask(imageShareController2,
                                              imageShareRequestG, 5));
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    imageShareController2.executor.execute(
                                      new ImageSaveTask(imageShareController2,
                                              imageShareRequestG, 6));
                                } else {
                                    imageShareController2.handler.post(
                                      new ImageSaveTask(imageShareController2,
                                              imageShareRequestG, 7));
                                }
                            } catch (Exception e2) {
                                // Any failure here, including the size and image checks above,
                                // ends the export with an error status and returns false.
                                imageShareController2.reportResult(imageShareRequestG, "error",
                                  "Cannot read image");
                                z = false;
                            }
                        }
                    } else {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                default:
                    TaskScheduler scheduler = (TaskScheduler) this.owner;
                    Callable callable = (Callable) this.payload;
                    ResultSink sink = (ResultSink) this.key;
                    // Throws NullPointerException early if the scheduler is null.
                    scheduler.getClass();
                    DispatchTask task = new DispatchTask(callable, 13, sink);
                    return scheduler.executorService.submit(task);
            }
        }



}
