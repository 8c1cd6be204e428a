/*
 * Checks how DefaultEventEmitter routes events by class: an on listener hears each event of its
 * class until it is taken off, and a next listener hears only the first one. No idling happens
 * before the assert, so here every listener runs within the emit calls.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventEmitterTest {
    private val bus = DefaultEventEmitter(Handler(Looper.getMainLooper()))

    @Test
    fun listenersHearTheirOwnEventClassUntilTakenOffAndNextHearsOnce() {
        val heard = mutableListOf<String>()
        val onReady: (PlayerEvent.Ready) -> Unit = { heard += "ready" }
        val onAny: (PlayerEvent) -> Unit = { heard += it::class.simpleName!! }
        bus.on(PlayerEvent.Ready::class, onReady)
        bus.on(PlayerEvent.Error::class, onAny)
        bus.on(PlayerEvent.Paused::class, onAny)
        bus.next(SourceEvent.Loaded::class) { heard += "loaded" }

        bus.emit(PlayerEvent.Play(0.0))
        bus.emit(PlayerEvent.Ready())
        bus.emit(PlayerEvent.Paused(1.0))
        bus.emit(SourceEvent.Unloaded())
        repeat(2) { bus.emit(SourceEvent.Loaded(FakeSource)) }
        // off(action) drops the action from every class it was subscribed to.
        bus.off(onAny)
        bus.off(onReady)
        bus.emit(PlayerEvent.Ready())
        bus.emit(PlayerEvent.Paused(2.0))

        // Traced: Ready gives "ready", Paused gives its class name through onAny, and the first
        // Loaded gives "loaded". Play, Unloaded, the second Loaded and both events sent after the
        // off calls add nothing.
        assertEquals(listOf("ready", "Paused", "loaded"), heard)
    }
}
