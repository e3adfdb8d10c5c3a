/*
 * Reads the device's Settings.Secure ANDROID_ID and this app's own versionName from the package
 * manager; either may come back null.
 */
package com.cytatec.stt.speechnotes

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AppUtils {

    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getAppVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
