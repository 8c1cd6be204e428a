package com.bitmovin.player.api.media

/** A role (DASH Role/Accessibility descriptor) of a track. */
data class MediaTrackRole(val schemeIdUri: String, val value: String? = null, val id: String? = null)
