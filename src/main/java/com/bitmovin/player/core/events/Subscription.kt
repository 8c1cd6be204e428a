package com.bitmovin.player.core.events

/** An [action] subscribed to an event class; a one-time one is dropped after its first event. */
internal data class Subscription<E>(val action: (E) -> Unit, val isOneTime: Boolean = false)

/** The subscriptions of one event class: the player's own ([internalSubscriptions]) and the app's. */
internal data class SubscriptionGroup<E>(
    val internalSubscriptions: List<Subscription<E>>,
    val externalSubscriptions: List<Subscription<E>>,
)

internal data class InternalSubscription<E>(val action: (E) -> Unit, val isOneTime: Boolean = false)
