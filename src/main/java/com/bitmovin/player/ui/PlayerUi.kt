/*
 * Shared helpers for the player UI. A lazily built logger and two lists of listener classes split
 * the events into fullscreen and picture-in-picture ones and those coming from playback. A URL
 * check and a WebView helper rebind a JavaScript bridge object under a fixed name. Two private
 * helpers turn an event object and a listener class into names of the same "onX" form, so an event
 * and its listener type give equal strings when compared.
 */
package com.bitmovin.player.ui

import android.webkit.URLUtil
import android.webkit.WebView

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent
import com.bitmovin.player.api.event.listener.EventListener
import com.bitmovin.player.api.event.listener.OnAdClickedListener
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdScheduledListener
import com.bitmovin.player.api.event.listener.OnAdSkippedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnAudioAddedListener
import com.bitmovin.player.api.event.listener.OnAudioChangedListener
import com.bitmovin.player.api.event.listener.OnAudioDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioRemovedListener
import com.bitmovin.player.api.event.listener.OnCastAvailableListener
import com.bitmovin.player.api.event.listener.OnCastPausedListener
import com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnCastPlayingListener
import com.bitmovin.player.api.event.listener.OnCastStartListener
import com.bitmovin.player.api.event.listener.OnCastTimeUpdatedListener
import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnDvrWindowExceededListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnFullscreenEnterListener
import com.bitmovin.player.api.event.listener.OnFullscreenExitListener
import com.bitmovin.player.api.event.listener.OnMutedListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPictureInPictureAvailabilityChangedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnReadyListener
import com.bitmovin.player.api.event.listener.OnSeekListener
import com.bitmovin.player.api.event.listener.OnSeekedListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.api.event.listener.OnStallEndedListener
import com.bitmovin.player.api.event.listener.OnStallStartedListener
import com.bitmovin.player.api.event.listener.OnSubtitleAddedListener
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener
import com.bitmovin.player.api.event.listener.OnSubtitleRemovedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.event.listener.OnTimeShiftListener
import com.bitmovin.player.api.event.listener.OnTimeShiftedListener
import com.bitmovin.player.api.event.listener.OnUnmutedListener
import com.bitmovin.player.api.event.listener.OnVRStereoChangedListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangeListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangedListener
import com.bitmovin.player.api.event.listener.OnVideoDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoQualityChangedListener
import com.bitmovin.player.ui.event.listener.OnFullscreenDisabledListener
import com.bitmovin.player.ui.event.listener.OnFullscreenEnabledListener

import kotlin.reflect.KClass

import o.c.b
import o.c.c

/**
 * Built on first read and then reused; Kotlin's default lazy mode makes that first build
 * synchronized, so concurrent first reads still create only one instance.
 */
internal val logger: b by lazy { c.i(PlayerUi::class.java) }

/**
 * Listener classes for fullscreen and picture-in-picture events; none of these appears in the
 * player list below, so the two lists do not overlap.
 */
internal val uiEventListenerTypes = listOf<KClass<out EventListener<out BitmovinPlayerEvent>>>(
    OnFullscreenEnabledListener::class,
    OnFullscreenDisabledListener::class,
    OnPictureInPictureAvailabilityChangedListener::class,
    OnFullscreenEnterListener::class,
    OnFullscreenExitListener::class,
)

/**
 * Near-duplicate pairs such as Seek and Seeked, TimeShift and TimeShifted, or
 * VRViewingDirectionChange and VRViewingDirectionChanged are distinct types. Each maps to its own
 * method name, e.g. "onVRViewingDirectionChange" versus "onVRViewingDirectionChanged".
 */
internal val playerEventListenerTypes = listOf<KClass<out EventListener<out BitmovinPlayerEvent>>>(
    OnPlayListener::class,
    OnPausedListener::class,
    OnStallStartedListener::class,
    OnStallEndedListener::class,
    OnPlaybackFinishedListener::class,
    OnSeekListener::class,
    OnSeekedListener::class,
    OnTimeChangedListener::class,
    OnCastStartListener::class,
    OnCastTimeUpdatedListener::class,
    OnCastAvailableListener::class,
    OnCastPausedListener::class,
    OnCastPlayingListener::class,
    OnCastPlaybackFinishedListener::class,
    OnErrorListener::class,
    OnCueEnterListener::class,
    OnCueExitListener::class,
    OnSourceLoadedListener::class,
    OnSourceUnloadedListener::class,
    OnTimeShiftedListener::class,
    OnTimeShiftListener::class,
    OnDvrWindowExceededListener::class,
    OnMutedListener::class,
    OnUnmutedListener::class,
    OnSubtitleAddedListener::class,
    OnSubtitleChangedListener::class,
    OnSubtitleRemovedListener::class,
    OnAdStartedListener::class,
    OnAudioAddedListener::class,
    OnAdSkippedListener::class,
    OnAdErrorListener::class,
    OnAdFinishedListener::class,
    OnAdClickedListener::class,
    OnAdScheduledListener::class,
    OnVideoDownloadQualityChangedListener::class,
    OnVideoPlaybackQualityChangedListener::class,
    OnVideoQualityChangedListener::class,
    OnAudioQualityChangedListener::class,
    OnAudioDownloadQualityChangedListener::class,
    OnAudioPlaybackQualityChangedListener::class,
    OnAudioChangedListener::class,
    OnAudioRemovedListener::class,
    OnVRStereoChangedListener::class,
    OnVRViewingDirectionChangedListener::class,
    OnVRViewingDirectionChangeListener::class,
    OnReadyListener::class,
    OnPlayingListener::class,
)

fun String.isValidUrl(): Boolean {
    return URLUtil.isValidUrl(this)
}

/**
 * Removing first means an object already bound under this name is never left in place. Passing
 * null therefore only unbinds the name, and passing an object swaps it in.
 */
internal fun WebView.replaceJavascriptInterface(javascriptInterface: Any?, name: String) {
    removeJavascriptInterface(name)
    // A null interface means the caller wants the name cleared, so nothing is added back.
    if (javascriptInterface != null) {
        addJavascriptInterface(javascriptInterface, name)
    }
}

// e.g. "PlayEvent" -> "onPlay"
private fun <T : BitmovinPlayerEvent> T.getEventName() =
    "on${this::class.simpleName!!.replace("Event", "")}"

// e.g. "OnPlayListener" -> "onPlay"
private fun <T : KClass<out EventListener<*>>> T.getEventListenerMethodName(): String {
    // simpleName is null for anonymous and local classes, so the !! throws for those. Listener
    // types are expected to be named top-level interfaces like the ones in the lists above.
    val listenerTypeName = simpleName!!
    // Char.plus(String) yields a String, so "OnPlayListener" becomes "onPlayListener" and then
    // "onPlay". replace drops every occurrence of "Listener", not just a trailing one.
    return listenerTypeName[0].lowercaseChar()
        .plus(listenerTypeName.substring(1))
        .replace("Listener", "")
}
