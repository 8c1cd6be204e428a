package com.wb.player.main

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import android.widget.ExpandableListView
import android.widget.TextView
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.wb.player.view.SimpleUpNextView
import com.wb.player.dto.AssetDto
import org.json.JSONObject
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.wb.player.cast.ExpandedControlsActivity
import com.wb.file_download.DownloadState
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import com.wb.player.download.FileManager
import com.wb.player.pref.DownloadPreferences
import com.wb.player.view.LoadingDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.wb.wbtvd.StandInApiTestBase
import com.wb.player.source.SourceProviderApi
import app.resources.StringIds
import com.wb.view.MessageDialog
import mfa.dialog.MfaProgressDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.domain.title.feature.FeatureFragment
import com.wb.wbtvd.domain.title.feature.Item
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.main.downloads.DownloadListFragment
import com.wb.wbtvd.preferences.WBDPreferences
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The player screen, its downloads and cast, begun where the launcher's checks send a signed-in user who
 * accepted the terms (the home screen has fetched the user's session), each video opened from its title
 * against the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and checks the stand-in's certificate
@Config(shadows = [PlayerScreenTest.PlayServices::class], instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
class PlayerScreenTest : StandInApiTestBase() {

    /** The host has no Google Play services; this phone has them, as the Cast framework needs. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    companion object {
        // The player asks for https: stream URLs.
        @BeforeClass
        @JvmStatic
        fun trustStandIn() = StandInApiTestBase.trustServerCertificate()
    }

    @Before
    fun signIn() = signIn("android-app", "android-app-key")

    /** As the login screen does for [partner]'s build, then the home screen that fetches the user's session. */
    private fun signIn(partner: String, key: String) {
        server.expireSessions()
        openSession(partner = partner, key = key)
        network(ConnectivityManager.TYPE_WIFI)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(await { WBDPreferences.from(app)!!.userId.takeIf { it > 0 } })
    }

    private fun network(type: Int, state: NetworkInfo.State = NetworkInfo.State.CONNECTED) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = state == NetworkInfo.State.CONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, state))
        // A connected network is validated, as the player's download manager requires before it downloads.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    override fun <T> await(done: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    /** Opens the title's screen and taps the first row of its feature tab (or the row's view [id]); returns the title screen. */
    private fun tapFeature(titleId: Long, id: Int = View.NO_ID, shown: (Item) -> Boolean = { true }): TitleActivity {
        val title = Robolectric.buildActivity(TitleActivity::class.java, TitleActivity.newIntent(app, titleId)).setup().get()
        val row = await {
            title.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FeatureFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { ((it.adapter as ListAdapter<*, *>).currentList.firstOrNull() as? Item)?.let(shown) == true }
                ?.apply { measure(exactly(320), exactly(2000)); layout(0, 0, 320, 2000) }?.getChildAt(0)
        }!!
        (if (id == View.NO_ID) row else row.findViewById<View>(id)!!).performClick()
        return title
    }

    private fun openFromTitle(titleId: Long): ActivityController<PlayerActivity> {
        val started = shadowOf(tapFeature(titleId)).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
    }

    /** Downloads title 2000's feature (video 6000) from its title tab, approving its MFA, until it is complete. */
    private fun downloadTheFeature() {
        val asked = server.mfaTransactions("alice@example.com").size
        tapFeature(2000, R.id.download)
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { DownloadManager.getDownloadItem(6000)?.takeIf { it.state == DownloadState.COMPLETE } })
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun FragmentActivity.messageDialog() =
        supportFragmentManager.fragments.filterIsInstance<MessageDialog>().lastOrNull()?.dialog

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mfaVideoOpensFromItsTitlePlaysOnceApprovedWithTheWatermarkSavesItsPositionAndOffersToResume() {
        val asked = server.mfaTransactions("alice@example.com").size
        val screen = openFromTitle(2000)
        val player = screen.get()
        assertNotNull(await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } })
        assertFalse(player.binding.mfaText.isShown) // the MFA dialog asks; no stray word stands over the video
        assertTrue(player.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertEquals(null, player.presenter.dashUrl)
        // until the duration is known, the duration reads no time rather than a placeholder
        assertEquals("00:00", player.wbPlayerView.binding.wbDduration.text.toString())

        server.approveMfaOf("alice@example.com")
        // the duration is known before the player is ready, and the settings dialog is built when it is
        assertNotNull(await { player.bitmovinPlayer!!.duration.takeIf { it > 0 && player.wbPlayerView.ready } })
        assertEquals(View.GONE, player.binding.mfaText.visibility)
        // The controls, shown, lie apart: play/pause covers neither the seek bar nor the buttons beside it.
        val controls = player.wbPlayerView.binding
        player.wbPlayerView.forceShow()
        await { controls.playerPausePlay.takeIf { it.height > 0 && controls.wbSeekBar.height > 0 } }!!
        assertTrue(listOf(controls.wbSeekBar, controls.wbRew!!, controls.wbFfwd!!, controls.videoSettings).none { Rect.intersects(inWindow(controls.playerPausePlay), inWindow(it)) })
        // the settings dialog heads its options with its heading, and the audio label stands over the audio tracks
        controls.videoSettings.performClick()
        val settings = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        fun top(id: Int) = inWindow(settings.findViewById(id)!!).top
        assertTrue(top(R.id.preferencesTitle) < top(R.id.audioLabel) && top(R.id.audioLabel) < top(R.id.radioGroupAudio))
        settings.dismiss()
        // a tap hides the controls with their labels and top buttons
        controls.touchControls!!.performClick()
        assertTrue(listOf(controls.rewindText, controls.ffText, controls.audioOptions, controls.subtitleOptions).none { it!!.isShown })
        // the watermark's view covers the player, in which it places its text at random
        assertEquals(inWindow(player.binding.playerActivityRoot), inWindow(player.binding.watermarkView))
        assertTrue(player.presenter.dashUrl!!.startsWith("https://127.0.0.1:"))
        assertTrue(player.presenter.dashUrl!!.contains("/stream/6000/forensic/")) // the video asks for its forensic stream
        assertEquals("drm-", player.presenter.drmToken.token!!.take(4))
        val watermark = await { player.binding.watermarkView.text1 }!! // set when the player is ready, after its duration
        assertTrue(watermark, watermark.contains("Alice Arden \nalice@example.com 101"))
        assertNotNull(await { player.bitmovinPlayer!!.source!!.getThumbnail(1.0) })
        player.wbPlayerView.showThumbnail(1.0)
        assertEquals(View.VISIBLE, player.wbPlayerView.binding.thumbnailView.visibility)

        player.bitmovinPlayer!!.pause()
        player.bitmovinPlayer!!.seek(1.0)
        await { server.watchPosition("alice@example.com", 6000)?.takeIf { it.toDouble() == 1.0 } }
        player.onBackPressedDispatcher.onBackPressed()
        screen.pause().stop().destroy()
        assertEquals(1.0, server.watchPosition("alice@example.com", 6000)!!.toDouble(), 0.0)
    }

    @Test
    fun leavingThePlayerScreenPausesItsVideo() {
        // A device has an id, which Mux reports.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val asked = server.mfaTransactions("alice@example.com").size
        val screen = openFromTitle(2000)
        val player = screen.get()
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { player.bitmovinPlayer!!.takeIf { it.duration > 0 && it.isPlaying && it.currentTime >= 1 } })
        screen.pause().stop()
        assertTrue(player.bitmovinPlayer!!.isPaused)
        // Mux hears the paused position in milliseconds.
        assertEquals((player.bitmovinPlayer!!.currentTime * 1000).toLong(), player.muxHandler!!.bitmovinMux.currentPosition)
        // and the app's version, as the device it describes reads it from the package.
        assertEquals(com.wb.wbtvd.BuildConfig.VERSION_NAME, com.wb.player.mux.BitmovinMux.MuxDevice(player).appVersion)
        screen.destroy()
    }

    @Test
    fun leavingForHomeWhileItPlaysKeepsTheVideoPlayingInPictureInPicture() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val asked = server.mfaTransactions("alice@example.com").size
        val screen = openFromTitle(2000)
        val player = screen.get()
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { player.bitmovinPlayer!!.takeIf { it.duration > 0 && it.isPlaying } })
        try {
            // The system lets only a screen that declares it go picture-in-picture.
            val info = app.packageManager.getActivityInfo(ComponentName(app, PlayerActivity::class.java), 0)
            assertEquals(true, ActivityInfo::class.java.getMethod("supportsPictureInPicture").invoke(info))
            screen.userLeaving()
            assertTrue(player.isInPictureInPictureMode)
            // The small window is a new screen size: the same screen plays on.
            screen.configurationChange(Configuration(player.resources.configuration).apply { screenWidthDp = 240; screenHeightDp = 135; smallestScreenWidthDp = 135 })
            assertSame(player, screen.get())
            assertTrue(player.bitmovinPlayer!!.isPlaying)
            // Another video chosen meanwhile goes to this one player (one a task), which plays it in place of the first.
            PlayerActivity.launchActivity(player, arrayListOf(AssetDto(5011, 1011, "1", "Low Tide", "")), 5011, 1011, startOver = true)
            val next = shadowOf(player).nextStartedActivity
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(next.component!!, 0).launchMode)
            screen.newIntent(next)
            assertNotNull(await { player.presenter.dashUrl?.takeIf { it.contains("/stream/5011/") } })
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun reopeningAVideoLeftPastItsStartOffersToResumeFromThere() {
        app.setupPlayerData()
        val watchList = SourceProviderApi.userWatchListApi
        val entry = watchList.addVideoInUserWatchList(2000, 6000).blockingGet()
        watchList.updateVideoInUserWatchList(2000, 6000, entry.copy(lastPosition = "95")).blockingGet()

        val title = tapFeature(2000) { it.watchListDetail?.lastPosition == "95" }
        val resume = await { title.messageDialog() }!!
        assertEquals(title.getString(R.string.resumeDialogResume, "(00:01:35)"), resume.text(com.wb.brainiac.R.id.firstButton))
        resume.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        assertEquals(false, shadowOf(title).nextStartedActivity.getBooleanExtra("startOver", true))
        watchList.updateVideoInUserWatchList(2000, 6000, entry).blockingGet() // the next tests open it from its start
    }

    @Test
    fun mfaRejectedOnTheStandInEndsThePlayerWithoutPlaying() {
        val asked = server.mfaTransactions("alice@example.com").size
        val screen = openFromTitle(2000)
        val player = screen.get()
        server.rejectMfa(await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }!!.last())
        // The MFA dialog shows the rejection; its button ends the player.
        val dialog = await {
            player.supportFragmentManager.fragments.filterIsInstance<MfaProgressDialog>().firstOrNull()?.dialog
                ?.takeIf { it.text(R.id.description) == player.getString(StringIds.mfaRejectedMessage) }
        }!!
        dialog.findViewById<View>(R.id.skipButton)!!.performClick()
        assertTrue(player.isFinishing)
        assertEquals(null, player.presenter.dashUrl)
        screen.pause().stop().destroy() // the next tests open their own player
    }

    @Test
    fun blockedVideoShowsTheAppsMessageAndDoesNotPlay() {
        signIn("partner-blocked", "partner-blocked-key")
        val player = openFromTitle(2100).get()
        val text = player.binding.playerLoadingView.findViewById<TextView>(com.wb.player.ResourceIds.id.loading_view_text)!!
        assertNotNull(await { text.takeIf { it.isShown } })
        assertEquals("This title is not available for your organisation.", text.text.toString())
        assertTrue(player.bitmovinPlayer!!.duration <= 0)
    }

    @Test
    fun aVideoTheServerFailsToGiveShowsTheErrorWhoseButtonEndsThePlayer() {
        val started = shadowOf(tapFeature(2000)).nextStartedActivity
        val asked = server.requests().count { it == "GET /asset/video/6000" }
        server.fail("asset/video/6000")
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        await { server.requests().count { it == "GET /asset/video/6000" }.takeIf { it > asked } }
        server.fail(null)
        val view = screen.get().binding.playerLoadingView
        val text = view.findViewById<TextView>(com.wb.player.ResourceIds.id.loading_view_text)!!
        assertNotNull(await { text.takeIf { it.isShown } })
        assertEquals(app.getString(com.wb.player.R.string.d0), text.text.toString())
        // The message and its button, which has a word, stand in the middle of the screen.
        val button = view.findViewById<TextView>(com.wb.player.ResourceIds.id.loading_view_retry_button)!!
        assertNotNull(await { view.takeIf { inWindow(it).contains(it.rootView.width / 2, it.rootView.height / 2) } })
        assertTrue(button.text.isNotBlank())
        button.performClick()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun wifiOnlyStreamingWithoutWifiSaysSoAndDoesNotPlay() {
        network(ConnectivityManager.TYPE_MOBILE)
        val streamRequests = server.requests().count { "streamURL" in it }
        val player = openFromTitle(2000).get()
        val dialog = await { player.messageDialog() }!!
        assertEquals(player.getString(R.string.playerDialogStreamWifiOnlyTitle), dialog.text(com.wb.brainiac.R.id.title))
        dialog.findViewById<View>(com.wb.brainiac.R.id.secondButton)!!.performClick()
        assertTrue(player.isFinishing)
        assertEquals(null, player.presenter.dashUrl)
        assertEquals(streamRequests, server.requests().count { "streamURL" in it })
    }

    @Test
    fun offlineWithoutADownloadSaysPlaybackCannotStartAndEndsThePlayer() {
        val started = shadowOf(tapFeature(2000)).nextStartedActivity
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        assertEquals(app.getString(com.wb.player.R.string.u1), ShadowToast.getTextOfLatestToast())
        assertTrue(player.isFinishing)
    }

    @Test
    fun castButtonHandsThePlayingVideoToTheStandInDeviceAndTheExpandedControlsFollowIt() {
        val asked = server.mfaTransactions("alice@example.com").size
        val screen = openFromTitle(2000)
        val player = screen.get()
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { player.bitmovinPlayer!!.duration.takeIf { it > 0 } })

        // The toolbar shows one cast button.
        val menu = shadowOf(player).optionsMenu
        assertEquals(listOf(com.wb.player.R.id.mediaRouteMenuItem), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        menu.findItem(com.wb.player.R.id.mediaRouteMenuItem).actionView!!.performClick()
        val session = CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!
        try {
            val loaded = session.remoteMediaClient!!.loadedRequest!!
            assertEquals(player.presenter.dashUrl, loaded.mediaInfo.contentId)
            // The player ends and opens the expanded controls.
            val opened = await { shadowOf(player).nextStartedActivity }!!
            assertEquals(ExpandedControlsActivity::class.java.name, opened.component!!.className)
            assertTrue(player.isFinishing)

            val controls = Robolectric.buildActivity(ExpandedControlsActivity::class.java, opened).setup().get()
            assertTrue(controls.getButtonImageViewAt(0).isEnabled)
            shadowOf(controls).optionsMenu.findItem(com.wb.player.R.id.mediaRouteMenuItem).actionView!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(controls.supportFragmentManager.findFragmentByTag("MediaRouteControllerDialogFragment"))
        } finally {
            CastContext.getSharedInstance()!!.sessionManager.endCurrentSession(true)
            screen.pause().stop().destroy() // else its position saver runs on into the next tests
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card measured with real text
    fun anEpisodeThatEndsWhileItsUpNextCountsDownPlaysTheNextEpisode() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        app.setupPlayerData()
        val episodes = arrayListOf(AssetDto(5011, 1011, "1", "Low Tide", ""), AssetDto(5012, 1012, "2", "Fog Bank", ""), AssetDto(5021, 1021, "3", "Spring Tide", ""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlayerActivity.launchActivity(main, episodes, 5011, 1011, startOver = true)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val player = screen.get()
        try {
            // The 2 s episode offers the next one at once; its count runs past the episode's end.
            assertNotNull(await { player.binding.upNextView.takeIf { it.isRunning } })
            // The card's image, names and close button stand apart, its names read on its panel, and the card and its
            // close button show focus (a TV's D-pad gives it focus); with the controls shown it lies clear of them.
            val card = player.binding.upNextView
            assertApart(card.binding.upNextImage, card.binding.upNextTitle, card.binding.upNextEpisode, card.binding.forceCloseButton)
            assertTrue(ColorUtils.calculateContrast(card.binding.upNextTitle.currentTextColor, (card.background as GradientDrawable).color!!.defaultColor) > 3)
            listOf(card, card.binding.forceCloseButton).forEach { assertTrue(it.requestFocusFromTouch() && Color.alpha((it.foreground?.current as? ColorDrawable)?.color ?: 0) > 0) }
            player.wbPlayerView.forceShow()
            val controls = player.wbPlayerView.binding
            await { controls.playerPausePlay.takeIf { it.height > 0 } }
            assertTrue(listOf(player.binding.toolbarHome, controls.playerPausePlay, controls.wbFfwd!!, controls.wbSeekBar, controls.playerInfoView!!).none { Rect.intersects(inWindow(card), inWindow(it)) })
            assertNotNull(await { player.presenter.assetId.takeIf { it == 5012L } })
            // The next episode plays: the count that ran over the end does not skip it.
            repeat(12) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(30)
                assertEquals(5012L, player.presenter.assetId)
            }
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aVideoWithADisclaimerShowsItApartFromItsCountdown() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlayerActivity.launchActivity(main, arrayListOf(AssetDto(7001, 3000, "Spring Showcase", "Panel", "")), 7001, 3000, startOver = true)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        try {
            val text = await { screen.get().findViewById<TextView>(com.wb.player.ResourceIds.id.disclaimerTextView)?.takeIf { it.isShown && it.height > 0 } }!!
            assertEquals("This panel contains material under embargo until the showcase airs.", text.text.toString())
            val countdown = screen.get().findViewById<TextView>(com.wb.player.ResourceIds.id.disclaimerCountdown)!!
            assertApart(text, countdown)
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun theLastEpisodeEndedClosesThePlayerAndLeavesItsEndOnTheWatchList() {
        app.setupPlayerData()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlayerActivity.launchActivity(main, arrayListOf(AssetDto(5022, 1022, "2", "Undertow", "")), 5022, 1022, startOver = true)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        try {
            // No next episode: no up-next card shows, and the 2 s episode's end closes the player.
            assertNotNull(await { screen.get().takeIf { it.isFinishing } })
            // Its last position, the end, was saved to the watch list before it closed.
            assertEquals(screen.get().bitmovinPlayer!!.duration, server.watchPosition("alice@example.com", 5022)!!.toDouble(), 0.1)
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aCastReceiversLoadIntentReachesThePlayer() {
        // On Android TV, Cast hands a sender's load to the activity that declares its action; the player passes it to its MediaManager.
        val load = android.content.Intent("com.google.android.gms.cast.tv.action.LOAD").setPackage(app.packageName)
        val activity = app.packageManager.resolveActivity(load, 0)!!.activityInfo
        assertEquals(PlayerActivity::class.java.name, activity.name)
        assertTrue(activity.exported)
    }

    @Test
    fun aCastEpisodeNearItsEndOffersTheNextOnTheMainScreen() {
        val sessions = CastContext.getSharedInstance(app)!!.sessionManager
        sessions.startSession(CastDevice("Stand-in TV"))
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val banner = main.findViewById<SimpleUpNextView>(R.id.simpleUpNext)!!
            assertEquals(View.GONE, banner.visibility)
            // The device plays an episode 95 s into 100 s; its status names the next one.
            val upNext = JSONObject().put("metadataTitle", "Harbor Lights").put("metadataSubtitle", "S1 E2").put("thumbnailSourceUrl", "https://127.0.0.1/e2.png")
            val info = MediaInfo.Builder("https://127.0.0.1/e1.mpd").setStreamDuration(100_000).setCustomData(JSONObject().put("upNext", upNext)).build()
            sessions.currentCastSession!!.remoteMediaClient!!.load(MediaLoadRequestData.Builder().setMediaInfo(info).setCurrentTime(95_000).build())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals("S1 E2", banner.findViewById<TextView>(com.wb.player.R.id.simpleUpNextTitle)!!.text.toString())
            // Its label, the episode's name and its play and stop buttons stand apart.
            assertApart(*listOf(com.wb.player.R.id.simpleUpNextLabel, com.wb.player.R.id.simpleUpNextTitle, com.wb.player.R.id.simpleUpNextPlay, com.wb.player.R.id.simpleUpNextStop)
                .map { banner.findViewById<View>(it)!! }.toTypedArray())
            // The main screen's cast button opens the connected route's controller.
            main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(com.wb.player.R.id.mediaRouteMenuItem).actionView!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(main.supportFragmentManager.findFragmentByTag("MediaRouteControllerDialogFragment"))
        } finally {
            sessions.endCurrentSession(true)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the renewal dialog's buttons measured with real text
    fun downloadLandsInAppStorageShowsOnDownloadsPlaysOfflineRenewsItsLicenceAndIsDeleted() {
        downloadTheFeature()
        val folder = File(FileManager(app).rootFolder, "6000")
        assertTrue(folder.walk().filter { it.name.endsWith(".exo") }.sumOf { it.length() } > 0)

        // Downloads lists it, complete; tapping it plays it from the app's storage with no network.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onGoToDownloads()
        val downloads = await { main.supportFragmentManager.fragments.filterIsInstance<DownloadListFragment>().firstOrNull()?.takeIf { it.adapter.groupCount > 0 } }!!
        val list = downloads.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        assertEquals(6000L, (downloads.adapter.getChild(0, 0) as DownloadItem).assetId)
        assertEquals(100f, (downloads.adapter.getChild(0, 0) as DownloadItem).progress)
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED)
        val streamed = server.requests().count { "stream/6000" in it }
        downloads.adapter.getChildView(0, 0, true, null, list).performClick()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertNotNull(await { player.bitmovinPlayer!!.duration.takeIf { it > 0 } })
        assertEquals(streamed, server.requests().count { "stream/6000" in it })
        player.finish()

        // Its licence, run out, is renewed from the Downloads screen's expired button through the stand-in.
        network(ConnectivityManager.TYPE_WIFI)
        DownloadPreferences.from(app)!!.updateDownload(6000, System.currentTimeMillis() - 1000)
        downloads.updateUi()
        val asked2 = server.mfaTransactions("alice@example.com").size
        await { downloads.adapter.getChildView(0, 0, true, null, list).findViewById<View>(R.id.expired)!!.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        // on this 320dp phone the dialog's Renew and Delete download buttons both show whole
        val renewal = await { main.messageDialog()?.takeIf { it.findViewById<View>(com.wb.brainiac.R.id.secondButton)!!.width > 0 } }!!
        assertTrue(listOf(com.wb.brainiac.R.id.firstButton, com.wb.brainiac.R.id.secondButton).map { renewal.findViewById<View>(it)!! }.all { inWindow(it.parent as View).contains(inWindow(it)) })
        renewal.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        val renewing = await { downloads.childFragmentManager.fragments.filterIsInstance<LoadingDialog>().firstOrNull()?.dialog?.takeIf { it.isShowing } }!!
        // Its window is clear, so its own panel (the dialog theme's background) holds its message.
        assertEquals(255, ((renewing.findViewById<TextView>(com.wb.player.ResourceIds.id.message)!!.parent as View).background as? ColorDrawable)?.alpha)
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked2 } }
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(StringIds.licenseRenewed) } })

        // Its delete button removes it and its files.
        downloads.adapter.getChildView(0, 0, true, null, list).findViewById<View>(R.id.download)!!.performClick()
        await { main.messageDialog() }!!.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        assertNotNull(await { folder.takeIf { !it.walk().any { f -> f.name.endsWith(".exo") } } })
        assertEquals(null, DownloadManager.getDownloadItem(6000))
    }

    @Test
    fun anExpiredForensicDownloadIsDownloadedAgainFromItsTitlesTab() {
        downloadTheFeature()

        val thumbnail = DownloadManager.getStreamingItem(6000)!!.thumbnailUrl
        assertTrue(thumbnail.isNotEmpty())

        // Its forensic licence has run out: the feature row's expired button deletes it and downloads it afresh, with its thumbnail.
        DownloadPreferences.from(app)!!.updateDownload(6000, System.currentTimeMillis() - 1000)
        val title = tapFeature(2000, R.id.expired)
        await { title.messageDialog() }!!.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        assertNotNull(await { DownloadManager.getDownloadItem(6000)?.takeIf { it.state == DownloadState.COMPLETE && it.expireDate == null } })
        assertEquals(thumbnail, DownloadManager.getStreamingItem(6000)!!.thumbnailUrl)
    }

    @Test
    fun aDownloadWhoseMfaIsRejectedLeavesTheTitleUsable() {
        val asked = server.mfaTransactions("alice@example.com").size
        val title = tapFeature(2000, R.id.download)
        server.rejectMfa(await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }!!.last())
        val dialog = await {
            title.supportFragmentManager.fragments.filterIsInstance<MfaProgressDialog>().firstOrNull()?.dialog
                ?.takeIf { it.text(R.id.description) == title.getString(StringIds.mfaRejectedMessage) }
        }!!
        dialog.findViewById<View>(R.id.skipButton)!!.performClick()
        assertNotNull(await { title.takeIf { it.supportFragmentManager.fragments.none { f -> f is LoadingDialog } } })
        assertEquals(null, DownloadManager.getDownloadItem(6000))
    }

    @Test
    fun askingAgainForADownloadInProgressLeavesTheTitleUsable() {
        val asked = server.mfaTransactions("alice@example.com").size
        val title = tapFeature(2000, R.id.download)
        await { server.mfaTransactions("alice@example.com").takeIf { it.size > asked } }
        // The feature is asked for again while its first request still waits for MFA.
        DownloadManager.prepareDownload(title, 6000, 2000, "", DownloadManager.getDownloadItem(6000)!!.progressListener!!, null, false)
        server.approveMfaOf("alice@example.com")
        assertNotNull(await { DownloadManager.getDownloadItem(6000)?.takeIf { it.state == DownloadState.COMPLETE } })
        assertNotNull(await { title.takeIf { it.supportFragmentManager.fragments.none { f -> f is LoadingDialog } } })
    }

    @Test
    fun aBlockedVideosDownloadSaysSoAndLeavesTheTitleUsable() {
        signIn("partner-blocked", "partner-blocked-key")
        val title = tapFeature(2100, R.id.download)
        assertNotNull(await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "This title is not available for your organisation." } })
        assertNotNull(await { title.takeIf { it.supportFragmentManager.fragments.none { f -> f is LoadingDialog } } })
        assertEquals(null, DownloadManager.getDownloadItem(6100))
    }
}
