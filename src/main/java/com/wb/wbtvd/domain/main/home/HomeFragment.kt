/*
 * Shows the home screen: a billboard carousel, publish lists, brand rows, a recent watchlist and a
 * watch-now list, all rendered by one HomeListAdapter and fed by HomePresenter through the
 * HomeView callbacks. onAttach creates the presenter, and onCreate attaches this view, loads
 * preferences and registers two local broadcast receivers. onCreateView builds the adapter with
 * its click callbacks and starts the presenter's fetches, whose results come back through the
 * overridden view methods. onAllFinished then either redirects to a single title, swaps in the
 * no-data fragment or shows all tabs. Timer and prefetch subscriptions are added to
 * presenter.disposables, and pref.singleItem decides whether the lists are fetched at all.
 */
package com.wb.wbtvd.domain.main.home

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AttrIds
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Event
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import com.wb.player.main.PlayerActivity
import com.wb.player.pref.DownloadPreferences
import com.wb.player.view.LoadingDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentMainHomeBinding
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.main.viewAll.ViewAllActivity
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.openUrl
import com.wb.wbtvd.extension.showUnknownError
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.ContinueWatchingBottomSheet
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.VerticalSpaceItemDecoration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.bumptech.glide.load.model.GlideUrl
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

class HomeFragment : Fragment(),
    HomeView,
    FavoriteBottomSheet.Callback,
    ContinueWatchingBottomSheet.Callback {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the non-null getter
     * throws outside that window, which is why late presenter callbacks go through _binding?.
     * instead.
     */
    private var _binding: FragmentMainHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until onCreateView builds it, so every use is null-safe; it survives onDestroyView and
     * is replaced on the next onCreateView.
     */
    var homeListAdapter: HomeListAdapter? = null
    /**
     * Assigned in onCreate; where it is null, userId falls back to 0 and singleItem to 0L.
     */
    private var pref: WBDPreferences? = null

    // Periodically advances the billboard carousel, wrapping back to the start
    private fun carouselBillboard(billboardSize: Int) {
        // With no billboard items there is nothing to rotate, so no timer is started.
        if (0 == billboardSize) return
        // The first tick fires after DELAY_IN_SECONDS (16 s) and then every 16 s on a new thread;
        // observeOn posts each tick to the main looper so the RecyclerView is touched on the UI
        // thread, and the subscription lives in presenter.disposables rather than with the view.
        Observable.interval(DELAY_IN_SECONDS, DELAY_IN_SECONDS, TimeUnit.SECONDS, Schedulers.newThread())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({
                // When the billboard RecyclerView is not in the current layout the tick is
                // skipped; if requireActivity throws because the fragment is detached, the
                // exception goes to the error consumer below.
                val recyclerViewBillboard =
                    requireActivity().findViewById<RecyclerView>(R.id.recyclerViewBillboard)
                        ?: return@subscribe
                // With billboardSize 3, position 0 scrolls to 1 and position 2 scrolls back to 0;
                // an empty layout reports -1, which scrolls to 0.
                val pos =
                    (recyclerViewBillboard.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Moves one item forward; only when the first visible position is the last
                // item does it jump back to 0.
                recyclerViewBillboard.smoothScrollToPosition(if (pos == billboardSize - 1) 0 else pos + 1)
            }, {
                // After this handler runs the interval stream has terminated, so the carousel
                // stops rotating.
                Timber.i(it, "Something unexpectedly happens in carousel scroll")
            })
            .addTo(presenter.disposables)
    }

    /**
     * Handles a billboard tap by first sending analytics with the stored userId (0 when absent)
     * and then branching on the item's targetType.
     */
    private fun goToNextActivity(billboardItem: PublishListItemDisplayName) {
        WMSApplication.getInstance().brainiacAnalytics.sendBillboardData(
            pref?.userId ?: 0,
            billboardItem
        )
        when (billboardItem.targetType) {
            PublishListItemDisplayName.TargetTypeEnum.EXTERNAL_WEB_PAGE, PublishListItemDisplayName.TargetTypeEnum.INTERNAL_PAGE -> {
                // Page targets do nothing when targetUrl is null.
                billboardItem.targetUrl?.let { targetUrl ->
                    activity?.openUrl(targetUrl.url)
                }
            }
            PublishListItemDisplayName.TargetTypeEnum.ASSET -> {
                // Resume position comes from the recent watchlist entry with the same assetId; if
                // several match the last one wins, and no match or no stored position leaves 0.
                var watchTime = 0
                homeListAdapter?.recentList?.forEach {
                    if (billboardItem.assetId == it.assetId) {
                        watchTime = it.lastPositionSeconds() ?: 0
                    }
                }
                activity?.apply {
                    // The resume dialog receives both assetId and rootTitleId from ifNotNull; the
                    // tap does nothing further when either is absent.
                    ifNotNull(billboardItem.assetId, billboardItem.rootTitleId) { assetId, rootTitleId ->
                        DialogProvider.showAndHandleResumeDialog(
                            this,
                            watchTime,
                            assetId,
                            rootTitleId
                        )
                    }
                }
            }
            PublishListItemDisplayName.TargetTypeEnum.TITLE -> {
                // Uses the one-argument overload, which opens rootTitleId when set and otherwise
                // assetId.
                launchTitleActivity(billboardItem)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun launchAppSection(
        appSection: PublishListItemDisplayName
    ) {
        // App-section taps are reported with the same billboard analytics call and userId fallback
        // of 0 as goToNextActivity.
        WMSApplication.getInstance().brainiacAnalytics.sendBillboardData(
            pref?.userId ?: 0,
            appSection
        )
        val targetUrl = appSection.targetUrl
        // PRIMETIME_SCHEDULE is the only handled section and switches the host MainActivity to its
        // schedule tab; any other section, or a null targetUrl, only logs a warning.
        if (targetUrl?.appSection == PublishListItemDisplayName.TargetUrl.AppSectionEnum.PRIMETIME_SCHEDULE) {
            (activity as? MainActivity)?.openScheduleTab()
        } else {
            Timber.w(
                "Tried to navigate to unsupported app-section with: name `${appSection.targetUrl?.appSection?.name}`"
            )
        }
    }

    /**
     * Opens the title by assetId, unlike the one-argument overload, which prefers rootTitleId.
     */
    private fun launchTitleActivity(title: PublishListItemDisplayName, view: View) {
        ifNotNull(activity, title.assetId) { context, assetId ->
            ViewCompat.getTransitionName(view)
            startActivity(TitleActivity.newIntent(context, assetId))
        }
    }

    private fun launchViewAllActivity(
        list: HomeScreenPublishList,
        summaryUrlContainer: PublishListItemDisplayName
    ) {
        // Nothing opens unless the activity, the list's display name and the summary link URL are
        // all present; the link is passed as the ViewAll search query.
        ifNotNull(
            activity,
            list.publishListDisplayName,
            summaryUrlContainer.publishListSummaryLinkURL
        ) { context, listName, searchQuery ->
            startActivity(
                ViewAllActivity.newIntent(
                    context,
                    listName,
                    searchQuery
                )
            )
            context.overridePendingTransition(
                R.anim.slide_in_from_right,
                AttrIds.attrSecond
            )
        }
    }

    /**
     * Sends pref.singleItem (0 when pref is null) to MainActivity.goToOneTitleOnly; this is a
     * no-op when detached or when the host is not a MainActivity.
     */
    private fun onOneTitleOnly() {
        activity?.let {
            val titleId = pref?.singleItem ?: 0L
            (it as? MainActivity)?.goToOneTitleOnly(titleId)
        }
    }

    private fun showBottomSheet(assetId: Long, isFavorite: Boolean) {
        // Passes this fragment as the callback, so a choice in the sheet comes back through
        // onFavoriteAction.
        FavoriteBottomSheet(requireActivity(), assetId, isFavorite, this)
            .show()
    }

    private fun showContinueWatchingBottomSheet(
        watchListDetail: WatchListDetailFull,
        progress: Int
    ) {
        // The constructor flag is true only when upNext is exactly true, so null counts as false.
        val bottomSheet = ContinueWatchingBottomSheet.newInstance(watchListDetail.upNext == true)
        bottomSheet.set(watchListDetail, progress, requireContext())
        bottomSheet.addListener(this)
        bottomSheet.show(requireActivity().supportFragmentManager)
    }

    private fun showHomeScreenLists(homeScreenPublishLists: List<HomeScreenPublishList>) {
        // The first publish list is the billboard, and the rest are sorted by displayOrder. For
        // example, [A, B(3), C(1)] gives billboard A and others [C, B]. An empty input leaves the
        // billboard untouched and sets otherLists to empty.
        homeScreenPublishLists.firstOrNull()?.let {
            homeListAdapter?.billboardList = it
        }
        val list = homeScreenPublishLists.drop(1)
        homeListAdapter?.otherLists = list.sortedBy { it.displayOrder }
    }

    override fun addNestedList(
        parentList: HomeScreenPublishList,
        nestedList: List<PublishListItemDisplayName>
    ) {
        homeListAdapter?.addNestedList(parentList, nestedList)
        // Once the billboard has content, bottom padding equal to the tab bar height is added;
        // nothing here removes it again.
        if (homeListAdapter?.isBillboardEmpty() == false) {
            _binding?.recyclerView?.setPadding(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen.bottomTabHeight)
            )
        }
    }

    override fun addWatchNow(homeTitleList: List<BrowseTitle>?, titleList: List<Title>?) {
        // A null or empty watch-now result is ignored. Exactly one title is stored as singleItem
        // and triggers the single-title redirect. Two or more become the watch-now row and dismiss
        // the loader.
        if (homeTitleList.isNullOrEmpty()) return
        if (homeTitleList.size == 1) {
            pref?.singleItem = homeTitleList.first().id
            onOneTitleOnly()
        } else {
            homeListAdapter?.addWatchNowList(homeTitleList, titleList)
            homeListAdapter?.updateFavoritesAndDownloads()
            _binding?.loadingView?.dismiss(true)
        }
    }

    /**
     * Throws when the fragment is not attached, since it relies on requireContext.
     */
    override val mvpContext: Context
        get() = requireContext()

    override fun onAllFinished() {
        // A non-null single title means the home screen holds one title. Its stored id prefers
        // rootTitleId, then assetId, then id; e.g. rootTitleId null and assetId 42 store 42.
        val singleItem = homeListAdapter?.singleTitle()
        if (null == singleItem) {
            homeListAdapter?.loadingBillboardFinished()
            homeListAdapter?.loadingOtherFinished()
            homeListAdapter?.loadingBrandFinished()
            homeListAdapter?.loadingRecentFinished()
        } else {
            pref?.singleItem = singleItem.rootTitleId ?: singleItem.assetId ?: singleItem.id
            onOneTitleOnly()
        }

        // With a watch-now list, the loader is dismissed by addWatchNow instead.
        if (!presenter.hasWatchNow) {
            _binding?.loadingView?.dismiss(true)
        }

        val isHomeEmpty = homeListAdapter?.isEmpty() ?: false
        val mainActivity = activity as? MainActivity
        // An empty home without watch-now requests login content, switches MainActivity to the
        // no-content tabs and swaps in the no-data fragment, returning before showAllTabs.
        if (isHomeEmpty && !presenter.hasWatchNow) {
            presenter.getLoginContent()
            mainActivity?.noContentDataTabs(presenter.noContentNoDefault)
            mainActivity?.applyNoDataFragment(this)
            return
        }
        mainActivity?.showAllTabs()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here with the Application context so the lateinit presenter exists before
        // onCreate calls attachMvpView; accessing it earlier would throw.
        presenter = HomePresenter(context.applicationContext as Application)
    }

    override fun onComplete() {
        // Only adjusts the tabs for an empty home without watch-now; unlike onAllFinished, it does
        // not swap in the no-data fragment.
        if (homeListAdapter?.isEmpty() == true) {
            if (!presenter.hasWatchNow) {
                (activity as? MainActivity)?.noContentDataTabs(presenter.noContentNoDefault)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachMvpView(this)
        pref = WBDPreferences.from(context)
        // Runs once per fragment creation, not on every view re-creation.
        presenter.getRegisterDeviceList()
        // Receivers are registered on the application-context LocalBroadcastManager and must be
        // unregistered from the same instance in onDestroy; both actions only trigger an adapter
        // refresh.
        LocalBroadcastManager.getInstance(requireContext().applicationContext).apply {
            registerReceiver(favoritesReceiver, IntentFilter("updatedFavorites"))
            registerReceiver(downloadsReceiver, IntentFilter("notifyNewDownload"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainHomeBinding.inflate(inflater, container, false)

        // Callbacks are passed positionally, so their order must match HomeListAdapter's
        // constructor. The brand callback merges the titles of all events stored for that brand in
        // presenter.brandMap, deduplicated by titleId, and falls back to an empty list when no map
        // exists.
        homeListAdapter = HomeListAdapter(
            downloadHelper,
            Glide.with(this),
            { title, view ->
                launchTitleActivity(title, view)
            },
            { listItemSeeAllTitle ->
                launchTitleActivity(listItemSeeAllTitle.id)
            },
            { appSectionTitleAppSection ->
                launchAppSection(appSectionTitleAppSection)
            },
            { list, summaryContainer ->
                launchViewAllActivity(list, summaryContainer)
            },
            {
                // The see-all entry without a specific list opens ViewAll with the localized title
                // and an empty query.
                launchViewAllActivity()
            },
            {
                (requireActivity() as? MainActivity)?.openFavoritesTab()
            },
            { billboardItem ->
                goToNextActivity(billboardItem)
            },
            { billboard ->
                showBottomSheet(billboard.rootTitleId ?: 0L, billboard.isFavorite)
            },
            { brand ->
                val titles =
                    presenter.brandMap?.get(brand)
                        ?.flatMap { it.titles ?: emptyList() }
                        ?.distinctBy { it.titleId }
                        ?: emptyList()
                (requireActivity() as? MainActivity)?.goToBrandScreen(brand, titles)
            },
            { watchListDetail, lastPlayPosition ->
                activity?.apply {
                    // Playback from a recent row starts only when both assetId and titleId are
                    // present; the last launch argument is false here and true in
                    // onWatchFromBeginningAction.
                    ifNotNull(
                        watchListDetail.assetId,
                        watchListDetail.titleId
                    ) { assetId, titleId ->
                        WMSApplication.getInstance().setupPlayerData()
                        PlayerActivity.launchActivity(
                            this,
                            null,
                            assetId,
                            titleId,
                            false
                        )
                    }
                }
            },
            { videoItem, progress ->
                showContinueWatchingBottomSheet(videoItem, progress ?: 0)
            },
            { watchListDetail ->
                showBottomSheet(watchListDetail.id, watchListDetail.isFavorite)
            },
            { watchListDetail, progress ->
                DialogProvider.showAndHandleResumeDialog(
                    requireActivity(),
                    progress ?: 0,
                    watchListDetail.assetId,
                    watchListDetail.title!!.id,
                    true
                )
            },
            { item, titleId, offline ->
                downloadHelper.showDeleteDialog {
                    // The download is deleted by titleId after the user confirms. Success
                    // refreshes favorites and downloads, and failure shows a toast only if the
                    // fragment still has a context.
                    DownloadManager.deleteItem(titleId,
                        {
                            homeListAdapter?.updateFavoritesAndDownloads()
                        },
                        {
                            context?.let {
                                Toast.makeText(it, StringIds.deleteError, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                }
            },
            {
                (requireActivity() as? MainActivity)?.openDownloadsTab()
            },
            { billboardSize ->
                this.carouselBillboard(billboardSize)
            }
        )

        binding.recyclerView.apply {
            adapter = homeListAdapter
            // A null itemAnimator turns off the default change animations when rows are rebound.
            itemAnimator = null
            context.resources.getDimensionPixelSize(R.dimen.homeListAdapterDivider)
                .let {
                    addItemDecoration(VerticalSpaceItemDecoration(it))
                }
        }

        presenter.apply {
            // containsKey distinguishes a missing brand from a stored value, so brandId stays null
            // outside brand mode instead of becoming getLong's default of 0.
            brandId = arguments?.takeIf { bundle ->
                bundle.containsKey(BRAND_ID)
            }?.getLong(BRAND_ID)
        }

        // Loading placeholders are shown before the user-id and IP lookups start, so each view
        // re-creation restarts these requests.
        homeListAdapter?.loadingStarted()
        val requireContext = requireContext()
        presenter.fetchUserId(requireContext)
        presenter.ipStack(requireContext)
        return binding.root
    }

    override fun onDestroy() {
        // Detaches the view first so no presenter callback reaches a destroyed fragment; the
        // receivers from onCreate are released afterwards.
        presenter.detachMvpView()
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext().applicationContext).apply {
            unregisterReceiver(favoritesReceiver)
            unregisterReceiver(downloadsReceiver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is cleared; the adapter and presenter stay alive until onDestroy or the
        // next onCreateView.
        _binding = null
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
        // Only an SSLException shows an error to the user; every other error is just logged.
        if (throwable is SSLException) {
            requireContext().showUnknownError(requireView())
        }
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // Requests the opposite of the current state, so a favorite (true) is removed and a
        // non-favorite is added. Without a stored userId nothing happens.
        WBDPreferences.from(requireContext())?.userId?.let {
            FavoritesSingletonProvider.resolveFavorite(!isFavorite, assetId, it.toLong()) {
                homeListAdapter?.updateFavoritesAndDownloads()
            }
        }
    }

    /**
     * The id set is not used; the adapter re-reads favorites itself.
     */
    override fun onFavoriteList(favoriteIdList: Set<Long>) {
        homeListAdapter?.updateFavoritesAndDownloads()
    }

    override fun onFetchDataFromPublishList() {
        // A singleItem of 0 means no single-title redirect is pending, so the home lists are
        // fetched; any other value redirects without fetching.
        val singleItem = pref?.singleItem ?: 0L
        if (0L == singleItem) {
            presenter.fetchHomeLists(requireContext())
        } else {
            onOneTitleOnly()
        }
    }

    override fun onFirstTime() {
        // The theme background is applied before showing, so the loader covers the screen with the
        // right color.
        binding.loadingView.setThemeBackgroundColor()
        binding.loadingView.show()
    }

    override fun onGlideUrl(watchListDetailFullList: List<WatchListDetailFull>) {
        // Prefetches, for each recent item, the thumbnail that findBestFit picks for the
        // recent-item width; entries without thumbnails or without a match are skipped.
        val requestBuilderList = watchListDetailFullList.mapNotNull {
            val urlItem = it.videoThumbnails?.findBestFit(
                resources.getDimension(
                    R.dimen.recentListItemWidth
                ).toInt()
            )?.thumbnailUrl
            urlItem?.let { url -> GlideUrl(url) }
        }
        // Added to presenter.disposables, so the prefetch is disposed with the presenter's other
        // work rather than with the view.
        GlidePrefetch.just(requireContext(), requestBuilderList)
            .addTo(presenter.disposables)
    }

    override fun onLoadWatchlist(watchListDetailFullList: List<WatchListDetailFull>) {
        // Also read by goToNextActivity to find a billboard asset's resume position.
        homeListAdapter?.recentList = watchListDetailFullList
    }

    override fun onLoadWatchlistFinished() {
        // Do nothing
    }

    override fun onRemove(watchListDetail: WatchListDetailFull) {
        // Without a stored userId nothing happens. A null assetId sends no deletion, but the
        // dialog below still appears.
        WBDPreferences.from(requireContext())?.userId?.let { userId ->
            watchListDetail.assetId?.let { assetId ->
                presenter.deleteWatchList(userId.toLong(), assetId.toLong())
            }
            // Shown only when a userId exists. It cannot be cancelled and is dismissed after
            // REMOVAL_DIALOG_DURATION_MS whatever the deletion outcome.
            val progressFragment = LoadingDialog()
            progressFragment.isCancelable = false
            progressFragment.show(childFragmentManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                progressFragment.dismiss()
            }, REMOVAL_DIALOG_DURATION_MS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Brand mode, set from arguments in onCreateView, shows an up toolbar with the brand logo,
        // which may be null.
        if (null != presenter.brandId) {
            val logoUrl = arguments?.getString(BRAND_LOGO)
            (activity as? MainActivity)?.displayAsUpToolbar(logoUrl)
        }
    }

    override fun onResumeFromAction(watchListDetail: WatchListDetailFull) {
        // Resumes playback only when both ids are present, with the same last launch argument
        // (false) as the recent-row callback.
        activity?.apply {
            ifNotNull(watchListDetail.assetId, watchListDetail.titleId) { assetId, titleId ->
                WMSApplication.getInstance().setupPlayerData()
                PlayerActivity.launchActivity(
                    this,
                    null,
                    assetId,
                    titleId,
                    false
                )
            }
        }
    }

    override fun onShowBrandedEvents(events: List<Event>) {
        // Events without a brand are grouped under one fallback Brand built here.
        val brandMap = events.groupBy { it.brand ?: Brand(name = "WBD") }
        presenter.brandMap = brandMap
        val mainActivity = activity as? MainActivity
        // The TV and film tabs are hidden whenever branded events arrive, even if the map is
        // empty.
        mainActivity?.hideTVAndFilmTabs()

        // With no events the no-data fragment replaces the home. Otherwise the brands are sorted
        // by name, the loader is dismissed and every loading section is marked finished.
        if (brandMap.isEmpty()) {
            mainActivity?.applyNoDataFragment(this)
        } else {
            homeListAdapter?.run {
                brandList = brandMap.keys.sortedBy { brand -> brand.name }
                updateFavoritesAndDownloads()
                _binding?.loadingView?.dismiss(true)
                loadingBillboardFinished()
                loadingOtherFinished()
                loadingBrandFinished()
                loadingRecentFinished()
            }
        }
    }

    /**
     * A brand list already held by the presenter replaces the adapter's brand row.
     */
    override fun onShowScreenList(homeScreenPublishLists: List<HomeScreenPublishList>) {
        showHomeScreenLists(homeScreenPublishLists)
        presenter.brandList?.let { brandList ->
            homeListAdapter?.brandList = brandList
        }
    }

    override fun onShowLoginContent(loginContent: LoginContent) {
        // Do nothing
    }

    override fun onShowTitleAction(watchListDetail: WatchListDetailFull) {
        // Without a titleId nothing is resolved; onShowTitleError falls back to opening the
        // entry's own titleId.
        watchListDetail.titleId?.let { titleId ->
            presenter.getRootTitleId(titleId.toLong(), watchListDetail)
        }
    }

    override fun onShowTitleError(watchListDetail: WatchListDetailFull) {
        launchTitleActivity(watchListDetail.titleId)
    }

    /**
     * A null id opens nothing, because the single-argument overload needs both an activity and an
     * id.
     */
    override fun onShowTitleRootTitleId(titleId: Long?) {
        launchTitleActivity(titleId)
    }

    override fun onWatchFromBeginningAction(watchListDetail: WatchListDetailFull) {
        activity?.apply {
            // Same checks as onResumeFromAction, but passes true as the last launch argument.
            ifNotNull(watchListDetail.assetId, watchListDetail.titleId) { assetId, titleId ->
                WMSApplication.getInstance().setupPlayerData()
                PlayerActivity.launchActivity(
                    this,
                    null,
                    assetId,
                    titleId,
                    true
                )
            }
        }
    }

    override fun updateDownloadItem(downloadItem: DownloadItem) {
        // Clears the offline-viewed flag before persisting the item, so the stored copy reflects
        // the reset.
        downloadItem.viewedInOffline = false
        DownloadPreferences.from(requireContext())?.updateItem(downloadItem)
    }

    /**
     * Opens the given title directly; nothing happens when it is null or the fragment is detached.
     */
    private fun launchTitleActivity(titleId: Long?) {
        ifNotNull(activity, titleId) { context, id ->
            startActivity(TitleActivity.newIntent(context, id))
        }
    }

    private fun launchTitleActivity(title: PublishListItemDisplayName) {
        // Prefers rootTitleId over assetId and returns silently when both are null.
        val titleId = title.rootTitleId ?: title.assetId ?: return
        activity?.let { context ->
            context.startActivity(TitleActivity.newIntent(context, titleId))
        }
    }

    private fun launchViewAllActivity() {
        startActivity(
            ViewAllActivity.newIntent(
                requireActivity(),
                getString(StringIds.viewAllTitle),
                ""
            )
        )

        // The slide-in transition is applied only if the fragment is still attached after starting
        // the activity.
        activity?.apply {
            overridePendingTransition(R.anim.slide_in_from_right, AttrIds.attrSecond)
        }
    }

    /**
     * Assigned in onAttach and read-only outside this class; any access before attachment throws.
     */
    lateinit var presenter: HomePresenter
        private set
    /**
     * Created on first use, which is the adapter construction in onCreateView, so it needs an
     * attached context.
     */
    private val downloadHelper by lazy {
        UiHelper(requireContext())
    }

    /**
     * Kept as fields so that the exact instances registered in onCreate can be unregistered in
     * onDestroy.
     */
    private val favoritesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            homeListAdapter?.updateFavoritesAndDownloads()
        }
    }

    private val downloadsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            homeListAdapter?.updateFavoritesAndDownloads()
        }
    }

    companion object {
        /**
         * Interval between billboard carousel advances, in seconds.
         */
        private const val DELAY_IN_SECONDS = 16L

        /**
         * How long the removal progress dialog stays up, in milliseconds.
         */
        private const val REMOVAL_DIALOG_DURATION_MS = 3000L

        /**
         * Argument keys; a present BRAND_ID puts the fragment in brand mode, read in onCreateView
         * and onResume.
         */
        const val BRAND_ID = "BRAND_ID"
        const val BRAND_LOGO = "BRAND_LOGO"

        fun newInstance(): HomeFragment = HomeFragment()

        /**
         * Creates a fragment in brand mode by storing the brand id and logo in its arguments.
         */
        fun newInstance(brandId: Long, logoImage: String): Fragment = HomeFragment().apply {
            arguments = Bundle().apply {
                putLong(BRAND_ID, brandId)
                putString(BRAND_LOGO, logoImage)
            }
        }
    }
}
