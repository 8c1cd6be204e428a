package com.bitmovin.player.api.ui

/** How the video is scaled into its view: whole (Fit), filling it cropped (Zoom), or filling it distorted (Stretch). */
enum class ScalingMode { Fit, Stretch, Zoom }
