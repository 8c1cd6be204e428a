package com.wb.wbtvd.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Tells a screen how to go on with a runtime permission: ask for it the first time, ask again
 * after a denial, point to the settings once the user chose never to be asked, or go ahead.
 */
class PermissionManager(context: Context) {

    interface PermissionAskListener {
        fun onNeedPermission()
        fun onPermissionPreviouslyDenied()
        fun onPermissionPreviouslyDeniedWithNeverAskAgain()
        fun onPermissionGranted()
    }

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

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

    companion object {
        private const val PREFERENCES_NAME = "permissions"
    }
}
