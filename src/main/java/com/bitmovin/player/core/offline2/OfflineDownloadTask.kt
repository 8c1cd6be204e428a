/*
 * Renews, refetches or removes the stored Widevine offline license for one downloaded content
 * item. run() calls updateDrmLicense and reports the result to the optional callback, so the
 * callback has to be set before run for the result to be seen. updateDrmLicense loads the stored
 * track states and the DRM file. With no tracks it deletes the license; otherwise it reads the
 * stored license's durations and then skips, restores, or releases and refetches it. Fetching goes
 * through storeDrmLicense and selectFormat, which load the manifest through an HTTP data source,
 * optionally wrapped by the offline cache, and request a license for the chosen format.
 */
package com.bitmovin.player.core.offline2

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.g1.OffThreadDownloadHelper
import com.bitmovin.player.core.g1.OfflineSourceFactory
import com.bitmovin.player.core.g1.ResourceIdentifierResolver
import com.bitmovin.player.core.download.toCacheKey
import com.bitmovin.player.core.download.toDrmKey
import com.bitmovin.player.core.download.toTrackStateSource
import com.bitmovin.player.core.drmstorage.DrmFile
import com.bitmovin.player.core.drmstorage.DrmFileStore
import com.bitmovin.player.core.errors.MessageListener
import com.bitmovin.player.core.errors.OfflineWarningListener
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.manifest.ReportingDashManifestParser
import com.bitmovin.player.core.media.DrmLicenseHelper
import com.bitmovin.player.core.network.DefaultHttpDataSourceFactory
import com.bitmovin.player.core.offline.OfflineCacheFactory
import com.bitmovin.player.core.resume.TrackStateLoaderFactory
import com.bitmovin.player.core.sourcesupport.DownloadHelperProvider
import com.bitmovin.player.core.sourcesupport.MediaItemFactory
import com.bitmovin.player.offline.OfflineContent

/**
 * Only the first entry of streamKeys is used, when choosing the format to license.
 * deleteKeyIfNoContent controls whether an empty track-state list removes the license.
 */
internal class OfflineDownloadTask(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContent: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: SourceWarningListener,
    private val sourceInfoCallback: MessageListener,
    private val offlineWarningCallback: OfflineWarningListener,
) : Runnable {
    /**
     * While this is null, the outcome of run is not reported to anyone.
     */
    private var callback: DownloadCallback? = null

    override fun run() {
        // Any Exception from the update, including license fetch errors, is turned into onFailure
        // instead of escaping the Runnable.
        try {
            val wasLicenseUpdated = updateDrmLicense()
            callback?.onUpdated(offlineContent.contentID, wasLicenseUpdated)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(offlineContent.contentID, e)
        }
    }

    /**
     * Sets the callback.
     */
    fun setCallback(callback: DownloadCallback?) {
        this.callback = callback
    }

    fun updateDrmLicense(): Boolean {
        // A missing or non-Widevine DRM config returns false right away, without opening the DRM
        // file.
        val drmConfig = offlineContent.sourceConfig.drmConfig.takeIf { it?.uuid == WidevineConfig.UUID }
            ?: return false

        val trackStateLoader = TrackStateLoaderFactory.create(offlineContent.toTrackStateSource())
        val extractorsFactory = OfflineSourceFactory.extractors
        // An empty result means no downloaded tracks remain for this content.
        val trackStates = trackStateLoader.load(*extractorsFactory)
        val drmFile = DrmFileStore.open(offlineContent.toDrmKey())
        // This is read before any branch, so the final return reflects whether a license existed
        // at the start.
        val existingLicense = drmFile.license
        // When deleteKeyIfNoContent is false, an empty track list falls through to the renew or
        // fetch logic.
        if (deleteKeyIfNoContent && trackStates.isEmpty()) {
            sourceInfoCallback.handleMessage("Removing offline license")
            drmFile.delete()
        } else {
            // This is lazy, so the cache is only opened when a data source factory is built, on
            // the refetch or first-fetch paths.
            val cache: Cache? by lazy { OfflineCacheFactory.getCache(offlineContent.toCacheKey()) }
            // A null or zero-length stored license takes the else branch and fetches a fresh
            // license.
            val wasLicenseUpdated: Boolean = if (existingLicense?.isNotEmpty() == true) {
                val licenseDurations =
                    DrmLicenseHelper.getLicenseDurations(existingLicense, drmConfig.licenseUrl, userAgent)
                val licenseDuration = licenseDurations.getFirst()
                val playbackDuration = licenseDurations.getSecond()
                // Only a pair of (Long.MAX_VALUE, Long.MAX_VALUE) counts as permanent. For
                // example, (Long.MAX_VALUE, 3600) goes on to renewal or refetch, and so does a
                // null pair.
                val isPermanentLicense = licenseDuration == Long.MAX_VALUE && playbackDuration == Long.MAX_VALUE
                val wasUpdated = if (isPermanentLicense) {
                    sourceInfoCallback.handleMessage("Skip license update because of enough remaining license duration")
                    false
                } else if (drmConfig.isLicenseRenewable) {
                    sourceInfoCallback.handleMessage("Renew existing DRM license")
                    DrmLicenseHelper.restoreLicense(existingLicense, drmConfig, userAgent, sourceWarningCallback)
                    // This reports true whenever restoreLicense returns, because a failure there
                    // throws up to run.
                    true
                } else {
                    // A release failure is only logged and raised as an offline warning, so the
                    // refetch still happens. Other exceptions propagate to run.
                    try {
                        sourceInfoCallback.handleMessage("Release DRM license")
                        DrmLicenseHelper.releaseLicense(existingLicense, drmConfig, userAgent, sourceWarningCallback)
                    } catch (e: DrmSession.DrmSessionException) {
                        logger.e(DrmLicenseHelper.RELEASE_ERROR_MESSAGE, e)
                        offlineWarningCallback.handleWarning(
                            OfflineWarningCode.DrmLicenseReleaseFailed,
                            DrmLicenseHelper.RELEASE_ERROR_MESSAGE + " Reason: " + e.message,
                        )
                        e.printStackTrace()
                    }

                    sourceInfoCallback.handleMessage("Refetch DRM license")
                    // If no DRM format is found, the stored license file is deleted so the
                    // released license does not stay behind.
                    storeDrmLicense(
                        drmConfig,
                        drmFile,
                        streamKeys,
                        createDataSourceFactory(cache, offlineContent.resourceIdentifierCallback),
                    ).also { if (!it) drmFile.delete() }
                }
                wasUpdated
            } else {
                // On a first fetch, a false result leaves the DRM file untouched.
                storeDrmLicense(
                    drmConfig,
                    drmFile,
                    streamKeys,
                    createDataSourceFactory(
                        cache,
                        offlineContent.resourceIdentifierCallback,
                    ),
                )
            }

            return wasLicenseUpdated
        }

        // This is reached only after deletion and returns true whenever a license existed
        // beforehand, even one of zero length.
        return existingLicense != null
    }

    /**
     * DASH, Smooth and HLS are handled. Any other source type yields null, which makes
     * storeDrmLicense return false.
     */
    private fun selectFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        return when (sourceConfig.type) {
            SourceType.Dash -> {
                val dashManifest = loadDashManifest(sourceConfig, dataSourceFactory)
                selectDashFormat(dashManifest, streamKey, dataSourceFactory)
            }

            SourceType.Smooth -> {
                val smoothManifest = loadSmoothManifest(sourceConfig, dataSourceFactory)
                smoothManifest.getPlayableFormat()
            }

            SourceType.Hls -> {
                // A null key list lets the HLS download helper consider every stream.
                val keys = if (streamKey != null) listOf(streamKey) else null
                withDownloadHelper(sourceConfig, keys, dataSourceFactory) { handler ->
                    if (handler.waitForPrepared(5.0)) {
                        handler.downloadHelper?.getDownloadFormat()
                    } else {
                        logger.c("Failed to fetch asset data for DRM download")
                        sourceWarningCallback.handleWarning(
                            SourceWarningCode.General,
                            "Failed to fetch asset data for DRM download",
                        )
                        null
                    }
                }
            }

            else -> null
        }
    }

    /**
     * The helper is closed by use once action returns, so action must pull out everything it needs
     * inside the lambda. The media source is always built for HLS.
     */
    private fun <T> withDownloadHelper(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        action: (OffThreadDownloadHelper) -> T,
    ): T {
        val mediaItem = MediaItemFactory.create(sourceConfig, streamKeys, PlayerConfig())
        return DownloadHelperProvider.getInstance().createOffThreadDownloadHelper().use { handler ->
            val mediaSource = HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                .setAllowChunklessPreparation(false)
                .createMediaSource(mediaItem)

            handler.createAndPrepareDownloadHandler(
                mediaItem,
                mediaSource,
            )
            action(handler)
        }
    }

    private fun loadDashManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): DashManifest {
        // The parser is handed sourceWarningCallback, and any load or parse failure throws out of
        // selectFormat.
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            ReportingDashManifestParser(sourceWarningCallback),
            Uri.parse(sourceConfig.url), 4,
        )
    }

    private fun loadSmoothManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): SsManifest {
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            SsManifestParser(),
            Uri.parse(sourceConfig.url), 4,
        )
    }

    private fun loadDashFormat(
        dashManifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory,
    ): Format {
        // The stream key's indices must be valid for this manifest, otherwise the lookup throws.
        val dashRepresentation = dashManifest.getRepresentation(streamKey)
        val dataSource = dataSourceFactory.createDataSource()
        val baseUrlExclusionList =
            DashUtil.loadSampleFormat(dataSource, dashManifest.getTrackType(streamKey), dashRepresentation)
        return if (baseUrlExclusionList != null) {
            // The sample format read from the representation is merged with the manifest's format
            // info. If the merge gives null, or no sample format was loaded, the plain manifest
            // format is used.
            val baseUrl = baseUrlExclusionList.withManifestFormatInfo(dashRepresentation.format)
                ?: dashRepresentation.format
            baseUrl
        } else {
            dashRepresentation.format
        }
    }

    private fun selectDashFormat(
        dashManifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        return if (streamKey != null) {
            loadDashFormat(dashManifest, streamKey, dataSourceFactory)
        } else {
            // Without a stream key, only period 0 is searched for a format carrying DRM init data.
            DashUtil.loadFormatWithDrmInitData(
                dataSourceFactory.createDataSource(),
                dashManifest.getPeriod(0),
            )
        }
    }

    /**
     * Returns false without contacting the license server when no format is found. Errors from
     * fetchLicense propagate to the caller.
     */
    private fun storeDrmLicense(
        config: DrmConfig,
        drmFile: DrmFile,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
    ): Boolean {
        val format = selectFormat(
            offlineContent.sourceConfig,
            streamKeys?.firstOrNull(),
            dataSourceFactory,
        ) ?: return false
        val license = DrmLicenseHelper.fetchLicense(format, config, userAgent, sourceWarningCallback)
        // Any license previously held in the file is replaced.
        drmFile.store(license)
        return true
    }

    private fun createDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): DataSource.Factory {
        // Without a cache, plain HTTP requests are made. With a cache, the HTTP factory is wrapped
        // in a CacheDataSource.Factory.
        var dataSourceFactory: DataSource.Factory =
            DefaultHttpDataSourceFactory(userAgent, null, sourceWarningCallback)
        if (cache != null) {
            val cacheBuilder = CacheDataSource.Factory()
            cacheBuilder.setCache(cache)
            cacheBuilder.l(dataSourceFactory)
            if (resourceIdentifierCallback != null) {
                val resolver = ResourceIdentifierResolver.resolverFor(resourceIdentifierCallback)
                // Cache keys come from the resolver built from the content's callback instead of
                // the default key factory.
                cacheBuilder.setCacheKeyFactory { dataSpec -> resolver(dataSpec) }
            }
            dataSourceFactory = cacheBuilder
        }
        return dataSourceFactory
    }

    /**
     * On each run, exactly one of these is called, and only if a callback was set.
     */
    interface DownloadCallback {
        /**
         * Called on download update success.
         */
        fun onUpdated(contentID: String, wasLicenseUpdated: Boolean)

        /**
         * Called on update error.
         */
        fun onFailure(contentID: String, e: Exception)
    }
}
