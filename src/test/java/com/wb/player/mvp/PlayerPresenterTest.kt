package com.wb.player.mvp

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import apiserver.ApiServer
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.AssetApi
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleToGenreApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.UserCredentials
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.player.source.SourceProviderApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player screen's presenter against the API stand-in, after a sign-in: it resolves a video
 * (info, stream, DRM token, title, watch-list position) before play, keeps the partner block, and
 * saves the playback position to the watch-list.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerPresenterTest {
    private lateinit var server: ApiServer
    private lateinit var activity: AppCompatActivity
    private val view = RecordingView()
    private val presenter = PlayerPresenter()

    @Before
    fun setUp() {
        server = ApiServer.start()
        System.setProperty("wbtvd.api.url", server.url())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }

    private fun signIn(partner: String = "android-app", key: String = "android-app-key") {
        val client = BrainiacClient(activity, false)
        client.brainiacAuthToken = client.createService<LoginApi>()
            .post1(UserCredentials(email = "alice@example.com", password = "alice-pass"), partner, key, false)
            .blockingGet().headers()[LoginError.headerAuthorization]
        // As the application's setupPlayerData hands the signed-in clients to the player.
        SourceProviderApi.userApi = client.createService(UserApi::class.java)
        SourceProviderApi.titleApi = client.createService(TitleApi::class.java)
        SourceProviderApi.titleUserSubscriptionApi = client.createService(TitleUserSubscriptionApi::class.java)
        SourceProviderApi.assetApi = client.createService(AssetApi::class.java)
        SourceProviderApi.genreApi = client.createService(TitleToGenreApi::class.java)
        SourceProviderApi.userWatchListApi = client.createService(UserWatchListApi::class.java)
        SourceProviderApi.videoApi = client.createService(VideoApi::class.java)
        PlayerActivityProvider.userId = 101
        presenter.attachMvpView(view)
    }

    @After
    fun tearDown() {
        presenter.detachMvpView()
        server.stop()
        System.clearProperty("wbtvd.api.url")
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun load(assetId: Long, titleId: Long) {
        if (!presenter.isViewAttached) signIn()
        presenter.assetId = assetId
        presenter.titleId = titleId
        presenter.fetchData()
        await("loading $assetId") { view.played || view.error != null }
    }

    @Test
    fun videoResolvesThroughTheServerThenPlays() {
        load(5011, 1011)
        assertEquals(null, view.error)
        assertEquals(5011L, presenter.video?.id)
        assertTrue(presenter.dashUrl!!.endsWith("manifest.mpd"))
        assertFalse(presenter.videoInfoRules.isPartnerBlocked())
    }

    @Test
    fun blockedVideoKeepsTheBlockAndItsMessage() {
        signIn("partner-blocked", "partner-blocked-key")
        load(6100, 2100)
        assertTrue(presenter.videoInfoRules.isPartnerBlocked())
        assertTrue(!presenter.videoInfoRules.blockedMessage.isNullOrBlank())
    }

    @Test
    fun positionIsSavedToTheWatchList() {
        load(5011, 1011)
        val detail = presenter.fetchOrCreateWatchListDetails(5011).blockingGet()
        presenter.saveLastPlaybackPosition(detail, 42.0).blockingGet()
        assertEquals(42.0, server.watchPosition("alice@example.com", 5011)!!.toDouble(), 0.0)
    }

    @Test
    fun videoThatRequiresMfaPlaysOnceTheServerApproves() {
        signIn()
        presenter.assetId = 6000
        presenter.titleId = 2000
        presenter.fetchData()
        await("the MFA request") { server.mfaTransactions("alice@example.com").isNotEmpty() }
        assertFalse(view.played)
        server.approveMfaOf("alice@example.com")
        await("playback") { view.played }
        assertTrue(view.mfaSucceeded)
    }

    private inner class RecordingView : PlayerView {
        var played = false
        var mfaSucceeded = false
        var error: Throwable? = null
        override fun onPlay() { played = true }
        override fun onFavorite() {}
        override fun onCheckAutoPlay() {}
        override fun onFavoriteError(isFavorite: Boolean) {}
        override fun onTitle(titleText: String) {}
        override fun onMfaSuccess() { mfaSucceeded = true }
        override fun onMfaFailure() {}
        override fun onGenreListReady(genreList: List<Genre>) {}
        override fun onErrorLoading(throwable: Throwable) { error = throwable }
        override fun showLoading() {}
        override fun getCurrentProgress(): Double? = 0.0
        override fun onError(throwable: Throwable) { error = throwable }
        override val mvpContext: Context get() = activity
    }
}
