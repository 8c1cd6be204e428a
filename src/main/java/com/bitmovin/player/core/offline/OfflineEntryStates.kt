package com.bitmovin.player.core.offline

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import java.util.concurrent.ConcurrentHashMap

/** The state of each track of offline content, by its stream key; a track never seen is not downloaded. */
internal class OfflineEntryStates {
    private val states = ConcurrentHashMap<StreamKey, OfflineOptionEntryState>()

    fun getState(key: StreamKey): OfflineOptionEntryState = states[key] ?: OfflineOptionEntryState.NotDownloaded

    fun setState(key: StreamKey, state: OfflineOptionEntryState) {
        states[key] = state
    }

    fun clear() = states.clear()
}
