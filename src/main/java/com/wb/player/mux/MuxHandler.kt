/*
 * Builds Mux player and video data from the playback details, then wraps the Bitmovin player in a
 * BitmovinMux that reports to Mux, seeded with the screen size and player view. Create one per
 * playback and call release when done; it forwards to BitmovinMux.release, which also destroys the
 * wrapped player.
 */
package com.wb.player.mux

import android.app.Activity
import android.graphics.Point

import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player

import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData

import java.util.Calendar

class MuxHandler(
    context: Activity,
    partnerId: String,
    player: Player,
    playerView: PlayerView,
    screenSize: Point,
    videoName: String?,
    assetId: Long?,
    titleId: Long?,
    contentType: String?,
    duration: Long?,
    userId: String?,
    envKey: String,
    playerAppVersion: String
) {

    val bitmovinMux: BitmovinMux

    init {
        val playerData = CustomerPlayerData()

        playerData.environmentKey = envKey
        playerData.propertyKey = playerData.environmentKey
        playerData.viewerUserId = userId
        playerData.experimentName = "Bitmovin"
        playerData.playerName = partnerId
        playerData.playerVersion = playerAppVersion
        playerData.playerInitTime = Calendar.getInstance().timeInMillis

        val videoData = CustomerVideoData()
        // For example, videoName "Pilot", assetId 7 and titleId null give "Pilot. VideoID: 7.
        // TitleID: 'N/A'."; a null assetId shows as "null" here and in videoId.
        videoData.videoTitle = ("$videoName. VideoID: $assetId. TitleID: ${titleId ?: "'N/A'"}.")
        videoData.videoId = assetId.toString()
        videoData.videoContentType = contentType
        videoData.videoDuration = duration

        bitmovinMux = BitmovinMux(
            context,
            player,
            partnerId,
            playerData,
            videoData
        )

        bitmovinMux.setScreenSize(screenSize.x, screenSize.y)
        bitmovinMux.setPlayerView(playerView)
        bitmovinMux.streamType = 0
    }

    fun release() {
        bitmovinMux.release()
    }
}
