package com.bitmovin.player.core.state

/** Whether a playhead move is reported to the app (as its events) or kept inside the player. */
enum class EmitMode {
    Public,
    Internal,
}

/**
 * The playhead mode of the session: [Idle] plays on, [Loaded] and [Failed] move the playhead
 * from one time to another (seconds).
 */
sealed class MediaSourceState {
    object Idle : MediaSourceState()
    data class Loaded(val from: Double, val to: Double, val emitMode: EmitMode) : MediaSourceState()
    data class Failed(val from: Double, val to: Double, val emitMode: EmitMode) : MediaSourceState()
}
