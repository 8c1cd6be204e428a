/*
 * Resolves everything needed to play or download one asset and builds Bitmovin source
 * configurations from it. fetchRequiredInfo loads the video and, when required, waits for MFA
 * authorization and loads forensic stream data. Only on success does it start fetchStreamInfo,
 * which loads stream URLs and the title together, then a DRM token, and finally calls
 * createSource. Each step writes its results into this object's mutable fields, which the later
 * steps and the caller read back through the getters. createOfflineSource and createOfflineManager
 * build sources for stored content without any network calls.
 */
package com.wb.player.source

import android.content.Context
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bumptech.glide.Glide
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoForensic
import com.wb.brainiac.model.VideoStream
import com.wb.brainiac.model.VideoWebVtt
import com.wb.brainiac.model.drm.DrmLicenseDelivery
import com.wb.brainiac.model.drm.DrmToken
import com.wb.extension.validUrl
import com.wb.mfa.MfaRegistrationProgress
import com.wb.player.download.DownloadManager
import com.wb.player.download.FileManager
import com.wb.player.dto.VideoInfoRuleDto
import com.wb.player.main.provider.PlayerActivityProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import mfa.MfaManager
import timber.log.Timber
import java.util.HashMap

class SourceProvider {
    /**
     * Holds the subscriptions of both fetch chains, so each started request stays referenced here.
     */
    private val disposables = CompositeDisposable()

    private var video: Video? = null
    private var title: Title? = null
    private var sourceItem: SourceConfig? = null
    private var drmToken: DrmToken? = null
    private var drmUrl: String? = null
    private var mediaKey: String? = null
    private var videoStream: VideoStream? = null
    private var dashUrl: String? = null
    private var subtitles: List<VideoWebVtt>? = null
    private var videoForensics: VideoForensic? = null
    /**
     * Never null. Both the forensic step and the stream step write into this same instance, and
     * the stream step runs second, so its four rule values win whenever it gets a response.
     */
    private var videoInfoRules: VideoInfoRuleDto = VideoInfoRuleDto()

    /**
     * Only createOfflineSource and the setter assign this; createSource leaves it untouched.
     */
    private var offlineSourceItem: OfflineSourceConfig? = null
    private var offlineManager: OfflineContentManager? = null

    companion object {
        const val AUTH = "Authorization"

        fun isDRMprotected(licenseUrl: String): Boolean {
            return licenseUrl.isNotEmpty() && licenseUrl.startsWith("https://") && licenseUrl.length > 10
        }
    }

    /**
     * Ends in exactly one onFinishFetching call on most paths: with this provider when fully
     * built, or with null on any fetch error. When the asset is partner blocked, only
     * onPlaybackRestriction is invoked. Progress values other than AUTHORIZED are dropped by the
     * filter until one arrives.
     */
    fun fetchRequiredInfo(
        context: Context,
        assetId: Long,
        titleId: Long,
        listener: OfflineContentManagerListener,
        byPassMfa: Boolean,
        onPlaybackRestriction: ((videoInfoRules: VideoInfoRuleDto) -> Unit)? = null,
        onFinishFetching: (sourceProvider: SourceProvider?) -> Unit,
    ) {
        val disposable = fetchVideoInfo(assetId).flatMapObservable { video ->
            checkMfa(
                context,
                assetId,
                titleId,
                listener,
                video,
                byPassMfa,
                onPlaybackRestriction,
                onFinishFetching
            )
        }
            // A rejected or timed-out MFA ends the stream, as a cancelled one does, so the
            // caller gets null below.
            .takeWhile { (_, progress) ->
                progress != MfaRegistrationProgress.FAILED_REJECTED && progress != MfaRegistrationProgress.FAILED_TIMEOUT
            }
            .filter { (_, progress) ->
                progress == MfaRegistrationProgress.AUTHORIZED
            }
            .firstOrError()
            .flatMap { (video, _) ->
                if (video.forensicUrlRequired == true) {
                    // An error here reaches the error handler below, so a failed forensic request
                    // aborts the whole fetch with null.
                    SourceProviderApi.videoApi.getNextGuardVideoUrlsByVideoId(video.id)
                        .doOnError { Timber.w("Cannot get forensic data from video ${video.id}") }
                        .doOnSuccess { videoForensics ->
                            this.videoForensics = videoForensics
                            videoInfoRules.partnerBlocked = videoForensics.partnerBlocked
                            videoInfoRules.blockedMessage = videoForensics.blockedMessage
                            videoInfoRules.currentNumberOfView = videoForensics.currentNumberOfView
                            videoInfoRules.maxNumberOfView = videoForensics.maxNumberOfView

                            // Setting dashUrl and mediaKey here keeps fetchVideoStream from
                            // replacing them later, so forensic URLs take precedence over the
                            // plain stream URLs.
                            if (videoForensics.drmMpegDashUrl != null && !videoInfoRules.isPartnerBlocked()) {
                                this.drmUrl = videoForensics.drmAmsCencLicenseUrl
                                this.mediaKey = videoForensics.mediaKey
                                dashUrl = videoForensics.drmMpegDashUrl?.validUrl()
                            }
                            Single.just(true)
                        }
                } else {
                    Single.just(true)
                }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on the main thread and starts a second, separate chain whose
                    // subscription is added to disposables on its own.
                    Timber.i("Successfully get video info and/or accept MFA to download assetId $assetId ")
                    fetchStreamInfo(
                        context,
                        assetId,
                        titleId,
                        listener,
                        onFinishFetching = onFinishFetching,
                        onPlaybackRestriction
                    )
                },
                { error ->
                    Timber.w(
                        error,
                        "Failed to fetch video data to download for assetId `$assetId`\""
                    )
                    // Any error in the video, MFA or forensic steps ends here, including a stream
                    // that finished without an AUTHORIZED value.
                    onFinishFetching(null)
                }
            )

        disposables.add(disposable)
    }

    /**
     * MFA is requested when mfaRequired is true or null and the caller did not ask to bypass it.
     * The caller lambda handed to MfaManager restarts the whole fetchRequiredInfo flow with the
     * same arguments, and onMfaFailure suspends this video's download.
     */
    private fun checkMfa(
        context: Context,
        assetId: Long,
        titleId: Long,
        listener: OfflineContentManagerListener,
        video: Video,
        byPassMfa: Boolean,
        onPlaybackRestriction: ((videoInfoRules: VideoInfoRuleDto) -> Unit)? = null,
        onFinishFetching: (sourceProvider: SourceProvider?) -> Unit,
    ): Observable<Pair<Video, MfaRegistrationProgress>> {

        return if (video.mfaRequired != false && !byPassMfa) {
            MfaManager.requestMfa(
                userApi = SourceProviderApi.userApi,
                context = context,
                userId = PlayerActivityProvider.userId.toLong(),
                caller = {
                    fetchRequiredInfo(
                        context,
                        assetId,
                        titleId,
                        listener,
                        byPassMfa,
                        onPlaybackRestriction,
                        onFinishFetching
                    )
                },
                onMfaSuccess = {},
                onMfaFailure = {
                    DownloadManager.suspend(video.id)
                },
            ).map { Pair(video, it) }
        } else {
            // A single AUTHORIZED value lets the filter in fetchRequiredInfo pass straight away.
            Observable.just(Pair(video, MfaRegistrationProgress.AUTHORIZED))
        }
    }

    private fun fetchStreamInfo(
        context: Context,
        assetId: Long,
        titleId: Long,
        listener: OfflineContentManagerListener,
        onFinishFetching: (sourceProvider: SourceProvider?) -> Unit,
        onPlaybackRestriction: ((videoInfoRules: VideoInfoRuleDto) -> Unit)? = null
    ) {
        // Both requests run before the token request, so drmUrl already holds the forensic or
        // stream value when fetchWidevineLicenseUrl reads it.
        val disposable =
            Single.zip(
                fetchVideoStream(assetId), fetchTitle(titleId)
            ) { isSuccess, isTitleSuccess -> isSuccess && isTitleSuccess }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The combined flag is not checked by the next step; a failed title load,
                    // which yields false, does not stop the chain.
                    it
                }
                .flatMap {
                    fetchWidevineLicenseUrl(assetId)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { widevineToken ->
                        //Play Back Restriction
                        if (videoInfoRules.isPartnerBlocked()) {
                            // Returns without building a source and without calling
                            // onFinishFetching; the restriction callback is the only signal the
                            // caller gets.
                            onPlaybackRestriction?.invoke(videoInfoRules)
                            return@subscribe
                        }

                        // With the default token, license.widevine is empty, so isDRMprotected
                        // fails and createSource builds the source with no DRM config.
                        drmToken = widevineToken
                        //preload thumb
                        video?.validThumbnailUrl()?.let { thumbUrl ->
                            Glide.with(context).load(thumbUrl).preload()
                        }
                        // The return value is discarded; the caller reads the built config through
                        // getSourceItem, which createSource has just replaced.
                        createSource(
                            context,
                            assetId,
                            dashUrl!!,
                            drmToken!!.license.widevine,
                            drmToken!!.token,
                            listener,
                            subtitles,
                            video?.validVttUrl(),
                            true
                        )

                        sourceItem?.title = video?.assetName

                        onFinishFetching(this@SourceProvider)
                    },
                    { error ->
                        Timber.w(
                            error,
                            "Failed to fetch data to download"
                        )
                        onFinishFetching(null)
                    }
                )
        disposables.add(disposable)
    }

    /**
     * Stores the video on the main thread before MFA starts; an error propagates and ends
     * fetchRequiredInfo with null.
     */
    private fun fetchVideoInfo(assetId: Long): Single<Video> {
        return SourceProviderApi.videoApi.getVideoByVideoId(assetId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { video = it }
    }

    /**
     * A failed title load is logged and turned into false, leaving the title field as it was.
     */
    private fun fetchTitle(titleId: Long): Single<Boolean> {
        return SourceProviderApi.titleApi.getTitleByTitleId(titleId)
            .doOnSuccess { title = it }
            .doOnError { Timber.i(it, "Failed to get title for titleId `$titleId`") }
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * Only the first response is used. The recovery below also catches exceptions thrown in
     * doOnSuccess, so this step always yields true, even for an empty or failed response.
     */
    private fun fetchVideoStream(assetId: Long): Single<Boolean> {
        return SourceProviderApi.videoApi.getVideoStreamUrls(listOf(assetId), null)
            .doOnSuccess { responses ->
                responses!!.firstOrNull()?.let { videoStream ->
                    this.videoStream = videoStream
                    this.subtitles = videoStream.videoWebVttList
                    this.videoInfoRules.partnerBlocked = videoStream.partnerBlocked
                    this.videoInfoRules.blockedMessage = videoStream.blockedMessage
                    this.videoInfoRules.currentNumberOfView = videoStream.currentNumberOfView
                    this.videoInfoRules.maxNumberOfView = videoStream.maxNumberOfView

                    // Fills URLs from the stream only when the forensic step left dashUrl empty
                    // and mediaKey null, and only when the stream is not partner blocked.
                    if (this.dashUrl.isNullOrEmpty() && this.mediaKey == null && !this.videoInfoRules.isPartnerBlocked()) {
                        this.drmUrl = videoStream.drmAmsCencLicenseUrl
                        this.dashUrl = videoStream.drmMpegDashUrl?.validUrl()
                        this.mediaKey = videoStream.mediaKey
                    }
                }
            }
            .doOnError { Timber.w(it, "Failed to fetch subtitles for assetId `$assetId`") }
            .map { true }
            .onErrorReturn { true }
    }

    /**
     * Skips the request entirely when no license URL was found. A failed request also falls back
     * to the token made of empty strings, so callers always receive a token.
     */
    private fun fetchWidevineLicenseUrl(
        assetId: Long,
    ): Single<DrmToken> {
        val defaultToken = DrmToken(
            "",
            "",
            DrmLicenseDelivery(
                "",
                "",
                "",
                ""
            )
        )

        return if (drmUrl.isNullOrEmpty()) {
            Single.just(defaultToken)
        } else {
            SourceProviderApi.assetApi.getDrmToken(assetId, 60, true)
                .onErrorReturn {
                    defaultToken
                }
        }
    }

    /**
     * Resets only the three built source objects; fetched metadata, URLs and rules stay in place.
     */
    fun clear() {
        sourceItem = null
        offlineSourceItem = null
        offlineManager = null
    }

    fun createSource(
        context: Context,
        assetId: Long,
        dashUrl: String,
        licenseUrl: String,
        drmToken: String,
        listener: OfflineContentManagerListener,
        subtitles: List<VideoWebVtt>? = null,
        thumbnailWebVtt: String?,
        isConnected: Boolean
    ): SourceConfig? {
        // Besides the return value, this replaces the sourceItem and offlineManager fields. The
        // result is not stored, so the offlineSourceItem field is left as it was. Any
        // exception, including a null root folder, yields null.
        try {
            sourceItem = SourceConfig(dashUrl, SourceType.Dash)
            // The DRM token goes into the Authorization header of license requests.
            if (isDRMprotected(licenseUrl)) {
                val drmConfig = WidevineConfig(licenseUrl)

                drmConfig.httpHeaders = HashMap()
                drmConfig.httpHeaders?.put(AUTH, drmToken)
                drmConfig.setLicenseRenewable(false)
                sourceItem?.setDrmConfig(drmConfig)
            }

            // Content is stored under the file manager's root folder in a folder named after the
            // asset ID.
            offlineManager = OfflineContentManager.getOfflineContentManager(
                sourceItem!!,
                FileManager(
                    context
                ).rootFolder!!.absolutePath,
                assetId.toString(),
                listener,
                context
            )

            // Offline, the offline manager's config is returned instead of the streaming source,
            // and no thumbnail track is added.
            return if (!isConnected) {
                offlineManager?.offlineSourceConfig
            } else {
                if (sourceItem != null && thumbnailWebVtt != null)
                    sourceItem!!.setThumbnailTrack(
                        ThumbnailTrack(url = thumbnailWebVtt)
                    )
                sourceItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unlike createSource, adds no Authorization header, stores the offline config in
     * offlineSourceItem and falls back to the streaming config when the offline one is null. A
     * null listener or root folder is caught and yields null.
     */
    fun createOfflineSource(
        context: Context,
        assetId: Long,
        dashUrl: String,
        licenseUrl: String,
        listener: OfflineContentManagerListener?,
    ): SourceConfig? {
        try {
            sourceItem = SourceConfig(dashUrl, SourceType.Dash)
            if (isDRMprotected(licenseUrl)) {
                val drmConfig = WidevineConfig(licenseUrl)

                drmConfig.setLicenseRenewable(false)
                sourceItem?.setDrmConfig(drmConfig)
            }

            offlineManager = OfflineContentManager.getOfflineContentManager(
                sourceItem!!,
                FileManager(
                    context
                ).rootFolder!!.absolutePath,
                assetId.toString(),
                listener!!,
                context
            )

            offlineSourceItem = offlineManager?.offlineSourceConfig

            return offlineSourceItem ?: sourceItem
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Touches none of this object's fields and uses DownloadManager's file manager, context and
     * empty listener. It has no try/catch, so an exception from a null root folder reaches the
     * caller; a null streamUrl returns null.
     */
    fun createOfflineManager(
        id: Long,
        streamUrl: String?,
    ): OfflineContentManager? {
        streamUrl?.let { url ->
            val sourceItem = SourceConfig(url, SourceType.Dash)
            return OfflineContentManager.getOfflineContentManager(
                sourceItem,
                DownloadManager.fileManager.rootFolder!!.absolutePath,
                id.toString(),
                DownloadManager.emptyListener(),
                DownloadManager.appContext
            )
        }

        return null
    }

    fun getDashUrl(): String? {
        return dashUrl
    }

    fun getTitle(): Title? {
        return title
    }

    fun getVideo(): Video? {
        return video
    }

    fun getDrmToken(): DrmToken? {
        return drmToken
    }

    fun getSourceItem(): SourceConfig? {
        return sourceItem
    }

    fun getOfflineSourceItem(): OfflineSourceConfig? {
        return offlineSourceItem
    }

    fun getOfflineManager(): OfflineContentManager? {
        return offlineManager
    }

    fun getVideoForensics(): VideoForensic? {
        return videoForensics
    }

    fun getVideoStream(): VideoStream? {
        return videoStream
    }

    fun getDrmUrl(): String? {
        return drmUrl
    }

    fun getMediaKey(): String? {
        return mediaKey
    }

    fun getSubtitles(): List<VideoWebVtt>? {
        return subtitles
    }

    /**
     * Returns the live instance that the fetch callbacks mutate, not a snapshot.
     */
    fun getVideoInfoRules(): VideoInfoRuleDto {
        return videoInfoRules
    }

    fun setSourceItem(sourceItem: SourceConfig?) {
        this.sourceItem = sourceItem
    }

    fun setOfflineManager(offlineManager: OfflineContentManager?) {
        this.offlineManager = offlineManager
    }

    fun setDrmToken(drmToken: DrmToken?) {
        this.drmToken = drmToken
    }

    fun setOfflineSourceItem(offlineSourceItem: OfflineSourceConfig?) {
        this.offlineSourceItem = offlineSourceItem
    }

    fun setVideo(video: Video?) {
        this.video = video
    }

    /**
     * Replaces the instance that later fetches write into; any previously returned reference stops
     * receiving updates.
     */
    fun setVideoInfoRules(videoInfoRules: VideoInfoRuleDto) {
        this.videoInfoRules = videoInfoRules
    }

    fun setTitle(title: Title?) {
        this.title = title
    }

    fun setVideoStream(videoStream: VideoStream?) {
        this.videoStream = videoStream
    }

    /**
     * A non-empty value set before fetching stops fetchVideoStream from overwriting it. The
     * forensic step can still replace it.
     */
    fun setDashUrl(dashUrl: String?) {
        this.dashUrl = dashUrl
    }

    fun setDrmUrl(drmUrl: String?) {
        this.drmUrl = drmUrl
    }

    fun setMediaKey(mediaKey: String?) {
        this.mediaKey = mediaKey
    }

    fun setSubtitles(subtitles: List<VideoWebVtt>?) {
        this.subtitles = subtitles
    }

    fun setVideoForensics(videoForensics: VideoForensic?) {
        this.videoForensics = videoForensics
    }
}
