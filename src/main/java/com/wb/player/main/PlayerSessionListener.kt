package com.wb.player.main

/**
 * Listener for player session events.
 */
interface PlayerSessionListener {

    /**
     * Implementers receive pause and destroy events for the player session.
     */
    fun onPausePlayer()

    fun onDestroyPlayer()
}
