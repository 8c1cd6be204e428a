/*
 * Combines a visibility request flag and a picture-in-picture flag into one visible state and
 * passes each change to setControlsVisibility from a scope created by createMainScope. Callers can
 * set either flag directly. Events from the attached emitter also set the request flag: Active and
 * AdBreakFinished set it to true, and AdBreakStarted sets it to false. setEmitter moves these
 * listeners from one emitter to another. dispose detaches the emitter and cancels the scope, after
 * which the callback gets no further updates.
 */
package com.bitmovin.player.ui.web.controls

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A utility class to determine whether the controls should be visible.
 * The controls should be visible when the [requestedToBeVisible] flag is true
 * and the player is not in Picture-in-Picture mode.
 */
internal class ControlsVisibilityHandler(
    scopeProvider: ScopeProvider,
    eventEmitter: EventEmitter<Event>?,
    private val setControlsVisibility: suspend (Boolean) -> Unit,
    initialRequestedToBeVisible: Boolean = true,
    initialPictureInPictureMode: Boolean = false
) : Disposable {

    /**
     * Kept so that its listeners can be removed when another emitter replaces it.
     */
    private var emitter: EventEmitter<Event>? = null
    private val requestedToBeVisible = MutableStateFlow(initialRequestedToBeVisible)
    private val pictureInPictureMode = MutableStateFlow(initialPictureInPictureMode)

    private val scope = scopeProvider.createMainScope()

    /**
     * Stored as fields so that off receives the same lambda instances that on registered.
     */
    private val showOnEvent: (Event) -> Unit = { requestedToBeVisible.update { true } }
    private val hideOnEvent: (Event) -> Unit = { requestedToBeVisible.update { false } }

    /**
     * For example, requested true with picture-in-picture true gives false. The state reads true
     * until the first combined value arrives.
     */
    val visible = combine(requestedToBeVisible, pictureInPictureMode) { requestedToBeVisible, pictureInPictureMode ->
        requestedToBeVisible && !pictureInPictureMode
    }.stateIn(scope, SharingStarted.WhileSubscribed(), true)

    init {
        setEmitter(eventEmitter)
        // Runs until dispose cancels the scope. The state flow drops repeated values, so the
        // callback sees only changes.
        scope.launch {
            visible.collect { setControlsVisibility(it) }
        }
    }

    fun setEmitter(value: EventEmitter<Event>?) {
        // Listeners come off the old emitter before going on the new one. Passing the current
        // emitter again therefore removes its listeners and then registers them anew.
        emitter?.unregisterListeners()
        value?.registerListeners()
        emitter = value
    }

    override fun dispose() {
        setEmitter(null)
        // Listeners are detached first, so later events cannot update a flow whose scope is gone.
        scope.cancel()
    }

    fun setRequestedToBeVisible(visible: Boolean) {
        requestedToBeVisible.update { visible }
    }

    fun setPictureInPictureMode(isInPictureInPictureMode: Boolean) {
        pictureInPictureMode.update { isInPictureInPictureMode }
    }

    private fun EventEmitter<Event>.unregisterListeners() {
        off(showOnEvent)
        off(hideOnEvent)
    }

    private fun EventEmitter<Event>.registerListeners() {
        // Any player activity asks for the controls to be shown.
        on(PlayerEvent.Active::class, showOnEvent)
        // Hidden for the whole ad break, until AdBreakFinished shows them again.
        on(PlayerEvent.AdBreakStarted::class, hideOnEvent)
        on(PlayerEvent.AdBreakFinished::class, showOnEvent)
    }
}
