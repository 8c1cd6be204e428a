/*
 * Creates and looks up the objects that a PlayerView's web UI is assembled from. The class holds
 * no state. Each create call returns a new instance, and the handler from createMainHandler can be
 * passed straight into createWebUi.
 */
package com.bitmovin.player.ui.web.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import androidx.media3.ui.AspectRatioFrameLayout

import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.vr.BitmovinSurfaceView
import com.bitmovin.player.ui.web.R
import com.bitmovin.player.ui.web.controls.ControlsVisibilityHandler
import com.bitmovin.player.ui.web.controls.WebUi

internal class WebUiFactory {
    /**
     * Anything posted to this handler runs on the main UI thread.
     */
    fun createMainHandler() = Handler(Looper.getMainLooper())

    fun createWebUi(
        playerView: PlayerView,
        uiEventEmitter: InternalEventEmitter<Event>,
        scopeProvider: ScopeProvider,
        mainHandler: Handler,
    ) = playerView.run {
        // Inside run, context and this refer to the player view. The two lambdas let WebUi remove
        // and add its child views on that same player view.
        WebUi(
            context,
            this,
            uiEventEmitter,
            scopeProvider,
            { playerView.removeView(it) },
            { playerView.addView(it) },
            mainHandler,
        )
    }

    fun createWebView(context: Context) = WebView(context)

    fun createUiVisibilityController(
        scopeProvider: ScopeProvider,
        eventEmitter: EventEmitter<Event>?,
        setUiVisible: suspend (Boolean) -> Unit
    ) = ControlsVisibilityHandler(scopeProvider, eventEmitter, setUiVisible)

    fun createSurfaceView(
        context: Context?,
        player: Player?,
    ) = BitmovinSurfaceView(context, player)

    /**
     * Returns the frame that holds the video content, looked up by id inside the given player
     * view's hierarchy.
     */
    fun findContentFrame(
        playerView: PlayerView,
    ): AspectRatioFrameLayout = playerView.findViewById(R.id.bmp_content_frame)
}
