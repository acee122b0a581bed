/*
 * Request body for an install report, serialised by Gson under the JSON names in SerializedName.
 * Expose keeps all three fields even for a Gson instance that writes only exposed fields.
 * versionCode is a boxed Integer, so it may be null.
 */
package pelteDor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Req_Install {
    @Expose
    @SerializedName("deviceInfo")
    private String deviceInfo;
    @Expose
    @SerializedName("versionName")
    private String versionName;
    @Expose
    @SerializedName("versionCode")
    private Integer versionCode;

    public Req_Install(String deviceInfo, String versionName, Integer versionCode) {
        this.deviceInfo = deviceInfo;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

}
