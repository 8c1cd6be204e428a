package com.wb.player.main.provider

import android.content.Context

import com.wb.player.main.PlayerSessionListener

/**
 * Interface providing views for the player
 */
interface ViewProvider {

    /**
     * Resolves watermark needed for current active content depending on the user credentials
     * @return string containing watermark for video that should be added in top center position
     * @param customText custom text that can replace the current watermark if needed
     */
    fun resolveWatermarkText(
        customText: String? = null,
        context: Context
    ): String

    /**
     * Same as [resolveWatermarkText] except, returns empty string if no watermark is required
     */
    fun resolveWatermarkTextOptional(context: Context): String

    /**
     * Each registered listener should be passed to removePlayerSessionListener when done; this
     * interface offers no other way to detach it.
     */
    fun registerPlayerSessionListener(listener: PlayerSessionListener)

    fun removePlayerSessionListener(listener: PlayerSessionListener)
}
