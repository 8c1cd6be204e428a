package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent

/** The events of one offline content, as its listener's registration receives them. */
internal typealias EventEmitter2 = com.bitmovin.player.api.event.EventEmitter<OfflineEvent>

/** The player's event bus, as the cast parts receive it. */
internal typealias InternalEventEmitter = EventEmitter

/**
 * The events of one source: subscriptions to the source, and emission to them and to the player.
 */
internal interface EventEmitter4 : com.bitmovin.player.api.event.EventEmitter<SourceEvent>, SourceEventEmitter
