/*
 * Drives the home screen from network services, each built anew on every call from the
 * application's API clients. [fetchUserId] validates the session and zips the home screen with the
 * user's favorites, then hands both to its handler. [fetchHomeLists] reads the stored
 * homeScreenPublishListV2 and brandId, so these must be set before it runs; otherwise it treats
 * the home screen as empty. It then starts the watch-now, recently-watched and favorites requests
 * side by side, and walks the publish lists one at a time after the brand list. Every subscription
 * joins the base presenter's disposables, and each result reaches the view on the main thread
 * through mvpView, which may be null.
 */
package com.wb.wbtvd.domain.main.home

import android.app.Application
import android.content.Context
import com.wb.brainiac.api.EventApi
import com.wb.brainiac.api.HomeScreenApi
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.api.PublishListApi
import com.wb.brainiac.api.SystemApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Event
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.UserDevice
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.brainiac.model.v2.HomeScreenPublishListContentType
import com.wb.brainiac.model.v2.HomeScreenPublishListV2
import com.wb.ipstack.IpStackClient
import com.wb.ipstack.api.IPStackApi
import com.wb.player.extensions.isTelevision
import com.wb.player.pref.DownloadPreferences
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.FavoriteListProvider
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.utils.TitleBrandProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Home screen of phone and TV: the user's session and home screen, the publish lists with the
 * billboard, brands or branded events, watch-now titles, recently watched, favorites, and the
 * device registration and IP lookup made on the way. Each step is one of the callbacks and mappers
 * beside this class.
 */
class HomePresenter(private val application: Application) : BasePresenter<HomeView>() {

    /**
     * The home screen fetched with the user's session; [fetchHomeLists] reads it.
     */
    var homeScreenPublishListV2: HomeScreenPublishListV2? = null

    /**
     * Set in brand mode: every list is asked for this brand's items.
     */
    var brandId: Long? = null

    var brandMap: Map<Brand, List<Event>>? = null

    /**
     * True when the home screen held home titles at the last [fetchHomeLists]; only that method
     * sets it, and a null home screen makes it false.
     */
    var hasWatchNow = false
        private set

    /**
     * True only when the last [fetchHomeLists] saw the NO_CONTENT_NO_DEFAULT content type; a null
     * home screen leaves it false.
     */
    var noContentNoDefault = false
        private set

    private var brands: List<Brand>? = null

    /**
     * Read-only view of what setBrandList stored; it is null until setBrandList is first called.
     */
    val brandList: List<Brand>?
        get() = brands

    /**
     * The user's favorites go to the view's onFavoriteList. The provider shares this presenter's
     * disposables, so its requests are dropped together with the presenter's own.
     */
    private val favoriteProvider = FavoriteListProvider(disposables, { }, { mvpView?.onFavoriteList(it) })

    /**
     * Each accessor builds a new service from the authorized client on every call. Only
     * loginService uses the unauthorized client.
     */
    private fun eventService(): EventApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(EventApi::class.java)

    private fun homeScreenService(): HomeScreenApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(HomeScreenApi::class.java)

    private fun loginService(): LoginApi =
        WMSApplication.instance.brainiacUnauthorizedOnline.createService(LoginApi::class.java)

    fun publishListServiceOnline(): PublishListApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(PublishListApi::class.java)

    private fun systemService(): SystemApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(SystemApi::class.java)

    private fun titleService(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun userService(): UserApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserApi::class.java)

    private fun userWatchListService(): UserWatchListApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)

    private fun videoService(): VideoApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(VideoApi::class.java)

    fun setBrandList(brandList: List<Brand>) {
        brands = brandList
    }

    /**
     * Validates the session, then fetches the home screen and the user's favorites together;
     * [UserSessionFetchHandler] stores the user and goes on to the events or the publish lists.
     */
    fun fetchUserId(context: Context) {
        // The view hears onFirstTime synchronously, before any network call is made.
        mvpView?.onFirstTime()
        // The zip waits for both the home screen and the favorites. If either one fails, the error
        // branch runs and UserHomeScreenCombiner is never called.
        systemService().validateSessionByAuthorizationHeader()
            .flatMap { detail ->
                Single.zip(
                    homeScreenService().getHomeScreenListV2(brandId = brandId),
                    FavoritesSingletonProvider.fetchFavorites(detail.userId.toLong()),
                    UserHomeScreenCombiner(detail)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserSessionFetchHandler(context, this)) { error ->
                UserIdErrorLogger(error)
                // The error is logged first and then shown by the view.
                mvpView?.onError(error)
            }
            .addTo(disposables)
    }

    /**
     * Shows the branded events of the user's event ids, leaving out the admin events.
     */
    fun getEvents(eventIds: List<Int>) {
        // concatMapSingle asks for one event at a time, in the order of eventIds. A single failed
        // event fails the whole list; only GetEventsErrorLogger then runs, and no branded events
        // are shown.
        Observable.fromIterable(eventIds)
            .concatMapSingle { eventService().getEvent(it) }
            .filter(NonFycAdminEventFilter)
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                // The title screens name the brand of a title's event through TitleBrandProvider.
                TitleBrandProvider.setEvents(events)
                // An empty eventIds gives an empty list, which still reaches both
                // TitleBrandProvider and the view.
                mvpView?.onShowBrandedEvents(events)
            }, GetEventsErrorLogger)
            .addTo(disposables)
    }

    /**
     * Watch-now titles, recently watched, then the brands and every publish list of the home
     * screen in its order; [HomeView.onAllFinished] follows the last list.
     */
    fun fetchHomeLists(context: Context) {
        // Snapshot of the stored home screen. When it is null, every list derived below is empty.
        val homeScreen = homeScreenPublishListV2
        noContentNoDefault = homeScreen?.contentType == HomeScreenPublishListContentType.NO_CONTENT_NO_DEFAULT
        val homeTitles = homeScreen?.homeTitleList.orEmpty()
        hasWatchNow = homeTitles.isNotEmpty()
        // Watch-now titles are only requested when the home screen has home titles, so an empty
        // row costs no request.
        if (hasWatchNow) {
            fetchWatchNow(homeTitles)
        }
        // Recently watched and favorites run beside the publish-list chain below, and each reports
        // through its own view callbacks.
        fetchRecentlyWatched()
        // When the preferences can't be had, the user id falls back to 0.
        favoriteProvider.fetchDataByUserId(WBDPreferences.from(context)?.userId ?: 0)

        val lists = homeScreen?.homeScreenPublishLists.orEmpty()
        // These are mutable holders passed into the callbacks, so a value one of them writes is
        // seen by the mappers of later lists. theBrandId starts as brandId, and changing it does
        // not change the brandId field.
        val billboardListId = Ref.LongRef()
        val theBrandId = Ref.ObjectRef<Long?>().apply { element = brandId }
        // A failed brand list becomes an empty one, so the publish lists still load. The view gets
        // all lists through onShowScreenList before any is fetched. concatMapSingle then fetches
        // them in order, one at a time, so a failing list stops the rest. onComplete comes only
        // when every list succeeds, while doFinally's onAllFinished follows success and failure
        // alike. With no lists, both calls still come.
        userService().getBrandList()
            .onErrorReturnItem(emptyList())
            .flatMap { BrandListCallback(theBrandId, this)(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mvpView?.onShowScreenList(lists) }
            .flatMapObservable { Observable.fromIterable(lists) }
            .concatMapSingle { PublishListMapper(billboardListId, this, theBrandId)(it) }
            .doOnNext(FetchHomeListsSuccessLogger)
            .doOnError(HomeListsNetworkErrorCallback)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { mvpView?.onComplete() }
            .doFinally { mvpView?.onAllFinished() }
            .subscribe({ }, HomeDataErrorCallback)
            .addTo(disposables)
    }

    /**
     * Title details are fetched one at a time in home-title order. The view gets the browse titles
     * and the fetched titles side by side. One failed title drops the whole row, which is only
     * logged.
     */
    private fun fetchWatchNow(homeTitles: List<BrowseTitle>) {
        Observable.fromIterable(homeTitles)
            .concatMapSingle { titleService().getTitleByTitleId(it.id) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ titles ->
                mvpView?.addWatchNow(homeTitles, titles)
            }, HomeTitleOnlineErrorLogger)
            .addTo(disposables)
    }

    /**
     * Fetches the video of an asset item of the billboard list to mark its type and MFA lock; other
     * items, and items whose video can't be had, pass as they are.
     */
    fun fetchVideoInfo(billboardListId: Long, item: PublishListItemDisplayName): Single<PublishListItemDisplayName> {
        // assetId is read into a local so the null check below lets it be passed as non-null.
        val assetId = item.assetId
        if (item.publishListId != billboardListId ||
            item.targetType != PublishListItemDisplayName.TargetTypeEnum.ASSET || assetId == null
        ) {
            return Single.just(item)
        }
        // The result of VideoInfoApplier is dropped and item itself is emitted, so any marking
        // must land on item. A failed video request yields the item unmarked instead of an error,
        // so one video can't fail the billboard.
        return videoService().getVideoByVideoId(assetId, null)
            .map(VideoInfoApplier(item))
            .doOnSuccess(VideoInfoSuccessLogger)
            .doOnError(VideoInfoErrorLogger)
            .map { item }
            .onErrorReturnItem(item)
    }

    /**
     * Marks the billboard's items that are the user's favorites.
     */
    fun fillBillboardList(dataList: List<PublishListItemDisplayName>) {
        // Items whose rootTitleId isn't a key of the shared favorites map are set to false, so a
        // stale mark is cleared as well.
        dataList.forEach {
            it.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(it.rootTitleId)
        }
    }

    /**
     * Sends the progress of titles watched offline first (adding the ones the server doesn't
     * know), then shows the recently watched list.
     */
    fun fetchRecentlyWatched() {
        // An empty list still goes through all three view calls. On error the list calls are
        // skipped, but the view hears onLoadWatchlistFinished on both paths.
        recentlyWatched()
            .subscribe({ list ->
                FetchRecentlyWatchedSuccessLogger(list)
                mvpView?.onLoadWatchlist(list)
                mvpView?.onGlideUrl(list)
                mvpView?.onLoadWatchlistFinished()
            }, { error ->
                FetchRecentlyWatchedErrorLogger(error)
                mvpView?.onLoadWatchlistFinished()
            })
            .addTo(disposables)
    }

    /**
     * Same request as fetchRecentlyWatched, but onGlideUrl is not called.
     */
    fun fetchTVRecentlyWatched() {
        recentlyWatched()
            .subscribe({ list ->
                FetchTVRecentlyWatchedSuccessLogger(list)
                mvpView?.onLoadWatchlist(list)
                mvpView?.onLoadWatchlistFinished()
            }, { error ->
                FetchTVRecentlyWatchedErrorLogger(error)
                mvpView?.onLoadWatchlistFinished()
            })
            .addTo(disposables)
    }

    private fun recentlyWatched(): Single<List<WatchListDetailFull>> {
        // Only downloads passing RecentlyWatchedFilter are sent. If the download store can't be
        // had, nothing is sent.
        val viewedOffline = DownloadPreferences.from(application)?.getDownloadList().orEmpty()
            .filter(RecentlyWatchedFilter)
        // Updates run one after another, and a missing title or video id is sent as 0. A failed
        // update is handed to RecentlyWatchedEmptyFallback, and the recently-watched request
        // follows only if the Completable it returns completes. andThen subscribes that request
        // only after every update has finished, asking for RECENTLY_WATCHED_SIZE entries of the
        // current brandId.
        return Observable.fromIterable(viewedOffline)
            .concatMapCompletable { item ->
                userWatchListService()
                    .updateVideoInUserWatchList(item.title?.id ?: 0L, item.video?.id ?: 0L, item.watchListDetail)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { detail, error -> RecentlyWatchedDetailHandler(this, item)(detail, error) }
                    .ignoreElement()
            }
            .onErrorResumeNext(RecentlyWatchedEmptyFallback)
            .andThen(
                userService().getRecentlyWatched(null, RECENTLY_WATCHED_SIZE, brandId = brandId)
                    .subscribeOn(Schedulers.io())
                    .doOnError(RecentlyWatchedErrorCallback)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A successful delete reloads the phone row through fetchRecentlyWatched, which also uploads
     * offline progress again first. A failed delete is only logged.
     */
    fun deleteWatchList(userId: Long, assetId: Long) {
        userWatchListService().deleteUserWatchListDetail(userId, assetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchRecentlyWatched()
            }, DeleteWatchListErrorLogger)
            .addTo(disposables)
    }

    /**
     * The answer reaches the view through [RootTitleIdCallback], or as
     * [HomeView.onShowTitleError] when the title can't be had.
     */
    fun getRootTitleId(titleId: Long, watchListDetail: WatchListDetailFull) {
        titleService().getRootTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RootTitleIdCallback(watchListDetail, this)) { error ->
                HomeTitleOnlineErrorLogger(error)
                mvpView?.onShowTitleError(watchListDetail)
            }
            .addTo(disposables)
    }

    /**
     * Only the first login content with a non-blank url is shown. If there is none, the view hears
     * nothing.
     */
    fun getLoginContent() {
        loginService()
            .getLoginContent(WMSApplication.instance.partnerId, WMSApplication.instance.partnerKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ content ->
                content.firstOrNull { !it.url.isNullOrBlank() }?.let { mvpView?.onShowLoginContent(it) }
            }, LoginContentErrorLogger)
            .addTo(disposables)
    }

    /**
     * Registers this installation as one of the user's devices, or updates it when the user has it
     * already.
     */
    fun getRegisterDeviceList() {
        val partnerId = WMSApplication.instance.partnerId
        val partnerKey = WMSApplication.instance.partnerKey
        // deviceType is sent as the enum's ordinal, so reordering DeviceTypeEnum changes the
        // number the server receives.
        val userDevice = UserDevice(
            deviceType = if (application.isTelevision()) UserDevice.DeviceTypeEnum.ANDROID_TV.ordinal
            else UserDevice.DeviceTypeEnum.ANDROID.ordinal,
            installId = WMSApplication.instance.UUID()
        )
        // The installation counts as known when any listed device has the same installId; it is
        // then updated, and otherwise registered. There is no observeOn here, so these callbacks
        // run on an io thread and must not touch views.
        userService().getUserDeviceList(partnerId, partnerKey)
            .flatMap { devices ->
                if (devices.any { it.installId == userDevice.installId }) {
                    userService().updateUserDevice(userDevice.installId, partnerId, partnerKey, userDevice)
                        .doOnSuccess(UpdateDeviceSuccessCallback(userDevice))
                        .doOnError(UpdateDeviceErrorCallback(userDevice))
                } else {
                    userService().registerUserDevice(partnerId, partnerKey, userDevice)
                        .doOnSuccess(RegisterDeviceSuccessCallback(userDevice))
                        .doOnError(RegisterDeviceErrorCallback(userDevice))
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(RegisterDeviceSuccessLogger, RegisterDeviceErrorLogger)
            .addTo(disposables)
    }

    /**
     * Stores the device's IP address and country.
     */
    fun ipStack(context: Context) {
        // A new client is made for each call, and the result reaches IpStackSuccessCallback with
        // the given context on the main thread.
        IpStackClient().createService(IPStackApi::class.java)
            .getIPAndCountryCode(IPSTACK_ACCESS_KEY, IPSTACK_OUTPUT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IpStackSuccessCallback(context), IpStackErrorCallback)
            .addTo(disposables)
    }

    companion object {
        private const val RECENTLY_WATCHED_SIZE = 20
        private const val IPSTACK_ACCESS_KEY = "YOUR_IPSTACK_ACCESS_KEY"
        private const val IPSTACK_OUTPUT = "json"
    }
}
