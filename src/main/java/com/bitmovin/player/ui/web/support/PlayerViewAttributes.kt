/*
 * Reads PlayerView styled attributes from a layout and its default style into plain values. Each
 * function obtains its own TypedArray and recycles it in finally, so the array is released even
 * when a read throws.
 */
package com.bitmovin.player.ui.web.support

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import com.bitmovin.player.core.R

internal fun parseConfigAttributes(context: Context, attrs: AttributeSet?, defStyle: Int): ConfigAttributes {
    // The final 0 means no default style resource is consulted.
    val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyle, 0)
    return try {
        val playerUiCss = a.getString(R.styleable.PlayerView_style_playerUiCss)
        val playerUiJs = a.getString(R.styleable.PlayerView_style_playerUiJs)
        val supplementalPlayerUiCss = a.getString(R.styleable.PlayerView_style_supplementalPlayerUiCss)
        // The default given here never takes effect, because getBoolean runs only when hasValue is
        // true; an unset attribute yields null instead of false.
        val isAutoPlayEnabled = a.getOptionalBoolean(R.styleable.PlayerView_playback_isAutoPlay, false)
        val isTimeShiftEnabled = a.getOptionalBoolean(R.styleable.PlayerView_playback_isTimeShiftEnabled, true)
        val isMuted = a.getOptionalBoolean(R.styleable.PlayerView_playback_isMuted, false)

        ConfigAttributes(isAutoPlayEnabled, isTimeShiftEnabled, isMuted, playerUiCss, playerUiJs, supplementalPlayerUiCss)
    } finally {
        a.recycle()
    }
}

internal fun shouldInitializePlayer(context: Context, attrs: AttributeSet?, defStyle: Int): Boolean {
    val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyle, 0)
    return try {
        // When the attribute is absent, the player is initialized by default.
        a.getBoolean(R.styleable.PlayerView_initialize_player, true)
    } finally {
        a.recycle()
    }
}

// Returns null when the attribute is not set at all.
private fun TypedArray.getOptionalBoolean(index: Int, defValue: Boolean): Boolean? {
    return if (hasValue(index)) getBoolean(index, defValue) else null
}
