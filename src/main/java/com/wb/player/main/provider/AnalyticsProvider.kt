package com.wb.player.main.provider

/**
 * Interface providing analytics data for the app
 */
interface AnalyticsProvider {
    /**
     * Send analytical data when video started
     * @param userId id of the current user
     * @param videoTitle title of video
     * @param videoId id of playing video
     * @param titleId id of content playing
     * @param dashUrl url of playing video
     * @param watchTime watch time of the video
     * @param isDownloaded if the play comes from downloaded one or streamed
     */
    fun sendPlayerStart(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean
    )

    /**
     * Send analytical data when video paused
     * @param userId id of the current user
     * @param videoTitle title of video
     * @param videoId id of playing video
     * @param titleId id of content playing
     * @param dashUrl url of playing video
     * @param watchTime watch time of the video
     * @param isDownloaded if the play comes from downloaded one or streamed
     */
    fun sendPlayerPause(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean
    )

    /**
     * Send analytical data when video complete
     * @param userId id of the current user
     * @param videoTitle title of video
     * @param videoId id of playing video
     * @param titleId id of content playing
     * @param dashUrl url of playing video
     * @param watchTime watch time of the video
     * @param isDownloaded if the play comes from downloaded one or streamed
     */
    fun sendPlayerComplete(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean
    )

    /**
     * Send analytical data when video resumed
     * @param userId id of the current user
     * @param videoTitle title of video
     * @param videoId id of playing video
     * @param titleId id of content playing
     * @param dashUrl url of playing video
     * @param watchTime watch time of the video
     * @param isDownloaded if the play comes from downloaded one or streamed
     */
    fun sendPlayerResume(
        userId: Int,
        videoTitle: String,
        videoId: Long?,
        titleId: Long?,
        dashUrl: String?,
        watchTime: Long?,
        isDownloaded: Boolean
    )

    /**
     * Send screen analytics data
     * @param screenName name of the screen
     */
    fun setScreenName(screenName: String)
}
