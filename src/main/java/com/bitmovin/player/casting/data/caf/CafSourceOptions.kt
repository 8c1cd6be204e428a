package com.bitmovin.player.casting.data.caf

/** The source options a Cast (CAF) receiver gets: whether its segment and manifest requests carry credentials. */
data class CafSourceOptions(val withCredentials: Boolean, val manifestWithCredentials: Boolean)
