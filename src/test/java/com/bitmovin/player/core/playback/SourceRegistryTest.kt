/*
 * Checks, without running the looper, what load and unload do at once to the player's source.
 * After load the source is loading, active and attached. After unload the player has no source,
 * the source is unloaded and detached, and its events have come in a fixed order. It also checks
 * that a source held by one player can't be loaded into another. Each test has its own player,
 * destroyed after it.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player keeps its source in the SourceRegistry and the source's state in the store. */
@RunWith(RobolectricTestRunner::class)
class SourceRegistryTest {
    private val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
    /**
     * Points at port 1 on the loopback address; loading never has to succeed, because only the
     * state right after each call is checked.
     */
    private val config = SourceConfig("http://127.0.0.1:1/stream/0/manifest.mpd", SourceType.Dash)

    @After
    fun tearDown() = player.destroy()

    @Test
    fun unloadTakesTheSourceOutOfTheSession() {
        val heard = mutableListOf<Event>()
        player.on(PlayerEvent.SourceAdded::class) { heard += it }
        player.on(PlayerEvent.SourceRemoved::class) { heard += it }
        player.on(SourceEvent.Unloaded::class) { heard += it }
        player.load(config)
        val source = player.source!!
        // This is the state right after load returns, before any loading work has run on the
        // looper.
        assertEquals(LoadingState.Loading, source.loadingState)
        assertTrue(source.isActive && source.isAttachedToPlayer)

        player.unload()
        assertNull(player.source)
        // The source reference taken before unload reports its new state after it.
        assertEquals(LoadingState.Unloaded, source.loadingState)
        assertFalse(source.isActive || source.isAttachedToPlayer)
        // Only these three events of the watched kinds arrive, with Unloaded between the add and
        // the remove.
        assertEquals(
            listOf(PlayerEvent.SourceAdded::class, SourceEvent.Unloaded::class, PlayerEvent.SourceRemoved::class),
            heard.map { it::class },
        )
    }

    @Test
    fun aSourceAttachedToAnotherPlayerIsRefused() {
        val other = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
        other.load(config)
        // other.source is still attached to other, so loading it into player throws. other is
        // destroyed here because tearDown destroys only player.
        assertThrows(IllegalStateException::class.java) { player.load(other.source!!) }
        other.destroy()
    }
}
