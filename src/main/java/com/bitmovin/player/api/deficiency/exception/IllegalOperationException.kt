package com.bitmovin.player.api.deficiency.exception

/** Thrown when an operation is called in a state that does not allow it. */
class IllegalOperationException(message: String? = null) : Exception(message)
