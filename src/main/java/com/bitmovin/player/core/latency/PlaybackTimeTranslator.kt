/*
 * Pushes the current playback time into the player store and switches between a local and a remote
 * time provider as the connection state changes. A collector started at construction watches the
 * connection flow. On Connected it cancels both polling jobs and starts a remote poll, and on
 * Disconnected it cancels both and starts a local poll, so at most one of the two polls runs at a
 * time. Other states leave whichever job is running untouched. updateTime makes the same provider
 * choice for a single dispatch, and dispose cancels the scope, which ends the collector and any
 * poll.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PlaybackTimeTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val localPlaybackTimeProvider: CurrentTimeProvider,
    private val remotePlaybackTimeProvider: CurrentTimeProvider?,
) : PlaybackTimeTranslator2 {

    /**
     * The collector and both polling jobs are launched in this one scope, so cancelling it in
     * dispose stops all of them together.
     */
    private val scope = scopeProvider.createMainScope()

    private var localTimeJob: Job? = null
    private var remoteTimeJob: Job? = null

    init {
        scope.launch {
            store.connection.state.flow.collect { connection ->
                if (connection == ConnectionState.Connected) {
                    localTimeJob?.cancel()
                    remoteTimeJob?.cancel()
                    remoteTimeJob = scope.launch {
                        continuouslyUpdateRemotePlaybackTime()
                    }
                } else if (connection == ConnectionState.Disconnected) {
                    remoteTimeJob?.cancel()
                    localTimeJob?.cancel()
                    localTimeJob = scope.launch {
                        continuouslyUpdateLocalPlaybackTime()
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Dispatches once from the provider that matches the current state. States other than
     * Connected and Disconnected dispatch nothing.
     */
    override fun updateTime() {
        when (store.connection.state.value) {
            // This branch, like the remote poll, expects remotePlaybackTimeProvider to be non-null
            // whenever the state is Connected.
            ConnectionState.Connected -> store.dispatch(
                PlaybackAction.SetPlaybackTimeAction(
                    remotePlaybackTimeProvider!!.getCurrentTime(),
                ),
            )
            ConnectionState.Disconnected -> store.dispatch(
                PlaybackAction.SetPlaybackTimeAction(localPlaybackTimeProvider.getCurrentTime()),
            )
            else -> {
                // No-op for other connection states
            }
        }
    }

    private suspend fun continuouslyUpdateLocalPlaybackTime() {
        while (currentCoroutineContext().isActive) {
            store.dispatch(
                PlaybackAction.SetPlaybackTimeAction(localPlaybackTimeProvider.getCurrentTime()),
            )
            // Polls every 25 ms, which is about 40 dispatches per second. After a cancel, the loop
            // ends at the next isActive check or at this delay.
            delay(25L)
        }
    }

    private suspend fun continuouslyUpdateRemotePlaybackTime() {
        while (currentCoroutineContext().isActive) {
            store.dispatch(
                PlaybackAction.SetPlaybackTimeAction(remotePlaybackTimeProvider!!.getCurrentTime()),
            )
            delay(25L)
        }
    }
}
