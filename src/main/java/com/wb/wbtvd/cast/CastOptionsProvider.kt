/*
 * Configures the Cast framework for the app. getCastOptions builds notification options, then
 * media options that wrap them, then the final CastOptions; both notification taps and the
 * expanded controller point at ExpandedControlsActivity. The receiver application id depends on
 * the build type, and no extra session providers are added.
 */
package com.wb.wbtvd.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.wb.wbtvdistribution.BuildConfig

class CastOptionsProvider : OptionsProvider {

    /**
     * The build type decides the receiver: exactly "release" selects the release id string, and
     * any other build type, such as debug, gets the default one.
     */
    override fun getCastOptions(context: Context): CastOptions {

        // Gather a notification options
        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        // Build the media options
        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        // Build the cast options
        return CastOptions.Builder()
                .setReceiverApplicationId(
                        /* appId */
                        if (BuildConfig.BUILD_TYPE == "release")
                            "CAST_RECEIVER_APP_ID_RELEASE"
                        else {
                            "CAST_RECEIVER_APP_ID_DEFAULT"
                        }
                )
                /* mediaOptions */
                .setCastMediaOptions(mediaOptions)
                .build()
    }

    /**
     * Returning null adds no session providers beyond the Cast one the framework supplies itself.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
