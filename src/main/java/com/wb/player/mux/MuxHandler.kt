package com.wb.player.mux

import android.app.Activity
import android.graphics.Point

import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player

import j7.c_2
import j7.d_2

import java.util.Calendar

/**
 * Builds the Mux player and video data and wraps the player in BitmovinMux. Call release once
 * playback ends.
 */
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
        val playerData = c_2()

        playerData.h(envKey)
        playerData.m(playerData.g())
        playerData.n(userId)
        playerData.i("Bitmovin")
        playerData.k(partnerId)
        playerData.l(playerAppVersion)
        // Creation time of this handler, in epoch milliseconds.
        playerData.j(Calendar.getInstance().timeInMillis)

        val videoData = d_2()
        // Example: videoName "Intro", assetId 42, titleId null gives "Intro. VideoID: 42. TitleID:
        // 'N/A'.". A null videoName or assetId prints as "null".
        videoData.j("$videoName. VideoID: $assetId. TitleID: ${titleId ?: "'N/A'"}.")
        // A null assetId becomes the string "null".
        videoData.i(assetId.toString())
        videoData.g(contentType)
        videoData.h(duration)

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
