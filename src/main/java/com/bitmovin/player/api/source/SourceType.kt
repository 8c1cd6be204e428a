package com.bitmovin.player.api.source

/** The kind of stream a source is. */
enum class SourceType { Dash, Hls, Smooth, Progressive }
