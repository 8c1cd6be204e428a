/*
 * Shows the subtitle cues of a BitmovinPlayer by listening for its cue-enter and cue-exit events,
 * turning each Bitmovin Cue into an ExoPlayer Cue and passing the active set to an inner
 * SubtitleView. The styling setters pass their values straight to that inner view. setPlayer
 * removes the listeners from the previous player, clears the cues on screen and then registers
 * them on the new player. Loading or unloading a source clears the cues, and a player error
 * detaches the player altogether.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet

import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.config.track.Cue
import com.bitmovin.player.util.subtitles.SubtitleUtil
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.text.Cue as ExoPlayerCue
import com.google.android.exoplayer2.ui.SubtitleView

/**
 * Uses a [SubtitleView] to automatically render Subtitle and Caption [Cue]s
 * when associated with a [BitmovinPlayer] player.
 * */
class BitmovinSubtitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubtitleRendererView(context, attrs) {

    /**
     * Built from the same attributes as this view and attached in init, so every styling setter
     * below has a real view to act on.
     */
    private val subtitleView: SubtitleView = SubtitleViewHelper.createSubtitleView(context, attrs)
    private var player: BitmovinPlayer? = null
    /**
     * Keyed by the Bitmovin cue so an exit event can remove the exact converted cue its enter
     * event added; a repeated enter replaces the earlier conversion instead of adding a second
     * copy.
     */
    private val cues: MutableMap<Cue, ExoPlayerCue> = mutableMapOf()

    private val cueEnterListener = OnCueEnterListener {
        addCue(it.cue)
    }

    private val cueExitListener = OnCueExitListener {
        removeCue(it.cue)
    }

    /**
     * Goes through setPlayer(null), which both removes all listeners and clears the cues on
     * screen.
     */
    private val errorListener = OnErrorListener {
        setPlayer(null)
    }

    private val sourceUnloadedListener = OnSourceUnloadedListener {
        resetCues()
    }

    private val sourceLoadedListener = OnSourceLoadedListener {
        resetCues()
    }

    init {
        SubtitleViewHelper.attachTo(this, subtitleView)
    }

    override fun setApplyEmbeddedFontSizes(applyEmbeddedFontSizes: Boolean) {
        subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes)
    }

    override fun setApplyEmbeddedStyles(applyEmbeddedStyles: Boolean) {
        subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles)
    }

    override fun setBottomPaddingFraction(bottomPaddingFraction: Float) {
        subtitleView.setBottomPaddingFraction(bottomPaddingFraction)
    }

    override fun setFixedTextSize(unit: Int, size: Float) {
        subtitleView.setFixedTextSize(unit, size)
    }

    override fun setFractionalTextSize(fractionOfHeight: Float) {
        subtitleView.setFractionalTextSize(fractionOfHeight)
    }

    override fun setPlayer(player: BitmovinPlayer?) {
        // Listeners come off the old player first, so its later cue events can no longer change
        // what this view shows.
        this.player?.let { oldPlayer ->
            oldPlayer.removeEventListener(cueExitListener)
            oldPlayer.removeEventListener(cueEnterListener)
            oldPlayer.removeEventListener(sourceLoadedListener)
            oldPlayer.removeEventListener(sourceUnloadedListener)
            oldPlayer.removeEventListener(errorListener)
        }

        // Clearing between detach and attach keeps cues from the old player off screen; a null
        // argument therefore just detaches and clears.
        resetCues()

        this.player = player?.apply {
            addEventListener(cueExitListener)
            addEventListener(cueEnterListener)
            addEventListener(sourceLoadedListener)
            addEventListener(sourceUnloadedListener)
            addEventListener(errorListener)
        }
    }

    override fun setStyle(style: CaptionStyleCompat) {
        subtitleView.setStyle(style)
    }

    override fun setUserDefaultStyle() {
        subtitleView.e()
    }

    override fun setUserDefaultTextSize() {
        subtitleView.f()
    }

    override fun setFractionalTextSize(fractionOfHeight: Float, ignorePadding: Boolean) {
        subtitleView.setFractionalTextSize(fractionOfHeight, ignorePadding)
    }

    private fun renderCues() {
        // Sends the whole active set each time, in the map's insertion order, because mutableMapOf
        // returns a LinkedHashMap.
        subtitleView.setCues(cues.values.toList())
    }

    private fun addCue(cue: Cue) {
        val exoPlayerCue = SubtitleUtil.createExoPlayerCueFromBitmovinCue(cue)
        cues[cue] = exoPlayerCue
        renderCues()
    }

    private fun resetCues() {
        cues.clear()
        subtitleView.setCues(null)
    }

    private fun removeCue(cue: Cue) {
        // Removing a cue that is not in the map changes nothing but still triggers a render.
        cues.remove(cue)
        renderCues()
    }
}
