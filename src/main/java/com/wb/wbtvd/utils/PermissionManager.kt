package com.wb.wbtvd.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Tells a [PermissionAskListener] where a runtime permission stands: granted, never asked, denied
 * once (a rationale is due), or denied for good. Whether it was asked before is kept in the app's
 * preferences, since the platform only reports the rationale case.
 */
class PermissionManager(context: Context) {

    interface PermissionAskListener {
        fun onNeedPermission()
        fun onPermissionPreviouslyDenied()
        fun onPermissionPreviouslyDeniedWithNeverAskAgain()
        fun onPermissionGranted()
    }

    private val preferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE)

    fun checkPermission(activity: Activity, permission: String, listener: PermissionAskListener) {
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                listener.onPermissionGranted()
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                listener.onPermissionPreviouslyDenied()
            preferences.getBoolean(permission, true) -> {
                preferences.edit().putBoolean(permission, false).apply()
                listener.onNeedPermission()
            }
            else -> listener.onPermissionPreviouslyDeniedWithNeverAskAgain()
        }
    }
}
