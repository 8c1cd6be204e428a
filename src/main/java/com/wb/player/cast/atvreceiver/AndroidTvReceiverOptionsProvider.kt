/*
 * Builds the receiver options: it registers the captions namespace, accepts every launch request,
 * and uses the context's sender app name as the status text when the context is a SenderProvider,
 * otherwise null.
 */
package com.wb.player.cast.atvreceiver

import android.content.Context
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider
import com.google.android.gms.tasks.Tasks
import com.wb.player.cast.SenderProvider

class AndroidTvReceiverOptionsProvider : ReceiverOptionsProvider {

    override fun getOptions(context: Context): CastReceiverOptions {
        val appName = (context as? SenderProvider)?.senderAppName
        return CastReceiverOptions.Builder(context)
            .setCustomNamespaces(listOf(CaptionsUIController.NAMESPACE))
            .setLaunchRequestChecker { launchRequest ->
                Tasks.call { true }
            }
            .setStatusText(appName)
            .build()
    }
}
