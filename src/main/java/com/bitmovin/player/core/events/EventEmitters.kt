package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.SourceEvent

/** The player's event bus, as the cast parts receive it. */
internal typealias InternalEventEmitter = EventEmitter

/**
 * The events of one source: subscriptions to the source, and emission to them and to the player.
 */
internal interface EventEmitter4 : com.bitmovin.player.api.event.EventEmitter<SourceEvent>, SourceEventEmitter
