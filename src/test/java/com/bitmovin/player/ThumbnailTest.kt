package com.bitmovin.player

import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThumbnailTest {
    private val server = ApiServer.start()
    private val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
    private val warnings = mutableListOf<SourceEvent.Warning>().also { heard -> player.on(SourceEvent.Warning::class) { heard += it } }

    @After
    fun tearDown() {
        player.destroy()
        server.stop()
    }

    private fun load(thumbnailUrl: String, done: () -> Boolean) {
        player.load(SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash).apply { thumbnailTrack = ThumbnailTrack(thumbnailUrl) })
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun seekThumbnailsComeFromTheSourcesWebVttTrack() {
        load(server.url() + "stream/5011/thumbnails.vtt") { player.source?.getThumbnail(1.5) != null }
        val thumbnail = player.source!!.getThumbnail(1.5)!!
        assertEquals(listOf(1.0, 2.0), listOf(thumbnail.start, thumbnail.end))
        assertEquals(listOf(32, 0, 32, 18), listOf(thumbnail.x, thumbnail.y, thumbnail.width, thumbnail.height))
        assertEquals(Uri.parse(server.url() + "images/video-5011-sprite.png"), thumbnail.uri)
        assertEquals(0, player.source!!.getThumbnail(0.0)!!.x)
        assertNull(player.source!!.getThumbnail(2.5))
    }

    @Test
    fun anUnreachableOrUnreadableTrackGivesAWarningAndNoThumbnails() {
        load("http://127.0.0.1:1/thumbnails.vtt") { warnings.isNotEmpty() }
        load(server.url() + "stream/5011/manifest.mpd") { warnings.size > 1 }
        assertEquals(listOf(SourceWarningCode.ThumbnailLoadingFailed, SourceWarningCode.ThumbnailParsingFailed), warnings.map { it.code })
        assertNull(player.source!!.getThumbnail(1.0))
    }
}
