package com.bitmovin.player.core.playback

import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.heard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeTest {
    @Test
    fun muteAndUnmuteGoThroughTheStoreAndAreHeardOnAChangeOnly() {
        val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
        val heard = player.heard(PlayerEvent.Muted::class, PlayerEvent.Unmuted::class)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()

        player.mute()
        idle()
        player.mute()
        idle()
        assertTrue(player.isMuted)
        player.unmute()
        idle()

        assertFalse(player.isMuted)
        assertEquals(listOf(PlayerEvent.Muted::class, PlayerEvent.Unmuted::class), heard.map { it::class })
        player.destroy()
    }
}
