package com.bitmovin.player.core.store

import com.bitmovin.player.core.connection.ConnectionState

/**
 * These actions reach only the [PlayerState] registered with a null id.
 */
internal sealed class StoreActions : Action() {
    /** The volume on a 0-100 scale. */
    data class SetVolumeAction(val volume: Int) : StoreActions()
    object MuteAction : StoreActions()
    object UnmuteAction : StoreActions()
}

/**
 * The cast connection's changes, reduced by the [PlayerState] like [StoreActions].
 */
internal sealed class StoreAction : StoreActions() {
    data class CastStateAction(val state: ConnectionState) : StoreAction()
}
