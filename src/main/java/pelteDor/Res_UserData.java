/*
 * Holds the supported-version reply parsed by Gson: the minimum supported and latest app versions
 * plus an app URL, exposed through read-only getters. Any field missing from the JSON stays null.
 */
package pelteDor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Res_UserData {
    @Expose
    @SerializedName("minAppVersionSupport")
    private Integer minAppVersionSupport;
    @Expose
    @SerializedName("lastAppVersion")
    private Integer lastAppVersion;
    @Expose
    @SerializedName("appUrl")
    private String appUrl;

    public final String getAppUrl() {
        return this.appUrl;
    }

    public final Integer getLastAppVersion() {
        return this.lastAppVersion;
    }

    public final Integer getMinAppVersionSupport() {
        return this.minAppVersionSupport;
    }

}
