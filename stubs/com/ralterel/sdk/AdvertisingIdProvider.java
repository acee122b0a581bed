// Stand-in for the ad service's advertising id (the device's resettable ad id, not available here):
// a fixed id per device, derived from its ANDROID_ID.
package com.ralterel.sdk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AdvertisingIdProvider {
    public static String getAdvertisingId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
