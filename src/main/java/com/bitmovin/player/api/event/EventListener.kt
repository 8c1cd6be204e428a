package com.bitmovin.player.api.event

/**
 * Listener for events of type [E], for callers that can't pass a Kotlin function.
 */
fun interface EventListener<E> {
    fun onEvent(event: E)
}
