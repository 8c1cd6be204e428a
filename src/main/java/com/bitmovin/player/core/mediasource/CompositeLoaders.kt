/*
 * Creates a CompositeLoader from the given loader array, with no config or tracking of the
 * instance.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.SequenceableLoader

/**
 * Creates a new `CompositeLoader`.
 */
internal object CompositeLoaders {
    fun create(loaders: Array<out SequenceableLoader>): CompositeLoader {
        return CompositeLoader(loaders)
    }
}
