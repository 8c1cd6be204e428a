package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player

/** Shows the subtitles of the [Player] set with [setPlayer]. */
open class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var player: Player? = null
        private set

    fun setPlayer(player: Player?) {
        this.player = player
    }
}
