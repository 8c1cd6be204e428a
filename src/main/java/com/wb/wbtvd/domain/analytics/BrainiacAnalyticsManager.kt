/*
 * Implements AnalyticsProvider by turning screen, login and player callbacks into analytics
 * events. All five playback events go through sendPlayerEvent: start, pause, resume, complete and
 * error. It stamps language, creation time and OS on the event and stores it in the AnalyticsRepo
 * without sending it. AnalyticsSyncService reads pending and failed events from the same repo type
 * and uploads them. View and login events are instead sent at once through AnalyticsClient, after
 * its token is refreshed from AuthPreferences.
 */
package com.wb.wbtvd.domain.analytics

import language.AppLanguageManager
import android.content.Context
import android.util.DisplayMetrics
import com.wb.analytics.DateUtils
import com.wb.analytics.client.AnalyticsClient
import com.wb.analytics.model.EventType
import com.wb.analytics.model.LoginEvent
import com.wb.analytics.model.OperatingSystem
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.model.ViewEvent
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.extension.getBcp47Tag
import com.wb.player.main.provider.AnalyticsProvider
import com.wb.wbtvd.preferences.AuthPreferences

class BrainiacAnalyticsManager(val context: Context) : AnalyticsProvider {

    /**
     * Value sent as the language when no locale can be resolved.
     */
    val noData = "N/A"

    /**
     * Initializers run in textual order, so AnalyticsClient.init completes before repo below is
     * created.
     */
    init {
        AnalyticsClient.init(context)
    }

    val repo = AnalyticsRepo(context)

    private fun getOS(): OperatingSystem {
        return OperatingSystem.ANDROID
    }

    /**
     * Builds a PlayerEvent of the given type with a fixed DASH source type and stores it locally.
     * No network call happens here, so delivery depends on a later sync pass.
     */
    private fun sendPlayerEvent(
        userId: Int,
        videoTitle: String?,
        typeEvent: EventType,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean
    ) {
        // Falls back to noData when either AppLanguageManager.from or getLocale yields null, so
        // language is never null.
        val language =
            AppLanguageManager.from(context)?.getLocale()?.getBcp47Tag() ?: noData
        // The timestamp marks when the event was created, not when it was uploaded, so a delayed
        // sync keeps the original time.
        val date: String? = DateUtils.nowAsIso8601()

        // titleId is passed positionally between named arguments, so it must stay at its position
        // in PlayerEvent's parameter list.
        val playerEvent = PlayerEvent(
            language = language,
            appVersion = "2024.05.0",
            url = dashUrl,
            isDownloaded = isDownloaded,
            titleId,
            sourceType = "application/dash+xml",
            videoId = videoId,
            type = typeEvent,
            watchtime = watchTime,
            createdDate = date
        )
        playerEvent.operatingSystem = getOS()

        repo.insertPlayerEvent(playerEvent)
    }

    override fun setScreenName(screenName: String) {
        // Pixel size as width x height, e.g. 1080x2400. The same string fills both resolution and
        // viewportSize.
        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val dim = displayMetrics.widthPixels.toString() + "x" + displayMetrics.heightPixels

        val language =
            AppLanguageManager.from(context)?.getLocale()?.getBcp47Tag() ?: noData

        val viewEvent = ViewEvent(
            language = language,
            appVersion = "2024.05.0",
            resolution = dim,
            title = screenName,
            viewportSize = dim
        )
        viewEvent.operatingSystem = getOS()

        // The token is refreshed before each immediate send, and an empty string is used when no
        // authorization is stored.
        val brainiacAuth =
            AuthPreferences.from(context)?.authorization ?: ""
        AnalyticsClient.updateBrainiacToken(brainiacAuth)

        AnalyticsClient.sendViewEvent(viewEvent)
    }

    /**
     * Unlike playback events, login events skip the repo and go straight to AnalyticsClient.
     */
    fun sendLoginEvent(userId: Int) {
        val language =
            AppLanguageManager.from(context)?.getLocale()?.getBcp47Tag() ?: noData

        val loginEvent = LoginEvent(
            language = language,
            appVersion = "2024.05.0",
            userId = userId
        )
        loginEvent.operatingSystem = getOS()

        val authPref = AuthPreferences.from(context)
        val brainiacAuth = authPref?.authorization ?: ""
        AnalyticsClient.updateBrainiacToken(brainiacAuth)

        AnalyticsClient.sendLoginEvent(loginEvent)
    }

    fun sendBillboardData(
        userId: Int,
        billboardItem: PublishListItemDisplayName
    ) {

        // The billboard fields are only read; nothing is sent from here
        if (billboardItem.rootTitleId != null) {
            billboardItem.displayName
            billboardItem.publishListId
            billboardItem.id
            billboardItem.targetType?.name
            billboardItem.assetId
            billboardItem.rootTitleId
        } else {
            billboardItem.displayName
            billboardItem.publishListId
            billboardItem.id
            billboardItem.targetType?.name
            billboardItem.targetUrl.toString()
        }

        when (billboardItem.targetType) {
            PublishListItemDisplayName.TargetTypeEnum.TITLE -> {
            }
            PublishListItemDisplayName.TargetTypeEnum.ASSET -> {
            }
            PublishListItemDisplayName.TargetTypeEnum.APP_SECTION -> {
            }
            PublishListItemDisplayName.TargetTypeEnum.EXTERNAL_WEB_PAGE -> {
            }
            null -> {
            }
            else -> {
            }
        }
    }

    /**
     * The four playback overrides differ only in the EventType they pass to sendPlayerEvent.
     */
    override fun sendPlayerStart(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean,
    ) {
        sendPlayerEvent(
            userId,
            videoTitle,
            EventType.PLAYBACK_START,
            videoId,
            titleId,
            dashUrl,
            watchTime,
            isDownloaded
        )
    }

    override fun sendPlayerPause(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean,
    ) {
        sendPlayerEvent(
            userId,
            videoTitle,
            EventType.PLAYBACK_PAUSE,
            videoId,
            titleId,
            dashUrl,
            watchTime,
            isDownloaded
        )
    }

    override fun sendPlayerResume(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean,
    ) {
        sendPlayerEvent(
            userId,
            videoTitle,
            EventType.PLAYBACK_RESUME,
            videoId,
            titleId,
            dashUrl,
            watchTime,
            isDownloaded
        )
    }

    override fun sendPlayerComplete(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean,
    ) {
        sendPlayerEvent(
            userId,
            videoTitle,
            EventType.PLAYBACK_COMPLETE,
            videoId,
            titleId,
            dashUrl,
            watchTime,
            isDownloaded
        )
    }

    /**
     * Not part of AnalyticsProvider, so it is reachable only through a BrainiacAnalyticsManager
     * reference. It also accepts a null videoTitle.
     */
    fun sendPlayerError(
        userId: Int,
        videoTitle: String?,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean,
    ) {
        sendPlayerEvent(
            userId,
            videoTitle,
            EventType.PLAYBACK_ERROR,
            videoId,
            titleId,
            dashUrl,
            watchTime,
            isDownloaded
        )
    }

}
