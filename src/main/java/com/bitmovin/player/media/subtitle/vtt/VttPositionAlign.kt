package com.bitmovin.player.media.subtitle.vtt

/** The WebVTT position alignment. */
enum class VttPositionAlign { Auto, LineLeft, Center, LineRight }
