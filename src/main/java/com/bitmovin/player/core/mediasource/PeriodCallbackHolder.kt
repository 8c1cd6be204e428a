package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod

/**
 * Callback holder for a period and potential interaction with it. While this is not set, the period callback will
 * save posts and store them to invoke them later on when the callback is set.
 */
internal class PeriodCallbackHolder(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {

    private var callback: MediaPeriod.Callback? = null
    private var prepared: Boolean = false
    private var continueLoadingRequested: Boolean = false
    private var callbackSet: Boolean = false

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true

        if (callbackSet) {
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    override fun onPrepared(source: MediaPeriod) {
        prepared = true

        if (callbackSet) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback

        if (prepared) {
            callback.onPrepared(mediaPeriod)
        }

        if (continueLoadingRequested) {
            callback.onContinueLoadingRequested(mediaPeriod)
        }

        callbackSet = true
    }
}
