package com.wb.player.mux

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View

import com.bitmovin.player.api.Player
import com.mux.stats.sdk.muxstats.MuxErrorException
import com.wb.player.extensions.isFireTV
import com.wb.player.extensions.isTelevision

import com.mux.stats.sdk.core.events.EventBus
import com.mux.stats.sdk.core.events.InternalErrorEvent

import com.mux.stats.sdk.core.events.playback.RebufferStartEvent
import com.mux.stats.sdk.core.events.playback.EndedEvent
import com.mux.stats.sdk.core.events.playback.PauseEvent
import com.mux.stats.sdk.core.events.playback.PlayEvent
import com.mux.stats.sdk.core.events.playback.PlayingEvent

import java.lang.ref.WeakReference

import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.util.MuxLogger
import com.mux.stats.sdk.muxstats.IDevice
import com.mux.stats.sdk.muxstats.IPlayerListener
import com.mux.stats.sdk.muxstats.MuxStats

import timber.log.Timber

/**
 * Bridges a Bitmovin player to Mux. It holds the player and its view weakly, keeps its own
 * PlayerState, and emits a dispatched event on each state change.
 */
class BitmovinMux() : EventBus(), IPlayerListener {

    /**
     * Enum of states for Bitmovin Player
     */
    enum class PlayerState {
        BUFFERING,
        ERROR,
        PAUSED,
        PLAY,
        PLAYING,
        INIT,
        FINISH
    }

    /**
     * Weak so this wrapper never keeps the player alive. Once it is collected, the position reads
     * 0 and isPaused reads false.
     */
    private var player: WeakReference<Player>? = null
    protected var muxStats: MuxStats? = null

    protected var bitmovinSourceWidth: Int? = null
    protected var bitmovinSourceHeight: Int? = null
    protected var bitmovinSourceDuration: Long? = null
    protected var bitmovinMimeType: String? = null
    protected var bitmovinState: PlayerState? = null

    var streamType: Int = -1
    protected var playerView: WeakReference<View>? = null

    var context: Activity? = null
    var currentPos = 0L

    companion object {
        /** Tag used in internal logger */
        const val TAG: String = "MuxStatsListener"

        /** Unknown error value used in mux internals */
        protected const val ERROR_UNKNOWN = -1

        /** Bitmovin DRM error code */
        protected const val ERROR_DRM = -2

        /** Error code for IO errors */
        protected const val ERROR_IO = -3
    }

    /**
     * Initialize data model to send into Mux
     * @param ctx context the class was initialized from
     * @param bitmovinPlayer bitmovin player instance to wrap
     * @param playerName Bitmovin player id passed in data DTO
     * @param customerPlayerData Mux player data DTO
     * @param customerVideoData Mux video data DTO
     */
    constructor(
        ctx: Activity,
        bitmovinPlayer: Player,
        playerName: String,
        customerPlayerData: CustomerPlayerData,
        customerVideoData: CustomerVideoData
    ) : this() {
        context = ctx
        player = WeakReference(bitmovinPlayer)
        bitmovinState = PlayerState.INIT
        MuxStats.setHostDevice(MuxDevice(ctx))
        MuxStats.setHostNetworkApi(MuxNetworkRequests())

        muxStats = MuxStats(
            this,
            playerName,
            customerPlayerData,
            customerVideoData
        )

        // release undoes this with removeListener before tearing anything else down.
        addListener(muxStats)
    }

    // Overrides

    /**
     * get current playback position in the player (ms)
     * @return current playback position in the player (ms)
     */
    override fun getCurrentPosition(): Long {
        // runOnUiThread runs at once only on the UI thread. From any other thread the read is
        // posted, and the cached value from an earlier call is returned. With no context, the last
        // cached value is returned.
        context?.runOnUiThread {
            currentPos = ((player?.get()?.currentTime ?: 0.0) * 1000).toLong()
        }
        return currentPos
    }

    /**
     * gets MIME type of current playing source (e.g. application/xml)
     * @return MIME type of current playing source (e.g. application/xml)
     */
    override fun getMimeType(): String? {
        return bitmovinMimeType
    }

    /**
     * get image height used for player
     * @return image height used for player
     */
    override fun getPlayerViewHeight(): Int {
        return playerView?.get()?.height ?: 0
    }

    /**
     * get image width used for player
     * @return image width used for player
     */
    override fun getPlayerViewWidth(): Int {
        return playerView?.get()?.width ?: 0
    }

    /**
     * get source video duration (if it exists and can be determined)
     * @return source video duration (if it exists and can be determined)
     */
    override fun getSourceDuration(): Long? {
        return bitmovinSourceDuration
    }

    /**
     * get source video height (if it exists and can be determined)
     * @return source video height (if it exists and can be determined)
     */
    override fun getSourceHeight(): Int? {
        return bitmovinSourceHeight
    }

    /**
     * get source video width (if it exists and can be determined)
     * @return source video width (if it exists and can be determined)
     */
    override fun getSourceWidth(): Int? {
        return bitmovinSourceWidth
    }

    /**
     * inquires if the player is in a buffering state
     */
    override fun isBuffering(): Boolean {
        // getState uses !!, so this throws unless a state was set. The Activity constructor sets
        // INIT, and each event method below replaces it.
        return getState() == PlayerState.BUFFERING
    }

    override fun isPaused(): Boolean {
        // Reads the live player rather than bitmovinState, so this can disagree with getState() ==
        // PAUSED.
        return player?.get()?.isPaused ?: false
    }

    // Overrides and internal helpers

    /**
     * Event for tracking player start/buffering
     */
    fun buffering() {
        // The state is set before dispatching, so getState already shows the new state when the
        // event goes out.
        bitmovinState = PlayerState.BUFFERING
        dispatch(RebufferStartEvent(null))
    }

    /**
     * Event for tracking playback ended
     */
    fun finish() {
        bitmovinState = PlayerState.FINISH
        dispatch(EndedEvent(null))
    }

    /**
     * @return current internal state of the player
     */
    fun getState(): PlayerState = bitmovinState!!

    /**
     * Method for releasing links between mux instance and video player
     * Needs to be called after player cycle is ended
     */
    fun release() {
        // The listener is removed first, then the player is destroyed through the weak reference.
        // If the player was already collected, nothing is destroyed.
        Timber.i("release Bitmovin-Mux integration")
        removeListener(muxStats)
        player?.get()?.destroy()
        removeAllListeners()
        muxStats?.release()
        player?.clear()
        muxStats = null
        context = null
        Timber.i("check Bitmovin-Mux release: Context is null = ${context == null}")
        Timber.i("check Bitmovin-Mux release: muxStats is null = ${muxStats == null}")
    }

    /**
     * Event for tracking bitmovin error
     * @param error error we get from bitmovin player
     */
    fun internalError(error: Exception) {
        // A MuxErrorException passes on its own values. Any other exception maps to ERROR_UNKNOWN
        // (-1) with text such as "java.io.IOException - timeout".
        if (error is MuxErrorException) {
            dispatch(InternalErrorEvent(error.code, error.message))
        } else {
            dispatch(InternalErrorEvent(ERROR_UNKNOWN, "${error.javaClass.canonicalName} - ${error.message}"))
        }
    }

    /**
     * Event for tracking player paused status
     */
    fun pause() {
        bitmovinState = PlayerState.PAUSED
        dispatch(PauseEvent(null))
    }

    /**
     * Event for tracking player play status
     */
    fun play() {
        bitmovinState = PlayerState.PLAY
        dispatch(PlayEvent(null))
    }

    /**
     * Event for tracking player playing status
     */
    fun playing() {
        // Leaving PAUSED first emits a play event, so a resume sends play then playing. From any
        // other state, only playing is sent.
        if (bitmovinState == PlayerState.PAUSED) {
            play()
        }
        bitmovinState = PlayerState.PLAYING
        dispatch(PlayingEvent(null))
    }

    // Setters

    /**
     * Sets the player width and height for mux analytics
     */
    public fun setPlayerSize(width: Int, height: Int) {
        muxStats?.setPlayerSize(width, height)
    }

    /**
     * Sets the player screen width and height for mux analytics
     */
    public fun setScreenSize(width: Int, height: Int) {
        muxStats?.setScreenSize(width, height)
    }

    /**
     * Sets player view that will be used for measuring player render view size
     */
    public fun setPlayerView(playerView: View) {
        // Held weakly. Once the view is collected, the player view width and height read 0.
        this.playerView = WeakReference(playerView)
    }

    /**
     * Device values are read once, at construction, and never refreshed.
     */
    class MuxDevice(ctx: Context) : IDevice {

        companion object {
            private const val MUX_PLUGIN_NAME = "android-mux"
            private const val MUX_PLUGIN_VERSION = "0.4.5"
            private const val BITMOVIN_SOFTWARE = "Bitmovin"
        }

        private val deviceId: String
        private var appName = ""
        private var appVersion = ""
        private var platform = "n/a"

        init {
            deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            try {
                // If the package lookup throws, appName and appVersion stay "" and platform stays
                // "n/a", because platform is only assigned after a successful lookup.
                with(ctx.packageManager.getPackageInfo(ctx.packageName, 0)) {
                    appName = packageName
                    appVersion = versionName ?: ""
                }

                // Fire TV is tested first, so it wins when a device also counts as a television;
                // the first matching branch is used.
                platform = when {
                    ctx.isFireTV() -> "Fire TV"
                    ctx.isTelevision() -> "Android TV"
                    else -> "Android"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                MuxLogger.d(TAG, "could not get package info")
            }
        }

        override fun getAppName(): String = appName

        override fun getAppVersion(): String = appVersion

        override fun getDeviceId(): String = deviceId

        override fun getHardwareArchitecture(): String = Build.HARDWARE

        override fun getManufacturer(): String = Build.MANUFACTURER

        override fun getModelName(): String = Build.MODEL

        override fun getOSFamily(): String = platform

        /**
         * For example, "13 (33)": the release name, then the API level.
         */
        override fun getOSVersion(): String = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

        override fun getPlayerSoftware(): String = BITMOVIN_SOFTWARE

        override fun getPlayerVersion(): String = "3.4.0"

        override fun getPluginName(): String = MUX_PLUGIN_NAME

        override fun getPluginVersion(): String = MUX_PLUGIN_VERSION

        override fun outputLog(tag: String, msg: String?) {
            // A null message is replaced with a placeholder before it is logged.
            Log.v(tag, msg ?: "no message attached")
        }
    }
}
