package com.wb.wbtvd.domain.analytics

import com.wb.analytics.client.AnalyticsClient
import com.wb.analytics.model.EventType
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.model.ViewEvent
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.preferences.AuthPreferences
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

/** The sync service, started as MainActivity starts it, sends the stored playback events of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSyncServiceTest : StandInApiTestBase() {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Signed in as the app signs in: the session token the login answers with is kept in AuthPreferences
        // (ending the session of the test before, as the login screen offers).
        AuthPreferences.from(context)!!.authorization = loginToken(clearOldSession = true)
    }

    @Test
    fun startedServiceSendsStoredEventsAndMarksThemSent() {
        val repo = AnalyticsRepo(context)
        repo.insertPlayerEvent(PlayerEvent("en-US", "2024.05.0", titleId = 1000, videoId = 5000, type = EventType.PLAYBACK_START, watchtime = 12))
        repo.insertPlayerEvent(PlayerEvent("en-US", "2024.05.0", titleId = 1000, videoId = 5000, type = EventType.PLAYBACK_PAUSE, watchtime = 30))

        Robolectric.buildService(AnalyticsSyncService::class.java).create().startCommand(0, 1)

        await("both events to be marked sent") { repo.getSuccessList().size == 2 }
        assertEquals(2, server.eventCount("video/playback"))
        // Each is sent with its title, under the analytics token that the user's session token was exchanged for.
        assertTrue(server.events("video/playback").all { it.contains("\"titleId\":1000") })
        assertTrue(server.analyticsTokensIssued() > 0)
        assertTrue(repo.getPendingList().isEmpty())

        // The next start purges the events already sent.
        Robolectric.buildService(AnalyticsSyncService::class.java).create().startCommand(0, 2)
        await("the sent events to be purged") { repo.getSuccessList().isEmpty() }
    }

    @Test
    fun twoEventsSentWhileTheTokenIsExpiredAreBothSent() {
        val sent = server.eventCount("page/view")
        // The calls wait here to be made; the second token request goes out after the first one is answered.
        val tasks = ArrayDeque<Runnable>()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(Executor { tasks.add(it) }) }
        try {
            AnalyticsClient.clearSession()
            AnalyticsClient.updateBrainiacToken(AuthPreferences.from(context)!!.authorization!!)
            AnalyticsClient.sendViewEvent(ViewEvent("en-US", "2024.05.0", "1080x1920", "Home", "1080x1920"))
            AnalyticsClient.sendViewEvent(ViewEvent("en-US", "2024.05.0", "1080x1920", "Search", "1080x1920"))
            tasks.removeFirst().run()
            await { tasks.takeIf { it.size == 2 } }
            await {
                tasks.removeFirstOrNull()?.run()
                server.eventCount("page/view").takeIf { it == sent + 2 }
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        assertEquals(sent + 2, server.eventCount("page/view"))
    }
}
