package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.playback.LocalPlayer

/**
 * The view that shows a [Player]'s video. The hosting screen passes its lifecycle on through
 * [onStart] ... [onDestroy].
 */
open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, player: Player?) : this(context) {
        this.player = player
    }

    /** The surface the player's video is drawn on. */
    private val surfaceView = SurfaceView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    var player: Player? = null
        set(value) {
            (field as? LocalPlayer)?.exoPlayer?.setVideoSurfaceHolder(null)
            field = value
            (value as? LocalPlayer)?.exoPlayer?.setVideoSurfaceHolder(surfaceView.holder)
        }

    open fun onStart() {}

    open fun onResume() {}

    /** Leaves playback to the hosting screen, which pauses the player where it wants to. */
    open fun onPause() {}

    /** Pauses the player, as the hosting screen is no longer seen. */
    open fun onStop() {
        player?.pause()
    }

    /** Destroys the player shown here. */
    open fun onDestroy() {
        player?.destroy()
        player = null
    }
}
