/*
 * Context helpers that query the package manager and ConnectivityManager, show an indefinite error
 * snackbar, and open URLs in a Custom Tab.
 */
package com.wb.wbtvd.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.google.android.material.snackbar.Snackbar
import com.wb.wbtvd.R
import app.resources.StringIds as Strings

val Context.isPictureInPictureSupported: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

/**
 * False when the ConnectivityManager is unavailable or there is no active network. True only when
 * the active network's type is TYPE_WIFI.
 */
@get:SuppressLint("InlinedApi")
val Context.isWifi: Boolean
    get() = getSystemService<ConnectivityManager>()?.activeNetworkInfo.let {
        it != null && it.type == ConnectivityManager.TYPE_WIFI
    }

/**
 * A missing service or missing network info gives false instead of null.
 */
@get:SuppressLint("InlinedApi")
val Context.isConnected: Boolean
    get() = getSystemService<ConnectivityManager>()?.activeNetworkInfo?.isConnected ?: false

fun Context.showUnknownError(view: View) {
    // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or replaced.
    Snackbar.make(view, Strings.unknown_error, Snackbar.LENGTH_INDEFINITE).apply {
        setBackgroundColor(ContextCompat.getColor(this@showUnknownError, R.color.errorFatal))
        show()
    }
}

/**
 * Resolves the string resource, then delegates to the String overload.
 */
fun Context.openUrl(urlResId: Int) = openUrl(getString(urlResId))

fun Context.openUrl(urlString: String) {
    val uri = Uri.parse(urlString)

    // A Custom Tab with the default builder settings opens the parsed uri from this context.
    val intent = CustomTabsIntent.Builder().build()
    intent.launchUrl(this, uri)
}
