/*
 * Builds a CompositeLoader from the loaders passed in, applies the rebuffering flag from the
 * current adaptation config and records that loader in lastLoader so other code can reach the most
 * recent one.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.SequenceableLoader
import com.bitmovin.player.core.playback.ConfigService

/**
 * A [CompositeSequenceableLoaderFactory] which creates a `CompositeLoader` and keeps the last one it created.
 */
internal class CompositeLoaderFactory(
    private val configService: ConfigService,
) : CompositeSequenceableLoaderFactory {
    /**
     * Null until the first call, then replaced by each new loader; only this class can set it.
     */
    var lastLoader: CompositeLoader? = null
        private set

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        return CompositeLoader(loaders).apply {
            // The flag is read from configService each time a loader is created, so every loader
            // gets the value current at its creation.
            setRebufferingAllowed(
                configService.config.adaptationConfig.isRebufferingAllowed,
            )
            lastLoader = this
        }
    }
}
