/*
 * Loads everything a PlayerView needs to play one video asset and keeps the watch position and
 * favorite status in sync with the backend. fetchData fetches the video and waits for MFA
 * authorization. It then calls fetchStreamInfo, which runs five loaders in parallel; they fill the
 * presenter's public fields (stream URLs, title, root title, thumbnail, watchlist entry), and only
 * after that is a DRM token requested and the view told to play. Each loader turns its own failure
 * into a Boolean, so a failed loader does not stop playback from starting. Every subscription goes
 * into the shared disposables, which fetchData and reset clear. During playback,
 * sendProgressPeriodically saves the position, and favorites are read and toggled through
 * rootTitleId.
 */
package com.wb.player.mvp

import android.annotation.SuppressLint
import android.net.Uri
import android.text.Html
import android.text.Spanned
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleUserSubscription
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoForensic
import com.wb.brainiac.model.VideoStream
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.VideoWebVtt
import com.wb.brainiac.model.WatchListDetail
import com.wb.brainiac.model.drm.DrmLicenseDelivery
import com.wb.brainiac.model.drm.DrmToken
import com.wb.extension.validUrl
import com.wb.mfa.MfaRegistrationProgress
import com.wb.player.dto.VideoInfoRuleDto
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.player.source.SourceProviderApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import mfa.MfaManager
import retrofit2.HttpException
import timber.log.Timber

/**
 * Loads the video, stream, title and watchlist data for the player view
 * and reports the results back to it.
 */
class PlayerPresenter : BasePresenter<PlayerView>() {

    /**
     * Entry point of the load sequence, assigned in init. checkMfa also hands it to MfaManager as
     * the caller. Each run first clears every subscription the presenter holds, including periodic
     * progress saving and favorite requests.
     */
    lateinit var fetchData: () -> Unit

    init {
        // Does nothing while assetId is null, so assetId must be set before this runs.
        fetchData = {

            disposables.clear()
            assetId?.let { assetId ->

                val disposable = fetchVideoInfo(assetId)
                    .flatMapObservable { video: Video ->

                        /**
                         * MFA is optional.
                         */
                        checkMfa(video)
                    }.filter {

                        /**
                         * Only continue once MFA is authorized.
                         */
                        it.second == MfaRegistrationProgress.AUTHORIZED
                    }.firstOrError()
                    .flatMap {
                        // Reached with the first AUTHORIZED item; the MFA stream may stay open
                        // after it. A stream that ends without one fails and ends in
                        // onErrorLoading.
                        this.video = it.first
                        // A null flag leaves watermarks on; only an explicit true disables them.
                        // For example, disableVisualWatermark = false gives watermarksEnabled =
                        // true.
                        val disableVisualWatermark: Boolean? =
                            this.video?.disableVisualWatermark
                        this.watermarksEnabled = true
                        if (disableVisualWatermark != null) {
                            watermarksEnabled = !disableVisualWatermark
                        }
                        Timber.i(this.video.toString())

                        // A video that requires forensic URLs plays its forensic stream: they are
                        // stored before fetchStreamData, which then keeps them.
                        FetchDataForensicsLoader(this).invoke(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Timber.i("Successfully get video info and/or accept MFA")
                            // Stream loading starts only after the forensic step has succeeded, so
                            // fetchStreamData sees any forensic URLs stored by that step.
                            fetchStreamInfo(assetId)
                            // showLoading is called right after the stream loaders are subscribed;
                            // the view leaves that state when onPlay or onErrorLoading arrives
                            // from fetchStreamInfo.
                            mvpView?.showLoading()
                        },
                        {
                            Timber.e(
                                it,
                                "There was a problem showing info for the asset ID `$assetId` - ${it.message}"
                            )
                            mvpView?.onErrorLoading(it)
                        },
                    )
                // Stored so that the next fetchData or reset can cancel an in-flight load.
                disposables.add(disposable)
            }
        }
    }

    /**
     * Pairs the video with each MFA progress value, so fetchData can keep the video while it
     * filters for AUTHORIZED.
     */
    fun checkMfa(video: Video): Observable<Pair<Video, MfaRegistrationProgress>> {
        // A null mfaRequired counts as required. Only an explicit false, or the provider's bypass,
        // skips MFA.
        return if (video.mfaRequired != false && !PlayerActivityProvider.byPassMfa()) {
            MfaManager.requestMfa(
                userApi = SourceProviderApi.userApi,
                context = mvpView?.mvpContext,
                userId = PlayerActivityProvider.userId.toLong(),
                caller = fetchData,
                onMfaSuccess = { mvpView?.onMfaSuccess() },
                onMfaFailure = { mvpView?.onMfaFailure() },
            ).map {
                video to it
            }
        } else {
            // The no-MFA path emits one AUTHORIZED item, which passes fetchData's filter at once.
            Observable.just(video to MfaRegistrationProgress.AUTHORIZED)
        }
    }

    /**
     * Called from fetchData's success handler on the main thread. titleId must already be
     * non-null, because fetchTitle is built with titleId!! before anything is subscribed.
     */
    private fun fetchStreamInfo(assetId: Long) {
        val streamData = fetchStreamData(assetId)
        // Each of the five sources is a Single<Boolean> that has already mapped its errors to a
        // value, so zip emits once, after all five have finished.
        val assetData = fetchTitle(titleId!!)
        val rootTitle = fetchRootTitle()
        val thumbnailData = fetchAssetThumbnail(assetId)
        val watchlistPositionData = fetchWatchListPosition(assetId)

        // DRM + stream info + title info
        val disposable: Disposable = Single
            .zip(
                streamData,
                assetData,
                rootTitle,
                thumbnailData,
                watchlistPositionData,
            ) { streamOk: Boolean, titleOk: Boolean, rootTitleOk: Boolean, thumbnailOk: Boolean, positionOk: Boolean ->
                streamOk and titleOk and rootTitleOk and thumbnailOk and positionOk
            }
            .map { success ->
                if (!success) {
                    // The combined flag is only logged. For example, a missing thumbnail (false)
                    // still leads to a DRM request and onPlay.
                    Timber.i("fetching data is unsuccessful")
                }
                success
            }
            .flatMap {
                // Reads drmUrl, which fetchStreamData has just set, so the DRM decision follows
                // the stream response.
                fetchWidevineLicenseUrl(assetId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // drmToken is lateinit, so onPlay handlers may read it only after this
                    // assignment.
                    drmToken = it
                    mvpView?.onPlay()
                },
                {
                    Timber.e(
                        it,
                        "There was a problem getting stream info for the asset ID `$assetId`- ${it.message}",
                    )
                    mvpView?.onErrorLoading(it)
                },
            )
        disposables.add(disposable)
    }

    /**
     * Stores the first thumbnail returned, or null for an empty list. It reports true on success
     * and false on error.
     */
    fun fetchAssetThumbnail(assetId: Long): Single<Boolean> {
        return SourceProviderApi.videoApi.getVideoThumbnailUrls(listOf(assetId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { assetThumbnail = it.firstOrNull() }
            .doOnError {
                Timber.w(it, "Couldn't fetch asset thumbnail for $assetId - ${it.message}")
            }
            .map {
                // don't fail downstream, just a thumbnail
                true
            }
            .onErrorReturn { false }
    }

    /**
     * Looks up the title-to-genre links for titleId, then fetches each genre by id. flatMapSingle
     * runs these lookups concurrently, so the list order follows completion order.
     */
    fun fetchMoreInfo() {
        // Requires titleId and each link's genreId to be non-null, because of the !! operators.
        val getTitleToGenresListDisposable: Disposable = SourceProviderApi.genreApi.getTitleToGenresByTitleId(titleId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .flatMapIterable {
                it
            }
            .flatMapSingle { titleToGenre ->
                SourceProviderApi.genreApi.getGenreByGenreId(genreId = titleToGenre.genreId!!)
            }
            .toList()
            .subscribe(
                {
                    // Appended, not replaced: genres from earlier calls stay in genreList, and
                    // reset does not clear it. An empty link list still reaches onGenreListReady
                    // as an empty list.
                    genreList.addAll(it)
                    mvpView?.onGenreListReady(it)
                    Timber.d("Successfully getting all the genre list")
                },
                { throwable ->
                    mvpView?.onFavoriteError(false)
                    Timber.e(
                        throwable,
                        "There was a problem getting all the genre list Id = ${throwable.message}"
                    )
                }
            )
        disposables.add(getTitleToGenresListDisposable)
    }

    /**
     * Returns a cold Single; nothing is sent to the backend until the caller subscribes.
     */
    @SuppressLint("CheckResult")
    fun fetchOrCreateWatchListDetails(assetId: Long): Single<WatchListDetail> {
        // A cached entry is returned without any network call. The cache is lastWatchlistFetched,
        // which fetchWatchListPosition, the periodic saver and reset also write.
        val lastFetched = lastWatchlistFetched
        return if (lastFetched != null) {
            Single.just(lastFetched)
        } else {
            // Any error from the lookup, not only "not found", leads to creating a new watchlist
            // entry for the video.
            val watchList: Single<WatchListDetail> =
                SourceProviderApi.userWatchListApi.getWatchListByVideoId(assetId)
                    .onErrorResumeNext { _ ->
                        // With no title loaded, the title id sent is 0.
                        // creates a watchlist for the video
                        SourceProviderApi.userWatchListApi.addVideoInUserWatchList(
                            title?.id ?: 0,
                            assetId
                        )
                            .doOnSuccess {
                                Timber.e("Watchlist createFirstEntry created for video ID ${video?.id}")
                            }
                            .doOnError {
                                Timber.e(it, "Problem creating watchlist for new entry")
                            }
                    }
                    .doOnSuccess {
                        // Caches either the found or the newly created entry, so the next call
                        // takes the Single.just branch.
                        lastWatchlistFetched = it
                    }
                    .doOnError {
                        Timber.e(
                            it,
                            "Couldn't load or create watchlist for video Id `$assetId` - ${it.message}"
                        )
                    }
            watchList
        }
    }

    /**
     * Fills subtitles and the viewing rules from the first stream returned. Playback URLs and the
     * key are filled under the conditions described below.
     */
    fun fetchStreamData(assetId: Long): Single<Boolean> {
        return SourceProviderApi.videoApi.getVideoStreamUrls(listOf(assetId), null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // An empty stream list leaves every field unchanged and still reports true.
                val stream: VideoStream? = it.firstOrNull()
                if (stream != null) {
                    subtitles = stream.videoWebVttList
                    videoInfoRules.partnerBlocked = stream.partnerBlocked
                    videoInfoRules.blockedMessage = stream.blockedMessage
                    videoInfoRules.currentNumberOfView = stream.currentNumberOfView
                    videoInfoRules.maxNumberOfView = stream.maxNumberOfView
                    // The playback URLs and key are filled only once per asset. They are set only
                    // while all three are still null, the stream is not partner blocked and it
                    // carries a dash URL; reset() clears them so the next asset can fill them. Only
                    // the first stream in the response is used.
                    if (dashUrl == null && streamingUrl == null && mediaKey == null && !videoInfoRules.isPartnerBlocked()
                        && stream.drmMpegDashUrl != null
                    ) {
                        // drmUrl is what later decides whether fetchWidevineLicenseUrl requests a
                        // token.
                        drmUrl = stream.drmAmsCencLicenseUrl
                        mediaKey = stream.mediaKey
                        // streamingUrl is derived from the checked dash URL. If validUrl yields
                        // null, both stay null and the fill-once guard can run again on a later
                        // response.
                        dashUrl = stream.drmMpegDashUrl?.validUrl()
                        streamingUrl = dashUrl?.let { Uri.parse(it) }
                    }
                }
            }
            .doOnError {
                Timber.w(it, "Couldn't fetch stream info for $assetId - ${it.message}")
            }
            .map {
                // Both success and error report true, so a failed stream request never makes the
                // zipped result false.
                true
            }
            .onErrorReturn { true }
    }

    /**
     * On success, stores the title and immediately pushes the formatted heading from resolveTitle
     * to the view. On error, it reports false.
     */
    fun fetchTitle(titleId: Long): Single<Boolean> {
        return SourceProviderApi.titleApi.getTitleByTitleId(titleId = titleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Must be set before resolveTitle runs, because resolveTitle reads the title field
                // rather than the response.
                title = it
                mvpView?.onTitle(resolveTitle())
            }
            .doOnError {
                Timber.i(it, "Failed to get title for assetId `$assetId`")
            }
            .map {
                true
            }
            .onErrorReturn { false }
    }

    /**
     * It has no subscribeOn of its own; fetchData adds subscribeOn(Schedulers.io()) to the chain.
     */
    fun fetchVideoInfo(assetId: Long): Single<Video> {
        return SourceProviderApi.videoApi.getVideoByVideoId(assetId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                video = it
                val disableVisualWatermark = it.disableVisualWatermark
                // Same rule as in fetchData: null or false keeps watermarks on, and true turns
                // them off.
                watermarksEnabled = disableVisualWatermark != true
            }
    }

    fun fetchWatchListPosition(assetId: Long): Single<Boolean> {
        // doOnEvent writes the loaded entry into lastWatchlistFetched, or null on error. doFinally
        // then sets initialSeekFetched on success, error or dispose, which unblocks
        // saveProgressNow.
        val watchListEntry: Single<WatchListDetail> =
            SourceProviderApi.userWatchListApi.getWatchListByVideoId(assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { t, _ ->
                    lastWatchlistFetched = t
                }
                .doFinally { initialSeekFetched = true }
                .doOnSuccess {
                    // A null entry or a null last position leaves initialSeekSeconds unchanged.
                    it?.lastPositionSeconds()?.toInt()?.also { seconds ->
                        // a finished title or 'start over' plays from the beginning
                        if (it.runtimeSeconds()?.equals(seconds) == true || startOver) {
                            // Example: runtime 3600 and last position 3600 give 0.0, and so does
                            // startOver. A last position of 1200 with runtime 3600 gives 1200.0.
                            initialSeekSeconds = 0.0
                        } else {
                            initialSeekSeconds = seconds.toDouble()
                        }
                    }
                }
                .doOnError {
                    Timber.e(
                        it,
                        "Failed to get watch list data for `$assetId` because `${it.message}`"
                    )
                }
        // Errors are handled on the io scheduler because the recovery below blocks while it
        // creates the entry. The result is switched back to the main thread afterwards.
        return watchListEntry
            .map {
                true
            }
            .observeOn(Schedulers.io())
            .onErrorReturn {
                // The recovery always returns true, whether or not the entry could be created.
                try {
                    // An entry is created only if none is cached and titleId is set; the created
                    // entry becomes the cache.
                    if (lastWatchlistFetched == null) {
                        titleId?.let { titleId ->
                            lastWatchlistFetched = SourceProviderApi.userWatchListApi
                                .addVideoInUserWatchList(titleId, assetId).blockingGet()
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(
                        ex,
                        "Cannot create watchlist for title ID ${titleId} and asset ID = $assetId",
                        ex.message
                    )
                }
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resolves the DRM token for the video, or a token of empty strings when the stream has no
     * license URL or the token request fails.
     */
    fun fetchWidevineLicenseUrl(videoId: Long): Single<DrmToken> {
        var defaultDRMToken = DrmToken(
            "",
            "",
            license = DrmLicenseDelivery("", "", "", ""),
        )

        // The DRM flag is set on every call from drmUrl alone, so it reflects the most recent
        // fetchStreamData result.
        videoInfoRules.isDRMprotected = !drmUrl.isNullOrEmpty()

        return if (!drmUrl.isNullOrEmpty()) {
            // Only a non-empty drmUrl leads to a token request; any failure of that request
            // becomes the default token, so this Single does not end in an error.
            SourceProviderApi.assetApi.getDrmToken(
                videoId,
                60,
                false,
            )
                .onErrorReturn { defaultDRMToken }
        } else {
            Single.just(defaultDRMToken)
        }
    }

    @Suppress("DEPRECATION")
    fun getSynopsis(): Spanned {
        // Prefers the short synopsis, then the full synopsis; if both are null or blank, it
        // returns an empty Spanned. Both are parsed as HTML.
        val shortSynopsis = title?.shortSynopsis
        return if (!shortSynopsis.isNullOrBlank()) {
            Html.fromHtml(title?.shortSynopsis)
        } else {
            val synopsis = title?.synopsis
            if (!synopsis.isNullOrBlank()) {
                Html.fromHtml(title?.synopsis)
            } else {
                Html.fromHtml("")
            }
        }
    }

    /**
     * Clears subscriptions and the per-asset playback state so that the next asset can load.
     * video, rootTitleId, subtitles, genreList, videoInfoRules and assetId are left as they are.
     */
    fun reset() {
        disposables.clear()
        // reset the playback position
        initialSeekSeconds = 0.0
        // After a reset, startOver is true, so the next fetchWatchListPosition seeks to 0.0 even
        // when a saved position exists.
        startOver = true
        lastWatchlistFetched = null
        initialSeekFetched = false
        // Clearing mediaKey, drmUrl, dashUrl and streamingUrl lets fetchStreamData's fill-once
        // guard accept the next asset's stream.
        mediaKey = null
        drmUrl = null
        dashUrl = null
        title = null
        streamingUrl = null
    }

    fun resolveTitle(): String {
        // Takes the year from the airline availability date, or from the release date if that is
        // missing, formatted as "yyyy -". If neither date is present, the year part is empty.
        val date = title
            ?.run {
                airlineAvailabilityDate
                    ?.run {
                        SimpleDateFormat("yyyy -", Locale.US)
                            .format(airlineAvailabilityDate ?: "")
                    }
                    ?: titleReleaseDate
                        ?.run {
                            SimpleDateFormat("yyyy -", Locale.US).format(titleReleaseDate ?: "")
                        }
                    ?: ""
            }
        // For example, a year Y and a parent title name N give "Y - N ", with a trailing space.
        return "$date ${title?.parentTitleDisplayName ?: ""} "
    }

    /**
     * Save user favorite
     */
    fun saveFavorite() {
        // Uses isFavorite as the state to store: true saves a FAVORITES subscription for
        // rootTitleId, and false deletes it. A null rootTitleId does nothing.
        rootTitleId?.run {
            if (isFavorite) {
                val createTitle: Disposable = SourceProviderApi.titleUserSubscriptionApi
                    .saveTitleUserSubscriptionList(
                        this,
                        listOf(
                            TitleUserSubscription(
                                subscriptionContentType = TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES,
                                titleId = this,
                                userId = PlayerActivityProvider.userId.toLong(),
                            ),
                        ),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { mvpView?.onFavorite() }
                    .subscribe(
                        {
                            Timber.d("Successfully added title to favorites")
                            // On success, isFavorite keeps the requested value. onFavorite runs
                            // from doFinally after either outcome.
                            isFavorite = true
                        },
                        {
                            Timber.w(it, "Failed to add title to favorites")
                            // On failure, the flag goes back to its previous value, and the view
                            // gets both onFavoriteError and onFavorite.
                            isFavorite = false
                            mvpView?.onFavoriteError(isFavorite)
                        },
                    )
                disposables.add(createTitle)
            } else {
                // The delete call takes the title id, user id and content type as strings.
                val createTitle: Disposable = SourceProviderApi.titleUserSubscriptionApi
                    .deleteTitleUserSubscription(
                        this.toString(),
                        PlayerActivityProvider.userId.toLong().toString(),
                        TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES.serializedValue.toString(),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { mvpView?.onFavorite() }
                    .subscribe(
                        {
                            Timber.d("Successfully removed title from favorites")
                            isFavorite = false
                        },
                        {
                            // Reverting to true restores the favorite state that the failed delete
                            // was meant to remove.
                            isFavorite = true
                            Timber.w(it, "Failed to remove title from favorites")
                            mvpView?.onFavoriteError(isFavorite)
                        },
                    )
                disposables.add(createTitle)
            }
        }
    }

    /**
     * Sends a copy of the entry with lastPosition replaced by the seconds as a string; the entry's
     * titleId and assetId must be non-null. It returns a cold Single for the caller to subscribe.
     */
    fun saveLastPlaybackPosition(
        watchListDetail: WatchListDetail,
        seconds: Double,
    ): Single<WatchListDetail> {
        // The entry passed in is not changed; the caller stores the returned entry (see
        // sendProgressPeriodically).
        return SourceProviderApi.userWatchListApi
            .updateVideoInUserWatchList(
                watchListDetail.titleId!!,
                watchListDetail.assetId!!,
                watchListDetail.copy(lastPosition = seconds.toString()),
            )
    }

    /**
     * Saves the playback position right away and then every 5 seconds. Each saved entry becomes
     * lastWatchlistFetched, and the view is asked to check autoplay.
     */
    fun sendProgressPeriodically() {
        val sourcePlayBackPositions: Disposable = Observable
            .interval(0, 5, TimeUnit.SECONDS, Schedulers.computation())
            .flatMapSingle {
                // flatMapSingle subscribes to a save on each tick without waiting for the previous
                // one to finish.
                saveProgressNow()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Saved playback position for $assetId to ${it.lastPosition}")
                    lastWatchlistFetched = it
                    mvpView?.onCheckAutoPlay()
                },
                {
                    Timber.w(it, "Failed to update playback position for $assetId")
                },
            )
        disposables.add(sourcePlayBackPositions)
    }

    /**
     * Get user favorite
     */
    fun showFavorite() {
        rootTitleId?.also {
            val getFavorite: Disposable = SourceProviderApi.titleUserSubscriptionApi
                .getTitleUserSubscriptionByTitleAndUserId(
                    it,
                    PlayerActivityProvider.userId.toLong(),
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mvpView?.onFavorite() }
                .subscribe(
                    {
                        Timber.d("Successfully getting favorite on Player screen")
                        // isFavorite is true if any of the user's subscriptions for the root title
                        // is of type FAVORITES; an empty list or an error gives false.
                        isFavorite = it.any {
                            it.subscriptionContentType == TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES
                        }
                    },
                    {
                        Timber.w(it, "Failed to get favorite on Player screen")
                        isFavorite = false
                    },
                )
            disposables.add(getFavorite)
        }
    }

    /**
     * Reports false at once when titleId is null. Otherwise it loads the root title and stores it,
     * and it reports false on any error.
     */
    fun fetchRootTitle(): Single<Boolean> {
        return titleId?.let {
            SourceProviderApi.titleApi.getRootTitleByTitleId(it)
                .flatMap { response: SearchResults<BrowseTitle> ->
                    // keep the previous root title id unless the response carries one
                    if (!response.list.isNullOrEmpty()) {
                        // Only the first result and its first permission entry are read.
                        if (!response.list[0].titleHierarchyPermissionList.isNullOrEmpty()) {
                            if (response.list[0].titleHierarchyPermissionList?.get(0)?.rootTitleId != null) {
                                rootTitleId = response.list[0].titleHierarchyPermissionList?.get(0)?.rootTitleId
                            }
                        }
                    }

                    // Requires rootTitleId, either from this response or from an earlier call; the
                    // !! operator throws if it is still null.
                    SourceProviderApi.titleApi.getTitleByTitleId(rootTitleId!!)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // The favorite lookup depends on rootTitleId, so it starts here, after the
                    // root title has resolved.
                    rootTitle = it
                    if (PlayerActivityProvider.showFavorite) {
                        showFavorite()
                    }
                }
                .doOnError {
                    Timber.i(it, "Failed to get Root title for assetId `$assetId` - ${it.message}")
                }
                .map {
                    true
                }
                .onErrorReturn { false }
        } ?: Single.just(false)
    }

    /**
     * Runs once per tick of sendProgressPeriodically. The filter skips the save until
     * initialSeekFetched is true, so the stored position is not written before the initial one has
     * been read.
     */
    private fun saveProgressNow(): Single<WatchListDetail> {
        return Single.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .filter { _ -> initialSeekFetched }
            .flatMapSingle {
                // With no cached entry, the entry is found or created first;
                // fetchOrCreateWatchListDetails caches it, so the check below then takes the save
                // branch.
                if (lastWatchlistFetched == null) {
                    // create first entry
                    fetchOrCreateWatchListDetails(assetId!!)
                } else {
                    Single.just(lastWatchlistFetched!!)
                }
            }
            .toSingle()
            .flatMap { watchListDetail ->
                (if (lastWatchlistFetched != null) {
                    // Uses the view's current progress, or -1.0 when no view is attached.
                    val previousPosition: Double = this.mvpView
                        ?.getCurrentProgress()
                        ?: -1.0
                    saveLastPlaybackPosition(
                        watchListDetail,
                        previousPosition,
                    )
                } else {
                    null
                })!!
            }
            .doOnError { Timber.e(it) }
    }

    /**
     * Set only in fetchStreamInfo's success handler, right before onPlay.
     */
    lateinit var drmToken: DrmToken

    /**
     * streaming url of the video
     */
    var streamingUrl: Uri? = null

    /**
     * drm url of the video
     */
    var drmUrl: String? = null

    /**
     * media key of the video
     */
    var mediaKey: String? = null

    /**
     * Dash url of the video
     */
    var dashUrl: String? = null

    /**
     * Is this video is favorite or not
     */
    var isFavorite = false

    /**
     * Whether the initial playback position has been fetched
     */
    var initialSeekFetched = false

    /**
     * Last loaded watchlist
     */
    var lastWatchlistFetched: WatchListDetail? = null

    /**
     * User decided to start the show over for this title
     */
    var startOver = false

    /**
     * Null until fetchWatchListPosition finds a saved position; reset sets it to 0.0.
     */
    var initialSeekSeconds: Double? = null

    var title: Title? = null

    /** UAT flag */
    var isUAT: Boolean = false

    /** the root title id returned for [titleId].
     * This value is used to determine the favorite status.
     */
    var rootTitleId: Long? = null

    /**
     * root title of the current title
     */
    var rootTitle: Title? = null

    /**
     * Video asset
     */
    var video: Video? = null

    /**
     * Forensics info of the video
     */
    var videoForensics: VideoForensic? = null

    /**
     * Feature watermarks
     */
    var watermarksEnabled: Boolean = true

    /**
     * current asset id
     */
    var assetId: Long? = null

    /**
     * thumbnail URL of this video
     */
    var assetThumbnail: VideoThumbnailURL? = null

    /**
     * this asset genre list
     */
    val genreList: MutableList<Genre> = mutableListOf()

    /**
     * this asset subtitle list
     */
    var subtitles: List<VideoWebVtt>? = null

    /**
     * Filled by fetchStreamData (partner block, message, view counts) and by
     * fetchWidevineLicenseUrl (DRM flag).
     */
    var videoInfoRules: VideoInfoRuleDto = VideoInfoRuleDto()

    /**
     * Read by fetchStreamInfo, fetchMoreInfo, fetchRootTitle and the watchlist recovery in
     * fetchWatchListPosition.
     */
    var titleId: Long? = null

    /**
     * Fetches the video info, checks MFA and then loads the stream info
     */
}
