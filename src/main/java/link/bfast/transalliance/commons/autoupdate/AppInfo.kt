/*
 * Gathers device and app version details into one process-wide AppInfo that callers fill by
 * calling loadFromContext; its public fields stay null until then. Device fields come from
 * android.os.Build. Package fields come from the PackageManager, and a larger integer under the
 * manifest meta-data key buildNumber replaces the version code. Lookup failures are logged and
 * leave the affected fields unchanged. getCurrentVersionCode queries the package again on each
 * call and lets NameNotFoundException reach the caller.
 */
package link.bfast.transalliance.commons.autoupdate

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.pm.PackageInfoCompat

class AppInfo {
    var APP_PACKAGE: String? = null
    var APP_VERSION: String? = null
    var APP_VERSION_NAME: String? = null

    var ANDROID_VERSION: String? = null
    var ANDROID_BUILD: String? = null

    var PHONE_MANUFACTURER: String? = null
    var PHONE_MODEL: String? = null

    private val BUNDLE_BUILD_NUMBER = "buildNumber"

    companion object {
        @Volatile
        private var INSTANCE: AppInfo? = null

        @JvmStatic
        fun getInstance(): AppInfo =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: AppInfo().also { INSTANCE = it }
                }
    }

    fun loadFromContext(context: Context) {
        ANDROID_VERSION = Build.VERSION.RELEASE
        ANDROID_BUILD = Build.DISPLAY

        PHONE_MODEL = Build.MODEL
        PHONE_MANUFACTURER = Build.MANUFACTURER

        loadPackageData(context)
    }

    private fun loadPackageData(context: Context) {
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)

            APP_PACKAGE = info.packageName
            APP_VERSION = info.versionCode.toString()
            APP_VERSION_NAME = info.versionName

            // Load build number from bundle
            val buildNumber = loadBuildNumber(context, pm)
            // Example: versionCode 12 with buildNumber 15 gives APP_VERSION "15", while
            // buildNumber 10 or a missing key (0) keeps "12".
            if (buildNumber != 0 && buildNumber > info.versionCode) {
                APP_VERSION = "" + buildNumber
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("loadPackageData", "Exception thrown when accessing the package info", e)
        }
    }

    private fun loadBuildNumber(context: Context, pm: PackageManager): Int {
        try {
            val metaData = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            if (metaData != null) {
                // A missing key, or a value not stored as an int, returns the default 0, so no
                // override happens.
                return metaData.getInt(BUNDLE_BUILD_NUMBER, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("loadBuildNumber", "Exception thrown when accessing the application info", e)
        }

        return 0
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getCurrentVersionCode(context: Context): Int {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        // On API 28 and later the long version code is read through PackageInfoCompat and narrowed
        // to Int, while earlier releases use the int field directly.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            PackageInfoCompat.getLongVersionCode(pInfo).toInt()
        } else {
            pInfo.versionCode
        }
    }
}
