package com.wb.wbtvd.domain.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.appwidget.AppWidgetManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.budiyev.android.codescanner.CodeScannerView
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginToken
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.domain.main.downloads.DownloadListFragment
import com.wb.wbtvd.domain.main.favorites.FavoriteActivity
import com.wb.wbtvd.domain.main.home.Billboard
import com.wb.wbtvd.domain.main.home.billboard.ListAdapterItem.Type as BillboardItemType
import com.wb.wbtvd.domain.main.home.billboard.ListAdapter as BillboardListAdapter
import com.wb.wbtvd.domain.main.home.BrandItem
import com.wb.wbtvd.domain.main.home.BrandTitleFragment
import com.wb.wbtvd.domain.main.home.Favorite
import com.wb.wbtvd.domain.main.home.HomeListAdapterItem
import com.wb.wbtvd.domain.main.home.Recent
import com.wb.wbtvd.domain.main.home.empty.NoDataFragment
import com.wb.wbtvd.domain.main.more.MoreFragment
import com.wb.wbtvd.domain.main.nested.NestedListFragment
import com.wb.wbtvd.domain.main.nested.ParentList
import com.wb.wbtvd.domain.main.nested.ParentListAdapter
import com.wb.wbtvd.domain.main.schedule.ScheduleActivity
import com.wb.wbtvd.domain.main.sync.OfflineSyncService
import com.wb.player.main.PlayerActivity
import com.wb.player.view.LoadingDialog
import com.wb.player.download.DownloadItem
import com.wb.player.pref.DownloadPreferences
import com.wb.wbtvd.domain.main.viewAll.ViewAllActivity
import com.wb.wbtvd.domain.main.viewAll.Item as ViewAllItem
import com.wb.wbtvd.domain.main.viewAll.ListAdapter as ViewAllListAdapter
import com.wb.wbtvd.domain.settings.SettingsActivity
import com.wb.wbtvd.domain.settings.account.AccountActivity
import com.wb.wbtvd.domain.settings.privacy.PrivacyActivity
import com.wb.wbtvd.domain.settings.support.SupportActivity
import com.wb.wbtvd.domain.main.favorites.FavoritesFragment
import com.wb.wbtvd.domain.main.favorites.Item as FavoriteItem
import com.wb.wbtvd.domain.main.favorites.ListAdapter as FavoritesListAdapter
import com.wb.wbtvd.domain.main.home.HomeFragment
import com.wb.wbtvd.domain.main.home.Other
import com.wb.wbtvd.domain.main.home.WatchNow
import com.wb.wbtvd.domain.qrscanner.QrScannerActivity
import com.wb.wbtvd.domain.search.Item
import com.wb.wbtvd.domain.search.NoData
import com.wb.wbtvd.domain.search.SearchFragment
import com.wb.wbtvd.view.ContinueWatchingBottomSheet
import com.wb.wbtvd.view.SortingBottomSheet
import com.wb.wbtvd.domain.search.ListAdapter as SearchListAdapter
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.widget.WidgetPref
import com.wb.wbtvd.widget.WmsWidget
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.utils.ImageGlideTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The phone main screen, begun where the launcher's checks send a signed-in user who accepted the
 * terms, against the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : StandInApiTestBase() {
    override val rounds = 200

    @Before
    fun signIn() = signIn("alice@example.com", "alice-pass")

    /** Adds title 2000 to the signed-in user's favourites, once the user is known, until the shared favourites hold it; gives the user's id. */
    private fun addFavorite2000(): Int {
        val userId = await { WBDPreferences.from(app)?.userId?.takeIf { it > 0 } }!!
        FavoritesSingletonProvider.resolveFavorite(true, 2000L, userId)
        await { FavoritesSingletonProvider.hasFavorite(2000L).takeIf { it } }!!
        return userId
    }

    private fun signIn(email: String, password: String) {
        // The HTTP cache is static and outlives each test's application; a change of user clears it,
        // as SessionHandler does when the stored user differs.
        app.brainiacAuthorizedOnline.clearCache()
        app.brainiacAuthorizedCache.clearCache()
        openSession(email, password, clearOldSession = true)
    }

    private fun main(intent: Intent = MainActivity.newIntent(app)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /** Gives [page] a new view while it lives on, as when it comes back from the back stack. */
    private fun FragmentActivity.newView(page: Fragment) {
        supportFragmentManager.beginTransaction().detach(page).commitNow()
        supportFragmentManager.beginTransaction().attach(page).commitNow()
    }

    /** The home row the adapter holds at [match], laid out. */
    private fun homeRow(main: MainActivity, match: (HomeListAdapterItem) -> Boolean): View {
        val home = main.fragment<HomeFragment>()!!
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        return await {
            home.homeListAdapter?.currentList?.indexOfFirst(match)?.takeIf { it >= 0 }?.let { position ->
                list.findViewHolderForAdapterPosition(position)?.itemView ?: null.also { list.scrollToPosition(position) }
            }
        } ?: throw AssertionError("no such row laid out in ${home.homeListAdapter?.currentList}")
    }

    /** How many of [card]'s shown texts name [name]. */
    private fun namings(card: View, name: CharSequence) = ArrayList<View>().also { card.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.size

    private fun firstItemOf(row: View): View =
        await { row.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0) }!!

    /** A position the player stored for an episode of Harbor Lights */
    private fun episodeWatched() {
        app.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
            .updateVideoInUserWatchList(1011, 5011, WatchListDetail(lastPosition = "600")).blockingGet()
    }

    @Test
    fun homeRowsComeFromTheStandInsHomeScreen() {
        episodeWatched()
        val home = main().fragment<HomeFragment>()!!
        fun <T> rows(type: Class<T>, loaded: (T) -> Boolean) =
            await { home.homeListAdapter?.currentList?.filterIsInstance(type)?.takeIf { it.isNotEmpty() && it.all(loaded) } }!!
        assertEquals(listOf("The Long Night", "Harbor Lights", "Primetime schedule"),
            rows(Billboard::class.java) { it.nestedList.isNotEmpty() }.single().nestedList.map { it.displayName })
        assertEquals(listOf(5011L to "600"), rows(Recent::class.java) { it.watchingList.isNotEmpty() }.single().watchingList.map { it.assetId to it.lastPosition })
        assertEquals(listOf("Studio Drama", "Studio Features"), rows(BrandItem::class.java) { it.brandList.size > 1 }.single().brandList.map { it.name })
        val others = await { home.homeListAdapter?.currentList?.filterIsInstance<Other>()?.takeIf { it.size == 2 && it.all { o -> o.nestedList.isNotEmpty() } } }!!
        assertEquals(listOf("Series", "Films"), others.map { it.publishList.publishListDisplayName })
        assertEquals(listOf("Harbor Lights", "Spring Showcase"), others[0].nestedList.map { it.displayName })
        // the home's IP lookup keeps the address that the player's watermark shows
        assertEquals("127.0.0.1", await { WBDPreferences.from(app)?.ipAddress })
    }

    /** The continue-watching sheet of the home's first recent card. */
    private fun continueWatchingSheet(main: MainActivity): View =
        // pressed until the sheet shows: a card laid out before the row settled once ignored the press
        await {
            main.fragment<ContinueWatchingBottomSheet>()?.view
                ?: null.also { firstItemOf(homeRow(main) { it is Recent && it.watchingList.isNotEmpty() }).performLongClick() }
        }!!

    @Test
    fun continueWatchingShowsTheSeriesOfAnEpisode() {
        episodeWatched()
        val main = main()
        val showTitle = continueWatchingSheet(main).findViewById<View>(R.id.showTitleActionSheet)!!
        // the action shows when pressed
        assertTrue(showTitle.background?.isStateful == true)
        showTitle.performClick()
        assertEquals(1000L, await { shadowOf(main).nextStartedActivity }!!.getLongExtra("titleId", 0))
    }

    @Test
    fun continueWatchingResumesOrRestartsTheEpisodeAndRemoveTakesItOffTheWatchList() {
        episodeWatched()
        val main = main()
        for ((action, startOver) in listOf(R.id.resumefrom to false, R.id.watchFromBeginning to true)) {
            continueWatchingSheet(main).findViewById<View>(action)!!.performClick()
            val player = await { shadowOf(main).nextStartedActivity }!!
            assertEquals(5011L to startOver, player.getLongExtra(PlayerActivity.argAssetId, 0) to player.getBooleanExtra(PlayerActivity.argStartOver, !startOver))
            await("the sheet to close") { main.fragment<ContinueWatchingBottomSheet>() == null }
        }
        continueWatchingSheet(main).findViewById<View>(R.id.removeActionSheet)!!.performClick()
        val home = main.fragment<HomeFragment>()!!
        // The row loses the episode, and the wait's dialog closes (after its 3 s).
        assertNotNull(await {
            (home.homeListAdapter?.currentList?.none { it is Recent && it.watchingList.isNotEmpty() } == true &&
                home.childFragmentManager.fragments.none { it is LoadingDialog }).takeIf { it }
        })
        assertTrue(app.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java).getWatchListByVideoId(5011).onErrorReturnItem(WatchListDetail()).blockingGet().assetId == null)
    }

    @Test
    fun brandOpensItsTitlesAndViewAllListsARowsTitles() {
        // A user whose home is built from her events: each event's brand lists its titles (on a phone
        // tall enough for the brand's logo and a row of them).
        RuntimeEnvironment.setQualifiers("h640dp")
        signIn("carol@example.com", "carol-pass")
        val main = main()
        // While its titles load, the page shows its spinner and not yet its list.
        var listWhileLoading: Boolean? = null
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is BrandTitleFragment) listWhileLoading = generateSequence(v.findViewById<View>(R.id.recyclerView)!!) { it.parent as? View }
                    .takeWhile { it !== v }.all { it.visibility == View.VISIBLE }
            }
        }, false)
        firstItemOf(homeRow(main) { it is BrandItem }).performClick()
        val brand = await { main.fragment<BrandTitleFragment>()?.adapter?.eventTitles?.mapNotNull { it.title?.name }?.takeIf { it.size == 2 } }!!
        assertEquals(setOf("Spring Showcase", "The Long Night"), brand.toSet())
        assertEquals(false, listWhileLoading)
        // Neither title is one of her favorites: no card shows the favorite mark, nor the page its no-title text.
        val page = main.fragment<BrandTitleFragment>()!!.requireView()
        val cards = await { page.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 } }!!
        assertTrue((0 until 2).none { cards.getChildAt(it).findViewById<View>(R.id.favIcon)!!.visibility == View.VISIBLE })
        // the titles lie under the page's sort, above the bottom tabs (the list scrolls in the room left)
        assertTrue(inWindow(page.findViewById(R.id.sortLabel)!!).bottom <= inWindow(cards).top && inWindow(cards).bottom <= inWindow(main.findViewById(R.id.bottomTab)!!).top)
        assertFalse(page.findViewById<View>(R.id.noTitleText)!!.isShown)
        // each card (her titles have no art) shows the logo and its name within its art's room, and its name as the caption under it
        assertTrue((0 until 2).map { cards.getChildAt(it) }.all { card ->
            val art = inWindow(card.findViewById(R.id.brandImage)!!)
            val caption = card.findViewById<TextView>(R.id.titleName)!!
            val name = card.findViewById<TextView>(R.id.thumbnailTitle)!!
            !art.isEmpty && listOf<View>(card.findViewById(R.id.thumbnailLogo)!!, name).all { it.isShown && art.contains(inWindow(it)) }
                && name.text == caption.text && art.bottom <= inWindow(caption).top })
        // A title opened from the page names the brand of its event.
        (0 until 2).map { cards.getChildAt(it) }.single { it.findViewById<TextView>(R.id.titleName)!!.text == "The Long Night" }.performClick()
        val title = Robolectric.buildActivity(TitleActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        assertEquals("Studio Drama", await { title.findViewById<TextView>(R.id.titleBrand)!!.takeIf { it.isShown }?.text?.toString() })

        signIn("alice@example.com", "alice-pass")
        val list = seriesViewAll(main()).findViewById<RecyclerView>(R.id.recyclerView)!!
        val grid = list.adapter as ViewAllListAdapter
        // The Series row's link asks for the titles made for TV, web and other media.
        val names = setOf("Harbor Lights", "Spring Showcase", "Autumn Preview")
        assertNotNull(await { grid.currentList.filterIsInstance<ViewAllItem>().map { it.item.displayName }.takeIf { it.toSet() == names } })
        // Autumn Preview (no art) shows its name on its placeholder, inside the art, and as its caption under the art
        val autumn = await { row(list, "Autumn Preview") }!!
        val art = inWindow(autumn.findViewById(R.id.image)!!)
        val onArt = autumn.findViewById<TextView>(R.id.autosizeDisplayName)!!
        assertTrue(onArt.isShown && onArt.text == "Autumn Preview" && !inWindow(onArt).isEmpty && art.contains(inWindow(onArt)))
        val caption = autumn.findViewById<TextView>(R.id.displayName)!!
        assertTrue(caption.isShown && caption.text == "Autumn Preview" && art.bottom <= inWindow(caption).top)
        // a card with art names its title once, by its caption
        assertEquals(1, await { row(list, "Harbor Lights")?.let { namings(it, "Harbor Lights") }?.takeIf { it == 1 } })
    }

    /** The view-all screen that the Series row's link opens. */
    private fun seriesViewAll(main: MainActivity): ViewAllActivity {
        homeRow(main) { it is Other && it.publishList.publishListId == 4021L && it.nestedList.isNotEmpty() }
            .findViewById<View>(R.id.summaryLink)!!.performClick()
        val opened = await { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == ViewAllActivity::class.java.name } }
        return Robolectric.buildActivity(ViewAllActivity::class.java, opened).setup().get()
    }

    @Test
    fun viewAllSortsItsTitlesByNameEachWay() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        val viewAll = seriesViewAll(main())
        val grid = viewAll.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as ViewAllListAdapter
        // its grid stands under its bar, not hidden by it
        assertTrue(inWindow(viewAll.findViewById(R.id.toolbar)!!).bottom <= inWindow(viewAll.findViewById(R.id.recyclerView)!!).top)
        val byName = listOf("Autumn Preview", "Harbor Lights", "Spring Showcase")
        for ((order, names) in listOf(R.id.sortByTitleAsc to byName, R.id.sortByTitleDesc to byName.reversed())) {
            viewAll.findViewById<View>(R.id.sortLabel)!!.performClick()
            val sheet = await { viewAll.supportFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().firstOrNull()?.view?.takeIf { it.height > 0 } }!!
            // its heading stands over its orders
            assertTrue(sheet.findViewById<View>(R.id.titleSortBy)!!.bottom <= sheet.findViewById<View>(R.id.sortByDateAsc)!!.top)
            sheet.findViewById<View>(order)!!.performClick()
            assertNotNull(await { grid.currentList.filterIsInstance<ViewAllItem>().map { it.item.displayName }.takeIf { it == names } })
            await { viewAll.supportFragmentManager.fragments.none { it is SortingBottomSheet }.takeIf { it } }
        }
        // A view all of more titles than the landscape screen holds (watch-now's, of every title) keeps its sort and count on it, under the grid.
        val all = Robolectric.buildActivity(ViewAllActivity::class.java, ViewAllActivity.newIntent(app, "All", "")).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.recyclerView)!!
        await { (list.adapter as ViewAllListAdapter).currentList.filterIsInstance<ViewAllItem>().takeIf { it.size > 6 } }!!
        assertTrue(listOf(R.id.sortLabel, R.id.titleCount).map { inWindow(all.findViewById(it)!!) }
            .all { it.height() > 0 && inWindow(list).bottom <= it.top && it.bottom <= all.window.decorView.height })
    }

    @Test
    fun aBrandPageRecreatedOnRotationShowsAloneAndBackReturnsHome() {
        signIn("carol@example.com", "carol-pass")
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        firstItemOf(homeRow(screen.get()) { it is BrandItem }).performClick()
        await { screen.get().fragment<BrandTitleFragment>()?.takeIf { it.isVisible } }!!
        screen.recreate()
        fun shown() = await { screen.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass } }
        assertEquals(listOf(BrandTitleFragment::class.java), shown())
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf(HomeFragment::class.java), shown())
    }

    @Test
    fun aBrandsTitleThatFailsToLoadStillEndsThePagesLoadingWithTheOthers() {
        signIn("carol@example.com", "carol-pass")
        val main = main()
        val brandItem = firstItemOf(homeRow(main) { it is BrandItem })
        app.brainiacAuthorizedOnline.clearCache()
        val asked = server.requests().count { it == "GET /title/2000" }
        server.fail("title/2000")
        brandItem.performClick()
        await { server.requests().count { it == "GET /title/2000" }.takeIf { it > asked } }
        server.fail(null)
        val page = await { main.fragment<BrandTitleFragment>()?.view?.takeIf { it.findViewById<View>(R.id.listContainer)!!.isShown } }!!
        // The other title is in (the failed one's card, whose title never came, stays: the page drops only a title it held).
        assertEquals(listOf("Spring Showcase"), main.fragment<BrandTitleFragment>()!!.adapter!!.eventTitles.mapNotNull { it.title?.name })
        assertFalse(page.findViewById<View>(R.id.progressBar)!!.isShown)
    }

    @Test
    fun brandPageMarksOnlyTheFavoriteAfterEachSort() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land") // in landscape, the logo leaves room for the titles
        signIn("carol@example.com", "carol-pass")
        val main = main()
        val userId = addFavorite2000()
        firstItemOf(homeRow(main) { it is BrandItem }).performClick()
        val brand = await { main.fragment<BrandTitleFragment>()?.takeIf { it.adapter?.eventTitles?.any { t -> t.titleId == 2000L && t.isFavorite } == true } }!!
        val cards = brand.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        fun marks() = await { (0 until 2).map { cards.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.favIcon)?.visibility ?: return@await null } }
        // Spring Showcase, then her favorite The Long Night, by name; and back
        listOf(R.id.sortByTitleAsc to listOf(View.GONE, View.VISIBLE), R.id.sortByTitleDesc to listOf(View.VISIBLE, View.GONE)).let { it + it }.forEach { (order, shown) ->
            brand.requireView().findViewById<View>(R.id.sortLabel)!!.performClick()
            await { brand.childFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().firstOrNull()?.view }!!.findViewById<View>(order)!!.performClick()
            await { brand.childFragmentManager.fragments.none { it is SortingBottomSheet }.takeIf { it } }
            assertEquals(shown, marks())
        }
        FavoritesSingletonProvider.resolveFavorite(false, 2000L, userId)
        await { FavoritesSingletonProvider.hasFavorite(2000L).takeIf { !it } }!!
    }

    @Test
    fun billboardOpensTheScheduleAndMoreOpensAccountSettingsSupportPrivacyAndFavorites() {
        val main = main()
        val billboard = homeRow(main) { it is Billboard && it.nestedList.isNotEmpty() }.findViewById<RecyclerView>(R.id.recyclerViewBillboard)!!
        val section = await { billboard.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == BillboardItemType.APP_SECTION.ordinal } } }!!
        billboard.scrollToPosition(section)
        await { billboard.findViewHolderForAdapterPosition(section)?.itemView }!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, intent.component!!.className)
        assertFalse(Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get().isFinishing)

        (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(5).performClick()
        val more = await { main.fragment<MoreFragment>()?.view?.takeIf { main.fragment<MoreFragment>()!!.isVisible } }!!
        val screens = mapOf(
            R.id.fragmentMoreMyAccount to AccountActivity::class.java,
            R.id.fragmentMoreAppSettings to SettingsActivity::class.java,
            R.id.fragmentMoreSupport to SupportActivity::class.java,
            R.id.fragmentMorePrivacy to PrivacyActivity::class.java,
            R.id.fragmentMoreFavorites to FavoriteActivity::class.java,
        )
        screens.forEach { (row, screen) ->
            more.findViewById<View>(row)!!.performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing)
        }
    }

    @Test
    fun aBillboardLeavesOutAnEntryItCannotShowAndStillShowsItsLastCard() {
        val main = main()
        val home = homeRow(main) { it is Billboard && it.nestedList.isNotEmpty() }.findViewById<RecyclerView>(R.id.recyclerViewBillboard)!!
        val feed = (home.adapter as BillboardListAdapter).items
        // A billboard whose feed also holds an internal page, which it does not show
        val adapter = BillboardListAdapter(Glide.with(main), main, {}, {}, {})
        val billboard = RecyclerView(main).apply { layoutManager = LinearLayoutManager(main, RecyclerView.HORIZONTAL, false); this.adapter = adapter }
        main.findViewById<ViewGroup>(android.R.id.content)!!.addView(billboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter.items = feed + feed.first().copy(id = 10004, targetType = PublishListItemDisplayName.TargetTypeEnum.INTERNAL_PAGE)
        val last = await { adapter.currentList.size.takeIf { it == feed.size + 1 } }!! - 1
        // swiped to its last card
        billboard.scrollToPosition(adapter.itemCount - 1)
        assertNotNull(await { billboard.findViewHolderForAdapterPosition(last)?.itemView?.takeIf { it.isShown } })
    }

    @Test
    fun aBillboardPictureTwiceTheWidthOfItsImageShowsItsLeftHalf() {
        // The phone's billboard crops its picture to the left half, here exactly the image's width.
        val picture = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)
        val shown = ImageGlideTransformation().transform(app, BitmapResource.obtain(picture, Glide.get(app).bitmapPool)!!, 400, 450).get()
        assertFalse(shown.isRecycled)
        assertEquals(400, shown.width)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the labels' text
    fun tvAndFilmTabsListPublishLists402And462() {
        val main = main()
        // Each tab's publish list names its lists; the tab shows them with their titles.
        fun tab(index: Int): List<Pair<String?, List<String?>>> {
            (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(index).performClick()
            return await {
                val shown = main.supportFragmentManager.fragments.filterIsInstance<NestedListFragment>().firstOrNull { it.isVisible }
                (shown?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? ParentListAdapter)?.currentList
                    ?.filterIsInstance<ParentList>()?.map { it.parentList.publishListDisplayName to it.childList.map { c -> c.displayName } }?.takeIf { it.isNotEmpty() }
            }!!
        }
        assertEquals(listOf("Series" to listOf("Harbor Lights", "Spring Showcase")), tab(1))
        // each tab shows, its label under its icon
        val tabItem = (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(1)
        assertTrue(tabItem.width > 0 && inWindow(tabItem.findViewById(R.id.bottomTabItemView)!!).bottom <= inWindow(tabItem.findViewById(R.id.bottomTabItemLabel)!!).top)
        // the tabs stand at the screen's foot, under the tab's content, and the logo within the toolbar over it
        val tabs = inWindow(main.findViewById(R.id.bottomTab)!!)
        assertTrue(inWindow(main.findViewById(R.id.frameLayout)!!).bottom <= tabs.top && tabs.bottom == main.findViewById<View>(R.id.root)!!.height)
        assertTrue(inWindow(main.findViewById(R.id.logoView)!!).bottom <= inWindow(main.findViewById(R.id.frameLayout)!!).top)
        // each tab's label reads whole on one line, narrow as the six tabs are
        assertTrue((0 until 6).map { (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(it).findViewById<TextView>(R.id.bottomTabItemLabel)!! }.all { it.lineCount == 1 })
        // Below the lists, View all opens the titles made for TV.
        val footer = await { main.supportFragmentManager.fragments.filterIsInstance<NestedListFragment>().firstOrNull { it.isVisible }?.view?.findViewById<TextView>(R.id.view_all_tv) }!!
        assertEquals(app.getString(StringIds.viewAllTitle), footer.text.toString())
        footer.performClick()
        assertEquals(app.getString(StringIds.viewAllTitleMadeFor1), shadowOf(main).nextStartedActivity.getStringExtra("title"))
        assertEquals(listOf("Films" to listOf("The Long Night", "Northern Line")), tab(2))
        assertTrue(server.requests().containsAll(listOf("GET /web/publish-list/402/my-items", "GET /web/publish-list/462/my-items")))
    }

    @Test
    fun searchListsMatchingTitlesByTabOrTheEmptyState() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land") // room for each toolbar action
        val main = main()
        // the toolbar shows its search action on the screen, beside the cast button
        val action = await { main.findViewById<View>(R.id.actionSearch) }!!
        assertTrue(action.width > 0 && inWindow(action).right <= main.window.decorView.width)
        fun results(query: String): SearchListAdapter {
            main.showSearchSheet(query)
            return await { main.fragment<SearchFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? SearchListAdapter }!!
        }
        val found = results("or")
        fun names() = found.currentList.filterIsInstance<Item>().mapNotNull { it.item.displayName }.sorted()
        assertNotNull(await { names().takeIf { it == listOf("Harbor Lights", "Northern Line") } })
        // The TV tab searches again for TV titles alone; All drops that filter.
        val sheet = main.fragment<SearchFragment>()!!.requireView()
        val search = "GET /title/web/title"
        // the next page that the list may ask for once this page is in is answered before the tab is tapped
        assertNotNull(await { found.takeIf { !it.loadingMore && it.currentList.filterIsInstance<Item>().all { i -> i.title != null } } })
        val before = server.requests().size
        sheet.findViewById<View>(R.id.tvTab)!!.performClick()
        // the tab's label lies on its button, and the results under the search field
        assertTrue(inWindow(sheet.findViewById(R.id.tvTab)!!).contains(inWindow(sheet.findViewById(R.id.tvTabText)!!)))
        assertTrue(inWindow(sheet.findViewById(R.id.searchInput)!!).bottom <= inWindow(sheet.findViewById(R.id.recyclerView)!!).top)
        assertNotNull(await { names().takeIf { it == listOf("Harbor Lights") && found.currentList.filterIsInstance<Item>().all { i -> i.title != null } } })
        // Its first page is all there is: no next page is asked for while it loads (the one that the
        // list's layout may ask for once the page is in comes after its title, which the list may
        // already show from the first search while it is asked for again).
        assertEquals(listOf(search, "GET /title/1000"), await {
            server.requests().drop(before).dropWhile { it != search }.filter { it == search || it == "GET /title/1000" }.take(2).takeIf { it.size == 2 } })
        sheet.findViewById<View>(R.id.allTab)!!.performClick()
        assertNotNull(await { names().takeIf { it == listOf("Harbor Lights", "Northern Line") } })
        main.fragment<SearchFragment>()!!.dismiss()
        await { main.fragment<SearchFragment>()?.let { null } ?: true }

        val none = results("zzzz-no-such-title")
        assertNotNull(await { none.currentList.takeIf { it == listOf(NoData()) } })
        // whose row says so
        assertNotNull(await { row(main.fragment<SearchFragment>()!!.requireView().findViewById(R.id.recyclerView)!!, "No results found") })
        // Typing a query that finds titles after one that found none heads the results again.
        val again = main.fragment<SearchFragment>()!!.requireView()
        again.findViewById<TextView>(R.id.searchInput)!!.text = "or"
        val header = again.findViewById<TextView>(R.id.searchTitleHeader)!!
        assertNotNull(await { header.takeIf { it.visibility == View.VISIBLE && it.text.toString() == "2 results for “or”" } })
    }

    @Test
    fun aSearchTheServerFailsEndsItsLoading() {
        val main = main()
        server.fail("title/web/title")
        val asked = server.requests().size
        main.showSearchSheet("or")
        val list = await { main.fragment<SearchFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? SearchListAdapter }!!
        await { server.requests().drop(asked).lastOrNull { it == "GET /title/web/title" } }
        server.fail(null)
        // The placeholders go, leaving the list's end (no results were had, so no empty state either).
        assertNotNull(await { list.currentList.takeIf { it.map { row -> row::class.simpleName } == listOf("BottomPadding") } })
    }

    @Test
    fun aFavoriteAddedFromSearchJustBeforeTheAppGoesToTheBackgroundDoesNotCrashIt() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        screen.get().showSearchSheet("or")
        val list = await { screen.get().fragment<SearchFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }!!
        val found = list.adapter as SearchListAdapter
        val at = await { found.currentList.indexOfFirst { it is Item && it.title?.isFavorite == false }.takeIf { it >= 0 } }!!
        val titleId = (found.currentList[at] as Item).title!!.id
        await { list.findViewHolderForAdapterPosition(at) }!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.favoriteActionSheet)!!.performClick()
        // within the second and a half that the sheet's loading dialog shows
        screen.pause().stop().saveInstanceState(Bundle())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // the favorite is taken off again, for the tests after
        await { FavoritesSingletonProvider.hasFavorite(titleId).takeIf { it } }!!
        FavoritesSingletonProvider.resolveFavorite(false, titleId, WBDPreferences.from(app)!!.userId)
        await { FavoritesSingletonProvider.hasFavorite(titleId).takeIf { !it } }!!
    }

    @Test
    fun theKeyboardsGoKeySavesTheSearchAsASuggestion() {
        val main = main()
        main.showSearchSheet("harbor")
        val search = await { main.fragment<SearchFragment>()?.takeIf { it.view != null } }!!
        val found = search.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as SearchListAdapter
        await { found.currentList.filterIsInstance<Item>().ifEmpty { null } }
        val input = search.requireView().findViewById<EditText>(R.id.searchInput)!!
        assertEquals("harbor", input.text.toString())
        pressKeyboardAction(input)
        assertEquals("[\"harbor\"]", WBDPreferences.from(app)!!.searchSuggestions)
        search.dismiss()
        await { main.fragment<SearchFragment>()?.let { null } ?: true }
    }

    @Test
    fun searchSortsByNameAndBackByRelevance() {
        val main = main()
        main.showSearchSheet("th")
        val search = await { main.fragment<SearchFragment>()?.takeIf { it.view != null } }!!
        val found = search.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as SearchListAdapter
        fun names(expected: List<String>) =
            await { found.currentList.filterIsInstance<Item>().map { it.item.displayName }.takeIf { it == expected } }
        fun sortBy(option: Int) {
            search.requireView().findViewById<View>(R.id.searchSortLabel)!!.performClick()
            await { search.childFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().firstOrNull()?.view }!!
                .findViewById<View>(option)!!.also { assertTrue(it.getGlobalVisibleRect(android.graphics.Rect())) }.performClick()
            await { search.childFragmentManager.fragments.none { it is SortingBottomSheet }.takeIf { it } }
        }
        assertNotNull(names(listOf("The Long Night", "Northern Line")))
        sortBy(R.id.sortByTitleAsc)
        assertNotNull(names(listOf("Northern Line", "The Long Night")))
        // Relevance is sent with the direction "desc": the best match first.
        sortBy(R.id.sortByRelevance)
        assertNotNull(names(listOf("The Long Night", "Northern Line")))
    }

    @Test
    fun aCardTappedWhileItsRowStillGlidesOpensItsTitle() {
        val main = main()
        (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(1).performClick()
        val cards = await {
            val lists = main.supportFragmentManager.fragments.filterIsInstance<NestedListFragment>().firstOrNull { it.isVisible }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            (0 until (lists?.childCount ?: 0)).mapNotNull { lists!!.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerView) }.firstOrNull { it.getChildAt(0)?.hasOnClickListeners() == true }
        }!!
        cards.smoothScrollBy(cards.width, 0) // the row still glides when its first card is tapped
        val card = cards.getChildAt(0)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, card.left + 1f, card.top + 1f, 0)) }
        assertEquals(TitleActivity::class.java.name, nextStarted(main)?.component?.className)
    }

    @Test
    fun theTvTabRecreatedOnRotationListsItsLists() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        (screen.get().findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(1).performClick()
        screen.recreate()
        assertNotNull(await {
            val shown = screen.get().supportFragmentManager.fragments.filterIsInstance<NestedListFragment>().firstOrNull { it.isVisible }
            (shown?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? ParentListAdapter)?.currentList?.filterIsInstance<ParentList>()?.takeIf { it.isNotEmpty() }
        })
    }

    @Test
    fun theTvTabGivenANewViewListsItsListsAgain() {
        val main = main()
        (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(1).performClick()
        val tab = await { main.supportFragmentManager.fragments.filterIsInstance<NestedListFragment>().firstOrNull { it.isVisible } }!!
        fun lists() = (tab.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? ParentListAdapter)?.currentList?.filterIsInstance<ParentList>()?.takeIf { it.isNotEmpty() }
        await { lists() }!!
        main.newView(tab)
        assertNotNull(await { lists() })
    }

    @Test
    fun theNoDataPageGivenANewViewLoadsItsBackgroundAgain() {
        val main = main()
        main.applyNoDataFragment(main.fragment<HomeFragment>()!!)
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.fragment<NoDataFragment>()!!
        main.newView(page)
        val background = page.requireView().findViewById<ImageView>(R.id.noContentImageView)!!
        val logo = background.drawable
        assertNotNull(await { background.drawable.takeIf { it !== logo } })
    }

    @Test
    fun theFavoritesTabGivenANewViewListsAChosenTabsFavorites() {
        val main = main()
        val userId = addFavorite2000()
        (main.findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(3).performClick()
        val tab = main.fragment<FavoritesFragment>()!!
        fun shown() = (tab.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FavoritesListAdapter)
            ?.currentList?.filterIsInstance<FavoriteItem>()?.map { it.item.displayName }
        await { shown()?.takeIf { it.isNotEmpty() } }!!
        main.newView(tab)
        tab.requireView().findViewById<View>(R.id.filmTab)!!.performClick()
        assertNotNull(await { shown()?.takeIf { it == listOf("The Long Night") } })
        FavoritesSingletonProvider.resolveFavorite(false, 2000L, userId)
        await { (!FavoritesSingletonProvider.hasFavorite(2000L)).takeIf { it } } // the next tests start without it
    }

    @Test
    fun theFavoritesTabRecreatedAsItOpensStillShows() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        (screen.get().findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(3).performClick()
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(screen.get().fragment<FavoritesFragment>()!!.isVisible)
    }

    @Test
    fun theFavoritesTabRecreatedOnRotationListsTheFavorites() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        val userId = addFavorite2000()
        (screen.get().findViewById<View>(R.id.bottomTab) as ViewGroup).getChildAt(3).performClick()
        screen.recreate()
        fun shown() = (screen.get().fragment<FavoritesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FavoritesListAdapter)
            ?.currentList?.filterIsInstance<FavoriteItem>()?.map { it.item.displayName }
        assertNotNull(await { shown()?.takeIf { it == listOf("The Long Night") } })
        FavoritesSingletonProvider.resolveFavorite(false, 2000L, userId)
        await { (!FavoritesSingletonProvider.hasFavorite(2000L)).takeIf { it } } // the next tests start without it
    }

    @Test
    fun addedFavoriteShowsOnFavoritesAndRemovedOneGoes() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        val main = main()
        main.openFavoritesTab()
        val favorites = await { main.fragment<FavoritesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FavoritesListAdapter }!!
        fun shown() = favorites.currentList.filterIsInstance<FavoriteItem>().map { it.item.displayName }
        val userId = await { WBDPreferences.from(app)?.userId?.takeIf { it > 0 } }!!
        FavoritesSingletonProvider.resolveFavorite(true, 2000L, userId)
        assertNotNull(await { shown().takeIf { it == listOf("The Long Night") } })
        // in landscape the list ends above the bottom tabs, so its last card can be scrolled into view
        val list = main.fragment<FavoritesFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(inWindow(list).bottom <= inWindow(main.findViewById(R.id.bottomTab)!!).top)
        // the card's favorite mark lies on its art, not as a box of its own above it
        val card = await { row(list, "The Long Night")?.takeIf { it.height > 0 } }!!
        assertTrue(inWindow(card.findViewById(R.id.image)!!).contains(inWindow(card.findViewById(R.id.favIcon)!!)))
        // a title without art shows its name on its art, clear of the mark
        FavoritesSingletonProvider.resolveFavorite(true, 3100L, userId)
        val noArt = await { row(list, "Autumn Preview")?.takeIf { it.findViewById<View>(R.id.autosizeDisplayName)!!.isShown } }!!
        val name = inWindow(noArt.findViewById(R.id.autosizeDisplayName)!!)
        assertTrue(inWindow(noArt.findViewById(R.id.image)!!).contains(name) && !Rect.intersects(name, inWindow(noArt.findViewById(R.id.favIcon)!!)))
        FavoritesSingletonProvider.resolveFavorite(false, 3100L, userId)
        FavoritesSingletonProvider.resolveFavorite(false, 2000L, userId)
        assertNotNull(await { shown().takeIf { it.isEmpty() && !FavoritesSingletonProvider.hasFavorite(2000L) } })
        assertTrue(server.requests().any { it.startsWith("DELETE /title/2000/user-subscription/") })
    }

    @Test
    fun favoritesSortSheetOffersOnlyTheTabsOrdersAndSortsByName() {
        val main = main()
        val userId = await { WBDPreferences.from(app)?.userId?.takeIf { it > 0 } }!!
        val ids = listOf(2000L, 2100L)
        fun favorite(add: Boolean) = ids.forEach { id ->
            FavoritesSingletonProvider.resolveFavorite(add, id, userId)
            await { FavoritesSingletonProvider.hasFavorite(id).takeIf { it == add } }!!
        }
        favorite(true)
        main.openFavoritesTab()
        val tab = await { main.fragment<FavoritesFragment>()?.takeIf { it.view != null && it.isVisible } }!!
        tab.requireView().findViewById<View>(R.id.favSortLabel)!!.performClick()
        val sheet = await { tab.childFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().firstOrNull()?.view }!!
        // The tab sorts by date favorited or by name: the sheet offers no release-date order, which it has no branch for.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.sortByDateAsc, R.id.sortByDateDesc).map { sheet.findViewById<View>(it)!!.visibility })
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.sortByTitleAsc)!!.visibility)
        sheet.findViewById<View>(R.id.sortByTitleDesc)!!.performClick()
        val favorites = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as FavoritesListAdapter
        assertNotNull(await { favorites.currentList.filterIsInstance<FavoriteItem>().map { it.item.displayName }.takeIf { it == listOf("The Long Night", "Northern Line") } })
        favorite(false)
    }

    @Test
    fun longPressOnAFavoriteOfTheHomeRowRemovesIt() {
        // A user whose home has brands: it shows her favorites row.
        signIn("carol@example.com", "carol-pass")
        val main = main()
        val userId = await { WBDPreferences.from(app)?.userId?.takeIf { it > 0 } }!!
        FavoritesSingletonProvider.resolveFavorite(true, 2000L, userId)
        // pressed until the sheet shows, as the row may be rebound once the favorite is in
        val sheet = await {
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.favoriteActionSheet)
                ?: null.also { firstItemOf(homeRow(main) { it is Favorite && it.favoriteList.isNotEmpty() }).performLongClick() }
        }!!
        sheet.performClick()
        assertNotNull(await { FavoritesSingletonProvider.hasFavorite(2000L).takeIf { !it } })
    }

    @Test
    fun downloadsAppLinkOpensTheDownloadsTab() {
        val main = main(MainActivity.newTokenizeIntent(app, Uri.parse("https://www.video-portal.example/open?appFeature=DOWNLOADS")))
        assertNotNull(await { main.fragment<DownloadListFragment>()?.takeIf { it.isVisible } })
    }

    @Test
    fun backOnlineTheMainScreenSyncsADownloadsPositionFromTheWatchList() {
        episodeWatched()
        DownloadPreferences.from(app)!!.saveDownload(5011, DownloadItem(5011).apply { url = "offline/5011"; licenseUrl = "" })
        main()
        // A connection coming back starts the offline sync, which takes the position the watch list holds.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val sync = await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == OfflineSyncService::class.java.name } }!!
        Robolectric.buildService(OfflineSyncService::class.java, sync).create().startCommand(0, 1)
        await("the download to take the watch list's position") { DownloadPreferences.from(app)!!.getStreamingDownloadItem(5011)?.currentSeek == 600.0 }
    }

    @Test
    fun aHomeOfTitlesOfHisOwnListsThemToWatchNowAndACardOpensItsTitle() {
        signIn("dave@example.com", "dave-pass")
        val main = main()
        val row = homeRow(main) { it is WatchNow && it.titleList.isNotEmpty() }
        val titles = main.fragment<HomeFragment>()!!.homeListAdapter!!.currentList.filterIsInstance<WatchNow>().single().titleList.map { it.browseTitle.id }
        assertEquals(setOf(1000L, 2100L), titles.toSet())
        // a card shows no placeholder word, nor the view-all tile's
        assertTrue(listOf(R.id.autosizeDisplayName, R.id.viewAll).none { firstItemOf(row).findViewById<TextView>(it)!!.let { t -> t.isShown && t.text.isNotBlank() } })
        firstItemOf(row).performClick()
        assertTrue(await { shadowOf(main).nextStartedActivity }!!.getLongExtra("titleId", 0) in titles)
    }

    @Test
    fun aHomeOfOneTitleShowsThatTitleWhoseFavoriteButtonAddsIt() {
        // A user whose home is one title of her own
        signIn("erin@example.com", "erin-pass")
        val main = main()
        assertNotNull(await { main.fragment<TitleFragment>()?.takeIf { it.isResumed } })
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        assertTrue(await { toolbar.menu.findItem(R.id.actionFavorite)?.let { toolbar.menu.performIdentifierAction(R.id.actionFavorite, 0) } }!!)
        assertNotNull(await { server.favoritesOf("erin@example.com").takeIf { 1000L in it && FavoritesSingletonProvider.hasFavorite(1000L) } })
    }

    @Test
    fun aHomeOfOneTitleStillShowsThatOneTitleAfterARotation() {
        signIn("erin@example.com", "erin-pass")
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        assertNotNull(await { controller.get().fragment<TitleFragment>()?.takeIf { it.isResumed } })
        controller.recreate()
        val main = controller.get()
        assertNotNull(await { main.fragment<TitleFragment>()?.takeIf { it.isResumed && it.isVisible } })
        // the home asks for its one title again once its view is back; the title shows once, not stacked
        assertNotNull(await { main.fragment<HomeFragment>()?.presenter?.homeScreenPublishListV2 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is TitleFragment })
    }

    @Test
    fun favoritesScreenListsTheUsersFavorites() {
        val main = main()
        val userId = addFavorite2000()
        // The screen that More's Favorites row and the favorites app link open
        main.onGoToFavorites()
        val controller = Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val favorites = await { controller.get().fragment<FavoritesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FavoritesListAdapter }!!
        assertNotNull(await { favorites.currentList.filterIsInstance<FavoriteItem>().map { it.item.displayName }.takeIf { it == listOf("The Long Night") } })
        // the list stands under the screen's bar, not hidden by it
        assertTrue(inWindow(controller.get().findViewById(R.id.toolbar)!!).bottom <= inWindow(controller.get().findViewById(R.id.fragment_container)!!).top)
        // Once the screen is closed, a favorite changed elsewhere no longer reaches it.
        controller.pause().stop().destroy()
        FavoritesSingletonProvider.resolveFavorite(false, 2000L, userId)
        await { FavoritesSingletonProvider.hasFavorite(2000L).takeIf { !it } }!!
    }

    @Test
    fun favoritesScreenSortsByNameFromItsDrawer() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        val main = main()
        val userId = await { WBDPreferences.from(app)?.userId?.takeIf { it > 0 } }!!
        val ids = listOf(2000L, 2100L)
        ids.forEach { id ->
            FavoritesSingletonProvider.resolveFavorite(true, id, userId)
            await { FavoritesSingletonProvider.hasFavorite(id).takeIf { it } }!!
        }
        main.onGoToFavorites()
        val controller = Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val screen = controller.get()
        val favorites = await { screen.fragment<FavoritesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FavoritesListAdapter }!!
        // the list lays out its cards, and in landscape each drawer row shows whole with its word
        assertNotNull(await { screen.fragment<FavoritesFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.takeIf { it.childCount == 2 } })
        assertTrue(listOf(R.id.relevance, R.id.showFilm, R.id.showTv, R.id.sortNameAsc, R.id.sortNameDesc).map { screen.findViewById<View>(it)!! }
            .all { it.height > 0 && inWindow(it).bottom <= screen.window.decorView.height && texts(it).isNotBlank() })
        // The sort action opens the drawer, whose rows sort the favorites by name.
        listOf(R.id.sortNameAsc to listOf("Northern Line", "The Long Night"), R.id.sortNameDesc to listOf("The Long Night", "Northern Line")).forEach { (row, names) ->
            shadowOf(screen).clickMenuItem(R.id.actionSort)
            screen.findViewById<View>(row)!!.performClick()
            assertNotNull(await { favorites.currentList.filterIsInstance<FavoriteItem>().map { it.item.displayName }.takeIf { it == names } })
        }
        controller.pause().stop().destroy()
        ids.forEach { id ->
            FavoritesSingletonProvider.resolveFavorite(false, id, userId)
            await { FavoritesSingletonProvider.hasFavorite(id).takeIf { !it } }!!
        }
    }

    /** The TV's QR code, built as its sign-in screen builds it. */
    private fun tvActivationLink(expiry: Long): Pair<Uri, LoginToken> {
        val login = BrainiacClient(app, false).createService<LoginApi>()
        val token = login.getLoginToken().blockingGet().apply { installId = "tv-install" }
        val secured = login.getSecureLoginTokeAndExpireTime(app.partnerId, app.partnerKey, token).blockingGet()
        return Uri.parse("https://www.mediaportal.example/activate-device?deviceName=TV&secureToken=${secured.loginToken}&expiry=$expiry") to secured
    }

    private fun scan(link: Uri): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        assertTrue(await { scanner.findViewById<CodeScannerView>(R.id.codeScannerView)?.decode(link.toString())?.takeIf { it } }!!)
        return await { shadowOf(scanner as Activity).nextStartedActivity }!!
    }

    @Test
    fun scannedActivationLinkApprovesTheTvLogin() {
        val (link, secured) = tvActivationLink(System.currentTimeMillis() + 600_000)
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        val scanned = scan(link)
        // The scanner hands the link to the main screen already open (one a task), which resolves it as its new intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(scanned.component!!, 0).launchMode)
        val main = controller.newIntent(scanned).get()
        assertNotNull(await { main.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.map { texts(it) }.firstOrNull { t -> t.contains(app.getString(StringIds.tokenize_login_title)) } })
        assertTrue(server.requests().any { it.startsWith("POST /user/device/login-token/activate") })
        val tv = BrainiacClient(app, false).createService<LoginApi>()
            .loginWithQrCode("tv-install", secured.loginToken.toString()).blockingGet()
        assertEquals(200, tv.code())
    }

    @Test
    fun expiredActivationLinkIsRefusedWithTheAppsMessage() {
        val (link, _) = tvActivationLink(System.currentTimeMillis() - 1_000)
        val main = main(scan(link))
        val shown = await { main.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.map { texts(it) }.firstOrNull { t -> t.contains(app.getString(StringIds.tokenize_expired)) } }
        assertNotNull(shown)
        assertTrue(server.requests().none { it.startsWith("POST /user/device/login-token/activate") })
    }

    @Test
    fun widgetItemsFromTheHomeListsOpenTheirTitles() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.createWidget(WmsWidget::class.java, R.layout.app_widget)
        // Each item opens TitleActivity with its id: the billboard's assets (videos) give their root titles.
        val items = await { WidgetPref.from(app)?.getDataList()?.takeIf { it.size == 7 } }!!
        assertEquals(setOf(2000L, 1000L, 3000L, 2100L, null), items.map { it.assetId }.toSet())
    }

    @Test
    fun widgetShowsATitleFromTheStandInAndOpensIt() {
        // A user whose home is her own titles
        signIn("carol@example.com", "carol-pass")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WmsWidget::class.java, R.layout.app_widget)
        // The first update fetches the home titles; a refresh shows one of them.
        await { WidgetPref.from(app)?.getDataList()?.takeIf { it.size == 2 } }!!
        widgets.getViewFor(id).findViewById<View>(R.id.appWidgetRefresh)!!.performClick()
        val titles = mapOf("Spring Showcase" to 3000L, "The Long Night" to 2000L)
        val label = await { widgets.getViewFor(id).findViewById<TextView>(R.id.appWidgetLabel)?.text?.toString()?.takeIf { it in titles } }!!
        // at its least size (250x110dp) the title's name and the refresh button show whole
        val view = widgets.getViewFor(id)
        val dp = app.resources.displayMetrics.density
        view.measure(View.MeasureSpec.makeMeasureSpec((250 * dp).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((110 * dp).toInt(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        fun bottom(v: View) = generateSequence(v) { it.parent as? View }.takeWhile { it !== view }.sumOf { it.top } + v.height
        assertTrue(listOf(R.id.appWidgetLabel, R.id.appWidgetRefresh).map { view.findViewById<View>(it)!! }.all { it.height > 0 && bottom(it) <= view.height })
        widgets.getViewFor(id).findViewById<View>(R.id.appWidgetImage)!!.performClick()
        val opened = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(TitleActivity::class.java.name, opened.component!!.className)
        assertEquals(titles[label], opened.getLongExtra("titleId", 0))
    }
}
