package scratch

import com.wb.analytics.model.EventType
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.offline.SyncStatus
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.UserTitleSubscription
import com.wb.json.JSON
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun moshi() {
        val j = JSON()
        for (c in listOf(Title::class.java, UserTitleSubscription::class.java, PublishListItemDisplayName::class.java)) {
            try { println("OK " + j.fromJson(c, "{}")) } catch (e: Throwable) { println("FAIL $c $e") }
        }
        println(j.fromJson(UserTitleSubscription::class.java, "{\"results\":[{\"titleId\":5}]}"))
    }
    @Test
    fun room() {
        val repo = AnalyticsRepo(RuntimeEnvironment.getApplication())
        repo.insertPlayerEvent(PlayerEvent("en", "1.0", titleId = 3, type = EventType.PLAYBACK_START))
        val p = repo.getPendingList()
        println("ROOM " + p)
        p[0].syncStatus = SyncStatus.SUCCESS
        repo.updatePlayerEvent(p[0])
        println("ROOM2 " + repo.getPendingList() + repo.getSuccessList())
    }
}
