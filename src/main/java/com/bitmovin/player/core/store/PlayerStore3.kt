package com.bitmovin.player.core.store

/**
 * The player's [Store], with the [PlayerState] registered in it.
 */
internal interface PlayerStore3 : Store {
    val playerState: PlayerState
}
