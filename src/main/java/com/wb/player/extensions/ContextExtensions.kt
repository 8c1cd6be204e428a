/*
 * Answers device and environment questions for a Context: TV mode, Play Services availability for
 * casting, network type, device brand, picture-in-picture support, orientation and install source.
 * It also shows a no-internet dialog. The checks are independent and read system services on each
 * call, with no caching. Both cast checks rule out TV mode first. The network checks read the
 * active NetworkInfo and return false when either the manager or the active network is missing.
 */
package com.wb.player.extensions

import app.resources.StringIds

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import com.wb.view.MessageDialog

import java.util.Locale

import timber.log.Timber

fun Context.enableCastApi(onSuccess: () -> Unit): Boolean {
    if (isTelevision()) return false
    // Returns true only if Play Services reports SUCCESS and onSuccess runs without throwing; an
    // exception from onSuccess is logged and the result becomes false.
    return if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
        try {
            onSuccess.invoke()
            true
        } catch (e: Exception) {
            Timber.i("Google Play Service is not available for this device")
            false
        }
    } else false
}

fun Context.isCastAvailable(): Boolean {
    if (isTelevision()) return false
    return try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        Timber.i("Google Play Service is not available for this device")
        false
    }
}

fun Context.isConnected(): Boolean {
    val connectivityManager =
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    connectivityManager?.let {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetwork?.isConnected == true) {
            return true
        }
    }
    return false
}

fun Context.isEthernet(): Boolean {
    val connectivityManager =
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    connectivityManager?.let {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // This matches only the type of the active network and does not check that it is
        // connected.
        if (activeNetwork?.type == ConnectivityManager.TYPE_ETHERNET) {
            return true
        }
    }
    return false
}

/**
 * Locale.ROOT keeps lowercasing independent of the device language, and both brand and
 * manufacturer must match.
 */
fun Context.isFireOS(): Boolean = (Build.BRAND.lowercase(Locale.ROOT) == "amazon" && Build.MANUFACTURER.lowercase(Locale.ROOT) == "amazon")

fun Context.isFireTV(): Boolean = packageManager.hasSystemFeature("amazon.hardware.fire_tv")

fun Context.isPictureInPictureSupported() =
    packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

/**
 * @return true if the screen orientation is portrait, else return false.
 */
fun Context.isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Context.isSideloadApk(): Boolean {
    try {
        // getInstallSourceInfo exists from API 30; older releases fall back to the deprecated
        // installer-name call.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(packageName)
        }
        // Only the two listed installers count as not sideloaded; a null installer, any other
        // value or a thrown exception falls through to true.
        if (installer == "com.android.vending" || installer == "com.amazon.venezia") {
            return false
        }
    } catch (ex: Exception) {
        // installer unknown: treat as sideloaded
    }
    return true
}

fun Context.isTelevision(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Context.isWifi(): Boolean {
    val connectivityManager =
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    connectivityManager?.let {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetwork?.type == ConnectivityManager.TYPE_WIFI) {
            return true
        }
    }
    return false
}

/**
 * The receiver must be a FragmentActivity for the cast below, and the optional action runs when
 * the left button is pressed.
 */
fun Context.showNoInternetDialog(action: (() -> Unit)? = null) {
    MessageDialog.Builder(this)
        .title(StringIds.noInternetTitle)
        .message(StringIds.noInternetMessage)
        .setLeftText(StringIds.dialogLeftButton)
        .cancelable(true)
        .build()
        .setLeftAction { action?.invoke() }
        .show((this as FragmentActivity).supportFragmentManager, "")
}
