package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player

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

    var player: Player? = null

    open fun onStart() {}

    open fun onResume() {}

    /** Leaves playback to the hosting screen, which pauses the player where it wants to. */
    open fun onPause() {}

    open fun onStop() {}

    /** Destroys the player shown here. */
    open fun onDestroy() {
        player?.destroy()
        player = null
    }
}
