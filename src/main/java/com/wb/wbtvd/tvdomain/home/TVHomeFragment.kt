/*
 * Drives the TV home screen as a Leanback rows fragment and serves as the view that HomePresenter
 * calls back into. Publish lists arrive through addNestedList into mapList, and onComplete turns
 * them into adapter rows. Two other paths replace the rows: addWatchNow for a watch-now home and
 * onShowBrandedEvents for an events home. Watchlist and favorite updates rebuild whichever path
 * the presenter's state selects, and each rebuild swaps rows through a DiffCallback. The presenter
 * is created in onAttach, attached in onResume and detached in onPause and onDestroy, and a
 * billboard row at the top starts a timed auto-scroll.
 */
package com.wb.wbtvd.tvdomain.home

import app.resources.StringIds
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Event
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.player.download.DownloadItem
import com.wb.player.extensions.isFireTV
import com.wb.player.main.PlayerActivity
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.main.home.HomePresenter
import com.wb.wbtvd.domain.main.home.HomeView
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.session.KeepAliveCallback
import com.wb.wbtvd.tvdomain.brand.TVBrandTitleActivity
import com.wb.wbtvd.tvdomain.card.CardListRow
import com.wb.wbtvd.tvdomain.card.ItemBuilder
import com.wb.wbtvd.tvdomain.card.RowItem
import com.wb.wbtvd.tvdomain.main.LongPressInterface
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.main.TVTabFragment
import com.wb.wbtvd.tvdomain.presenter.CarouselPresenter
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.tvdomain.viewall.TVViewAllActivity
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.utils.TvLauncherUtils
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.material.transition.MaterialFadeThrough
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TVHomeFragment : RowsSupportFragment(), HomeView, OnItemViewSelectedListener, TVTabFragment {
    /**
     * Created in onAttach, which runs before onCreate, so the presenter calls in onCreate and
     * onViewCreated can rely on it.
     */
    lateinit var presenter: HomePresenter
    /**
     * Null until onViewCreated, so any setItems call made before then is skipped by the safe call.
     */
    var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * The recent-items row built by onLoadWatchlist; each row builder below inserts it when it is
     * set.
     */
    var watchlist: RowItem? = null
    /**
     * Keyed by publish list id, so a list that arrives again replaces its earlier row; buildRows
     * orders the values by displayOrder, not by insertion.
     */
    var mapList = mutableMapOf<Long, RowItem>()
    /**
     * Billboard index shown last; it starts at 1, so the first delayed scroll in buildRows moves
     * to the second billboard card, and the random picker excludes it.
     */
    var currentPosition = 1
    var favoriteIdList = setOf<Long>()
    /**
     * Kept so that addWatchNow(null, null) can rebuild the watch-now row from the last lists it
     * received.
     */
    var homeTitleList = listOf<BrowseTitle>()
    var titleList = listOf<Title>()
    /**
     * Set by onFavoriteList; while true, every row builder's DiffCallback reports all contents as
     * changed, so each row rebinds.
     */
    var forceRefresh = false
    /**
     * Guards carouselBillboard so that later row rebuilds do not start a second interval
     * subscription.
     */
    var carouselRunning = false
    /**
     * Set by onLoadWatchlist on the watch-now and events paths so that their DiffCallbacks rebind
     * the recent row.
     */
    var forceWatchlist = false
    private var pref: WBDPreferences? = null

    /**
     * Builds one row per non-empty list, then adds the watchlist and brand rows. With lists
     * billboard (order 0) and A (order 1), the watchlist goes to index 1, giving [billboard,
     * recent, A]. A brand row then also goes to index 1, giving [billboard, brands, recent, A].
     * Without a billboard, the watchlist goes to the top instead.
     */
    private fun buildRows(forceWatchlist: Boolean, forceRefresh: Boolean = false) {
        var offset = 0
        // Lists without cards produce no row, and sorting by displayOrder fixes the order on
        // screen whatever order the lists arrived in.
        val items = mapList.values.filter { !it.cards.isNullOrEmpty() }.sortedBy { it.displayOrder }.toList()
        val rows = mutableListOf<Row>()
        var isCarousel = false
        items.forEachIndexed { _, rowItem ->
            val row = ItemBuilder.createRow(requireContext(), rowItem, favoriteIdList)
            // A billboard anywhere in the lists marks the screen as a carousel; the later steps
            // treat the first row as the billboard.
            if (rowItem.type == RowItem.RowType.TYPE_BILLBOARD)
                isCarousel = true
            rows.add(row)
        }
        // Without any list rows, the watchlist alone is not shown on this path.
        if (rows.isNotEmpty() && watchlist != null)
            if (isCarousel) rows.add(offset+1, ItemBuilder.createRow(requireContext(), watchlist!!))
            else rows.add(offset, ItemBuilder.createRow(requireContext(), watchlist!!))

        // A home with exactly one list holding exactly one card opens that title directly and
        // leaves the adapter untouched; the id falls back from rootTitleId to assetId to id.
        if (items.size == 1 && items.firstOrNull()?.cards?.size == 1) {
            items.firstOrNull()?.cards?.firstOrNull()?.let {
                val openRootTitleId = it.rootTitleId ?: it.assetId ?: it.id
                (activity as? TVMainActivity)?.goToOneTitleOnly(openRootTitleId)
            }
            return
        }

        // The brand row is added only when list rows exist, and it goes right after the first row.
        if (presenter.brandList?.isNotEmpty() == true) {
            ItemBuilder.createBrand(getString(StringIds.brands), presenter.brandList!!).let {
                val brandRow: Row = ItemBuilder.createRow(requireContext(), it)
                if (rows.isNotEmpty()) {
                    rows.add(offset + 1, brandRow)
                }
            }
        }
        // With nothing to show, the rows already in the adapter stay as they are.
        if (rows.isEmpty()) return

        // Sizing the view cache to the row count keeps every row's view alive while scrolling
        // vertically.
        verticalGridView?.setItemViewCacheSize(rows.size)
        // Rows match by id; for contents, only the card counts are compared, so a row whose cards
        // change but keep the same count is not rebound unless a force flag is set.
        rowsAdapter?.setItems(rows, (object : DiffCallback<CardListRow>() {
            override fun areItemsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                // Here forceWatchlist and forceRefresh are the buildRows parameters, which shadow
                // the fields of the same names, so buildRows(true) rebinds the recent row.
                if (forceWatchlist && oldItem.cardRow?.type == RowItem.RowType.TYPE_RECENT) return false

                if (forceRefresh) return false

                return (oldItem.cardRow?.cards?.size == newItem.cardRow?.cards?.size)
            }
        }))
        // The billboard is taken to be rows.first(); with one card or fewer there is nothing to
        // scroll to.
        if (isCarousel) {
            val carouselRow = rows.first() as? CardListRow
            val size = carouselRow?.adapter?.size() ?: 0
            val carouselGridView = getBillboardGridView()
            if (size > 1) {
                // The 500 ms delay gives the billboard row time to be laid out before its grid
                // view is looked up and scrolled.
                Handler(Looper.getMainLooper()).postDelayed({
                    carouselGridView?.smoothScrollToPosition(currentPosition)
                }, 500)
                carouselBillboard(size, offset)
            }
        }
    }

    // Every 16 seconds the billboard scrolls to a random item other than the current one
    @SuppressLint("CheckResult")
    private fun carouselBillboard(size: Int, offset: Int) {
        // The running flag is set before the size check, so only the first call in the fragment's
        // life can start the timer.
        if (carouselRunning) return
        carouselRunning = true
        if (size == 0) return
        // The first tick comes 16 seconds after subscribing; the subscription joins
        // presenter.disposables, so it ends when those disposables are cleared.
        Observable.interval(16, 16, TimeUnit.SECONDS, Schedulers.newThread()).subscribe({
            // Example: with 4 cards and currentPosition 1, the candidates are [0, 2, 3]. buildRows
            // calls this only when size is above 1, so the list is not empty from that caller.
            val list = (0..<size).toList().filter { it != currentPosition }
            val scrollPosition = list.random()
            // The tick runs on a background thread, so the scroll and the position update are
            // posted to the main looper, where views may be touched.
            Handler(Looper.getMainLooper()).postDelayed({
                getBillboardGridView()?.smoothScrollToPosition(scrollPosition)
                currentPosition = scrollPosition
            }, 100)
        }, {
            // An error ends the interval in RxJava, so the carousel stops scrolling after this is
            // logged.
            Timber.i(it, "Something unexpectedly happens in carousel scroll")
        }).addTo(presenter.disposables)
    }

    /**
     * Skipped on Fire TV; otherwise it publishes the launcher billboard channel, clears its old
     * programs and adds one program per billboard card from mapList.
     */
    private fun createBillboardChannel() {
        if (!requireContext().isFireTV()) {
            TvLauncherUtils.createBillboardChannel(requireActivity(), R.drawable.ic_wbd_logo, StringIds.billboard_channel_name)
            TvLauncherUtils.removeProgramList(requireActivity())
            val billboard = mapList.values.find { it.type == RowItem.RowType.TYPE_BILLBOARD }
            billboard?.let { row ->
                row.cards!!.forEach {
                    TvLauncherUtils.createBillboardItem(requireActivity(), it)
                }
            }
        }
    }

    /**
     * Returns the horizontal grid of row 0, or null while that row has no laid-out view holder.
     */
    fun getBillboardGridView(): HorizontalGridView? {
        if (verticalGridView?.findViewHolderForLayoutPosition(0) == null) return null
        return (getRowViewHolder(0) as? ListRowPresenter.ViewHolder)?.gridView
    }

    /**
     * Counts as empty only when no list has cards and the presenter reports no watch-now content.
     */
    private fun noContentAtAll(): Boolean {
        val rowsWithCards = mapList.filter { !it.value.cards.isNullOrEmpty() }
        return rowsWithCards.isEmpty() && !presenter.hasWatchNow
    }

    /**
     * Billboard-purpose lists become billboard rows, and all others become named rows; both keep
     * the list's displayOrder for sorting in buildRows.
     */
    override fun addNestedList(parentList: HomeScreenPublishList, nestedList: List<PublishListItemDisplayName>) {
        val row = if (parentList.purposeType == HomeScreenPublishList.PurposeTypeEnum.BILLBOARDS) {
            ItemBuilder.createBillboard(parentList.displayOrder, nestedList)
        } else {
            ItemBuilder.createItem(parentList.publishListDisplayName, parentList.displayOrder, nestedList)
        }
        mapList[parentList.id] = row
    }

    /**
     * Null arguments keep the stored lists, so watchlist and favorite updates can rebuild this row
     * set. An empty list leaves the screen unchanged, and a single title is opened directly
     * instead of being shown.
     */
    override fun addWatchNow(newHomeTitleList: List<BrowseTitle>?, newTitleList: List<Title>?) {
        newHomeTitleList?.let { this.homeTitleList = it }
        newTitleList?.let { this.titleList = it }
        if (this.homeTitleList.isEmpty()) return
        if (this.homeTitleList.size == 1) {
            this.homeTitleList.firstOrNull()?.let {
                (activity as? TVMainActivity)?.goToOneTitleOnly(it.id)
                (activity as? TVMainActivity)?.dismissLoading()
            }
            return
        }
        val watchNowItems = mutableListOf<WatchNowItem>()
        // Each browse title is paired with the Title of the same id; titles with no match are left
        // out of the row.
        this.homeTitleList.forEach { homeTitle ->
            val title = this.titleList.find { it.id == homeTitle.id }
            title?.let { watchNowItems.add(WatchNowItem(homeTitle, it)) }
        }
        ItemBuilder.createItem(getString(StringIds.watch_now), watchNowItems).let { row ->
            val rows = mutableListOf<Row>()
            rows.add(ItemBuilder.createRow(requireContext(), row, favoriteIdList))
            // The watch-now row was just added, so this branch is taken here; the watchlist goes
            // second and the favorites row last.
            if (rows.isNotEmpty()) {
                if (watchlist != null) {
                    rows.add(1, ItemBuilder.createRow(requireContext(), watchlist!!))
                }
                rows.add(ItemBuilder.createRow(requireContext(), ItemBuilder.createFavorite(requireContext(), FavoritesSingletonProvider.homeFavoriteList)))
            }
            verticalGridView?.setItemViewCacheSize(rows.size)
            rowsAdapter?.setItems(rows, (object : DiffCallback<CardListRow>() {
                override fun areItemsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                    if (forceWatchlist && oldItem.cardRow?.type == RowItem.RowType.TYPE_RECENT) return false

                    if (forceRefresh) return false

                    // Rows here carry watchNowCards rather than cards, so the content check counts
                    // those instead.
                    return (oldItem.cardRow?.watchNowCards?.size == newItem.cardRow?.watchNowCards?.size)
                }
            }))
        }
        (activity as? TVMainActivity)?.dismissLoading()
    }

    /**
     * Throws if read while the fragment is not attached to a context.
     */
    override val mvpContext: Context
        get() = requireContext()

    /**
     * Runs after loading ends: it clears the loading state unless watch-now is active, asks for
     * login content when nothing can be shown, and then refreshes the launcher billboard channel.
     */
    override fun onAllFinished() {
        if (!presenter.hasWatchNow) (activity as? TVMainActivity)?.dismissLoading()
        if (noContentAtAll()) {
            presenter.getLoginContent()
            (activity as? TVMainActivity)?.resolveNoContent(disableTabs = presenter.noContentNoDefault)
        }
        createBillboardChannel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter gets the application context, so it does not hold this fragment's
        // activity.
        presenter = HomePresenter(context.applicationContext as Application)
    }

    override fun onComplete() {
        // Builds the list rows without forcing the recent row, using the current forceRefresh
        // field.
        buildRows(false, forceRefresh)
        if (!presenter.hasWatchNow) {
            (activity as? TVMainActivity)?.dismissLoading()
        }
    }

    override fun updateDownloadItem(downloadItem: DownloadItem) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        // WBDPreferences.from is called with a possibly null context; pref is used later for the
        // user id in showFavoriteDialog.
        pref = WBDPreferences.from(context)
        presenter.getRegisterDeviceList()
        // Registers the global keep-alive callback as soon as the fragment is created.
        setKeepAliveCallback()
    }

    override fun onDestroy() {
        presenter.detachMvpView()
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onFavoriteList(favoriteIdList: Set<Long>) {
        // Only a change in the set of favorites counts as a change; an equal set is neither
        // stored nor forces a refresh.
        forceRefresh = this.favoriteIdList != favoriteIdList
        // A copy is stored, so later changes to the caller's set do not affect this fragment.
        if (forceRefresh) this.favoriteIdList = favoriteIdList.toSet()
        // The rebuild follows the active path: watch-now, or the list rows. The events home is not
        // rebuilt here.
        if (presenter.hasWatchNow) {
            addWatchNow(null, null)
        }
        else buildRows(false, forceRefresh)
    }

    override fun onFetchDataFromPublishList() {
        presenter.fetchHomeLists(requireContext())
    }

    override fun onFirstTime() {
    }

    override fun onGlideUrl(list: List<WatchListDetailFull>) {
    }

    /**
     * Pressing up while the billboard has focus moves focus to the current tab in the main
     * activity.
     */
    override fun onKeyUpPress(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (getBillboardGridView()?.hasFocus() == true) {
                (activity as? TVMainActivity)?.currentTab?.requestFocus()
            }
        }
    }

    override fun onLoadWatchlist(list: List<WatchListDetailFull>) {
        // Rebuilding from a new watchlist forces the recent row to rebind in each path.
        watchlist = ItemBuilder.createRecent(requireContext(), list)
        // The three branches pick the same row set that is currently shown: watch-now, then
        // events, then publish lists.
        if (presenter.hasWatchNow) {
            forceWatchlist = true
            addWatchNow(null, null)
        }
        // An events home has no lists to build rows from: its rows are built from its events again.
        else if (presenter.brandMap != null) {
            forceWatchlist = true
            onShowBrandedEvents(presenter.brandMap!!.values.flatten())
        }
        else buildRows(true)
    }

    override fun onLoadWatchlistFinished() {
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused keeps presenter results from reaching this view until onResume
        // attaches it again.
        presenter.detachMvpView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachMvpView(this)
        // The recent items are requested on each resume, and their result arrives later through
        // onLoadWatchlist.
        presenter.fetchTVRecentlyWatched()
    }

    /**
     * Groups events by brand, with events lacking a brand grouped under a Brand named "WBD". The
     * map is stored on the presenter so that brand clicks and watchlist rebuilds can read it. The
     * rows are brands, then the watchlist when set, then favorites.
     */
    override fun onShowBrandedEvents(events: List<Event>) {
        val brandMap = events.groupBy { it.brand ?: Brand(name = "WBD") }
        presenter.brandMap = brandMap
        val rows = mutableListOf<Row>()
        val tvMainActivity = (activity as? TVMainActivity)
        // The TV and Film tabs are hidden even when the events turn out to be empty.
        tvMainActivity?.hideTVAndFilmTabs()
        if (brandMap.isEmpty()) {
            tvMainActivity?.resolveNoContent(disableTabs = presenter.noContentNoDefault)
            return
        }
        // Brands are shown sorted by name, whatever order the events came in.
        val sortedLogoEvents = brandMap.keys.toList().sortedBy { it.name }

        if (sortedLogoEvents.isNotEmpty()) {
            val brandRow: Row = ItemBuilder.createBrand(getString(StringIds.brands), sortedLogoEvents).let {
                ItemBuilder.createRow(requireContext(), it)
            }
            rows.add(brandRow)
        }
        if (rows.isNotEmpty()) {
            if (watchlist != null) {
                rows.add(ItemBuilder.createRow(requireContext(), watchlist!!))
            }
            rows.add(ItemBuilder.createRow(requireContext(), ItemBuilder.createFavorite(requireContext(), FavoritesSingletonProvider.homeFavoriteList)))
        }
        verticalGridView?.setItemViewCacheSize(rows.size)
        rowsAdapter?.setItems(rows, (object : DiffCallback<CardListRow>() {
            override fun areItemsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                return oldItem.id == newItem.id
            }

            // Unlike buildRows, this callback reads the forceWatchlist and forceRefresh fields.
            override fun areContentsTheSame(oldItem: CardListRow, newItem: CardListRow): Boolean {
                if (forceWatchlist && oldItem.cardRow?.type == RowItem.RowType.TYPE_RECENT) return false

                if (forceRefresh) return false

                return (oldItem.cardRow?.cards?.size == newItem.cardRow?.cards?.size)
            }
        }))
        tvMainActivity?.dismissLoading()
    }

    override fun onShowLoginContent(content: LoginContent) {
        (activity as? TVMainActivity)?.resolveNoContent(content, presenter.noContentNoDefault)
    }

    override fun onShowScreenList(list: List<HomeScreenPublishList>) {
    }

    override fun onShowTitleError(watchListDetail: WatchListDetailFull) {
        // The watchlist entry's title id is opened as a title page.
        watchListDetail.titleId?.let { TVTitleActivity.launchActivity(requireContext(), it.toLong()) }
    }

    override fun onShowTitleRootTitleId(titleId: Long?) {
        titleId?.let { TVTitleActivity.launchActivity(requireContext(), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is checked first, so a fragment created without a brand leaves brandId null
        // rather than 0.
        presenter.brandId = arguments?.takeIf { it.containsKey("BRAND_ID") }
            ?.getLong("BRAND_ID")

        requireContext().let {
            presenter.fetchUserId(it)
            presenter.ipStack(it)
        }

        (activity as? TVMainActivity)?.showLoading()

        // This listener is replaced at the end of this method by one that still calls
        // onItemSelected.
        onItemViewSelectedListener = this

        val rowPresenter = CarouselPresenter(1, false)
        rowPresenter.setSelectEffectEnabled(true)

        // One adapter is created per view; later rebuilds swap its items rather than replacing the
        // adapter.
        rowsAdapter = ArrayObjectAdapter(rowPresenter)

        adapter = rowsAdapter

        onItemViewClickedListener =
            OnItemViewClickedListener { _, item, rowViewHolder, row ->
                val longPressInterface = requireActivity() as? LongPressInterface
                // Clicks are routed by the type of the item, and a long press shown by the
                // activity turns most clicks into a dialog.
                when (item) {
                    is WatchListDetailFull -> {
                        activity?.let {
                            // A long press opens the options dialog; a plain click plays the item
                            // the same way as that dialog's resume option.
                            if (longPressInterface?.isLongPressed() == true) {
                                showContinueWatchingDialog(item)
                            } else {
                                item.assetId.ifNotNull(item.titleId) { assetId, titleId ->
                                    WMSApplication.getInstance().setupPlayerData()
                                    PlayerActivity.launchActivity(it, null, assetId, titleId, false)
                                }
                            }
                        }
                    }

                    is PublishListItemDisplayName -> {
                        when (item.targetType) {
                            PublishListItemDisplayName.TargetTypeEnum.TITLE -> {
                                // The page opened falls back to assetId and then 0 when the item
                                // has no root title id.
                                val rootTitleId = item.rootTitleId ?: item.assetId ?: 0L
                                if (longPressInterface?.isLongPressed() == true) {
                                    showFavoriteDialog(rootTitleId, FavoritesSingletonProvider.hasFavorite(rootTitleId))
                                } else {
                                    TVTitleActivity.launchActivity(requireContext(), rootTitleId)
                                }
                            }

                            PublishListItemDisplayName.TargetTypeEnum.ASSET -> {
                                activity?.let {
                                    item.assetId.ifNotNull(item.rootTitleId) { assetId, rootTitleId ->
                                        if ((row as? CardListRow)?.cardRow?.type == RowItem.RowType.TYPE_BILLBOARD) {
                                            DialogProvider.showAndHandleResumeDialog(it, 0, assetId, rootTitleId)
                                        } else if (longPressInterface?.isLongPressed() == true) {
                                            showFavoriteDialog(assetId, item.isFavorite)
                                        } else {
                                            DialogProvider.showAndHandleResumeDialog(it, 0, assetId, rootTitleId)
                                        }
                                    }
                                }
                            }

                            else -> {
                            }
                        }
                    }

                    is WatchNowItem -> {
                        // A watch-now card uses the paired Title's id for both the favorite check
                        // and the title page.
                        activity.ifNotNull(item.title) { activity, htmlMetaData ->
                            if (longPressInterface?.isLongPressed() == true) {
                                showFavoriteDialog(htmlMetaData.id, FavoritesSingletonProvider.hasFavorite(htmlMetaData.id))
                            } else {
                                TVTitleActivity.launchActivity(activity, htmlMetaData.id)
                            }
                        }
                    }

                    is Title -> {
                        activity.ifNotNull(item) { activity, htmlMetaData ->
                            if (longPressInterface?.isLongPressed() == true) {
                                showFavoriteDialog(htmlMetaData.id, htmlMetaData.isFavorite)
                            } else {
                                TVTitleActivity.launchActivity(activity, htmlMetaData.id)
                            }
                        }
                    }

                    is Brand -> {
                        // Gathers the titles from every event of the clicked brand and keeps one
                        // per titleId before passing them to the brand screen.
                        val titlesAtBrand = presenter.brandMap?.get(item)?.flatMap { it.titles ?: listOf() }?.distinctBy { it.titleId } ?: listOf()
                        val intent = Intent(context, TVBrandTitleActivity::class.java)
                        intent.putExtra("brandTitles", ArrayList(titlesAtBrand))
                        intent.putExtra("brand", item)
                        startActivity(intent)
                    }

                    else -> {
                        // Other items act as view-all cards: a label and a query are both needed
                        // to open view-all, and a row with neither opens favorites instead.
                        val name = (rowViewHolder.row as CardListRow).cardRow?.viewAllLabel
                        val query = (rowViewHolder.row as CardListRow).cardRow?.searchQuery
                        activity.ifNotNull(name, query) { activity, name_, query_ ->
                            TVViewAllActivity.launchActivity(activity, name_, query_)
                        }
                        if (name == null && query == null) {
                            (requireActivity() as? TVMainActivity)?.goToFavorites()
                        }
                    }
                }
                // The long-press flag is cleared after every click, so the next click is a plain
                // one.
                longPressInterface?.removeLongPress()
            }

        onItemViewSelectedListener =
            OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                (activity as? TVMainActivity)?.animateTabsTo(getRowViewHolder(0) == rowViewHolder)
                onItemSelected(itemViewHolder, item, rowViewHolder, row)
            }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Only the billboard row gets this alignment: it is pinned 25 percent across the window
        // and ignores edges, so the selected card keeps a fixed place while scrolling.
        val billboardRowViewHolder = (rowViewHolder as? ListRowPresenter.ViewHolder)
        val carouselGridView = billboardRowViewHolder?.gridView
        if (row is CardListRow && row.cardRow?.type == RowItem.RowType.TYPE_BILLBOARD) {
            carouselGridView?.windowAlignment = HorizontalGridView.WINDOW_ALIGN_NO_EDGE
            carouselGridView?.windowAlignmentOffsetPercent = 25f
            carouselGridView?.windowAlignmentOffset = 0
            carouselGridView?.itemAlignmentOffsetPercent = 0f
        }
    }

    /**
     * The callback is global: it clears itself on failure, and on success with new authentication
     * it clears itself and fetches the user id again. A success without new authentication leaves
     * it registered.
     */
    private fun setKeepAliveCallback() {
        KeepAlive.keepAliveCallback = object : KeepAliveCallback {
            override fun onFail() {
                KeepAlive.keepAliveCallback = null
            }

            override fun onSuccess(newAuth: Boolean) {
                if (newAuth) {
                    KeepAlive.keepAliveCallback = null
                    context?.let { presenter.fetchUserId(it) }
                }
            }

        }
    }

    private fun showContinueWatchingDialog(item: WatchListDetailFull) {
        val options = mutableListOf<String>()
        // remaining is in seconds; for example, 3725 is shown as 01:02:05 (3725/3600 = 1, 125/60 =
        // 2, 3725%60 = 5).
        val remaining = item.resolveRemaining()
        val hasProgress = remaining > 0

        val watchFromStart =
            requireContext().getString(StringIds.player_from_start)
        val goToFullDetails =
            requireContext().getString(StringIds.show_title)
        val removeFromList = requireContext().getString(StringIds.remove)

        val watchAt = requireContext().getString(
            StringIds.resume_from,
            String.format(
                "%02d:%02d:%02d",
                remaining / 3600,   // hours
                (remaining % 3600) / 60, // minutes
                remaining % 60       // seconds
            )
        )

        options.add(watchFromStart) // position 0
        // The resume option exists only when some time remains, so option positions change; the
        // handler matches by text, not by position.
        if (hasProgress) {
            options.add(watchAt)
        }
        options.add(goToFullDetails)
        options.add(removeFromList)

        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialDialog_TV).setItems(
            options.toTypedArray()
        ) { dialog, position ->
            val option = options[position]
            when (option) {
                watchFromStart -> {
                    activity?.let {
                        item.assetId.ifNotNull(item.titleId) { assetId, titleId ->
                            WMSApplication.getInstance().setupPlayerData()
                            PlayerActivity.launchActivity(it, null, assetId, titleId, true)
                        }
                    }
                }

                watchAt -> {
                    activity?.let {
                        item.assetId.ifNotNull(item.titleId) { assetId, titleId ->
                            WMSApplication.getInstance().setupPlayerData()
                            PlayerActivity.launchActivity(it, null, assetId, titleId, false)
                        }
                    }
                }

                goToFullDetails -> {
                    item.titleId?.let {
                        // The root title is resolved by the presenter, which leads on to
                        // onShowTitleRootTitleId.
                        presenter.getRootTitleId(it.toLong(), item)
                    }
                }

                removeFromList -> {
                    // Without a stored user id, nothing is deleted and no loading dialog appears.
                    WBDPreferences.from(requireContext())?.userId?.let { userId ->
                        item.assetId?.let {
                            presenter.deleteWatchList(userId.toLong(), it.toLong())
                        }
                        // A non-cancelable loading dialog covers 3 seconds, after which the
                        // launcher's watch-next entry is removed and the dialog closes, unless the
                        // fragment has lost its context by then.
                        val dialog = LoadingDialog()
                        dialog.isCancelable = false
                        dialog.show(childFragmentManager, "")
                        Handler(Looper.getMainLooper()).postDelayed({
                            context?.let {
                                TvLauncherUtils.removeWatchNextItem(it, item.assetId)
                                dialog.dismiss()
                            }
                        }, 3000)
                    }
                }

                else -> {}
            }
            // The options dialog closes after any choice.
            dialog?.dismiss()
        }.setCancelable(true).show()
    }

    /**
     * Confirming sends the opposite of isFavorite. When the result arrives, the first row holding
     * a card with this root title id has that card's flag updated and is bound again.
     */
    fun showFavoriteDialog(titleId: Long, isFavorite: Boolean) {
        val isItemFavorite = !isFavorite
        val title = if (isFavorite) StringIds.remove_favorite_message else StringIds.add_favorite_message
        val messageDialog =
            MessageDialog.Builder(requireContext()).message(title).setLeftText(StringIds.confirm).setRightText(StringIds.cancel).build().setLeftAction {
                pref?.userId?.let { userId ->
                    FavoritesSingletonProvider.resolveFavorite(isItemFavorite, titleId, userId.toLong()) { _ ->
                        val favoriteRow = rowsAdapter?.unmodifiableList<Row>()?.firstNotNullOfOrNull { row ->
                            val cardRow = row as CardListRow
                            // Only the first matching card in each row is updated, and the search
                            // stops at the first row with a match.
                            val cards = cardRow.cardRow?.cards?.firstOrNull { it.rootTitleId == titleId }
                            cards?.let {
                                it.isFavorite = isItemFavorite
                                cardRow
                            }
                        }
                        // If no row holds the title, the index and size stay null and nothing is
                        // notified.
                        val rowIndex = favoriteRow?.let { rowsAdapter?.indexOf(it) }
                        val optionalSize = favoriteRow?.cardRow?.cards?.size
                        // That one row is bound again (the rows below it hold other cards).
                        optionalSize.ifNotNull(rowIndex) { _, index ->
                            rowsAdapter?.notifyItemRangeChanged(index, 1)
                        }
                    }
                }
            }
        messageDialog.show(childFragmentManager, "")
    }

    /**
     * Takes no arguments, so a brand id reaches onViewCreated only when a caller sets the
     * arguments bundle itself.
     */
    companion object {
        fun newInstance(): TVHomeFragment {
            return TVHomeFragment()
        }
    }
}
