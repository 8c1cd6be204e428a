/*
 * Drives a player made on the Robolectric application against a local ApiServer that serves a DASH
 * stream, and checks loading, load errors, track filtering, quality, audio and subtitle choice,
 * offline DRM and subtitle drawing. Each test gets a new server and, on first use, a new player,
 * and both are torn down after it. Loading subscribes to the load and error events first and then
 * polls. In each round the main looper runs what falls due in 50 ms of its clock, and the test
 * thread sleeps 20 ms of real time so work on other threads can go on. Tests that reach into
 * media3 cast the player to LocalPlayer to get its track selector or ExoPlayer.
 */
package com.bitmovin.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.exoplayer.DecoderInfoProvider
import com.bitmovin.player.core.playback.LocalPlayer
import com.bitmovin.player.api.source.SourceType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val server = ApiServer.start()
    /**
     * A var that is read only when the lazy player is first built, so a test may replace it before
     * its first use of player, as the video quality test does. A change made after that has no
     * effect.
     */
    private var config = PlayerConfig()
    /**
     * Created on first access. tearDown reads it too, so even a test that never uses the player
     * creates one there and destroys it at once.
     */
    private val player by lazy { Player.create(RuntimeEnvironment.getApplication(), config) }
    /**
     * Events appended by the listeners from loadUntil and by the tests, in the order they arrive.
     * Its toString is the failure message in some asserts.
     */
    private val heard = mutableListOf<Event>()

    @After
    fun tearDown() {
        player.destroy()
        server.stop()
    }

    /**
     * Shorthand for a DASH source at url.
     */
    private fun loadUntil(url: String, done: () -> Boolean) = loadUntil(SourceConfig(url, SourceType.Dash), done)

    private fun loadUntil(config: SourceConfig, done: () -> Boolean) {
        // The listeners go on before load is called, so no event sent during load or the first
        // looper rounds is missed. Most tests wait for Ready or either error.
        player.on(SourceEvent.Loaded::class) { heard += it }
        player.on(PlayerEvent.Ready::class) { heard += it }
        player.on(PlayerEvent.Error::class) { heard += it }
        player.on(SourceEvent.Error::class) { heard += it }
        player.load(config)
        // Loading gets 15 s, three times the default wait. On timeout the call just returns, and
        // the asserts that follow report what was heard.
        waitUntil(15_000, done)
    }

    /**
     * Polls done until it is true or ms of wall-clock time have passed, and never fails by itself.
     * The looper clock moves 50 ms per round however long the round takes. With ms = 15_000 the
     * deadline is the current time plus 15 s.
     */
    private fun waitUntil(ms: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsTheServedDashStreamAndGetsReady() {
        // Stops at the first of Ready, PlayerEvent.Error or SourceEvent.Error, so a failure ends
        // the wait early and the asserts show the events heard.
        loadUntil(server.url() + "stream/5011/manifest.mpd") { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        assertTrue(heard.toString(), heard.any { it is SourceEvent.Loaded })
        assertTrue(heard.toString(), heard.any { it is PlayerEvent.Ready })
        // Once Ready has arrived, the source's duration is known and positive.
        assertTrue(player.duration > 0)
    }

    @Test
    fun anUnreachableStreamGivesASourceErrorWithItsCode() {
        // The manifest URL points at port 1 of the loopback address, where the test expects
        // loading to fail.
        loadUntil("http://127.0.0.1:1/stream/0/manifest.mpd") { heard.any { it is SourceEvent.Error || it is PlayerEvent.Error } }
        // A loading error belongs to the source (PlaybackErrorHandler): SourceEvent.Error 2000, no PlayerEvent.Error.
        val error = heard.filterIsInstance<SourceEvent.Error>().single()
        assertEquals(SourceErrorCode.General, error.code)
        assertEquals(2000, error.code.value)
        // No load or readiness event arrives alongside the error.
        assertTrue(heard.none { it is SourceEvent.Loaded || it is PlayerEvent.Ready || it is PlayerEvent.Error })
    }

    @Test
    fun theConfigsFiltersLeaveOutTracksTheDeviceCannotPlay() {
        // Added before loadUntil so it catches the warning sent while the tracks are filtered
        // under the default PlayerConfig.
        player.on(SourceEvent.Warning::class) { heard += it }
        loadUntil(server.url() + "stream/5011/manifest.mpd") { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        // Robolectric has no H.264 decoder: the Loose video filter leaves the quality out and warns of it.
        assertEquals(emptyList<VideoQuality>(), player.availableVideoQualities)
        // The first warning heard must come from the filter; later ones are not checked.
        val warning = heard.filterIsInstance<SourceEvent.Warning>().first()
        assertEquals(SourceWarningCode.MediaFiltered, warning.code)
        // The message is passed as the failure text, so a changed wording shows up.
        assertTrue(warning.message, warning.message.startsWith("The video quality with ID video"))
        // The audio's sample type is unknown until its media is read: exempt, it stays, labelled by its language.
        assertEquals(listOf(Triple("en", "0", "en")), player.availableAudio.map { Triple(it.label, it.id, it.language) })
    }

    @Test
    fun pinsTheChosenVideoQualityAndLiftsItForAuto() {
        // Set before player is first touched: MediaFilter.None keeps the quality that can't be
        // decoded, so there is one to pin.
        config = PlayerConfig(playbackConfig = PlaybackConfig(videoFilter = MediaFilter.None))
        loadUntil(server.url() + "stream/5011/manifest.mpd") { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        val quality = player.availableVideoQualities.single()
        assertEquals("video" to "16x16, 6kbps", quality.id to quality.label)
        val selector = (player as LocalPlayer).trackSelector
        // Subscribed after loading, so only the changes made below are heard.
        player.on(SourceEvent.VideoQualityChanged::class) { heard += it }
        // An id that matches no quality; the asserts below show it adds no override and sends no
        // event.
        player.setVideoQuality("none of them")
        player.setVideoQuality(quality.id)
        // The chosen quality's track is pinned by an override of its group; "auto" lifts it; an unknown id does nothing.
        assertEquals(listOf(listOf(0)), selector.parameters.overrides.values.map { it.trackIndices })
        player.setVideoQuality("auto")
        assertTrue(selector.parameters.overrides.isEmpty())
        // Two events come from three calls: the unknown id sends none, and lifting the pin reports
        // a quality whose id is "auto".
        assertEquals(listOf("video", "auto"), heard.filterIsInstance<SourceEvent.VideoQualityChanged>().map { it.newVideoQuality?.id })
    }

    @Test
    fun preferringSoftwareDecodingPutsTheSoftwareDecodersFirst() {
        // The lambda lookup lists the hardware decoder first. Each pair maps a name to whether it
        // is software-only, which sets the hardwareAccelerated and softwareOnly flags of
        // MediaCodecInfo.newInstance.
        val decoders = listOf("c2.hw.avc.decoder" to false, "c2.android.avc.decoder" to true).map { (name, software) ->
            MediaCodecInfo.newInstance(name, "video/avc", "video/avc", null, !software, software, false, false, false)
        }
        // DecoderInfoProvider uses the lambda as its underlying lookup, and the lambda ignores its
        // three arguments. The reversed order of the result shows that the provider puts the
        // software-only decoder first.
        val chosen = DecoderInfoProvider { _, _, _ -> decoders }.getDecoderInfos("video/avc", false, false)
        assertEquals(listOf("c2.android.avc.decoder", "c2.hw.avc.decoder"), chosen.map { it.name })
    }

    @Test
    fun theChosenAudioTrackIsTheOneReported() {
        loadUntil(server.url() + "stream/5011/manifest.mpd") { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        val track = player.availableAudio.single()
        // Listening starts after loading, so only the two setAudio calls below can be heard.
        player.on(SourceEvent.AudioChanged::class) { heard += it }
        player.setAudio(track.id)
        // The choice can be read at once, before the looper runs.
        assertEquals(track.id, player.audio?.id)
        // Setting the same id again still sends a change event, as the last assert requires.
        player.setAudio(track.id)
        // Delivers what the two calls posted to the main looper before the events are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two events must arrive. drop(1) skips the first one, and the one left, from the
        // repeated call, has the already chosen track as its old track.
        assertEquals(listOf(track.id), heard.filterIsInstance<SourceEvent.AudioChanged>().drop(1).map { it.oldAudioTrack?.id })
    }

    @Test
    fun sideLoadsASubtitleTrackAndSelectsIt() {
        // A WebVTT file with one cue over the first second, written to a temp file and given to
        // the player by its file URI.
        val vtt = File.createTempFile("subtitles", ".vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:01.000\nHello\n") }
        val config = SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash)
        // Side-loaded on the config before load; the assert below shows "English" as its label and
        // "en-sub" within its id.
        config.subtitleTracks += SubtitleTrack(vtt.toURI().toString(), "English", "en-sub", language = "en")
        loadUntil(config) { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        // Merged with the stream, its format id (the track's id) gains the merged source's index.
        val track = player.availableSubtitles.single()
        assertEquals(Triple("1:en-sub", "English", "en"), Triple(track.id, track.label, track.language))
        // A side-loaded track is not selected until setSubtitle is called.
        assertEquals(null, player.subtitle)
        // Selected, the text renderer is on and pinned to the track's group; turned off, the renderer is off.
        val selector = (player as LocalPlayer).trackSelector
        // This is non-null only once tracks are mapped, and waiting for Ready ensures that here.
        val mapped = selector.currentMappedTrackInfo!!
        // Index of the first text renderer; first throws if none is mapped.
        val textRenderer = (0 until mapped.rendererCount).first { mapped.getRendererType(it) == C.TRACK_TYPE_TEXT }
        player.on(SourceEvent.SubtitleChanged::class) { heard += it }
        player.setSubtitle(track.id)
        assertEquals(false, selector.parameters.getRendererDisabled(textRenderer))
        // The only override is of text type and pins the first track of its group.
        assertEquals(listOf(C.TRACK_TYPE_TEXT to listOf(0)), selector.parameters.overrides.values.map { it.type to it.trackIndices })
        player.setSubtitle(null)
        assertEquals(true, selector.parameters.getRendererDisabled(textRenderer))
        // Delivers the posted SubtitleChanged events before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(track.id, null), heard.filterIsInstance<SourceEvent.SubtitleChanged>().map { it.newSubtitleTrack?.id })
    }

    @Test
    fun anOfflineSourcePlaysWithItsOfflineLicence() {
        // createTempFile reserves a unique name; deleting that file and making a directory in its
        // place gives an empty folder for the offline data.
        val folder = File.createTempFile("offline", "").apply { delete(); mkdirs() }
        // The third argument is the kept key set id (drmId), checked below, followed by the cache
        // folder and a track state file inside it.
        val offline = OfflineSourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash, byteArrayOf(7, 1), folder, File(folder, "state"))
        offline.drmConfig = WidevineConfig(server.url() + "licence")
        // There is no wait: the media item is in the timeline right after load returns, and
        // getWindow(0) would throw on an empty timeline.
        player.load(offline)
        // The key set id the offline content manager kept: media3 restores the licence from it instead of asking the server.
        val item = (player as LocalPlayer).exoPlayer.currentTimeline.getWindow(0, Timeline.Window()).mediaItem
        assertArrayEquals(byteArrayOf(7, 1), item.localConfiguration!!.drmConfiguration!!.keySetId)
    }

    /**
     * NATIVE graphics mode makes Canvas write real pixels into the bitmap, and the pixel check
     * below depends on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChosenSubtitleIsDrawnOnTheSubtitleView() {
        val vtt = File.createTempFile("subtitles", ".vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:05.000\nHello\n") }
        val config = SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash)
        config.subtitleTracks += SubtitleTrack(vtt.toURI().toString(), "English", "en-sub", language = "en")
        // Attached to the player before loading, so it can receive the cues once the subtitle is
        // chosen.
        val view = SubtitleView(RuntimeEnvironment.getApplication()).also { it.setPlayer(player) }
        loadUntil(config) { heard.any { it is PlayerEvent.Ready || it is PlayerEvent.Error || it is SourceEvent.Error } }
        // left paused at its start, within the cue, however long the track takes to come in (the stream is 2 s long)
        player.setSubtitle(player.availableSubtitles.single().id)
        // Redrawn in each poll round; its 640x360 size matches the exact measure specs below.
        val bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)
        var painted = false
        // Polls for up to 30 s. In each round it lays the view out at 640x360, clears the bitmap
        // to zero, draws the view into it and stops once anything was drawn.
        waitUntil(30_000) {
            view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 640, 360)
            bitmap.eraseColor(0)
            view.draw(Canvas(bitmap))
            // After the clear, any non-zero pixel means the view drew something.
            painted = IntArray(640 * 360).also { bitmap.getPixels(it, 0, 640, 0, 0, 640, 360) }.any { it != 0 }
            painted
        }
        // The chosen track's cue reaches the view, which draws it.
        assertTrue(painted)
    }
}
