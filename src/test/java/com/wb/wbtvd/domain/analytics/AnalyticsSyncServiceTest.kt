package com.wb.wbtvd.domain.analytics

import android.os.Looper
import apiserver.ApiServer
import com.wb.analytics.model.EventType
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.UserCredentials
import com.wb.wbtvd.preferences.AuthPreferences
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sync service, started as MainActivity starts it, sends the stored playback events of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSyncServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    companion object {
        // Set before the application starts: it makes its API clients in onCreate.
        private lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer.start()
            System.setProperty("wbtvd.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("wbtvd.api.url")
        }
    }

    @Before
    fun signIn() {
        // Signed in as the app signs in: the session token the login answers with is kept in AuthPreferences.
        AuthPreferences.from(context)!!.authorization = BrainiacClient(context, false).createService<LoginApi>()
            .post1(UserCredentials(email = "alice@example.com", password = "alice-pass"), "android-app", "android-app-key", false)
            .blockingGet().headers()[LoginError.headerAuthorization]
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startedServiceSendsStoredEventsAndMarksThemSent() {
        val repo = AnalyticsRepo(context)
        repo.insertPlayerEvent(PlayerEvent("en-US", "2024.05.0", titleId = 1000, videoId = 5000, type = EventType.PLAYBACK_START, watchtime = 12))
        repo.insertPlayerEvent(PlayerEvent("en-US", "2024.05.0", titleId = 1000, videoId = 5000, type = EventType.PLAYBACK_PAUSE, watchtime = 30))

        Robolectric.buildService(AnalyticsSyncService::class.java).create().startCommand(0, 1)

        await("both events to be marked sent") { repo.getSuccessList().size == 2 }
        assertEquals(2, server.eventCount("video/playback"))
        assertTrue(repo.getPendingList().isEmpty())
    }
}
