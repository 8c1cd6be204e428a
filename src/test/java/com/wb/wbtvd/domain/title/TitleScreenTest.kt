/*
 * Drives the phone title and talent screens under Robolectric, each test building TitleActivity
 * for one title id and polling its views and tab pages until they hold the expected rows. The
 * helpers reach a tab's RecyclerView by looking one level into the child fragments of the
 * activity's fragments, read the rows the page's ListAdapter last received, and follow the
 * activities a screen starts through Robolectric's shadow. The @Before step runs before any screen
 * is built: it opens a fresh session and stores the signed-in user's id, so the screens load as
 * that user. Tests that change the server's answers restore them before their last check.
 */
package com.wb.wbtvd.domain.title

import android.app.Activity
import android.app.AlertDialog
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.wb.brainiac.api.SystemApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.model.WatchListDetail
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.domain.talent.TalentDetailActivity
import com.wb.wbtvd.domain.talent.TalentTitle
import com.wb.wbtvd.domain.title.episode_synopsis.EpisodeSynopsisActivity
import com.wb.wbtvd.domain.title.episodes.Episode
import com.wb.wbtvd.domain.title.episodes.EpisodesFragment
import com.wb.wbtvd.domain.title.extras.ExtrasFragment
import com.wb.wbtvd.domain.title.feature.FeatureFragment
import com.wb.wbtvd.domain.title.promos.PromosFragment
import com.wb.wbtvd.domain.title.special_event.SpecialEventFragment
import com.wb.wbtvd.domain.title.talent.Photo
import com.wb.wbtvd.domain.title.talent.TalentFragment
import com.wb.wbtvd.domain.title.title_synopsis.TitleSynopsisActivity
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.talent.TalentFullBioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.wb.wbtvd.domain.title.extras.Item as Extra
import com.wb.wbtvd.domain.title.feature.Item as Feature
import com.wb.wbtvd.domain.title.promos.Item as Promo
import com.wb.wbtvd.domain.title.special_event.Item as EventAsset
import com.wb.wbtvd.domain.talent.child.Item as TalentsTitle
import com.wb.wbtvd.domain.title.episode_synopsis.Message as EpisodeSynopsis
import com.wb.wbtvd.domain.title.title_synopsis.Message as TitleSynopsis

/**
 * The phone title and talent screens, begun where the launcher's checks send a signed-in user who
 * accepted the terms, against the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
class TitleScreenTest : StandInApiTestBase() {
    override val rounds = 200

    @Before
    fun signIn() {
        // The session opened here is the one the next line's SystemApi call uses to read back the
        // user id.
        openSession(clearOldSession = true)
        // The home screen stores the signed-in user's id on opening, as after every login.
        WBDPreferences.from(app)!!.userId = app.brainiacAuthorizedOnline.createService(SystemApi::class.java)
            .validateSessionByAuthorizationHeader().blockingGet().userId
    }

    /**
     * takeIf turns any value other than expected into null, so await keeps going while the two
     * differ. The closing assertEquals reads actual once more, so a value that never arrived fails
     * with both values in the message instead of a bare null.
     */
    private fun <T> awaitEquals(expected: T, actual: () -> T?) {
        await { actual().takeIf { it == expected } }
        assertEquals(expected, actual())
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views exist when a test
     * reads them. The title id travels in the intent built by TitleActivity.newIntent.
     */
    private fun open(titleId: Long): TitleActivity =
        Robolectric.buildActivity(TitleActivity::class.java, TitleActivity.newIntent(app, titleId)).setup().get()

    /**
     * Takes the next intent that from started, which removes it from the shadow's queue, checks
     * that it targets type, and builds that activity from the same intent, so the new screen sees
     * every extra the source put in.
     */
    private fun <A : Activity> opened(from: Activity, type: Class<A>): A {
        val started = shadowOf(from).nextStartedActivity
        // When nothing was started, started is null and the safe calls turn that into a failed
        // comparison rather than a NullPointerException.
        assertEquals(type.name, started?.component?.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Each fragment of the activity holds the tab pages as its children, so the search goes one
     * level down. The first page of the given class supplies its recyclerView; the result is null
     * while that page or its view does not exist yet.
     */
    private fun TitleActivity.tab(type: Class<out Fragment>): RecyclerView? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) }?.view?.findViewById(R.id.recyclerView)

    /**
     * currentList is the list last submitted to the ListAdapter. A missing view or an adapter of
     * another kind gives null, which keeps the calling await polling.
     */
    private fun RecyclerView?.rows(): List<Any>? = (this?.adapter as? ListAdapter<*, *>)?.currentList

    /** Gives [activity]'s [type] page a new view while it lives on, as when its title comes back from the back stack. */
    private fun newView(activity: TitleActivity, type: Class<out Fragment>) {
        // first, not firstOrNull: the page must already exist here, or the test fails at once.
        val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { type.isInstance(it) }
        // Detaching and then attaching the page, each committed at once, destroys its view and
        // creates a new one while the fragment instance lives on; the caller then checks that the
        // new view is filled again.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
    }

    /**
     * For screens whose layout holds one recyclerView, such as the synopsis activities; the !!
     * fails straight away when the id is absent.
     */
    private fun Activity.rows(): List<Any>? = findViewById<RecyclerView>(R.id.recyclerView)!!.rows()

    /**
     * A view holder exists for a position only once the RecyclerView has laid that row out, so the
     * wait covers rows still being bound.
     */
    private fun RecyclerView.row(position: Int): View = await { findViewHolderForAdapterPosition(position) }!!.itemView

    /** Waits until [activity]'s season button names season [season] of [seasons]. */
    private fun awaitSeason(activity: TitleActivity, season: Int, seasons: Int) {
        // For season 2 of 2 the label is "Season 2 of 2"; startsWith lets the button's text carry
        // more after it, such as the chevron image the first test checks.
        val label = "Season $season of $seasons"
        awaitEquals(true) { activity.findViewById<TextView>(R.id.seasonButton)!!.text.startsWith(label) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the tabs' and the season button's text
    fun seriesShowsItsSeasonAndTheChosenSeasonsEpisodesWithTheirProgress() {
        // Set before the activity is built, so its layout is inflated for a screen 320dp wide.
        RuntimeEnvironment.setQualifiers("w320dp")
        // progress the player recorded on the first episode of season 1
        app.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
            .updateVideoInUserWatchList(1011, 5011, WatchListDetail(lastPosition = "600")).blockingGet()
        // The progress is written before the screen opens, so season 1's episodes carry it when
        // they load: the last check expects its first episode to show lastPosition "600".
        val activity = open(1000)
        // a new series opens on its latest season: that season's title over the series' synopsis
        awaitEquals("Season 2" to "A port town keeps its secrets.") {
            // Both views are read as one pair, so a single wait covers the season's name and the
            // series' synopsis arriving in either order.
            activity.findViewById<TextView>(R.id.titleDisplayName)!!.text.toString() to activity.findViewById<TextView>(R.id.titleSynopsis)!!.text.toString()
        }
        // Only Episode rows are kept from the page's rows, then their display names are compared
        // in order.
        awaitEquals(listOf("Spring Tide", "Undertow")) { activity.tab(EpisodesFragment::class.java).rows()?.filterIsInstance<Episode>()?.map { it.episodeTitle?.displayName } }
        // on a 320dp phone each tab's label reads whole on one line, and the season button's chevron stands within its line
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        // Each tab's view holds several children; the one shown TextView among them is the label,
        // and single fails when there is none or more than one.
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.map { v -> (0 until v.childCount).map(v::getChildAt).filterIsInstance<TextView>().single { it.isShown } }
        // The expected list has one 1 per label, so three labels must give [1, 1, 1].
        assertEquals(List(labels.size) { 1 }, labels.map { it.lineCount })
        awaitSeason(activity, 2, 2)
        val season = activity.findViewById<TextView>(R.id.seasonButton)!!
        // The season button's text must be a Spanned carrying exactly one ImageSpan; its drawable
        // is the chevron.
        val chevron = (season.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java) }.single().drawable
        // The chevron's drawable bounds must be no taller than the first line, from its top to its
        // bottom, so it stays within that line.
        assertTrue(chevron.bounds.height() <= season.layout.getLineBottom(0) - season.layout.getLineTop(0))
        // an episode's row names it, and the season's own promos, extras and credits fill its other tabs
        awaitEquals("Spring Tide") { activity.tab(EpisodesFragment::class.java)!!.row(0).findViewById<TextView>(R.id.displayName)!!.text?.toString() }
        // Each tab maps its rows to ids and compares whole lists, so an extra or missing row fails
        // as well as a wrong one.
        awaitEquals(listOf(5020L)) { activity.tab(PromosFragment::class.java).rows()?.filterIsInstance<Promo>()?.map { it.asset.assetId } }
        awaitEquals(listOf(5029L)) { activity.tab(ExtrasFragment::class.java).rows()?.filterIsInstance<Extra>()?.map { it.asset.assetId } }
        awaitEquals(listOf(404L)) { activity.tab(TalentFragment::class.java).rows()?.filterIsInstance<Photo>()?.map { it.talent.talentId } }

        // The click shows an AlertDialog; getLatestDialog picks it up so its seasonList can be
        // read.
        activity.findViewById<TextView>(R.id.seasonButton)!!.performClick()
        val seasons = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<RecyclerView>(R.id.seasonList)!!
        // row() waits for each of the two rows to be laid out before its seasonText is read.
        assertEquals(listOf("Season 1", "Season 2"), (0..1).map { seasons.row(it).findViewById<TextView>(R.id.seasonText)!!.text.toString() })
        // Row 0 is season 1.
        seasons.row(0).performClick()

        // Season 1's two episodes paired with their progress: the first carries the 600 written
        // before the screen opened, the second has no watch-list entry, so its lastPosition reads
        // null.
        awaitEquals(listOf("Low Tide" to "600", "Fog Bank" to null)) {
            activity.tab(EpisodesFragment::class.java).rows()?.filterIsInstance<Episode>()?.map { it.episodeTitle?.displayName to it.watchListDetail?.lastPosition }
        }
    }

    @Test
    fun episodesAndExtrasGivenANewViewListThemAgain() {
        val series = open(1000)
        // Kept as lambdas so each wait reads the page again after its view has been replaced.
        val episodes = { series.tab(EpisodesFragment::class.java).rows()?.filterIsInstance<Episode>()?.map { it.episodeTitle?.displayName } }
        val extras = { series.tab(ExtrasFragment::class.java).rows()?.filterIsInstance<Extra>()?.map { it.asset.assetId } }
        awaitEquals(listOf("Spring Tide", "Undertow"), episodes)
        awaitEquals(listOf(5029L), extras)
        // Both pages get new views while their fragments stay; the same rows must then come back
        // in the new RecyclerViews.
        newView(series, EpisodesFragment::class.java)
        newView(series, ExtrasFragment::class.java)
        awaitEquals(listOf("Spring Tide", "Undertow"), episodes)
        awaitEquals(listOf(5029L), extras)
    }

    @Test
    fun filmsTabsListWhatTheStandInHoldsForIt() {
        val activity = open(2000)
        // The film opens on its feature tab, whose one row is asset 6000.
        awaitEquals(listOf(6000L)) { activity.tab(FeatureFragment::class.java).rows()?.filterIsInstance<Feature>()?.map { it.asset.assetId } }
        // its name stands under the toolbar, and its tabs over their pages
        assertTrue(inWindow(activity.findViewById(R.id.toolbar)!!).bottom <= inWindow(activity.findViewById(R.id.titleDisplayName)!!).top)
        assertTrue(inWindow(activity.findViewById(R.id.tabs)!!).bottom <= inWindow(activity.findViewById(R.id.viewPager)!!).top)
        // the feature's download button shows its icon
        assertTrue(activity.tab(FeatureFragment::class.java)!!.row(0).findViewById<View>(R.id.downloadIcon)!!.width > 0)
        awaitEquals(listOf(6001L)) { activity.tab(PromosFragment::class.java).rows()?.filterIsInstance<Promo>()?.map { it.asset.assetId } }
        awaitEquals(listOf(6002L)) { activity.tab(ExtrasFragment::class.java).rows()?.filterIsInstance<Extra>()?.map { it.asset.assetId } }
        // its release line dates the premiere in full (not the TBA text)
        awaitEquals(true) { activity.findViewById<TextView>(R.id.titleReleaseDate)!!.text.contains("2022") }
        awaitEquals(listOf(401L)) { activity.tab(TalentFragment::class.java).rows()?.filterIsInstance<Photo>()?.map { it.talent.talentId } }
    }

    /**
     * Nothing is asserted: the test passes as long as saving the state throws nothing. The
     * activity goes through create, start, resume, pause and stop without visible(), so no layout
     * pass runs and the pager holds no page when its state is saved.
     */
    @Test
    fun aTitleScreenStoppedBeforeItsTabsAreLaidOutSavesItsState() {
        // sent to the background before its first frame, so its pager holds no page yet
        Robolectric.buildActivity(TitleActivity::class.java, TitleActivity.newIntent(app, 2000))
            .create().start().resume().pause().stop().saveInstanceState(android.os.Bundle())
    }

    @Test
    fun specialEventListsItsAssetsInItsOneTab() {
        val activity = open(3000)
        // Two assets in this order in the event's single tab.
        awaitEquals(listOf(7000L, 7001L)) { activity.tab(SpecialEventFragment::class.java).rows()?.filterIsInstance<EventAsset>()?.map { it.asset.assetId } }
    }

    @Test
    fun titlesWithoutAssetsOrTalentShowEachTabsEmptyState() {
        // Title 2100 has no promos, extras or talent.
        val film = open(2100)
        for (tab in listOf(PromosFragment::class.java, ExtrasFragment::class.java, TalentFragment::class.java)) {
            // Rows are compared by class simple name; an empty tab must hold exactly one row, a
            // NoData.
            awaitEquals(listOf("NoData")) { film.tab(tab).rows()?.map { it::class.simpleName } }
        }
        // the film's empty tabs are hidden, and with them the strip, leaving its feature
        awaitEquals(View.INVISIBLE) { film.findViewById<View>(R.id.tabs)!!.visibility }
        // Title 3100, an event without assets, shows the same single NoData row in its one tab.
        val event = open(3100)
        awaitEquals(listOf("NoData")) { event.tab(SpecialEventFragment::class.java).rows()?.map { it::class.simpleName } }
    }

    @Test
    fun seriesWithNothingToWatchMovesOnToItsTalentTab() {
        // no episodes, then no promos, then no extras: each empty tab hands on to the next
        val title = open(1200)
        // The pager's currentItem tells which tab is shown.
        val pager = title.findViewById<ViewPager>(R.id.viewPager)!!
        // Index 3 is the talent tab: the screen moved past episodes, promos and extras at indexes
        // 0 to 2.
        awaitEquals(3) { pager.currentItem }
        // which tells it has none
        awaitEquals(listOf("NoData")) { title.tab(TalentFragment::class.java).rows()?.map { it::class.simpleName } }
        // as does a mini-series, whose first tab lists the episodes among its own assets
        val miniSeries = open(1300).findViewById<ViewPager>(R.id.viewPager)!!
        // The mini-series must land on the same index 3.
        awaitEquals(3) { miniSeries.currentItem }
    }

    @Test
    fun returningSeriesWhoseLatestSeasonHasNoEpisodesOpensOnThePreviousSeasonsEpisodes() {
        val activity = open(1100)
        // season 2 has no episodes yet: the screen steps back to season 1, and stays on its episodes
        awaitSeason(activity, 1, 2)
        // Waits until the promos tab has reached its empty state, so the screen has had the chance
        // to move on from the episodes tab; the next line checks it stayed on item 0.
        await { activity.tab(PromosFragment::class.java).rows()?.takeIf { it.any { row -> row::class.simpleName == "NoData" } } }
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun titleThatFailsToLoadShowsAnErrorThatClosesTheScreen() {
        val activity = open(9999)
        // The MessageDialog is a child fragment of one of the activity's fragments; each is
        // searched and the first dialog found is taken.
        val error = await { activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull() } }!!
        // firstButton comes from the dialog library's R class; clicking it must finish the
        // activity.
        error.dialog!!.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFilmWhoseAssetsFailToLoadEndsItsFeatureTabsLoading() {
        // The server now fails the film's asset path. The request count taken next lets the wait
        // look only at requests sent after this point.
        server.fail("title/2000/web/asset")
        val asked = server.requests().size
        val film = open(2000)
        // Waits until the failing request was actually sent, then restores normal answers so the
        // other loads succeed.
        await { server.requests().drop(asked).lastOrNull { it == "GET /title/2000/web/asset" } }
        server.fail(null)
        // The feature tab must end on a NoData row rather than stay loading.
        awaitEquals(listOf("NoData")) { film.tab(FeatureFragment::class.java).rows()?.map { it::class.simpleName } }
    }

    @Test
    fun titleAndEpisodeSynopsesOpenWithTheirTexts() {
        val film = open(2000)
        // The button shows before the title is in; it opens the synopsis once the title is.
        await { film.findViewById<View>(R.id.readMoreButton)!!.takeIf { it.isShown && it.hasOnClickListeners() } }!!.performClick()
        // opened consumes the started intent, so each later opened call sees only the intent that
        // follows.
        val titleSynopsis = opened(film, TitleSynopsisActivity::class.java)
        awaitEquals(listOf("A night-shift nurse has until dawn to find a missing patient.")) {
            titleSynopsis.rows()?.filterIsInstance<TitleSynopsis>()?.map { it.message.toString() }
        }

        val series = open(1000)
        // a series' Read more opens the synopsis of the season it shows
        awaitEquals("Season 2") { series.findViewById<TextView>(R.id.titleDisplayName)!!.text.toString() }
        series.findViewById<View>(R.id.readMoreButton)!!.performClick()
        val seasonSynopsis = opened(series, TitleSynopsisActivity::class.java)
        awaitEquals(listOf("A year on, the lighthouse burns again and the town's old debts come due.")) {
            seasonSynopsis.rows()?.filterIsInstance<TitleSynopsis>()?.map { it.message.toString() }
        }
        // Waits for an Episode row whose episodeTitle is set, so its synopsis view has an episode
        // to open.
        val episodes = await { series.tab(EpisodesFragment::class.java)?.takeIf { it.rows().orEmpty().any { row -> row is Episode && row.episodeTitle != null } } }!!
        episodes.row(0).findViewById<View>(R.id.synopsis)!!.performClick()
        val episodeSynopsis = opened(series, EpisodeSynopsisActivity::class.java)
        awaitEquals(listOf("A year later, the lighthouse is lit again.")) {
            episodeSynopsis.rows()?.filterIsInstance<EpisodeSynopsis>()?.map { it.message.toString() }
        }
    }

    @Test
    fun talentOpensTheTalentPageWithItsTitlesAndFullBio() {
        val film = open(2000)
        // Waits until the talent tab holds a Photo row, since the page can hold other rows first.
        val talentTab = await { film.tab(TalentFragment::class.java)?.takeIf { it.rows().orEmpty().any { row -> row is Photo } } }!!
        // The first Photo row's index in the adapter's list picks the view to click.
        talentTab.row(talentTab.rows()!!.indexOfFirst { it is Photo }).performClick()
        val talent = opened(film, TalentDetailActivity::class.java)

        // Every role's allTitleList is flattened to title ids and sorted, so the order the roles
        // arrive in does not matter.
        awaitEquals(listOf(1000L, 2000L)) {
            talent.findViewById<RecyclerView>(R.id.talentRoleRecycler)!!.rows()?.filterIsInstance<TalentTitle>()
                ?.flatMap { role -> role.allTitleList.mapNotNull { it.title?.id } }?.sorted()
        }
        await { talent.findViewById<TextView>(R.id.mobileTalentBio)!!.text.takeIf { it.isNotBlank() } }!!
        assertNotNull(await { talent.findViewById<ImageView>(R.id.mobileTalentImage)!!.drawable }) // the talent's portrait
        // the talent's name heads the page, over an up arrow
        assertEquals("Mara Quinn", talent.supportActionBar?.title?.toString())
        // Clicking the short bio opens the full bio.
        talent.findViewById<TextView>(R.id.mobileTalentBio)!!.performClick()
        val bio = opened(talent, TalentFullBioActivity::class.java).findViewById<TextView>(R.id.talentFullBio)!!.text.toString()
        // The bio is also the failure message, so a mismatch prints what was shown; a length over
        // 300 shows the full text came through.
        assertTrue(bio, bio.startsWith("Mara Quinn trained on the stage") && bio.length > 300)
    }

    @Test
    fun talentsEpisodeOpensItsSeriesAtThatEpisodesSeason() {
        // A plain Activity opens the talent page, as any other screen could.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TalentDetailActivity.launchActivity(from, 403)
        val talent = opened(from, TalentDetailActivity::class.java)
        val roles = talent.findViewById<RecyclerView>(R.id.talentRoleRecycler)!!
        // Two waits in one: the role list needs a TalentTitle row, and that row's own recyclerView
        // needs a title row.
        val titles = await {
            roles.takeIf { it.rows().orEmpty().any { row -> row is TalentTitle } }?.row(0)?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { it.rows().orEmpty().any { row -> row is TalentsTitle } }
        }!!
        titles.row(0).performClick()
        // peek leaves the started intent queued, so opened below can still take it.
        await { shadowOf(talent).peekNextStartedActivity() }
        // the credit is an episode of season 1: the series opens there, not at its latest season
        val series = opened(talent, TitleActivity::class.java)
        // Season 1 of 2, where plainly opening the series shows season 2 of 2.
        awaitSeason(series, 1, 2)
        awaitEquals(listOf("Low Tide", "Fog Bank")) { series.tab(EpisodesFragment::class.java).rows()?.filterIsInstance<Episode>()?.map { it.episodeTitle?.displayName } }
    }

    @Test
    fun favoriteIconTogglesTheTitlesFavoriteOnTheStandIn() {
        val activity = open(2000)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // createdFromResId names the drawable resource the icon was made from; it is read inside
        // the wait so the change after the server answers is seen.
        val icon = { shadowOf(menu.findItem(R.id.actionFavorite).icon).createdFromResId }
        // Runs the favorite item as a tap on it would.
        menu.performIdentifierAction(R.id.actionFavorite, 0)
        // The server's favorites and the icon are awaited together: the first tap adds the title
        // and fills the heart, the second removes it and brings back the player module's unfilled
        // icon.
        awaitEquals(listOf(2000L) to R.drawable.ic_favorite_filled) { server.favoritesOf("alice@example.com") to icon() }
        menu.performIdentifierAction(R.id.actionFavorite, 0)
        awaitEquals(emptyList<Long>() to com.wb.player.R.drawable.ic_tab_favorite) { server.favoritesOf("alice@example.com") to icon() }
    }

    @Test
    fun upArrowClosesTheTitle() {
        val activity = open(2000)
        // The read-more button shows once the title has loaded; the up arrow is pressed only after
        // that.
        await { activity.findViewById<View>(R.id.readMoreButton)!!.takeIf { it.isShown } }!!
        // The up arrow is the toolbar's single ImageButton child; single fails if there is none or
        // more than one.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
