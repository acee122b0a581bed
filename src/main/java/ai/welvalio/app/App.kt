/*
 * Sets up process-wide state when the app process starts and stores it in the companion's static
 * fields. The order is: register a connectivity receiver, queue an advertising-ID task, open the
 * Room database, read the stored token and fingerprint flag, record device and version info, then
 * configure AdTrace, read the attribution and register lifecycle callbacks. Almost every step has
 * its own catch, so a failure leaves that field at its default. A failed AdTrace setup returns
 * early and skips the last two steps.
 */
package ai.welvalio.app

import android.app.Application
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings

import androidx.room.Room

import com.ralterel.sdk.AdvertisingIdTask
import com.ralterel.sdk.AppCallbackHolder
import com.ralterel.sdk.AttributionLifecycleCallbacks

import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig

import java.util.concurrent.Executors

import localStorage.AppDatabase
import localStorage.Local_TokenData
import localStorage.Local_UserData

class App : Application() {

    companion object {
        @JvmField
        var token: String? = ""

        @JvmField
        var database: AppDatabase? = null

        @JvmField
        var fingerprintEnabled: Boolean? = false

        @JvmField
        var deviceInfo: String = ""

        @JvmField
        var versionName: String? = "28"

        @JvmField
        var versionCode: Int = 28

        /**
         * Stays "notSet" if AdTrace setup fails or reading the attribution throws.
         */
        @JvmField
        var attribution: String = "notSet"

        /**
         * onCreate writes this only when submitting the task throws, as "err_" followed by the
         * exception text.
         */
        @JvmField
        var advertisingId: String = ""

        @JvmField
        var deepLinkPath: String = ""
    }

    // Device identifier built from the Android ID and the build properties
    fun buildDeviceId(): String {
        // If reading ANDROID_ID throws, this stays empty and the result begins with an underscore.
        var deviceId: String? = ""
        try {
            deviceId = Settings.Secure.getString(
                applicationContext.contentResolver, Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
        }

        return "$deviceId" + "_" + Build.USER + "_" + Build.ID + "_" + Build.BOARD + "_" + Build.BRAND + "_" + Build.DEVICE + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.PRODUCT
    }

    override fun onCreate() {
        super.onCreate()

        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // If registration throws, the error is ignored and setup continues.
            registerReceiver(WifiReceiver(), filter)
        } catch (e: Exception) {
        }

        try {
            // The returned Future is discarded, so onCreate does not wait for the task.
            Executors.newSingleThreadExecutor().submit(AdvertisingIdTask(this))
        } catch (e: Exception) {
            advertisingId = "err_$e"
        }

        // Main-thread queries must be allowed because the token and user reads below run
        // synchronously in onCreate. Without it Room throws there, the catches swallow it, and
        // token and fingerprintEnabled keep their defaults.
        database = Room.databaseBuilder(
            this, AppDatabase::class.java, "db-contacts"
        ).allowMainThreadQueries()
            .build()

        try {
            // Only the first row is used; an empty table leaves token at "".
            val list: List<Local_TokenData> = database!!.tokenDao().getAll()
            if (list.isNotEmpty()) {
                token = list[0].token
            }
        } catch (e: Exception) {
        }

        // An empty user table or a failed query both yield false.
        fingerprintEnabled = try {
            val list: List<Local_UserData> = database!!.userDao().getAll()
            if (list.isNotEmpty()) {
                list[0].fingerPrintStatus
            } else false
        } catch (ex: Exception) {
            false
        }

        // Only NameNotFoundException is caught here; deviceInfo is set before the lookup, so a
        // missing package leaves just the version fields at their defaults.
        try {
            deviceInfo = buildDeviceId()
            versionName =
                baseContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
            versionCode =
                baseContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode

        } catch (e: PackageManager.NameNotFoundException) {
        }

        try {
            val config = AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production")
            AdTrace.onCreate(config)
            config.setOnAttributionChangedListener(AppCallbackHolder(0, this))
        } catch (e: Exception) {
            // Without tracking, the remaining setup is skipped
            return
        }

        try {
            attribution = AdTrace.getAttribution().toString()
        } catch (e: Exception) {
        }

        try {
            // Reached only when the AdTrace setup above succeeded.
            registerActivityLifecycleCallbacks(AttributionLifecycleCallbacks())
        } catch (e: Exception) {
        }
    }
}
