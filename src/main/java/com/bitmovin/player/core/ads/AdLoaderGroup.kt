/*
 * Routes each ScheduledAdItem to the AdLoader registered for its sourceType, so a map of loaders
 * acts as one AdLoader. At construction every inner loader gets the same internal error callback,
 * so failures from any loader pass through one place. An item that can still waterfall is reset to
 * NOT_LOADED and loaded again. Any other failure marks the item ERROR and is forwarded to the
 * callback set through setErrorCallback. cancel and release go to every loader.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter

private val logger = y9.b_2.i(AdLoaderGroup::class.java)

internal class AdLoaderGroup(
    private val loaders: Map<AdSourceType, AdLoader>,
    private val eventEmitter: EventEmitter,
) : AdLoader {
    private var errorCallback: AdErrorCallback? = null
    private val internalErrorCallback = object : AdErrorCallback {
        override fun onError(
            scheduledAdItem: ScheduledAdItem?,
            errorCodeNumber: Int,
            message: String?,
            config: AdConfig?,
        ) {
            // A null item counts as unable to waterfall, so it takes the else branch, where the
            // safe calls skip the state change.
            if (scheduledAdItem?.canWaterfall() == true) {
                val warningMessage =
                    "Failed to load ad, try waterfalling: ${scheduledAdItem.sourceTag}"
                eventEmitter.emit(
                    PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, warningMessage),
                )
                logger.c(warningMessage)
                // The state is reset before calling load so the retry starts from the not-loaded
                // state. load looks up the loader again from the item's current sourceType.
                scheduledAdItem.state = AdItemState.NOT_LOADED
                load(scheduledAdItem)
            } else {
                scheduledAdItem?.state = AdItemState.ERROR
                errorCallback?.onError(scheduledAdItem, errorCodeNumber, message, config)
            }
        }
    }

    init {
        loaders.values.forEach { loader ->
            loader.setErrorCallback(internalErrorCallback)
        }
    }

    override fun setErrorCallback(adErrorCallback: AdErrorCallback?) {
        errorCallback = adErrorCallback
    }

    override fun load(scheduledAdItem: ScheduledAdItem) {
        val loader = loaders[scheduledAdItem.sourceType]
        if (loader == null) {
            val warning = "No ad loader registered for ad type ${scheduledAdItem.sourceType}"
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, warning))
            logger.c(warning)
            return
        }

        loader.load(scheduledAdItem)
    }

    override fun cancel() {
        loaders.values.forEach { loader ->
            loader.cancel()
        }
    }

    override fun release() {
        loaders.values.forEach { loader ->
            loader.release()
        }
        errorCallback = null
    }
}
