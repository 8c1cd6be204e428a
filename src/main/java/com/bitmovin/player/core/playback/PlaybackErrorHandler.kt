/*
 * Listens for player errors and routes each by its type to either the player-wide error sink or
 * the event sink of the failing source. Source errors, and DRM failures found inside renderer
 * errors, go to the source's own sink, found through the current timeline and the source provider.
 * When no source matches, they are dropped silently. Other renderer errors and unexpected errors
 * go to the player sink. The listener is added at construction and removed on dispose, and the
 * disposed flag makes any error that still arrives afterwards a no-op.
 */
package com.bitmovin.player.core.playback

import android.media.MediaCodec
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.errors.PlayerErrorSink
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.errors.unwrapException
import com.bitmovin.player.core.exoplayer.PlayerAdapter

internal class PlaybackErrorHandler(
    private val deficiencyService: PlayerErrorSink,
    private val exoPlayer: PlayerAdapter,
    private val sourceProvider: SourceProvider2,
) : Disposable {
    private var disposed = false

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (disposed) return
            // Only ExoPlaybackException carries the type and media period id used below, so other
            // exceptions are ignored.
            val ex = error as? ExoPlaybackException ?: return
            // Any type not listed here emits nothing.
            when (ex.type) {
                ExoPlaybackException.TYPE_SOURCE -> handleSourceError(ex)
                ExoPlaybackException.TYPE_RENDERER -> handleRendererError(ex)
                ExoPlaybackException.TYPE_UNEXPECTED -> handleUnexpectedError(ex)
            }
        }
    }

    init {
        exoPlayer.addListener(playerListener)
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
    }

    private fun handleUnexpectedError(e: ExoPlaybackException) {
        deficiencyService.emitError(
            PlayerErrorCode.General,
            e.unexpectedException,
            unwrapException(e.unexpectedException).message.orEmpty(),
        )
    }

    private fun handleRendererError(e: ExoPlaybackException) {
        val cause = unwrapException(e.rendererException)
        // The unwrapped cause picks the path: a MediaCodec crypto failure is reported against its
        // source as a DRM error, and anything else is a player error.
        if (cause is MediaCodec.CryptoException) {
            handleDrmError(e, cause)
        } else {
            deficiencyService.emitError(
                PlayerErrorCode.General,
                cause,
                cause.message.orEmpty(),
            )
        }
    }

    private fun handleSourceError(e: ExoPlaybackException) {
        val errorEventSink = findErrorSink(e) ?: return
        val cause = unwrapException(e)
        errorEventSink.emitError(
            SourceErrorCode.General,
            e.sourceException,
            cause.message.orEmpty(),
        )
    }

    private fun handleDrmError(e: ExoPlaybackException, cryptoException: MediaCodec.CryptoException) {
        val errorEventSink = findErrorSink(e) ?: return
        // Only an expired key gets its own code; every other crypto error code maps to the generic
        // DRM code.
        val errorCode = if (cryptoException.errorCode == MediaCodec.CryptoException.ERROR_KEY_EXPIRED) {
            SourceErrorCode.DrmKeyExpired
        } else {
            SourceErrorCode.DrmGeneral
        }
        errorEventSink.emitError(
            errorCode,
            cryptoException,
            cryptoException.message.orEmpty(),
        )
    }

    private fun findErrorSink(e: ExoPlaybackException): SourceEventSink? {
        // Null, which suppresses the event, when the exception has no media period id or no known
        // source owns that id.
        val sourceId = findMediaSourceId(e, exoPlayer.currentTimeline) ?: return null
        return sourceProvider.findSourceById(sourceId)?.eventSink
    }
}
