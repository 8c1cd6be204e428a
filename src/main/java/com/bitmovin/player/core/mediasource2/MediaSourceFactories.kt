/*
 * Small builders for the HLS load error policy and the DASH and smooth streaming source factories,
 * each taking its data source factories from a FactoryHolder.
 */
package com.bitmovin.player.core.mediasource2

import com.bitmovin.player.core.dash.ChunkSourceProvider
import com.bitmovin.player.core.dash.DashSource
import com.bitmovin.player.core.hls.LoadErrorPolicy
import com.bitmovin.player.core.smoothstreaming.ChunkSourceFactory
import com.bitmovin.player.core.smoothstreaming.MetadataSource

internal fun createLoadErrorPolicy(useFiletypeForFallback: Boolean): LoadErrorPolicy {
    // The count argument is the same for every policy; only the file type fallback flag changes
    // between calls.
    return LoadErrorPolicy(
        4,
        useFiletypeForFallback,
    )
}

internal fun createChunkSourceFactory(
    factoryHolder: FactoryHolder,
    chunkSourceFactory: ChunkSourceProvider.Factory,
): DashSource.Factory {
    // Manifests load through the holder's manifest data source factory, while chunk loading is
    // left to the given chunk source provider factory.
    return DashSource.Factory(chunkSourceFactory, factoryHolder.manifestDataSourceFactory)
}

internal fun createMetadataSourceFactory(factoryHolder: FactoryHolder): MetadataSource.Factory {
    return MetadataSource.Factory(
        ChunkSourceFactory(factoryHolder.dataSourceFactory),
        factoryHolder.manifestDataSourceFactory,
    )
}
