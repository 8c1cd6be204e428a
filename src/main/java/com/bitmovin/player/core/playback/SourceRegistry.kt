/*
 * Keeps the player's ordered list of sources. When a source is added, it is wired to a session,
 * the store and error forwarding, and removal undoes all of this. initialize must run exactly once
 * before addSource or removeSource are called. It inserts the playlist's sources in order, while
 * later additions also dispatch AddSourceIdAction to the store. Each source id keys both an error
 * listener and a session, so removal finds them by id. SourceAdded and SourceRemoved report the
 * index the source held at that moment.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.factory.PlaylistSources
import com.bitmovin.player.core.session.PlaybackSessionComponent
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.SourceActions
import com.bitmovin.player.core.store.SourceState

internal class SourceRegistry(
    private val playerEventEmitter: EventEmitter,
    private val store: PlayerStore2,
    private val playlistConfig: PlaylistConfig,
) : SourceCollection {

    private lateinit var playbackSessionComponent: PlaybackSessionComponent
    /**
     * Every add or remove replaces this list instead of mutating it, so a list already returned by
     * getSources is left unchanged by later changes.
     */
    private var sources: List<InternalSource> = emptyList()
    private val errorListeners = mutableMapOf<String, (SourceEvent.Error) -> Unit>()
    private val sourceComponents = mutableMapOf<String, SourceSession>()

    private fun attachErrorListener(source: InternalSource) {
        createErrorListener(source).also {
            errorListeners[source.id] = it
            source.eventEmitter.on(SourceEvent.Error::class, it)
        }
    }

    private fun detachErrorListener(source: InternalSource) {
        errorListeners.remove(source.id)?.let { listener ->
            source.eventEmitter.off(listener)
        }
    }

    /**
     * The lateinit state doubles as the initialized flag for initialize, insertSource and
     * removeSource.
     */
    private fun isInitialized() = ::playbackSessionComponent.isInitialized

    override fun dispose() {
        // Iterating the returned list while removeSource reassigns sources works, because each
        // removal builds a new list.
        getSources().forEach(::removeSource)
    }

    override fun getSources(): List<InternalSource> {
        return sources
    }

    private fun createErrorListener(source: InternalSource): (SourceEvent.Error) -> Unit {
        return { event ->
            // Only emit error events for inactive sources
            if (!source.isActive) {
                playerEventEmitter.emit(event)
            }
        }
    }

    override fun initialize(playbackSessionComponent: PlaybackSessionComponent) {
        if (isInitialized()) {
            error("Source registry is already initialized")
        }

        this.playbackSessionComponent = playbackSessionComponent

        // lastIndex + 1 appends at the end; for an empty list lastIndex is -1, so the first source
        // goes to index 0.
        PlaylistSources.create(playlistConfig).forEach { source ->
            insertSource(
                source = source,
                index = getSources().lastIndex + 1,
                isPartOfInitialSources = true,
            )
        }
    }

    override fun addSource(
        source: InternalSource,
        index: Int,
    ) {
        insertSource(source, index, false)
    }

    private fun insertSource(
        source: InternalSource,
        index: Int,
        isPartOfInitialSources: Boolean,
    ) {
        if (!isInitialized()) {
            error("Source registry is not initialized")
        }

        // This check throws before any listener, list or store change, so a rejected source leaves
        // the registry as it was.
        requireDetached(source)
        attachErrorListener(source)

        // The index must lie within 0..size, and inserting shifts every later source one place
        // right.
        sources = sources.toMutableList().also { list ->
            list.add(index, source)
        }.toList()

        // Initial playlist sources get no AddSourceIdAction dispatched here.
        if (!isPartOfInitialSources) {
            store.dispatch(
                PlaybackAction.AddSourceIdAction(
                    sourceId = source.id,
                    index = index,
                ),
            )
        }

        // The built session is attached to the source and kept by id, so removeSource can dispose
        // it.
        sourceComponents[source.id] = playbackSessionComponent.sessionFactory
            .create(source.id, source.eventEmitter)
            .build()
            .also { source.attach(it) }

        playerEventEmitter.emit(PlayerEvent.SourceAdded(source, index))
    }

    override fun removeSource(source: InternalSource) {
        if (!isInitialized()) {
            error("Source registry is not initialized")
        }

        // A source that is not in the list is ignored, so removing the same source twice does
        // nothing the second time.
        if (source !in sources) return

        detachErrorListener(source)
        sourceComponents.remove(source.id)?.dispose()

        // These values are read before the store updates and the release, because the events below
        // are based on them.
        val wasActive = source.isActive
        val currentState = source.loadingState
        val index = sources.indexOf(source)

        store.dispatch(SourceActions.SourceLoadingStateChange(source.id, LoadingState.Unloaded))
        store.dispatch(PlaybackAction.RemoveSourceIdAction(source.id))
        store.removeState(SourceState::class, source.id)

        sources = sources - source
        source.release()

        // Unloaded is emitted only for a source that was not already unloaded. It reaches the
        // player emitter only if the source was active.
        if (currentState != LoadingState.Unloaded) {
            SourceEvent.Unloaded().also {
                source.eventEmitter.emit(it)
                if (wasActive) {
                    playerEventEmitter.emit(it)
                }
            }
        }

        playerEventEmitter.emit(PlayerEvent.SourceRemoved(source, index))
    }
}
