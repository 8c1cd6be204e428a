/*
 * Passes a player's subtitle cues to a media3 subtitle view that fills this frame; only a
 * LocalPlayer with an ExoPlayer feeds it cues.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.text.CueGroup
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.playback.LocalPlayer

/** Shows the subtitles of the [Player] set with [setPlayer]: its ExoPlayer's cues on media3's subtitle view. */
open class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val cueView = androidx.media3.ui.SubtitleView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val cueListener = object : androidx.media3.common.Player.Listener {
        override fun onCues(cueGroup: CueGroup) = cueView.setCues(cueGroup.cues)
    }

    /**
     * The setter is private, so the field changes only through setPlayer and stays in step with
     * where the listener is registered.
     */
    var player: Player? = null
        private set

    /**
     * The order matters: detach from the old player, clear the cues on screen, then attach to the
     * new one; passing null just clears.
     */
    fun setPlayer(player: Player?) {
        (this.player as? LocalPlayer)?.exoPlayer?.removeListener(cueListener)
        cueView.setCues(null)
        this.player = player
        (player as? LocalPlayer)?.exoPlayer?.addListener(cueListener)
    }
}
