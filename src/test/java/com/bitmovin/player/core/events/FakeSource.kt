/*
 * Gives events that need a Source, such as SourceEvent.Loaded, one to carry. Every property has a
 * fixed value, and each subscribe or unsubscribe method returns Unit without keeping the action.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import kotlin.reflect.KClass

/** A source for events that carry one; it is never loaded. */
internal object FakeSource : Source {
    override val config = SourceConfig("http://localhost/none.mpd", SourceType.Dash)
    override val isActive = false
    override val isAttachedToPlayer = false
    override val loadingState = LoadingState.Unloaded
    override val duration = -1.0
    /**
     * No thumbnail at any time.
     */
    override fun getThumbnail(time: Double): com.bitmovin.player.api.media.thumbnail.Thumbnail? = null
    /**
     * Listeners given to it are dropped, so none is ever called.
     */
    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) = Unit
    override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) = Unit
    override fun <E : SourceEvent> off(action: (E) -> Unit) = Unit
    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) = Unit
}
