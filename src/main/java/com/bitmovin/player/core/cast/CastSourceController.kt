/*
 * Follows the cast queue item id that the remote media client reports, and asks the source handler
 * to load the matching mapped source when that id changes while the mapper is connected. If the
 * mapper is not connected, the load waits behind pendingMappingChange. onMappingChanged then
 * replays it, because the mapper calls it back. reset clears the flag and the id.
 */
package com.bitmovin.player.core.cast

import androidx.media3.common.C
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.properties.Delegates

internal class CastSourceController(
    private val castSourcesMapper: CastSourceMapper,
    private val castSourcesManager: CastSourceHandler,
) : CastSessionHandler {

    private var pendingMappingChange = false
    private var pendingItemIndex: Int = C.INDEX_UNSET

    /**
     * The observer runs after every assignment, including assignments of null, which map to
     * C.INDEX_UNSET. Assigning the same id while connected clears the pending flag and loads
     * nothing.
     */
    private var currentItemId: Int? by Delegates.observable(null) { _, old, new ->
        val isConnected = castSourcesMapper.isConnected()
        // Only load a source if the item has actually changed,
        // otherwise defer it until the source mapping has changed
        if (old != new && isConnected) {
            pendingMappingChange = false
            castSourcesManager.loadSource(castSourcesMapper.getSource(new ?: C.INDEX_UNSET))
        } else {
            // For example, an id change while disconnected sets the flag to true, so the next
            // onMappingChanged loads the source.
            pendingMappingChange = !isConnected
        }
    }

    init {
        // The mapper's destroy listener is the only trigger shown for onMappingChanged.
        castSourcesMapper.addDestroyListener(::onMappingChanged)
    }

    fun getCurrentSource() = castSourcesMapper.getSource(currentItemId ?: C.INDEX_UNSET)

    fun onMappingChanged() {
        if (castSourcesMapper.isConnected() && pendingMappingChange) {
            pendingMappingChange = false
            castSourcesManager.loadSource(getCurrentSource())
        }
    }

    override fun reset() {
        pendingMappingChange = false
        currentItemId = null
        pendingItemIndex = C.INDEX_UNSET
    }

    override fun onRemoteMediaClientChanged(remoteMediaClient: RemoteMediaClient?) {
        // A null client gives a null id, and that still runs the observer.
        currentItemId = remoteMediaClient?.l()?.x()
    }
}
