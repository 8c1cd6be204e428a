/*
 * Decides whether the app needs an update by fetching the allowed version range from a remote
 * system service and comparing it with the app's own version. checkNewVersion is the entry point
 * and routes the result to one of three outcomes: a mandatory dialog, a weekly-limited optional
 * dialog, or the caller's continue callback. The weekly limit uses a timestamp kept in
 * WBDPreferences, and both dialogs send the user to the store through openPlayStore.
 */
package com.wb.wbtvd.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.wb.brainiac.api.SystemApi
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.WBDPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class AppVersionChecker(
    private val compositeDisposable: CompositeDisposable
) {

    /**
     * One week in milliseconds is 1000 × 60 × 60 × 24 × 7 = 604,800,000, which still fits in an
     * Int.
     */
    val oneWeek = 1000 * 60 * 60 * 24 * 7

    val appName: String = "WBTVD_ANDROID"

    private fun checkAppAvailable(onMandatory: () -> Unit, onOptional: () -> Unit, onNoUpdateRequired: () -> Unit) {
        // The request runs on the IO scheduler, and its results arrive on the main thread because
        // they show dialogs; the subscription joins the shared disposable so its owner can cancel
        // it.
        systemServiceOnline()
            .getAppVersion(appName = appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ appVersion ->

                // Versions are compared as integers with the dots removed
                val currentVersion = "2024.05.0".replace(".", "").toIntOrNull()
                // Dots are removed before parsing, so a maxVersion of "3.1.0" becomes 310; a
                // missing or non-numeric value becomes null.
                val minVersion = appVersion.minVersion?.replace(".", "")?.toIntOrNull()
                val maxVersion = appVersion.maxVersion?.replace(".", "")?.toIntOrNull()

                // Any version that fails to parse counts as no update, so bad data lets the caller
                // carry on.
                if (currentVersion == null || minVersion == null || maxVersion == null) onNoUpdateRequired.invoke()
                ifNotNull(currentVersion, minVersion, maxVersion) { v, min, max ->
                    when {
                        // Mandatory update
                        v < min -> onMandatory.invoke()
                        // Optional update if at least minVersion but smaller than maxVersion
                        v >= min && v < max -> onOptional.invoke()
                        // No update required
                        else -> onNoUpdateRequired.invoke()
                    }
                }
            }, { error ->
                onNoUpdateRequired.invoke()
                // A failed request is also treated as no update.
                Timber.w(error, "Problem checking app available updates")
            }).addTo(compositeDisposable)
    }

    /**
     * Tries the store app's scheme first and falls back to the web page when no activity handles
     * it.
     */
    internal fun openPlayStore(context: Activity) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
    }

    /**
     * True once at least a week has passed since lastCheckedDate.
     */
    internal fun remindOptional(lastCheckedDate: Long): Boolean {
        return System.currentTimeMillis().minus(lastCheckedDate) >= oneWeek
    }

    private fun systemServiceOnline(): SystemApi {
        return WMSApplication.instance.brainiacAuthorizedOnline.createService(SystemApi::class.java)
    }

    /**
     * Does nothing when context is null; when offline it skips the request and calls
     * onNoUpdateRequired directly.
     */
    fun checkNewVersion(context: Activity?, onNoUpdateRequired: () -> Unit) {
        if (context != null) {
            if (context.isConnected) {
                checkAppAvailable(onMandatory = {
                    MandatoryUpdateDialog(context, onPositive = { openPlayStore(context) }).show()
                }, onOptional = {
                    WBDPreferences.from(context)?.let { wbdPreferences ->
                        if (remindOptional(wbdPreferences.lastAppChecked)) {
                            OptionalUpdateDialog(context,
                                onPositive = { openPlayStore(context) },
                                onDismiss = { onNoUpdateRequired.invoke() }).show()
                            // Stored as soon as the prompt shows, so the next optional prompt
                            // waits a week whichever button is chosen.
                            wbdPreferences.lastAppChecked = System.currentTimeMillis()
                        } else {
                            onNoUpdateRequired.invoke()
                        }
                    }

                }, onNoUpdateRequired = {
                    onNoUpdateRequired.invoke()
                })
            } else onNoUpdateRequired.invoke()
        }
    }
}
