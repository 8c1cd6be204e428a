package com.bitmovin.player.media.subtitle.vtt

/** The WebVTT vertical (writing direction) setting. */
enum class VttVertical { Unset, LeftToRight, RightToLeft }
