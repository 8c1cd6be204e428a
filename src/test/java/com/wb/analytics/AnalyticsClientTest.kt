package com.wb.analytics

import com.wb.analytics.client.AnalyticsClient
import com.wb.analytics.model.EventType
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.offline.SyncStatus
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.wbtvd.StandInApiTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Playback events are stored in the Room database, then sent as the sync service sends them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsClientTest : StandInApiTestBase() {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedPlaybackEventIsSentAndMarkedSent() {
        val brainiacToken = loginToken()!!

        val repo = AnalyticsRepo(context)
        repo.insertPlayerEvent(PlayerEvent("en-US", "2024.05.0", titleId = 1000, videoId = 5000, type = EventType.PLAYBACK_START, watchtime = 12))
        val pending = repo.getPendingList()
        assertEquals(1, pending.size)
        assertEquals(EventType.PLAYBACK_START, pending[0].event.type)

        AnalyticsClient.init(context)
        AnalyticsClient.updateBrainiacToken(brainiacToken)
        val stored = pending[0]
        AnalyticsClient.sendPlayerEvent(stored.event) { response ->
            stored.syncStatus = if (response.isSuccessful) SyncStatus.SUCCESS else SyncStatus.FAIL
            repo.updatePlayerEvent(stored)
        }
        await("the event to be marked sent") { repo.getSuccessList().isNotEmpty() }

        assertEquals(1, server.analyticsTokensIssued())
        assertEquals(1, server.eventCount("video/playback"))
        assertTrue(server.events("video/playback")[0].contains("\"titleId\":1000"))
        assertTrue(repo.getPendingList().isEmpty())
        repo.purge()
        assertTrue(repo.getSuccessList().isEmpty())
    }
}
