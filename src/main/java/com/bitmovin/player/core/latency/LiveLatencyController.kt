/*
 * Keeps a live stream near a target latency by running two coroutine loops on a main-thread scope
 * and starting or stopping them from player events. Play starts a 25 ms loop that compares the
 * measured latency with a temporary target, or with the configured target when there is none, and
 * corrects it through playback speed or a time shift. Paused, stalls and time shifts start a 100
 * ms loop that records the latency reached while not playing as that temporary target. The loops
 * and listeners share currentTargetLatency, isTimeShifted and lowLatencyConfig. setPlaybackService
 * must be called before any event or getter runs, because they read the lateinit playbackService.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.C
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.getWindowOrNull
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.isPlayingState
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.platform.TimeProvider
import com.bitmovin.player.core.util.millisecondsToSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

internal class LiveLatencyController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
    private val bufferGuard: BufferGuard,
    private val exoPlayer: PlayerAdapter,
    private val timeProvider: TimeProvider,
    private val liveEdgeProvider: LiveEdgeProvider,
) : TimeService {

    /**
     * Both loops are launched in this scope, so cancelling it in dispose stops them together.
     */
    private val scope = scopeProvider.createMainScope()

    private lateinit var playbackService: PlaybackService


    /**
     * Holds the 25 ms correction loop; startAdjustLatencyJob cancels the previous job before
     * replacing it, so only one such loop runs at a time.
     */
    private var timeShiftJob: Job? = null
    private var targetLatencyJob: Job? = null
    private var targetLatencyBase = 0.0
    private var lowLatencyConfig: LowLatencyConfig? = null
    /**
     * Set just before the controller requests its own time shift, so the TimeShift event that
     * follows is seen as self-caused and does not replace the current target.
     */
    private var isTimeShifted = false

    /**
     * Any negative value means there is no temporary target, and adjustLatency falls back to the
     * configured targetLatency.
     */
    private var currentTargetLatency: Double = -1.0
    /**
     * Starting at -1 makes the first measured period far longer than 75 ms, so updateLatencyDrift
     * skips its first tick.
     */
    private var lastUpdateTime: Long = -1L

    private val playListener: (PlayerEvent.Play) -> Unit = { _ ->
        if (!isDisposed) {
            // Stops recording a new target, so the latency captured while paused or stalled
            // becomes the value the correction loop aims for.
            targetLatencyJob?.cancel()
            if (playbackService.isLive) startAdjustLatencyJob()
        }
    }
    private val pausedListener: (PlayerEvent.Paused) -> Unit = { _ ->
        if (!isDisposed) {
            timeShiftJob?.cancel()
            // While paused, the 100 ms loop keeps taking the current latency as the target, so
            // resuming aims at that latency rather than the configured one.
            if (playbackService.isLive) startAdjustTargetLatencyJob()
        }
    }
    private val stallStartedListener: (PlayerEvent.StallStarted) -> Unit = { _ ->
        if (!isDisposed) {
            if (playbackService.isLive) startAdjustTargetLatencyJob()
        }
    }
    private val stallEndedListener: (PlayerEvent.StallEnded) -> Unit = { _ ->
        if (!isDisposed) {
            // The recording loop is only stopped if playback has really resumed; a stall that ends
            // while still paused keeps recording.
            if (playbackService.isLive && isPlaying()) {
                targetLatencyJob?.cancel()
            }
        }
    }
    private val timeShiftListener: (PlayerEvent.TimeShift) -> Unit = { timeShift ->
        if (!isDisposed) {
            startAdjustTargetLatencyJob()
            // A TimeShift caused by the latency correction only clears the `isTimeShifted` flag
            if (isTimeShifted) {
                isTimeShifted = false
            } else {
                // A time shift to -10 s gives a target latency of 10 s; a shift to 0.0 becomes
                // -1.0, which means the configured target.
                setCurrentTargetLatency(-timeShift.target)
            }
        }
    }
    private val playlistTransitionListener: (PlayerEvent.PlaylistTransition) -> Unit = { _ ->
        if (!isDisposed) {
            resetLatency()
        }
    }

    override val catchupConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.catchupConfig
    /**
     * Live streams report infinity; otherwise ExoPlayer's duration is converted to seconds, or
     * -1.0 when it is C.TIME_UNSET.
     */
    override val duration: Double
        get() {
            if (playbackService.isLive) {
                return Double.POSITIVE_INFINITY
            }

            val exoPlayerDuration = exoPlayer.getDuration()

            return if (exoPlayerDuration != C.TIME_UNSET) exoPlayerDuration.millisecondsToSeconds() else -1.0
        }
    override val fallbackConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.fallbackConfig
    override val latency: Double
        get() = -liveEdgeProvider.getCurrentLatency()
    override val maxTimeShift: Double
        get() = liveEdgeProvider.getMaxTimeShift()
    override val targetLatency: Double
        get() = lowLatencyConfig?.targetLatency ?: -1.0
    /**
     * clampTimeShift turns any value within 3 s of zero into 0.0, e.g. -2.5 becomes 0.0 while -10
     * stays -10, and the larger of that and maxTimeShift is returned.
     */
    override val timeShift: Double
        get() = max(
            clampTimeShift(
                liveEdgeProvider.getCurrentLatency(),
            ),
            maxTimeShift,
        )

    override val liveEdgeDelay: Double
        get() = liveEdgeProvider.getLiveEdgeDelay()

    private var isDisposed = false

    init {
        // Loads the configured low-latency settings at construction, before any listener can run.
        resetLatency()
        eventEmitter.on(PlayerEvent.Play::class, playListener)
        eventEmitter.on(PlayerEvent.Paused::class, pausedListener)
        eventEmitter.on(PlayerEvent.StallStarted::class, stallStartedListener)
        eventEmitter.on(PlayerEvent.StallEnded::class, stallEndedListener)
        eventEmitter.on(PlayerEvent.TimeShift::class, timeShiftListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, playlistTransitionListener)
    }

    override fun dispose() {
        // Set first so that listener calls arriving after dispose return without starting jobs.
        isDisposed = true
        scope.cancel()
        eventEmitter.off(playListener)
        eventEmitter.off(pausedListener)
        eventEmitter.off(stallStartedListener)
        eventEmitter.off(stallEndedListener)
        eventEmitter.off(timeShiftListener)
        eventEmitter.off(playlistTransitionListener)
        liveEdgeProvider.dispose()
    }

    /**
     * Creates a default LowLatencyConfig when none is loaded; a playlist transition reloads the
     * config from ConfigService and drops values set here.
     */
    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.catchupConfig = catchupConfig
    }

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.fallbackConfig = fallbackConfig
    }

    override fun setTargetLatency(latency: Double) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig(latency)
        } else {
            lowLatencyConfig!!.targetLatency = latency
        }
    }

    override fun setPlaybackService(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    private fun resetLatency() {
        targetLatencyBase = 0.0
        lowLatencyConfig = loadLowLatencyConfig()
    }

    private fun startAdjustLatencyJob() {
        timeShiftJob?.cancel()
        // Each tick, only while live, updates the drift, corrects latency and checks the DVR
        // window; the check's result is ignored, so DvrWindowExceeded is emitted on every tick
        // while outside.
        timeShiftJob = scope.launch {
            @Suppress("KotlinConstantConditions")
            while (isActive) {
                if (playbackService.isLive) {
                    updateLatencyDrift()
                    adjustLatency()
                    checkDvrWindowExceeded()
                }

                delay(25L)
            }
        }
    }

    private fun startAdjustTargetLatencyJob() {
        targetLatencyJob?.cancel()
        // While not playing, records the current latency as the target; once outside the DVR
        // window it clears the target and cancels itself.
        targetLatencyJob = scope.launch {
            @Suppress("KotlinConstantConditions")
            while (isActive) {
                if (!isPlaying()) {
                    setCurrentTargetLatency(-liveEdgeProvider.getCurrentLatency())
                }

                if (checkDvrWindowExceeded()) {
                    setCurrentTargetLatency(0.0)
                    cancel()
                }

                delay(100L)
            }
        }
    }

    // A target of 0.0 is stored as -1.0, meaning no current target
    private fun setCurrentTargetLatency(newTargetLatency: Double) {
        // This means an explicit shift to the live edge makes adjustLatency use the configured
        // targetLatency.
        currentTargetLatency = if (newTargetLatency == 0.0) -1.0 else newTargetLatency
    }

    private fun applyLatencyCorrection(deltaLatency: Double, lowLatencyConfig: LowLatencyConfig): Boolean {
            // A negative delta means latency is above target, so catch-up is used, and only while
            // the buffer guard is enabled; a zero delta applies nothing.
            if (deltaLatency < 0) {
                if (!bufferGuard.isEnabled) return false
                return applySyncCorrection(deltaLatency, lowLatencyConfig.catchupConfig, lowLatencyConfig)
            } else if (deltaLatency > 0) {
                return applySyncCorrection(deltaLatency, lowLatencyConfig.fallbackConfig, lowLatencyConfig)
            }
        return false
    }

    /**
     * The seek threshold is checked before the rate threshold, and both comparisons are strict.
     * With playbackRateThreshold 0.5 and seekThreshold 5, a delta of -1.2 applies the configured
     * rate, -6 time-shifts to minus the configured targetLatency, and exactly 0.5 does nothing.
     */
    private fun applySyncCorrection(deltaLatency: Double, syncConfiguration: LowLatencySynchronizationConfig, lowLatencyConfig: LowLatencyConfig): Boolean {
        val absDeltaLatency = abs(deltaLatency)
        val shouldPlaybackRateCorrect = syncConfiguration.playbackRateThreshold < absDeltaLatency
        val shouldTimeShiftCorrect = syncConfiguration.seekThreshold < absDeltaLatency

        return when {
            shouldTimeShiftCorrect -> {
                isTimeShifted = true
                playbackService.timeShift(-lowLatencyConfig.targetLatency)
                true
            }
            shouldPlaybackRateCorrect -> {
                playbackService.applyPlaybackSpeed(syncConfiguration.playbackRate)
                true
            }
            else -> false
        }
    }

    /**
     * Shifts the temporary target by the gap between real time and playback time. For a 25 ms
     * period at speed 1.2 the desired drift is 0.025 s and the actual one 0.03 s, so the target
     * drops by 0.005 s.
     */
    private fun updateLatencyDrift() {
        val currentTime = timeProvider.getCurrentTime()
        val period = currentTime - lastUpdateTime
        lastUpdateTime = currentTime

        // Gaps over 75 ms, such as the first tick or a restarted loop, are not counted as drift.
        if (period > 75L) return
        val playbackSpeed = playbackService.getPlaybackSpeed()
        if (playbackSpeed == 1f) return
        val periodInSeconds = period.millisecondsToSeconds() // s
        val desiredLatencyDrift = periodInSeconds
        val actualLatencyDrift = playbackSpeed * periodInSeconds

        setCurrentTargetLatency(currentTargetLatency + desiredLatencyDrift - actualLatencyDrift)
    }

    private fun isPlaying(): Boolean {
        return store.playbackState.playback.value.isPlayingState()
    }

    private fun checkDvrWindowExceeded(): Boolean {
        if (isOutsideTimeShiftWindow()) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
            return true
        } else {
            return false
        }
    }

    private fun adjustLatency() {
        // Without a low-latency config no correction runs and the playback speed is left as it is.
        val currentLowLatencyConfig = lowLatencyConfig ?: return

        val currentLatency = latency
        // With no temporary target (-1.0) and a configured target of 3 s at a measured latency of
        // 4 s, the deviation is -1 s, which goes to the catch-up config.
        val compensatedTargetLatency = if (currentTargetLatency < 0) currentLowLatencyConfig.targetLatency else currentTargetLatency
        val latencyDeviation = compensatedTargetLatency - currentLatency
        val isLatencyCorrected = applyLatencyCorrection(latencyDeviation, currentLowLatencyConfig)

        if (!isLatencyCorrected) {
            // Restores normal speed whenever neither threshold is crossed, which ends any earlier
            // rate correction.
            playbackService.applyPlaybackSpeed(1f)
        }
    }

    private fun loadLowLatencyConfig(): LowLatencyConfig? {
        // May return null, which disables adjustLatency until a target is set.
        return configService.getConfig().liveConfig.lowLatencyConfig
    }

    private fun isOutsideTimeShiftWindow(): Boolean {
        // Returns true when the timeline has no window at index 0. Otherwise, the position in
        // seconds plus the live tolerance is compared with the window's d() value in seconds plus
        // maxTimeShift, and a smaller sum counts as outside.
        getWindowOrNull(exoPlayer.getCurrentTimeline(), 0)?.let { currentWindow ->
            val timeShiftWindowSeconds = currentWindow.d().millisecondsToSeconds()
            val liveTolerance = configService.getLiveTolerance()
            val liveTolerancePosition = exoPlayer.getCurrentPosition().millisecondsToSeconds() + liveTolerance
            val timeShiftWindowPosition = timeShiftWindowSeconds + maxTimeShift
            return liveTolerancePosition < timeShiftWindowPosition
        }
        return true
    }

}
