/*
 * Keeps a time-ordered queue of ads and hands each one to loading and then playback once it is
 * due. Time, play, first-frame and playback-finished events all lead into updateAdPlayback. That
 * method works out the content duration and re-sorts the queue when the duration changes. It then
 * loads due items, and either starts the ones that can play or only recomputes the active flag.
 * While casting it returns early and can hand due items to scheduledAdItemManager instead of
 * playing them. Each queued item carries adItemStatusListener, so an item that reports an error
 * leaves the queue.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent.AdScheduled
import com.bitmovin.player.api.event.PlayerEvent.Info
import com.bitmovin.player.api.event.PlayerEvent.Play
import com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished
import com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition
import com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame
import com.bitmovin.player.api.event.PlayerEvent.TimeChanged
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.isPlaying
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.store.PlayerStore2
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultAdScheduler(
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
    private val timeService: TimeService,
    private val adLoader: AdLoader,
    private val adPlayer: AdPlayer,
    private var adViewGroup: ViewGroup?,
    private val scheduledAdItemManager: ScheduledAdItemManager
) : AdScheduler, ViewGroupListener {
    /**
     * Grows with every insert and is never reset, so AdScheduled carries the number of items ever
     * scheduled, not the current queue size.
     */
    private var scheduledAdCount = 0
    /**
     * Pending items sorted by adScheduleComparator; items leave when started, handed off, errored
     * or cleared.
     */
    private val adSchedule = Collections.synchronizedList(mutableListOf<ScheduledAdItem>())
    private val mainScope: CoroutineScope = scopeProvider.createMainScope()
    /**
     * Starts with the duration known at construction; resortAdSchedule updates it when a different
     * known duration arrives.
     */
    private val adScheduleComparator = ContentDurationComparator(timeService.getDuration())
    /**
     * Set by startDueAds when an item starts, reset before each starting pass and on clear;
     * isActive reports it.
     */
    private var adPlaybackActive = false
    /**
     * Held in one field so the reference passed to removeStatusListener is the same one that was
     * added.
     */
    private val adItemStatusListener: BiAction<ScheduledAdItem, AdItemState> = BiAction { scheduledAdItem, adItemStatus ->
        onAdItemStatusChanged(scheduledAdItem, adItemStatus)
    }

    init {
        eventEmitter.on<TimeChanged>(::onTimeChanged)
        eventEmitter.on<PlaybackFinished>(::onPlaybackFinished)
        eventEmitter.on<Play>(::onPlay)
        eventEmitter.on<RenderFirstFrame>(::onRenderFirstFrame)
        eventEmitter.on<PlaylistTransition>(::onPlaylistTransition)
    }

    private fun onTimeChanged(event: TimeChanged) {
        // Time updates are dispatched onto the main scope, while the other handlers run directly
        // on the emitting thread.
        mainScope.launch {
            updateAdPlayback(event.time)
        }
    }

    private fun onPlaybackFinished(event: PlaybackFinished) {
        // Evaluates the schedule as if playback were at the end of the content.
        updateAdPlayback(timeService.getDuration())
    }

    private fun onPlay(event: Play) {
        updateAdPlayback(event.time)
    }

    private fun onRenderFirstFrame(event: RenderFirstFrame) {
        // Ads are only started if the store reports playback is running; loading happens either
        // way.
        updateAdPlayback(store.playbackState.currentTime.value, store.playbackState.state.value.isPlaying())
    }

    private fun onPlaylistTransition(event: PlaylistTransition) {
        clearAdSchedule()
    }

    override fun release() {
        eventEmitter.off(::onTimeChanged)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onPlaylistTransition)
        // Cancelling first stops pending time-change coroutines from re-running updateAdPlayback
        // after the schedule is cleared.
        mainScope.cancel()
        clearAdSchedule()
    }

    override fun start() {
        // Forces starting due ads whatever the current playback state.
        updateAdPlayback(store.playbackState.currentTime.value, true)
    }

    override fun isActive(): Boolean {
        return adPlaybackActive
    }

    fun clearAdSchedule() {
        adSchedule.clear()
        adLoader.reset()
        adPlaybackActive = false
        eventEmitter.emit(Info("Cleared ad schedule"))
    }

    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        adViewGroup = viewGroup
    }

    override fun schedule(scheduledAdItem: ScheduledAdItem) {
        insertAdItem(scheduledAdItem)
    }

    private fun updateContentDuration(duration: Double) {
        // Re-sorts only when a known duration differs, e.g. comparator holding 0.0 and 600.0
        // arriving sorts once; later calls with 600.0 skip the sort.
        if (duration != adScheduleComparator.contentDuration) {
            resortAdSchedule(duration)
        }
    }

    private fun resortAdSchedule(contentDuration: Double) {
        adScheduleComparator.contentDuration = contentDuration
        adSchedule.sortWith(adScheduleComparator)
    }

    private fun completeDueAds(currentTime: Double, contentDuration: Double?) {
        // Removal goes through the iterator so entries can be dropped mid-loop without a
        // concurrent modification error.
        adSchedule.listIterator().apply {
            while (hasNext()) {
                val scheduledAdItem = next()
                if (scheduledAdItem != null && AdScheduleUtils.canPlay(scheduledAdItem, currentTime, contentDuration)) {
                    // Detached before hand-off so a later error state on the item no longer
                    // triggers removeAdItem here.
                    scheduledAdItem.removeStatusListener(adItemStatusListener)
                    scheduledAdItemManager.add(scheduledAdItem)
                    remove()
                }
            }
        }
    }

    private fun startDueAds(currentTime: Double, contentDuration: Double?) {
        adSchedule.listIterator().apply {
            while (hasNext()) {
                val scheduledAdItem = next()
                if (scheduledAdItem != null && canPlayAdItem(scheduledAdItem, currentTime, contentDuration)) {
                    scheduledAdItem.removeStatusListener(adItemStatusListener)
                    // Removed from the queue before play so a later pass cannot start the same
                    // item again.
                    remove()
                    adPlaybackActive = true
                    adPlayer.play(scheduledAdItem)
                }
            }
        }
    }

    private fun updateAdPlayback(playbackTime: Double, startAdPlayback: Boolean = true, loadAds: Boolean = true) {
        var contentDuration: Double? = timeService.getDuration()
        // A duration of -1 is treated as no known content duration
        if (contentDuration == -1.0) {
            contentDuration = null
        }
        // While connecting or connected to a cast device, nothing is loaded or started locally.
        if (store.connection.state.value.isConnectingOrConnected()) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                completeDueAds(playbackTime, contentDuration)
            }
            return
        }
        // An unknown duration (null) leaves the comparator and its ordering unchanged.
        if (contentDuration != null) {
            updateContentDuration(contentDuration)
        }
        if (loadAds) {
            loadDueAds(playbackTime, contentDuration)
        }
        if (startAdPlayback) {
            adPlaybackActive = false
            // Every item that passes canPlayAdItem in this pass is started, not just the first.
            startDueAds(playbackTime, contentDuration)
        } else {
            // Without starting anything, the flag only says whether some queued item is playable
            // now.
            adPlaybackActive =
                adSchedule.any { AdScheduleUtils.canPlay(it, store.playbackState.currentTime.value, timeService.getDuration()) }
        }
    }

    private fun removeAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.removeStatusListener(adItemStatusListener)
        adSchedule.remove(scheduledAdItem)
    }

    private fun insertAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.addStatusListener(adItemStatusListener)
        adSchedule.add(scheduledAdItem)
        // The whole list is re-sorted on each insert so the new item lands in duration-aware
        // order.
        adSchedule.sortWith(adScheduleComparator)
        // Prefix increment, so the first scheduled item emits 1.
        eventEmitter.emit(AdScheduled(++scheduledAdCount))
        val isPlaying = store.playbackState.state.value.isPlaying()
        // When content is not playing, neither loading nor starting happens; only the active flag
        // is refreshed.
        updateAdPlayback(store.playbackState.currentTime.value, isPlaying, isPlaying)
    }

    private fun onAdItemStatusChanged(scheduledAdItem: ScheduledAdItem, adItemStatus: AdItemState) {
        // Only ERROR removes the item; every other state leaves it queued.
        if (adItemStatus == AdItemState.ERROR) {
            removeAdItem(scheduledAdItem)
        }
    }

    private fun loadDueAds(currentTime: Double, contentDuration: Double?) {
        adSchedule.forEach {
            // Only NOT_LOADED items are requested, so items already loading or loaded are not
            // loaded twice.
            if (it.state == AdItemState.NOT_LOADED) {
                if (AdScheduleUtils.isDueForLoading(it, currentTime, contentDuration)) {
                    adLoader.load(it)
                }
            }
        }
    }

    private fun canPlayAdItem(
        scheduledAdItem: ScheduledAdItem,
        currentTime: Double,
        contentDuration: Double?
    ): Boolean {
        // Progressive items play without a view; other types must be attached to the current
        // adViewGroup, which onViewGroupChanged replaces and may set to null.
        return AdScheduleUtils.canPlay(scheduledAdItem, currentTime, contentDuration)
                && (scheduledAdItem.getSourceType() == AdSourceType.Progressive || scheduledAdItem.isAttachedTo(
            adViewGroup
        ))
    }
}
