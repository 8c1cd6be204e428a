package com.bitmovin.player

import android.content.Context
import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.BufferApi
import com.bitmovin.player.api.LowLatencyApi
import com.bitmovin.player.api.PlayerAPI
import com.bitmovin.player.api.RemoteControlAPI
import com.bitmovin.player.api.event.EventHandler
import com.bitmovin.player.api.event.data.DestroyEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.listener.EventListener
import com.bitmovin.player.api.event.listener.OnDestroyListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.cast.BitmovinCastManager
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.Thumbnail
import com.bitmovin.player.config.advertising.AdItem
import com.bitmovin.player.config.live.LowLatencySynchronizationConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.quality.AudioQuality
import com.bitmovin.player.config.quality.VideoQuality
import com.bitmovin.player.config.track.AudioTrack
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.config.track.SubtitleTrackController
import com.bitmovin.player.config.vr.Vector3
import com.bitmovin.player.config.vr.ViewingDirection
import com.bitmovin.player.model.MediaType
import com.bitmovin.player.model.buffer.BufferLevel
import com.bitmovin.player.model.buffer.BufferType
import com.bitmovin.player.vr.VrRenderer
import com.bitmovin.player.vr.orientation.OrientationProvider
import com.bitmovin.player.casting.CastPlayer
import com.bitmovin.player.di.CastManager
import com.bitmovin.player.di.DependencyInjection
import com.bitmovin.player.di.Qualifiers
import com.bitmovin.player.service.ad.AdService
import com.bitmovin.player.service.audioquality.AudioQualityService
import com.bitmovin.player.service.buffer.BufferService
import com.bitmovin.player.service.cast.CastService
import com.bitmovin.player.service.config.ConfigManager
import com.bitmovin.player.service.error.ErrorHandler
import com.bitmovin.player.service.event.EventEmitter
import com.bitmovin.player.service.playback.PlaybackManager
import com.bitmovin.player.service.secondary.SecondaryModule
import com.bitmovin.player.service.source.SourceManager
import com.bitmovin.player.service.state.PlaybackStateService
import com.bitmovin.player.service.time.TimeService
import com.bitmovin.player.service.track.audio.AudioTrackService
import com.bitmovin.player.service.track.subtitle.SubtitleService
import com.bitmovin.player.service.videoquality.VideoQualityService
import com.bitmovin.player.service.volume.VolumeService
import com.bitmovin.player.service.vr.VrService

/**
 * Entry point of the Bitmovin Android Player SDK.
 *
 * Call [destroy] before no longer using the object to release its resources.
 *
 * @property context Context to setup the player
 * @param playerConfig [PlayerConfiguration] to customize the player behavior
 * @param playerIntendedToUseCast Is player intended to use cast
 */
open class BitmovinPlayer protected constructor(
    private val context: Context,
    playerConfig: PlayerConfiguration,
    playerIntendedToUseCast: Boolean
) : PlayerAPI, EventHandler, RemoteControlAPI {

    /**
     * Creates [BitmovinPlayer] instance with [PlayerConfiguration], intended to use cast.
     *
     * @param context An Android [Context].
     * @param playerConfiguration [PlayerConfiguration], a default one is used when null.
     */
    @JvmOverloads
    constructor(
        context: Context,
        playerConfiguration: PlayerConfiguration? = null
    ) : this(context, playerConfiguration ?: PlayerConfiguration(), true)

    /**
     * Only the secondary constructor sets this, and it always passes true, so only the protected
     * constructor can turn cast off.
     */
    private val castIntended = playerIntendedToUseCast
    /**
     * This compares exact runtime classes, so it is true only for BitmovinPlayerVariant itself and
     * not for its subclasses.
     */
    private val castEnabledByType: Boolean = this::class == BitmovinPlayerVariant::class

    private val castManager: CastManager = DependencyInjection.castManager()

    /**
     * Property initializers run in declaration order, so playerScope must be declared before
     * koinApp, which uses it.
     */
    private val playerScope: o.a.b.f.a = if (castEnabledByType) {
        castManager.createVariantPlayerModule()
    } else {
        castManager.createPlayerModule()
    }
    private val koinApp: o.a.b.b = DependencyInjection.startApplication {
        o.a.a.a.a.a.a(this, context)
        g(playerScope)
    }

    private val mainHandler = koinApp.c().e().k().f<Handler>(Handler::class, null, null)
    private val eventEmitter = koinApp.c().e().k().f<EventEmitter>(EventEmitter::class, null, null)
    /**
     * The configuration is applied during construction, before the init block. The init block
     * reads it through isCastEnabledInConfig.
     */
    private val configManager =
        koinApp
            .c()
            .e()
            .k()
            .f<ConfigManager>(ConfigManager::class, null, null)
            .apply { update(playerConfig) }
    private val errorHandler = koinApp.c().e().k().f<ErrorHandler>(ErrorHandler::class, null, null)
    private val sourceManager = koinApp.c().e().k().f<SourceManager>(SourceManager::class, null, null)
    /**
     * This is null for the BitmovinPlayerVariant type, and stopCoreModules then skips it.
     */
    private val secondaryModule: SecondaryModule? =
        if (castEnabledByType) {
            null
        } else {
            koinApp.c().e().k().f<SecondaryModule>(SecondaryModule::class, null, null)
        }
    private val playbackManager = koinApp.c().e().k().f<PlaybackManager>(PlaybackManager::class, null, null)
    private val playerCore = koinApp.c().e().k().f<PlayerCore>(PlayerCore::class, null, null)

    /**
     * Posting defers handleError to the handler's thread, after the emitting call has returned.
     * Because of that, unload and destroy never run inside the emit that reported the error.
     */
    private val errorListener = OnErrorListener {
        mainHandler.post {
            handleError(it)
        }
    }

    private val bufferApiGetter: BufferApi = PlayerBufferApi(this)
    /**
     * Lambdas are passed instead of values because castPlayer and destroyed are declared below and
     * change later. The lambdas read the current field values on each call.
     */
    private val lowLatencyApi: LowLatencyApi =
        PlayerLowLatencyApi(playerCore, { castPlayer }, { destroyed }, this::isCasting)

    /**
     * The cast fields stay null until initCastPlayer runs. releaseCast puts castPlayer and
     * castDependencies back to null but keeps castScope.
     */
    private var castScope: o.a.b.f.a? = null
    private var castPlayer: CastPlayer? = null
    private var castDependencies: CastDependencies? = null
    private var destroyed = false
    private var backgrounded = false

    init {
        eventEmitter.addEventListener(errorListener)

        // A cast player is built at construction only when cast is intended, enabled in the
        // configuration and BitmovinCastManager is initialized. Otherwise it waits for setup.
        if (isCastEnabledInConfig() && BitmovinCastManager.isInitialized()) {
            initCastPlayer()
        }
    }

    private fun releaseResources() {
        // This makes destroy idempotent, so a second call does nothing.
        if (destroyed) return

        // The flag is set before anything is emitted or torn down. A destroy() called from a
        // listener then returns at once, and every public call becomes a no-op or returns its
        // fallback value.
        destroyed = true

        // The destroy event must be emitted before stopCoreModules stops the eventEmitter.
        eventEmitter.emit(OnDestroyListener::class, DestroyEvent())

        playerCore.destroy()
        releaseCast()

        stopCoreModules()

        koinApp.c().g(listOf(playerScope))

        koinApp.b()
    }

    private fun releaseCast() {
        castPlayer?.destroy()
        // With castPlayer null, isCasting and isCastAvailable return false and both target
        // selectors fall back to playerCore.
        castPlayer = null

        // Dependencies are released only after the cast player they serve has been destroyed.
        castDependencies?.release()
        castDependencies = null

        // castScope is not cleared here, so a later initCastPlayer reuses the same scope instead
        // of creating a new one.
        castScope?.let {
            if (it.c()) {
                stopCastModules()
                koinApp.c().g(listOf(it))
            }
        }
    }

    /**
     * This is idempotent. The scope and the player are each created once, and repeated calls
     * return the existing cast player.
     */
    private fun initCastPlayer(): CastPlayer {
        if (castScope == null) {
            castScope =
                castManager.createCastModule(BitmovinCastManager.getInstance().googleCastReceiverVersion)
        }

        castScope?.let {
            if (it.c().not()) {
                koinApp.c().f(listOf(it))
            }
        }

        if (castPlayer == null) {
            val player = koinApp.c().e().k().f<CastPlayer>(CastPlayer::class, null, null)
            // The lambda reads castPlayer when it is called. It must not capture the value,
            // because the field is still null here and is assigned on the next line.
            castDependencies = koinApp.c().e().k().f<CastDependencies>(CastDependencies::class, null) {
                o.a.b.g.b.b({ castPlayer })
            }
            castPlayer = player
        }

        // This is never null here, because the block above assigns castPlayer whenever it was
        // null.
        return castPlayer!!
    }

    private fun stopCoreModules() {
        koinApp.c().e().k().f<TimeService>(TimeService::class, null, null).stop()
        koinApp.c().e().k().f<PlaybackStateService>(PlaybackStateService::class, null, null).stop()
        koinApp.c().e().k().f<VolumeService>(VolumeService::class, null, null).stop()
        koinApp.c().e().k().f<SubtitleService>(SubtitleService::class, null, null).stop()
        koinApp.c().e().k().f<VideoQualityService>(VideoQualityService::class, null, null).stop()
        koinApp.c().e().k().f<AudioTrackService>(AudioTrackService::class, null, null).stop()
        koinApp.c().e().k().f<AudioQualityService>(AudioQualityService::class, null, null).stop()
        koinApp.c().e().k().f<VrService>(VrService::class, null, null).stop()
        koinApp.c().e().k().f<AdService>(AdService::class, null, null).stop()
        koinApp.c().e().k().f<BufferService>(BufferService::class, null, null).stop()

        // This is null for the BitmovinPlayerVariant type, so there is nothing to stop in that
        // case.
        secondaryModule?.stop()

        sourceManager.stop()
        playbackManager.stop()
        eventEmitter.stop()
        configManager.stop()
        errorHandler.stop()
    }

    private fun stopCastModules() {
        koinApp.c().e().k().f<CastService>(CastService::class, null, null).stop()
        // The cast emitter is a separate instance, looked up by name, from the core eventEmitter
        // stopped in stopCoreModules.
        koinApp.c().e().k().f<EventEmitter>(EventEmitter::class, o.a.b.h.b.b("CastEventEmitter"), null).stop()

        // These cast-qualified services are separate instances from the unqualified ones stopped
        // in stopCoreModules.
        val castQualifier = Qualifiers.Type.CAST
        koinApp.c().e().k().f<PlaybackStateService>(PlaybackStateService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<TimeService>(TimeService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<VolumeService>(VolumeService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<VideoQualityService>(VideoQualityService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<SubtitleService>(SubtitleService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<AudioTrackService>(AudioTrackService::class, castQualifier, null).stop()
        koinApp.c().e().k().f<AudioQualityService>(AudioQualityService::class, castQualifier, null).stop()
    }

    /**
     * Routes to the cast player while it is casting or merely has an active session. Play, pause,
     * seek, volume, mute and the playing/paused state use this target. This returns null after
     * destroy.
     */
    private fun selectVolumeTarget(): PlayerAPI? =
        if (destroyed) {
            null
        } else if (isCastPlayerActive()) {
            castPlayer
        } else {
            playerCore
        }

    /**
     * Routes to the cast player only while it is actually casting, and to playerCore otherwise.
     * During a session that is not casting yet, getters therefore read the local player. This
     * returns null after destroy.
     */
    private fun selectActiveTarget(): PlayerAPI? =
        if (destroyed) {
            null
        } else if (isCasting()) {
            castPlayer
        } else {
            playerCore
        }

    /**
     * Both conditions must hold. A missing remoteControlConfiguration or a null flag counts as
     * disabled.
     */
    private fun isCastEnabledInConfig(): Boolean =
        castIntended && configManager.playerConfiguration.remoteControlConfiguration?.isCastEnabled == true

    /**
     * This is false when no cast player exists.
     */
    private fun isCastPlayerActive(): Boolean = castPlayer?.let {
        it.isCasting() || it.isCastSessionActive()
    } ?: false

    private fun handleError(error: ErrorEvent) {
        // Every reported error unloads the source on both players, not only the fatal codes below.
        unload()

        // These error codes are fatal and tear the player down.
        when (error.code) {
            1016, 1017, 1018 -> {
                destroy()
                if (!destroyed) {
                    releaseResources()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Adds the given [SubtitleTrack] to the active player.
     */
    override fun addSubtitle(subtitle: SubtitleTrack): SubtitleTrackController? =
        selectActiveTarget()?.addSubtitle(subtitle)

    /**
     * createUnsetBufferLevel takes media before type, which is the reverse of this method's
     * parameters. Callers get this unset level after destroy.
     */
    internal fun bufferApiGetLevel(type: BufferType, media: MediaType): BufferLevel =
        selectActiveTarget()?.getBuffer()?.getLevel(type, media)
            ?: BufferLevel.createUnsetBufferLevel(media, type)

    internal fun bufferApiSetTargetLevel(
        type: BufferType,
        value: Double
    ) {
        selectVolumeTarget()?.getBuffer()?.setTargetLevel(
            type,
            value
        )
    }

    /**
     * Stops casting playback on remote device.
     */
    override fun castStop() {
        if (destroyed) return

        castPlayer?.castStop()
    }

    /**
     * Casts the video being currently played to remote device.
     */
    override fun castVideo() {
        if (destroyed) return

        castPlayer?.castVideo()
    }

    /**
     * Destroys and releases the resources allocated by the player.
     */
    override fun destroy() {
        releaseResources()
    }

    /**
     * Disables VR gyroscopic motion control.
     */
    override fun disableGyroscope() {
        if (destroyed) return

        // Unlike the calls guarded by isCasting, this setting reaches the cast player whenever it
        // exists, whether or not it is casting. The local player always receives it.
        castPlayer?.disableGyroscope()
        playerCore.disableGyroscope()
    }

    /**
     * Disables VR touch motion control.
     */
    override fun disableTouchControl() {
        if (destroyed) return

        castPlayer?.disableTouchControl()
        playerCore.disableTouchControl()
    }

    /**
     * Enables VR gyroscopic motion control.
     */
    override fun enableGyroscope() {
        if (destroyed) return

        castPlayer?.enableGyroscope()
        playerCore.enableGyroscope()
    }

    /**
     * Enables VR touch motion control.
     */
    override fun enableTouchControl() {
        if (destroyed) return

        castPlayer?.enableTouchControl()
        playerCore.enableTouchControl()
    }

    /**
     * Subscribes the given listener to player events.
     */
    override fun addEventListener(listener: EventListener<*>?) {
        if (destroyed) return
        // A null listener is ignored, as is any listener added after destroy.
        listener?.let { eventEmitter.addListener(listener) }
    }

    /**
     * Returns the currently active [AudioTrack] object or null.
     */
    override fun getAudio(): AudioTrack? = selectActiveTarget()?.getAudio()

    /**
     * Returns the audio buffer length, or [Double.NEGATIVE_INFINITY] when no player is available.
     */
    override fun getAudioBufferLength(): Double =
        selectActiveTarget()?.getAudioBufferLength() ?: Double.NEGATIVE_INFINITY

    /**
     * Information about the current audio quality.
     */
    override fun getAudioQuality(): AudioQuality? = selectActiveTarget()?.getAudioQuality()

    /**
     * Returns all available [AudioTrack] items or an empty array.
     */
    override fun getAvailableAudio(): Array<AudioTrack> =
        selectActiveTarget()?.getAvailableAudio() ?: arrayOf()

    /**
     * Returns all available [AudioQuality] items or an empty array.
     */
    override fun getAvailableAudioQualities(): Array<AudioQuality> =
        selectActiveTarget()?.getAvailableAudioQualities() ?: arrayOf()

    /**
     * Returns all available [SubtitleTrack] items or an empty array.
     */
    override fun getAvailableSubtitles(): Array<SubtitleTrack> =
        selectActiveTarget()?.getAvailableSubtitles() ?: arrayOf()

    /**
     * Returns all available [VideoQuality] items or an empty array.
     */
    override fun getAvailableVideoQualities(): Array<VideoQuality> =
        selectActiveTarget()?.getAvailableVideoQualities() ?: arrayOf()

    /**
     * Returns buffer API interface
     */
    override fun getBuffer(): BufferApi = bufferApiGetter

    /**
     * Returns the catch-up configuration of the low latency interface.
     */
    override fun getCatchupConfiguration(): LowLatencySynchronizationConfiguration? =
        lowLatencyApi.getCatchupConfiguration()

    /**
     * Returns the [PlayerConfiguration] object, or null once destroyed.
     */
    override fun getConfig(): PlayerConfiguration? = if (destroyed) null else configManager.playerConfiguration

    /**
     * Returns the current playback time in seconds, or [Double.NEGATIVE_INFINITY] when no player
     * is available.
     */
    override fun getCurrentTime(): Double =
        selectActiveTarget()?.getCurrentTime() ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the number of video frames that were dropped.
     */
    override fun getDroppedVideoFrames(): Int = selectActiveTarget()?.getDroppedVideoFrames() ?: 0

    /**
     * Returns the duration of the loaded media in seconds, or [Double.NEGATIVE_INFINITY] when no
     * player is available.
     */
    override fun getDuration(): Double =
        selectActiveTarget()?.getDuration() ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the fallback configuration of the low latency interface.
     */
    override fun getFallbackConfiguration(): LowLatencySynchronizationConfiguration? =
        lowLatencyApi.getFallbackConfiguration()

    /**
     * Returns the current playback speed, or [Float.NEGATIVE_INFINITY] when no player is available.
     */
    override fun getPlaybackSpeed(): Float =
        selectActiveTarget()?.getPlaybackSpeed() ?: Float.NEGATIVE_INFINITY

    /**
     * Returns the [OrientationProvider] for gyroscopic motion.
     */
    override fun getGyroscopicOrientationProvider(): OrientationProvider? =
        selectActiveTarget()?.getGyroscopicOrientationProvider()

    /**
     * Returns the latency reported by the low latency interface.
     */
    override fun getLatency(): Double = lowLatencyApi.getLatency()

    /**
     * Returns the Low Latency interface.
     */
    override fun getLowLatency(): LowLatencyApi = lowLatencyApi

    /**
     * Returns the maximum timeshift value.
     */
    override fun getMaxTimeShift(): Double =
        selectActiveTarget()?.getMaxTimeShift() ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the [AudioQuality] of the playback or null.
     */
    override fun getPlaybackAudioData(): AudioQuality? =
        selectActiveTarget()?.getPlaybackAudioData()

    /**
     * Returns the [VideoQuality] of the playback or null.
     */
    override fun getPlaybackVideoData(): VideoQuality? =
        selectActiveTarget()?.getPlaybackVideoData()

    /**
     * Returns the current [SubtitleTrack] or null.
     */
    override fun getSubtitle(): SubtitleTrack? = selectActiveTarget()?.getSubtitle()

    /**
     * Returns the target latency of the low latency interface.
     */
    override fun getTargetLatency(): Double = lowLatencyApi.getTargetLatency()

    /**
     * Returns the [Thumbnail] for the given playback time, or null once destroyed.
     *
     * @param time playback time
     */
    override fun getThumbnail(time: Double): Thumbnail? =
        if (destroyed) null else playerCore.getThumbnail(time)

    /**
     * Returns the current timeshift value.
     */
    override fun getTimeShift(): Double =
        selectActiveTarget()?.getTimeShift() ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the [OrientationProvider] for touch-controlled motion.
     */
    override fun getTouchOrientationProvider(): OrientationProvider? =
        selectActiveTarget()?.getTouchOrientationProvider()

    /**
     * Returns the video buffer length, or [Double.NEGATIVE_INFINITY] when no player is available.
     */
    override fun getVideoBufferLength(): Double =
        selectActiveTarget()?.getVideoBufferLength() ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the current [VideoQuality] or null.
     */
    override fun getVideoQuality(): VideoQuality? =
        selectActiveTarget()?.getVideoQuality()

    /**
     * Returns the currently reported viewing direction.
     */
    override fun getViewingDirection(): ViewingDirection? =
        selectActiveTarget()?.getViewingDirection()

    /**
     * Returns the viewing direction change event interval.
     */
    override fun getViewingDirectionChangeEventInterval(): Double =
        selectActiveTarget()?.getViewingDirectionChangeEventInterval()
            ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the viewing direction change threshold.
     */
    override fun getViewingDirectionChangeThreshold(): Double =
        selectActiveTarget()?.getViewingDirectionChangeThreshold()
            ?: Double.NEGATIVE_INFINITY

    /**
     * Returns the volume level of the player, or [Int.MIN_VALUE] when no player is available.
     */
    override fun getVolume(): Int = selectVolumeTarget()?.getVolume() ?: Int.MIN_VALUE

    /**
     * Indicates if the player is in the ad playback state.
     */
    override fun isAd(): Boolean = selectActiveTarget()?.isAd() ?: false

    /**
     * Indicates whether casting is available.
     */
    override fun isCastAvailable(): Boolean = if (destroyed) false else castPlayer?.isCastAvailable() == true

    /**
     * Indicates whether the playback is being casted to a remote device.
     */
    override fun isCasting(): Boolean = if (destroyed) false else castPlayer?.isCasting() == true

    /**
     * Returns [Boolean] with gyro in-use status.
     */
    override fun isGyroscopeEnabled(): Boolean =
        selectActiveTarget()?.isGyroscopeEnabled() ?: false

    /**
     * Indicates whether the content is being delivered as a live stream.
     */
    override fun isLive(): Boolean = if (destroyed) false else playerCore.isLive()

    /**
     * Indicates whether the player audio is muted.
     */
    override fun isMuted(): Boolean = selectVolumeTarget()?.isMuted() ?: false

    /**
     * Indicates if the player is in the paused state otherwise false.
     */
    override fun isPaused(): Boolean = selectVolumeTarget()?.isPaused() ?: false

    /**
     * Indicates if the player is in the playing state otherwise false.
     */
    override fun isPlaying(): Boolean = selectVolumeTarget()?.isPlaying() ?: false

    /**
     * Indicates whether the playback is stalled otherwise false.
     */
    override fun isStalled(): Boolean = selectActiveTarget()?.isStalled() ?: false

    /**
     * Indicates whether the video is being played in stereo mode.
     */
    override fun isStereo(): Boolean = selectActiveTarget()?.isStereo() ?: false

    /**
     * Indicates whether touch control is enabled.
     */
    override fun isTouchControlEnabled(): Boolean = selectActiveTarget()?.isTouchControlEnabled()
        ?: false

    /**
     * Loads a source configuration on the local player and on the cast player, if any.
     */
    override fun load(sourceConfiguration: SourceConfiguration) {
        if (destroyed) return

        // The configuration is recorded before loading, so the manager holds the new source even
        // if loading then throws.
        configManager.update(sourceConfiguration)

        // If playerCore.load throws a PlayerException, the cast player is not loaded and the error
        // code goes to errorHandler. Other exceptions propagate to the caller.
        try {
            playerCore.load(sourceConfiguration)
            castPlayer?.load(sourceConfiguration)
        } catch (e: PlayerException) {
            errorHandler.handle(e.errorCode)
        }
    }

    /**
     * Loads a [SourceConfiguration] built from the given [sourceItem] and its start offset options.
     */
    override fun load(sourceItem: SourceItem) {
        load(
            SourceConfiguration().apply {
                // Only the start offset and its timeline reference are copied from the item
                // options. The result is a configuration with this single item.
                startOffset = sourceItem.options.startOffset
                startOffsetTimelineReference =
                    sourceItem.options.startOffsetTimelineReference
                addSourceItem(sourceItem)
            }
        )
    }

    /**
     * Moves the viewing direction by the given [Vector3].
     */
    override fun moveViewingDirection(direction: Vector3) {
        if (destroyed) return

        // The cast player gets the change only while casting, but the local player is always
        // updated.
        if (isCasting()) {
            castPlayer?.moveViewingDirection(direction)
        }
        playerCore.moveViewingDirection(direction)
    }

    /**
     * Mutes the volume.
     */
    override fun mute() {
        selectVolumeTarget()?.mute()
    }

    /**
     * To be called when the hosting Android Activity's lifecycle hits the onPause() event.
     */
    fun onPause() {
    }

    /**
     * To be called when the hosting Android Activity's lifecycle hits the onResume() event.
     */
    fun onResume() {
        if (destroyed) return

        backgrounded = false

        playerCore.onResume()
    }

    /**
     * To be called when the hosting Android Activity's lifecycle hits the onStart() event.
     */
    fun onStart() {
        if (destroyed) return

        backgrounded = false
    }

    /**
     * To be called when the hosting Android Activity's lifecycle hits the onStop() event.
     *
     * Pauses the local player if it is playing.
     */
    fun onStop() {
        if (destroyed) return

        backgrounded = true

        // Only the local player is paused. A cast player keeps playing.
        if (playerCore.isPlaying()) {
            playerCore.pause()
        }
    }

    /**
     * Pauses the media playback.
     */
    override fun pause() {
        selectVolumeTarget()?.pause()
    }

    /**
     * Starts the media playback.
     */
    override fun play() {
        selectVolumeTarget()?.play()
    }

    /**
     * Preloads on the local player and on the cast player, if any.
     */
    override fun preload() {
        if (destroyed) return

        playerCore.preload()
        castPlayer?.preload()
    }

    /**
     * Removes the given event listener.
     */
    override fun removeEventListener(listener: EventListener<*>?) {
        if (destroyed) return
        listener?.let { eventEmitter.removeListener(listener) }
    }

    /**
     * Removes the [SubtitleTrack] with the given id.
     *
     * @param trackID id of a [SubtitleTrack] to be removed.
     */
    override fun removeSubtitle(trackID: String) {
        if (destroyed) return

        if (isCasting()) {
            castPlayer?.removeSubtitle(trackID)
        }
        playerCore.removeSubtitle(trackID)
    }

    /**
     * Schedules an ad to be played in the player.
     *
     * @param adItem [AdItem] to schedule.
     */
    override fun scheduleAd(adItem: AdItem) {
        selectActiveTarget()?.scheduleAd(adItem)
    }

    /**
     * Seeks to the given target time.
     *
     * @param time the time to seek to in seconds.
     */
    override fun seek(time: Double) {
        selectVolumeTarget()?.seek(time)
    }

    /**
     * Sets the target ad container view to play an ad on.
     */
    override fun setAdViewGroup(adViewGroup: ViewGroup?) {
        if (destroyed) return

        playerCore.setAdViewGroup(adViewGroup)
    }

    /**
     * Selects an [AudioTrack] and makes it the currently active one.
     * @param trackId the id of a [AudioTrack] track to be selected.
     */
    override fun setAudio(trackId: String?) {
        selectActiveTarget()?.setAudio(trackId)
    }

    /**
     * Selects an [AudioQuality] and makes it the currently active one.
     *
     * @param qualityID id of the audio quality to select.
     */
    override fun setAudioQuality(qualityID: String?) {
        selectActiveTarget()?.setAudioQuality(qualityID)
    }

    /**
     * Sets the catch-up configuration of the low latency interface.
     * @param catchupConfiguration [LowLatencySynchronizationConfiguration]
     */
    override fun setCatchupConfiguration(
        catchupConfiguration: LowLatencySynchronizationConfiguration?
    ) {
        lowLatencyApi.setCatchupConfiguration(catchupConfiguration)
    }

    /**
     * Sets the fallback configuration of the low latency interface.
     * @param fallbackConfiguration [LowLatencySynchronizationConfiguration]
     */
    override fun setFallbackConfiguration(
        fallbackConfiguration: LowLatencySynchronizationConfiguration?
    ) {
        lowLatencyApi.setFallbackConfiguration(fallbackConfiguration)
    }

    /**
     * Sets the [OrientationProvider] for gyroscopic motion.
     *
     * @param orientationProvider Object that provides device orientation information
     */
    override fun setGyroscopicOrientationProvider(orientationProvider: OrientationProvider?) {
        if (destroyed) return

        castPlayer?.setGyroscopicOrientationProvider(orientationProvider)
        playerCore.setGyroscopicOrientationProvider(orientationProvider)
    }

    /**
     * Sets the maximum video bitrate which can be selected automatically by the player.
     *
     * @param maxSelectableVideoBitrate max selectable bitrate
     */
    override fun setMaxSelectableVideoBitrate(maxSelectableVideoBitrate: Int) {
        if (destroyed) return

        if (isCasting()) {
            castPlayer?.setMaxSelectableVideoBitrate(maxSelectableVideoBitrate)
        }
        playerCore.setMaxSelectableVideoBitrate(maxSelectableVideoBitrate)
    }

    /**
     * Sets the playback speed of the media.
     *
     * @param speed The speed of playback.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (destroyed) return

        castPlayer?.setPlaybackSpeed(speed)
        playerCore.setPlaybackSpeed(speed)
    }

    /**
     * Sets the player to stereo or non-stereo mode.
     *
     * @param stereo 'true' for stereo mode otherwise 'false'.
     */
    override fun setStereo(stereo: Boolean) {
        if (destroyed) return

        if (isCasting()) {
            castPlayer?.setStereo(stereo)
        }
        playerCore.setStereo(stereo)
    }

    /**
     * Selects a [SubtitleTrack] and makes it the currently active track.
     *
     * @param trackId id of a subtitle track.
     */
    override fun setSubtitle(trackId: String?) {
        selectActiveTarget()?.setSubtitle(trackId)
    }

    /**
     * Sets the target surface to render the video on.
     *
     * @param surface Surface to render the video on.
     */
    override fun setSurface(surface: Surface?) {
        if (destroyed) return

        playerCore.setSurface(surface)
    }

    /**
     * Sets the target surface to render the video on.
     *
     * @param surfaceHolder SurfaceHolder of the surface to render the video on.
     */
    override fun setSurface(surfaceHolder: SurfaceHolder?) {
        if (destroyed) return

        playerCore.setSurface(surfaceHolder)
    }

    /**
     * Sets the target latency of the low latency interface.
     */
    override fun setTargetLatency(latency: Double) {
        lowLatencyApi.setTargetLatency(latency)
    }

    /**
     * Sets the [OrientationProvider] for touch-controlled motion.
     *
     * @param orientationProvider Object that provides touch orientation information
     */
    override fun setTouchOrientationProvider(orientationProvider: OrientationProvider?) {
        if (destroyed) return

        castPlayer?.setTouchOrientationProvider(orientationProvider)
        playerCore.setTouchOrientationProvider(orientationProvider)
    }

    /**
     * Selects a [VideoQuality] and makes it the currently active video quality.
     *
     * @param qualityID [VideoQuality] id
     */
    override fun setVideoQuality(qualityID: String?) {
        selectActiveTarget()?.setVideoQuality(qualityID)
    }

    /**
     * Sets the viewing direction to the given [ViewingDirection].
     *
     * @param viewingDirection the target [ViewingDirection]
     */
    override fun setViewingDirection(viewingDirection: ViewingDirection) {
        if (destroyed) return

        if (isCasting()) {
            castPlayer?.setViewingDirection(viewingDirection)
        }
        playerCore.setViewingDirection(viewingDirection)
    }

    /**
     * Sets the interval by which viewing direction change events are emitted.
     */
    override fun setViewingDirectionChangeEventInterval(interval: Double) {
        if (destroyed) return

        castPlayer?.setViewingDirectionChangeEventInterval(interval)
        playerCore.setViewingDirectionChangeEventInterval(interval)
    }

    /**
     * Sets the threshold by which viewing direction change events are emitted.
     */
    override fun setViewingDirectionChangeThreshold(threshold: Double) {
        if (destroyed) return

        castPlayer?.setViewingDirectionChangeThreshold(threshold)
        playerCore.setViewingDirectionChangeThreshold(threshold)
    }

    /**
     * Sets the volume level of the player.
     * @param volume Volume level of the player.
     */
    override fun setVolume(volume: Int) {
        selectVolumeTarget()?.setVolume(volume)
    }

    /**
     * Sets the [VrRenderer].
     */
    override fun setVrRenderer(vrRenderer: VrRenderer?) {
        if (destroyed) return

        castPlayer?.setVrRenderer(vrRenderer)
        playerCore.setVrRenderer(vrRenderer)
    }

    /**
     * Sets up the player with the given configuration, or a default one when null.
     *
     * The cast player is set up when cast is enabled and initialized, otherwise it is released.
     */
    override fun setup(playerConfiguration: PlayerConfiguration?) {
        if (destroyed) return

        // A null argument is treated as a default configuration, not as "keep the current one".
        val playerConfigToSetup = playerConfiguration ?: PlayerConfiguration()

        // This must come before the cast check below, because isCastEnabledInConfig reads the
        // configuration stored here.
        configManager.update(playerConfigToSetup)

        try {
            playerCore.setup(playerConfigToSetup)
            // Cast is re-evaluated against the new configuration on every setup. If cast is now
            // disabled or BitmovinCastManager is not initialized, an existing cast player is torn
            // down. Otherwise the existing one is reused.
            if (isCastEnabledInConfig() && BitmovinCastManager.isInitialized()) {
                initCastPlayer().setup(playerConfigToSetup)
            } else {
                releaseCast()
            }
        } catch (e: PlayerException) {
            // If playerCore.setup throws, the cast step above is skipped entirely.
            errorHandler.handle(e.errorCode)
        }
    }

    /**
     * Skips the active ad.
     */
    override fun skipAd() {
        selectActiveTarget()?.skipAd()
    }

    /**
     * Shifts the time by the given value in seconds.
     * @param offset the time shift amount.
     */
    override fun timeShift(offset: Double) {
        selectActiveTarget()?.timeShift(offset)
    }

    /**
     * Unloads the currently loaded source.
     */
    override fun unload() {
        if (destroyed) return

        // Both players are unloaded, whichever one is active.
        playerCore.unload()
        castPlayer?.unload()
    }

    /**
     * Unmutes the volume.
     */
    override fun unmute() {
        selectVolumeTarget()?.unmute()
    }
}
