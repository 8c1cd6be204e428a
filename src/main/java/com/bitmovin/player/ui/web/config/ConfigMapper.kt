/*
 * Converts ConfigAttributes into the player's configuration objects: a PlayerConfig with style and
 * playback settings, and a PlayerViewConfig with web UI asset locations. Each public extension
 * hands off to a private builder. The builder takes each attribute when it is non-null and
 * otherwise falls back to the value on a default-constructed object. The file also reports whether
 * a playlist transition changes the VR content type.
 */
package com.bitmovin.player.ui.web.config

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.PlayerViewConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.ui.UiConfig
import com.bitmovin.player.ui.web.support.ConfigAttributes

/**
 * Created once when the file loads, and read only for fallback asset locations.
 */
private val defaultWebUi = UiConfig.WebUi()

fun ConfigAttributes.toPlayerConfig(): PlayerConfig {
    return createPlayerConfig()
}

fun ConfigAttributes.toPlayerViewConfig(): PlayerViewConfig {
    return createPlayerViewConfig()
}

private fun ConfigAttributes.createPlayerConfig(): PlayerConfig {
    // No-arg instances supply the fallbacks, so an unset attribute keeps the default, e.g. isMuted
    // null yields commonPlaybackConfig.isMuted.
    val commonStyleConfig = StyleConfig()
    val commonPlaybackConfig = PlaybackConfig()

    val styleConfig = with(this) {
        StyleConfig(
            playerUiCss = playerUiCss ?: commonStyleConfig.playerUiCss,
            playerUiJs = playerUiJs ?: commonStyleConfig.playerUiJs,
            supplementalPlayerUiCss = supplementalPlayerUiCss ?: commonStyleConfig.supplementalPlayerUiCss
        )
    }

    val playbackConfig = with(this) {
        PlaybackConfig(
            isAutoplayEnabled = isAutoplayEnabled ?: commonPlaybackConfig.isAutoplayEnabled,
            isMuted = isMuted ?: commonPlaybackConfig.isMuted,
            isTimeShiftEnabled = isTimeShiftEnabled ?: commonPlaybackConfig.isTimeShiftEnabled
        )
    }

    return PlayerConfig(
        styleConfig = styleConfig,
        playbackConfig = playbackConfig
    )
}

private fun ConfigAttributes.createPlayerViewConfig(): PlayerViewConfig {
    val webUi = with(this) {
        // The same three attributes also feed StyleConfig above, so both configs name the same
        // assets whenever those attributes are set.
        UiConfig.WebUi(
            cssLocation = playerUiCss ?: defaultWebUi.cssLocation,
            supplementalCssLocation = supplementalPlayerUiCss ?: defaultWebUi.supplementalCssLocation,
            jsLocation = playerUiJs ?: defaultWebUi.jsLocation
        )
    }

    return PlayerViewConfig(webUi)
}

fun PlayerEvent.PlaylistTransition.isVrContentTypeChanged(): Boolean {
    return compareVrContentType()
}

private fun PlayerEvent.PlaylistTransition.compareVrContentType(): Boolean {
    // Uses !=, so identical content types on both entries give false.
    return from.config.vrConfig.vrContentType != to.config.vrConfig.vrContentType
}
