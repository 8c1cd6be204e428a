package com.bitmovin.player.api.deficiency.exception

/** Thrown when an operation needs a network connection and there is none. */
class NoConnectionException(message: String? = null) : Exception(message)
