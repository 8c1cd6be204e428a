/*
 * Builds a URL source with a unique id and a main-thread event dispatcher. It then binds that
 * dispatcher back to the new source.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import android.os.Looper

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.HandlerEventDispatcher

import java.util.UUID

internal fun throwUnattached(): Nothing = throwNotAttached()

private fun throwNotAttached(): Nothing {
    error("The source is not attached to any player")
}

internal fun create(sourceConfig: SourceConfig): Source {
    // The random UUID suffix gives each source its own id, even when two sources share a config
    // URL.
    val sourceId = "${sourceConfig.url}-${UUID.randomUUID()}"
    val eventDispatcher = HandlerEventDispatcher(Handler(Looper.getMainLooper()))

    val source = UrlSource(
        id = sourceId,
        config = sourceConfig,
        eventEmitter = eventDispatcher,
    )

    // The dispatcher is bound only after construction, because the source needs the dispatcher
    // passed in first.
    eventDispatcher.setSource(source)

    return source
}
