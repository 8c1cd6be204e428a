/*
 * Drives OfflineContentManager against a local ApiServer under Robolectric. Each test builds a
 * manager for a source and a folder id, requests its options, marks actions and processes them.
 * Results come back only through the listener, which stores the last options, completed options
 * and error in fields that the tests poll while idling the main looper. The tests cover
 * downloading, state kept across managers, offline playback, deletion and restored track states.
 * They also check the error codes for an unreadable manifest and a failing licence.
 */
package com.bitmovin.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import apiserver.ApiServer
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.resume.Mp4TrackHandler
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.resume.TrackStateLoader
import com.bitmovin.player.core.resume.WebVttTrackHandler
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfflineContentManagerTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server, which
     * tearDown stops.
     */
    private val server = ApiServer.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each manager keeps its data under root in a sub-folder named by its id, the same root/id
     * layout that restored() writes into by hand.
     */
    private val root = context.filesDir.absolutePath
    private var options: OfflineContentOptions? = null
    private var completed: OfflineContentOptions? = null
    private var error: ErrorEvent? = null

    /**
     * Each callback overwrites its field. Tests clear options before asking again, so a stale
     * answer from an earlier request is not taken for a new one.
     */
    private val listener = object : OfflineContentManagerListener {
        override fun onOptionsAvailable(sourceConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?) {
            options = offlineContentOptions
        }
        override fun onProgress(sourceConfig: SourceConfig?, progress: Float) {}
        override fun onCompleted(sourceConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?) {
            completed = offlineContentOptions
        }
        override fun onError(sourceConfig: SourceConfig?, errorEvent: ErrorEvent?) {
            error = errorEvent
        }
        override fun onDrmLicenseUpdated(sourceConfig: SourceConfig?) {}
        override fun onSuspended(sourceConfig: SourceConfig?) {}
        override fun onResumed(sourceConfig: SourceConfig?) {}
    }

    /** The device's network is validated, as the download manager requires before it downloads. */
    @Before
    fun validatedNetwork() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns when done holds, when any error arrives, or after 15 seconds, and it never fails by
     * itself, so callers assert afterwards. Each round advances the looper clock 50 ms and sleeps
     * 20 ms of real time so background download threads can progress. With a condition that is
     * always false, it waits only for an error or the timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Every call points at the same DASH manifest, root and id "5011", so a later manager sees
     * what an earlier one stored.
     */
    private fun manager() = OfflineContentManager.getOfflineContentManager(
        SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash), root, "5011", listener, context,
    )

    @Test
    fun downloadsTheAudioTrackKeepsItsStateAndPlaysItOfflineThenDeletesIt() {
        val manager = manager()
        assertNull(manager.offlineSourceConfig)
        // The options getter is read for its effect: the answer comes later through
        // onOptionsAvailable.
        manager.options
        idleUntil { options != null }
        // single() also asserts that the manifest offers exactly one audio option.
        val audio = options!!.audioOptions.single()
        assertEquals(OfflineOptionEntryState.NotDownloaded, audio.state)
        audio.action = OfflineOptionEntryAction.Download
        manager.process(options!!)
        idleUntil { completed != null }
        // The error's own message becomes the failure text, so a failed download explains itself.
        assertNull(error?.message, error)
        assertEquals(OfflineOptionEntryState.Downloaded, completed!!.audioOptions.single().state)
        // A positive usedStorage shows that bytes were actually written under root.
        assertTrue(manager.usedStorage > 0)
        manager.release()

        // A new manager of the same folder reads the state back; its content plays with the server gone.
        val again = manager()
        val offline = again.offlineSourceConfig
        assertNotNull(offline)
        // Stopping the server before loading makes the Ready event prove that playback reads only
        // local files.
        server.stop()
        val player = Player.create(context, PlayerConfig())
        var ready = false
        player.on(PlayerEvent.Ready::class) { ready = true }
        player.load(offline!!)
        idleUntil { ready }
        assertTrue(ready)
        player.destroy()

        again.deleteAll()
        // Deletion finishes in the background, so this waits until the reported storage reaches
        // zero.
        idleUntil { again.usedStorage == 0L }
        assertNull(again.offlineSourceConfig)
        again.release()
    }

    @Test
    fun anOptionMarkedDeleteRemovesItsDownloadAndASourceThatCannotBeReadIsAnError() {
        val manager = manager()
        manager.options
        idleUntil { options != null }
        options!!.audioOptions.single().action = OfflineOptionEntryAction.Download
        manager.process(options!!)
        idleUntil { completed != null }
        val downloaded = completed!!
        downloaded.audioOptions.single().action = OfflineOptionEntryAction.Delete
        manager.process(downloaded)
        // The offline source disappears once the Delete action has taken effect.
        idleUntil { manager.offlineSourceConfig == null }
        assertNull(manager.offlineSourceConfig)
        // Asked again until the removal has reached the option (it may lag the track state file).
        var state: OfflineOptionEntryState? = null
        // Each outer round clears options and requests them again, and the inner wait picks up
        // that fresh answer. Both loops also end early on an error, leaving options possibly
        // stale.
        idleUntil {
            options = null
            manager.options
            idleUntil { options != null }
            state = options!!.audioOptions.single().state
            state == OfflineOptionEntryState.NotDownloaded
        }
        assertEquals(OfflineOptionEntryState.NotDownloaded, state)
        manager.release()

        val missing = OfflineContentManager.getOfflineContentManager(
            SourceConfig(server.url() + "stream/none.mpd", SourceType.Dash), root, "none", listener, context,
        )
        missing.options
        // Nothing is served at none.mpd, so this waits for onError or the 15-second timeout.
        idleUntil { false }
        assertEquals(OfflineErrorCode.General, error?.code)
        missing.release()
    }

    @Test
    fun storedTrackStatesComeBackToTheirOptions() {
        // An MP4 whose download finished and whose thumbnails' download was stopped, then a DASH
        // stream whose thumbnails finished: each option reads its own track's stored state.
        fun restored(id: String, config: SourceConfig, vararg states: TrackState): OfflineContentOptions {
            // The id folder must exist before TrackStateLoader writes its tracks file, which the
            // manager then reads when it builds options.
            File(root, id).mkdirs()
            TrackStateLoader(File(root, "$id/tracks")).save(*states)
            // Setting a thumbnail track makes the options include a thumbnailOption whose state
            // can be checked.
            config.thumbnailTrack = ThumbnailTrack(server.url() + "thumbnails.vtt")
            val manager = OfflineContentManager.getOfflineContentManager(config, root, id, listener, context)
            // Cleared so that the wait below sees this manager's answer and not the previous
            // call's.
            options = null
            manager.options
            idleUntil { options != null }
            manager.release()
            return options!!
        }
        val mp4 = restored(
            "mp4", SourceConfig(server.url() + "video.mp4", SourceType.Progressive),
            TrackState(Mp4TrackHandler(), Download.STATE_COMPLETED), TrackState(WebVttTrackHandler(), Download.STATE_STOPPED),
        )
        // The MP4 handler's STATE_COMPLETED maps to Downloaded, and the WebVtt handler's
        // STATE_STOPPED maps to Suspended.
        assertEquals(OfflineOptionEntryState.Downloaded, mp4.videoOptions.single().state)
        assertEquals(OfflineOptionEntryState.Suspended, mp4.thumbnailOption!!.state)
        val dash = restored(
            "thumbs", SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash),
            TrackState(WebVttTrackHandler(), Download.STATE_COMPLETED),
        )
        // Here only the WebVtt state is stored, and it reaches the DASH source's thumbnail option.
        assertEquals(OfflineOptionEntryState.Downloaded, dash.thumbnailOption!!.state)
    }

    @Test
    fun aLicenceThatCannotBeHadIsTheSourcesDrmError() {
        // The app keeps a download whose licence failed (DownloadManager.onError compares SourceErrorCode.DrmGeneral).
        val config = SourceConfig(server.url() + "stream/5011/manifest.mpd", SourceType.Dash).apply { drmConfig = WidevineConfig(server.url() + "licence") }
        val manager = OfflineContentManager.getOfflineContentManager(config, root, "drm", listener, context)
        // downloadLicense starts only the licence request, so no options or process call is needed
        // first.
        manager.downloadLicense()
        idleUntil { false }
        // The licence failure arrives through onError with SourceErrorCode.DrmGeneral, not an
        // OfflineErrorCode.
        assertEquals(SourceErrorCode.DrmGeneral, error?.code)
        manager.release()
    }
}
