package com.bitmovin.player.core.events

/** An event that only the player's own parts hear; [timestamp] is set when it is handed on. */
internal abstract class InternalEvent {
    var timestamp: Long = System.currentTimeMillis()
}

internal fun interface InternalEventListener<E : InternalEvent> {
    fun onEvent(event: E)
}
