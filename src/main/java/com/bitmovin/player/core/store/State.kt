package com.bitmovin.player.core.store

/**
 * A part of the store's data, registered under its class and [id], that reduces the actions
 * the store hands to it.
 */
interface State<A : Action> {
    val id: String?
    fun reduce(action: A)
}
