/*
 * Supplies the Cast framework's configuration: a media notification with play/pause and
 * stop-casting buttons, an expanded controller screen, and launch options that do not relaunch a
 * receiver already running. The receiver application id comes from the context only when it
 * implements SenderProvider and returns a non-null senderId.
 */
package com.wb.player.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The int array picks, by index into the action list, which actions show in the compact
        // notification view; here both do.
        val nmo =
            NotificationOptions.Builder()
                .setActions(
                    listOf(
                        MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                        MediaIntentReceiver.ACTION_STOP_CASTING,
                    ),
                    intArrayOf(0, 1),
                )
                .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()
        val mediaOptions =
            CastMediaOptions.Builder()
                .setNotificationOptions(nmo)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()
        // With relaunch off, a receiver app already running on the device is kept instead of being
        // started again.
        val mediaOptionCast =
            LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .setRelaunchIfRunning(false)
                .build()

        // Without a sender id only the default options are returned
        return CastOptions.Builder()
            .setLaunchOptions(mediaOptionCast)
            .setReceiverApplicationId((context as? SenderProvider)?.senderId ?: return CastOptions.Builder().build())
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Null means no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
