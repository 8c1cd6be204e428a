/*
 * Keeps the player's volume and cast connection in holders that reduce changes, registered with a
 * null id.
 */
package com.bitmovin.player.core.store

import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

/**
 * The state of the player across its sources: its volume and its cast connection.
 */
internal class PlayerState : State<StoreActions> {
    override val id: String? = null

    /**
     * Starts at 100 and unmuted; the level and the mute flag change separately, so muting at 40
     * and then unmuting gives 40 again.
     */
    private val volumeHolder = StateFlowHolder(Volume(value = 100, isMuted = false))
    private val connectionHolder = StateFlowHolder(ConnectionState.Disconnected)

    val volume: ReadableState<Volume> get() = volumeHolder
    val connection: ReadableState<ConnectionState> get() = connectionHolder

    override fun reduce(action: StoreActions) {
        // CastStateAction subclasses StoreActions through StoreAction, so it reaches this reducer
        // too.
        when (action) {
            is StoreActions.SetVolumeAction -> volumeHolder.update { it.copy(value = action.volume) }
            StoreActions.MuteAction -> volumeHolder.update { it.copy(isMuted = true) }
            StoreActions.UnmuteAction -> volumeHolder.update { it.copy(isMuted = false) }
            is StoreAction.CastStateAction -> connectionHolder.update { action.state }
        }
    }
}
