package com.wb.wbtvd.domain.title

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.UserCredentials
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.talent.TalentDetailActivity
import com.wb.wbtvd.domain.title.episodes.Episode
import com.wb.wbtvd.domain.title.episodes.EpisodesFragment
import com.wb.wbtvd.domain.title.episodes.EpisodesListAdapter
import com.wb.wbtvd.domain.title.extras.ExtrasFragment
import com.wb.wbtvd.domain.title.extras.ExtrasListAdapter
import com.wb.wbtvd.domain.title.extras.NoData
import com.wb.wbtvd.domain.title.feature.FeatureFragment
import com.wb.wbtvd.domain.title.title_synopsis.TitleSynopsisActivity
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.tvdomain.talent.TalentFullBioActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The phone title and talent screens, begun where the launcher's checks send a signed-in user who
 * accepted the terms, against the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
class TitleScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as WMSApplication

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
        val token = BrainiacClient(app, false).createService<LoginApi>()
            .post1(UserCredentials(email = "alice@example.com", password = "alice-pass"), app.partnerId, app.partnerKey, true)
            .blockingGet().headers()[LoginError.headerAuthorization]
        app.sessionHandler.initSession(token!!, "alice@example.com", "alice-pass")
        TermsPreferences.from(app)!!.eulaAccepted = true
    }

    private fun <T> await(done: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun open(titleId: Long): TitleActivity =
        Robolectric.buildActivity(TitleActivity::class.java, TitleActivity.newIntent(app, titleId)).setup().get()

    private fun <T> TitleActivity.tab(type: Class<T>): T? = supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    private fun RecyclerView.Adapter<*>?.episodes() = (this as? EpisodesListAdapter)?.currentList?.filterIsInstance<Episode>().orEmpty()

    @Test
    fun seriesShowsItsSeasonsAndTheChosenSeasonsEpisodesWithProgress() {
        val activity = open(1000)
        assertNotNull(await { activity.findViewById<TextView>(R.id.titleDisplayName)!!.text.takeIf { it.toString() == "Harbor Lights" } })

        activity.findViewById<TextView>(R.id.seasonButton)!!.performClick()
        val seasons = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<RecyclerView>(R.id.seasonList)!!
        assertEquals(2, seasons.adapter!!.itemCount)

        val episodes = await {
            activity.tab(EpisodesFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter.episodes()
                .takeIf { rows -> rows.isNotEmpty() && rows.any { it.watchListDetail != null } }
        }
        assertNotNull(episodes)
    }

    @Test
    fun filmShowsItsFeatureTab() {
        val activity = open(2000)
        assertNotNull(await { activity.tab(FeatureFragment::class.java) })
    }

    @Test
    fun seriesWithoutExtrasShowsTheExtrasEmptyRow() {
        val activity = open(1000)
        assertNotNull(await {
            (activity.tab(ExtrasFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? ExtrasListAdapter)
                ?.currentList?.singleOrNull()?.takeIf { it is NoData }
        })
    }

    @Test
    fun synopsisOpensWithItsText() {
        val activity = open(2000)
        await { activity.findViewById<TextView>(R.id.titleSynopsis)!!.text.takeIf { it.isNotBlank() } }
        activity.findViewById<TextView>(R.id.readMoreButton)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TitleSynopsisActivity::class.java.name, started.component!!.className)
        val synopsis = Robolectric.buildActivity(TitleSynopsisActivity::class.java, started).setup().get()
        assertNotNull(await { synopsis.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount?.takeIf { it > 1 } })
    }

    @Test
    fun talentOpensWithItsTitlesAndFullBio() {
        val intent = Intent(app, TalentDetailActivity::class.java).putExtra("talentId", 401L)
        val talent = Robolectric.buildActivity(TalentDetailActivity::class.java, intent).setup().get()
        assertNotNull(await { talent.findViewById<RecyclerView>(R.id.talentRoleRecycler)!!.adapter?.itemCount?.takeIf { it > 0 } })
        await { talent.findViewById<TextView>(R.id.mobileTalentBio)!!.text.takeIf { it.isNotBlank() } }
        talent.findViewById<TextView>(R.id.mobileTalentBio)!!.performClick()
        assertEquals(TalentFullBioActivity::class.java.name, shadowOf(talent).nextStartedActivity.component!!.className)
    }

    @Test
    fun favoriteIconTogglesTheTitlesFavoriteOnTheStandIn() {
        val activity = open(2000)
        shadowOf(activity).clickMenuItem(R.id.actionFavorite)
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { 2000L in it } })
        shadowOf(activity).clickMenuItem(R.id.actionFavorite)
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { 2000L !in it } })
    }
}
