package com.bitmovin.player.api.offline

/** Names the cache key under which a download keeps a resource, from the resource's key or URL. */
fun interface ResourceIdentifierCallback {
    fun resolveIdentifier(key: String): String
}
