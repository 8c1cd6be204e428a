/*
 * Turns a `ResourceIdentifierCallback` into a function that resolves a DataSpec's key, or its URI
 * string when the key is null.
 */
package com.bitmovin.player.core.g1

import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

internal fun resolverFor(
    callback: ResourceIdentifierCallback,
): (DataSpec) -> String {
    return { dataSpec ->
        callback.resolveIdentifier(dataSpec.key ?: dataSpec.uri.toString())
    }
}
