/*
 * Gathers the player, its view, the context and stream settings through a builder, then in play
 * turns them into a source config and starts playback. play calls setup, which builds the source
 * through SourceProvider only when a context was set. Loading, seeking, listener registration and
 * play happen only when both the player and that source config are non-null; otherwise play
 * returns without effect.
 */
package com.wb.player.main

import android.content.Context
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.wb.brainiac.model.VideoWebVtt
import com.wb.player.download.DownloadManager
import com.wb.player.source.SourceProvider

/**
 * Just a class to configure the player. Initialize as a builder.
 */
class PlayerConfigurator private constructor(builder: Builder) {

    /**
     * Each setter stores its argument and returns the same builder so calls chain; any field never
     * set stays null.
     */
    class Builder {
        internal var context: Context? = null
        internal var playerView: PlayerView? = null
        internal var player: Player? = null
        internal var assetName: String? = null
        internal var videoId: String? = null
        internal var screenMode: FullscreenModeHandler? = null
        internal var assetId: Long? = null
        internal var dashUrl: String? = null
        internal var licenseUrl: String? = null
        internal var drmToken: String? = null
        internal var thumbnailUrl: String? = null

        fun context(context: Context) = apply { this.context = context }
        fun playerView(playerView: PlayerView) = apply { this.playerView = playerView }
        fun player(player: Player) = apply { this.player = player }
        fun assetName(assetName: String) = apply { this.assetName = assetName }
        fun videoId(videoId: String) = apply { this.videoId = videoId }
        fun screenMode(screenMode: FullscreenModeHandler) = apply { this.screenMode = screenMode }
        fun assetId(assetId: Long?) = apply { this.assetId = assetId }
        fun dashUrl(dashUrl: String) = apply { this.dashUrl = dashUrl }
        fun licenseUrl(licenseUrl: String) = apply { this.licenseUrl = licenseUrl }
        fun drmToken(drmToken: String) = apply { this.drmToken = drmToken }
        fun thumbnailUrl(thumbUrl: String?) = apply { this.thumbnailUrl = thumbUrl}

        /**
         * Copies the builder fields into a new configurator without checking that any of them were
         * set.
         */
        fun build() = PlayerConfigurator(this)
    }

    /**
     * Values are read once during construction, so changes to the builder after build do not reach
     * this instance.
     */
    val context = builder.context
    val playerView = builder.playerView
    val player = builder.player
    val screenMode = builder.screenMode
    val assetId = builder.assetId
    val dashUrl = builder.dashUrl
    val licenseUrl = builder.licenseUrl
    val drmToken = builder.drmToken
    val thumbnailUrl = builder.thumbnailUrl

    /**
     * Returns null when no context was set, which makes play skip loading entirely; a new
     * SourceProvider is created on every call.
     */
    private fun setup(vttList: List<VideoWebVtt>? = null, isConnected: Boolean): SourceConfig? {
        return context?.let {
            val sourceProvider = SourceProvider()
            sourceProvider.createSource(
                context = it,
                assetId = assetId ?: 0,
                dashUrl = dashUrl ?: "",
                licenseUrl = licenseUrl ?: "",
                drmToken = drmToken ?: "",
                listener = DownloadManager.emptyListener(),
                subtitles = vttList,
                thumbnailWebVtt = thumbnailUrl,
                isConnected = isConnected
            )
        }
    }

    fun play(initialSeekSeconds: Double?,
             vttList: List<VideoWebVtt>? = null,
             isConnected: Boolean,
             playerReadyListener: Function1<in PlayerEvent.Ready, Unit>
    ) {
        val sourceConfig = setup(vttList, isConnected)

        player?.let { player ->
            sourceConfig?.let { source ->
                player.load(source)
                // A null start position seeks to 0.0, so playback begins at the start.
                player.seek(initialSeekSeconds ?: 0.0)
                // The ready listener is attached after load and seek but before play, and each
                // call to play attaches it again.
                player.on(PlayerEvent.Ready::class, playerReadyListener)
                player.play()
            }
        }
    }

}
