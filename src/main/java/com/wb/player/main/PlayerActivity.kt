/*
 * Runs the video playback screen. It reads asset and title ids from the launching intent, or from
 * a Cast load on the TV receiver, chooses offline or online streams, and passes a configuration to
 * PlayerConfigurator to start the Bitmovin player inside a WBPlayerView. PlayerPresenter fetches
 * the data and answers through PlayerView callbacks such as onPlay, onTitle and onErrorLoading;
 * the activity then plays locally or sends the media to a connected Cast session. Bitmovin
 * listeners are added in prepareStreams and removed before each reload, on error and on destroy.
 * They drive analytics, Mux, the MediaSessionCompat state, watermarks and the up-next episode
 * flow. Progress is saved on pause to downloads and to the Android TV Watch Next row, and on TV
 * key events go to the D-pad and media-key handlers.
 */
package com.wb.player.main

import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.tvprovider.media.tv.WatchNextProgram
import androidx.tvprovider.media.tv.TvContractCompat
import language.AppLanguageManager
import io.reactivex.rxjava3.core.Single
import app.resources.LocaleConfigUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.tv.media.MediaManager
import com.google.gson.reflect.TypeToken
import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.VideoWebVtt
import com.wb.brainiac.model.WatchListDetail
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.player.R
import com.wb.player.cast.CustomMediaInfo
import com.wb.player.cast.atvreceiver.AndroidTVMediaCommand
import com.wb.player.cast.atvreceiver.AndroidTVMediaLoadCommand
import com.wb.player.cast.atvreceiver.CaptionsUIController
import com.wb.player.cast.dialog.BasicMediaRouteDialogFactory
import com.wb.player.databinding.ActivityPlayerBinding
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import com.wb.player.dto.AssetDto
import com.wb.player.dto.UserDto
import com.wb.player.extensions.enableCastApi
import com.wb.player.extensions.fadeIn
import com.wb.player.extensions.fadeOut
import com.wb.player.extensions.hideSystemUILeanBack
import com.wb.player.extensions.isConnected
import com.wb.player.extensions.isEthernet
import com.wb.player.extensions.isFireTV
import com.wb.player.extensions.isPictureInPictureSupported
import com.wb.player.extensions.isTelevision
import com.wb.player.extensions.isWifi
import com.wb.player.extensions.showNoInternetDialog
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.player.mux.MuxHandler
import com.wb.player.mvp.PlayerPresenter
import com.wb.player.mvp.PlayerView
import com.wb.player.pref.DownloadPreferences
import com.wb.player.pref.TvPreferences
import com.wb.player.view.DisclaimerView
import com.wb.player.view.UpNextView
import com.wb.player.view.WBPlayerView
import com.wb.view.MessageDialog
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import io.sentry.Sentry
import io.sentry.SentryLevel
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.SenderDisconnectedEventInfo
import com.google.android.gms.cast.tv.SenderInfo
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.util.Date
import javax.net.ssl.SSLException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Implements PlayerView so PlayerPresenter, attached in onCreate and detached in onDestroy, can
 * push title, genre, MFA, favorite and error results back. It also implements
 * PlayerSessionListener so the view provider, registered over the same span, can pause playback
 * through onPausePlayer or close the screen through onDestroyPlayer.
 */
class PlayerActivity : AppCompatActivity(), PlayerView, PlayerSessionListener {

    /**
     * Holds the fetched title, video, stream URLs, DRM data and start position. reset() is called
     * on a new intent and before autoplay moves to the next episode, so values from the previous
     * asset are not reused for the next load.
     */
    internal val presenter = PlayerPresenter()
    /**
     * Step in seconds for rewind and fast forward, because the Bitmovin player's currentTime and
     * seek both use seconds; from 95.0 a fast forward seeks to 105.0.
     */
    private val SEEK_PROGRESS = 10
    /**
     * Read from the intent in initAll, where getLongExtra gives 0 when the extra is absent, and
     * replaced by the next episode's id in resolveAutoPlay.
     */
    private var assetId: Long? = null
    private var titleId: Long? = null
    /**
     * Ordered episode list behind up-next and autoplay. When it is null, or the current asset is
     * the last in it, resolveAutoPlay finishes the activity instead of loading another asset.
     */
    private var assetDtoList: List<AssetDto>? = null
    private var fromDownloads: Boolean = false
    /**
     * Set only by prepareOfflineStreams. A non-null value marks playback as offline in every
     * analytics call, and it is the object saveProgressOfflineIfNeeded writes back to
     * DownloadPreferences.
     */
    var downloadItem: DownloadItem? = null
    /**
     * True when the intent carries the session extra, which processReceiver copies from the Cast
     * load's custom data.
     */
    var inCastMode: Boolean = false
    /**
     * Kept so the same listener instance can be removed from the session manager in onNewIntent
     * and onDestroy.
     */
    private var castSessionManagerListener: SessionManagerListener<CastSession>? = null
    private var castContext: CastContext? = null

    var toolbar: Toolbar? = null
    /**
     * Recreated by setupMux on each local online start and released on destroy. The offline path
     * does not create one, so the Mux calls in the player listeners do nothing during offline
     * playback.
     */
    var muxHandler: MuxHandler? = null
    internal lateinit var binding: ActivityPlayerBinding
    lateinit var wbPlayerView: WBPlayerView
    /**
     * Taken from wbPlayerView's Bitmovin view in onCreate and not replaced anywhere in this class,
     * so listeners added in prepareStreams stay on the same player across new intents and
     * autoplay.
     */
    internal var bitmovinPlayer: Player? = null

    /**
     * initAtvReceiver rebuilds the receiver context and the media session on every new intent. The
     * event callback is stored so the previous registration can be removed before a new one is
     * added, and again on destroy.
     */
    private var castReceiverContext: CastReceiverContext? = null
    private var mediaSession: MediaSessionCompat? = null
    private var castEventCallback: CastReceiverContext.EventCallback? = null

    companion object {
        private const val PLACEHOLDER_URL = "https://media.example/page/chromecast/assets/placeholder-vertical.png"
        /**
         * Extra keys shared by the launch helpers, initAll, playCast and processReceiver.
         * processReceiver writes a Cast load's values under the same keys, so both entry paths
         * read identical extras.
         */
        const val argAssetId = "assetId"
        const val argTitleId = "titleId"
        const val argStartOver = "startOver"
        private const val argListEpisodeDto = "listEpisodeDto"
        private const val argFromDownloads = "fromDownloads"
        private const val argUserInfo = "userInfo"
        private const val argSession = "session"
        private const val argAutoplaySpecialEvent = "autoplaySpecialEvent"

        /**
         * Builds the intent stored in Android TV Watch Next programs. It targets
         * PlayerActivityProvider.tvChannelEntryPoint rather than this class, and returns null when
         * no entry point is set; saveProgressForTelevision then stores nothing.
         */
        fun getIntent(activity: Activity, assetId: Long?, titleId: Long?): Intent? =
            when (val tvEntryPoint = PlayerActivityProvider.tvChannelEntryPoint) {
                null -> null
                else -> Intent(activity, tvEntryPoint).apply {
                    putExtra(argAssetId, assetId)
                    putExtra(argTitleId, titleId)
                }
            }

        /**
         * Refuses to start without a connection and shows the no-internet dialog instead. NEW_TASK
         * together with CLEAR_TASK clears the existing task, so the player becomes the root of a
         * fresh task. Downloads and special-event autoplay are off on this path.
         */
        fun launchActivity(
            activity: Activity,
            assetId: Long?,
            titleId: Long?,
            startOver: Boolean?
        ) {
            if (!activity.isConnected()) {
                activity.showNoInternetDialog()
                return
            }
            Intent(activity, PlayerActivity::class.java).apply {
                putExtra(argAssetId, assetId)
                putExtra(argTitleId, titleId)
                putExtra(argStartOver, startOver)
                putExtra(argFromDownloads, false)
                putExtra(argAutoplaySpecialEvent, false)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                ContextCompat.startActivity(activity, it, null)
            }
        }

        /**
         * Unlike the short variant, it allows an offline start when fromDownloads is true and sets
         * no task flags, so the player stacks on the caller. The episode list is attached only
         * when non-null; otherwise assetDtoList stays null and autoplay is off.
         */
        fun launchActivity(
            activity: Activity,
            assetList: ArrayList<AssetDto>?,
            assetId: Long,
            titleId: Long,
            startOver: Boolean,
            fromDownloads: Boolean = false,
            isSpecialEvent: Boolean = false
        ) {
            if (!activity.isConnected() && !fromDownloads) {
                activity.showNoInternetDialog()
                return
            }
            Intent(activity, PlayerActivity::class.java).apply {
                putExtra(argAssetId, assetId)
                putExtra(argTitleId, titleId)
                putExtra(argStartOver, startOver)
                putExtra(argFromDownloads, fromDownloads)
                putExtra(argAutoplaySpecialEvent, isSpecialEvent)
                assetList?.let {
                    putParcelableArrayListExtra(argListEpisodeDto, it)
                }
            }.also {
                ContextCompat.startActivity(activity, it, null)
            }
        }
    }

    /**
     * The override keeps only its own uiMode. Everything else is reset to the base context's
     * configuration before the app language is applied through LocaleConfigUtil.wrap.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let { config ->
            val uiMode = config.uiMode
            config.setTo(baseContext.resources.configuration)
            config.uiMode = uiMode
        }

        // checking application language if exists
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(AppLanguageManager.from(this)?.locale, overrideConfiguration))
    }

    /**
     * Called right after attachment because applyOverrideConfiguration is rejected once resources
     * have been used. The empty Configuration is filled from the base configuration and then given
     * the app locale from AppLanguageManager.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        applyOverrideConfiguration(Configuration())
    }

    /**
     * The order matters. The binding and presenter come first, WBPlayerView has to exist before
     * bitmovinPlayer is read from it, and the TV click handlers need its binding. The launching
     * intent is handled only after the receiver is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.attachMvpView(this)

        PlayerActivityProvider.viewProvider?.registerPlayerSessionListener(this)

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        toolbar = binding.toolbarHome
        setSupportActionBar(toolbar)

        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // TV detection here reads the UiModeManager mode directly, while the rest of the class
        // calls the isTelevision() extension.
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        if (!isTv) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbarTitle.isSelected = true
        }

        // Cleared so no stale label shows while loading; onTitle and prepareOfflineStreams fill
        // the titles later.
        binding.toolbarTitle.text = null

        PlayerActivityProvider.analyticsProvider?.setScreenName("Video Player")

        wbPlayerView = WBPlayerView(this)
        wbPlayerView.setup(toolbar, PlayerActivityProvider.showFavorite)
        bitmovinPlayer = wbPlayerView.bitmovinPlayerView.player
        // Index 1 places the player above the root's first child and below every later child.
        binding.playerActivityRoot.addView(wbPlayerView, 1)

        if (isTv) {
            setupPlaybackInfoView()
            setupDetailsView()

            // The flag is flipped before saving. The presenter reports the outcome through
            // onFavorite or onFavoriteError, which set the icon.
            wbPlayerView.binding.favoriteToggle?.setOnClickListener {
                presenter.isFavorite = !presenter.isFavorite
                presenter.saveFavorite()
            }
        }

        val mediaManager = initAtvReceiver()

        // A null MediaManager (not a TV, isFireTV(), or no receiver context) does not equal true,
        // so the intent's own extras start playback. True means the receiver took the intent as a
        // Cast load.
        if ((mediaManager?.onNewIntent(intent) != true)) {
            initAll(intent)
        }
    }

    /**
     * Every call releases the previous MediaSessionCompat and creates a new one, even on phones,
     * where it stays inactive and has no callback. Only on a TV that is not isFireTV() and has a
     * receiver context is the session activated, tied to the MediaManager and given load, track
     * and transport callbacks. The MediaManager is returned in that case and null otherwise.
     */
    private fun initAtvReceiver(): MediaManager? {
        mediaSession?.release()
        mediaSession = MediaSessionCompat(this, "ANDROID_TV_RECEIVER")
        castReceiverContext = CastReceiverContext.getInstance()
        var mediaManager: MediaManager? = null
        if (castReceiverContext != null &&
            isTelevision() &&
            !isFireTV()
        ) {
            mediaSession?.isActive = true
            mediaSession?.setCaptioningEnabled(true)
            mediaManager = castReceiverContext?.mediaManager
            // mediaSession was assigned at the start of this method, so the non-null assertion
            // holds here.
            mediaManager?.setSessionCompatToken(mediaSession!!.sessionToken)
            mediaManager?.setMediaLoadCommandCallback(AndroidTVMediaLoadCommand(this))
            val trackCommand = AndroidTVMediaCommand()
            // Handles track choices from a Cast sender. For text, the first track's name selects
            // the subtitle (a null name becomes "Off") and an empty list turns subtitles off. For
            // audio, an empty list leaves the current audio as it is. The chosen tracks are then
            // marked active in the receiver status for that type in every case.
            trackCommand.onMediaTrackSelect = { type: Int, aTracks: List<MediaTrack?> ->
                when (type) {
                    MediaTrack.TYPE_TEXT -> {
                        if (aTracks.isNotEmpty()) {
                            wbPlayerView.setCurrentSubtitle(aTracks.first()?.name ?: "Off")
                        } else {
                            wbPlayerView.turnOffSubtitle()
                        }
                    }

                    MediaTrack.TYPE_AUDIO -> {
                        if (aTracks.isNotEmpty()) wbPlayerView.setCurrentAudio(
                            aTracks.first()
                                ?.name ?: "Off"
                        )
                    }

                    else -> {}
                }
                CastReceiverContext.getInstance().mediaManager.mediaStatusModifier.mediaTracksModifier.setActiveTracksByType(type, aTracks)
            }
            mediaManager?.setMediaCommandCallback(trackCommand)
            mediaSession?.setCallback(object : MediaSessionCompat.Callback() {
                // Position is reported in milliseconds built from whole seconds, so a currentTime
                // of 12.7 becomes 12000, and speed 0 marks the state as paused. The UI is brought
                // back so the remote action is visible on screen.
                override fun onPause() {
                    bitmovinPlayer?.pause()
                    wbPlayerView.bringBackUI()
                    val builder = PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP)
                        .setState(
                            PlaybackStateCompat.STATE_PAUSED,
                            (bitmovinPlayer?.currentTime?.toLong() ?: 0L) * 1000,
                            0f
                        )
                        .build()
                    mediaSession?.setPlaybackState(builder)
                }

                // Mirrors onPause with speed 1 and reactivates the session, which onStop may have
                // deactivated.
                override fun onPlay() {
                    bitmovinPlayer?.play()
                    wbPlayerView.bringBackUI()
                    val builder = PlaybackStateCompat.Builder()
                        .setState(
                            PlaybackStateCompat.STATE_PLAYING,
                            (bitmovinPlayer?.currentTime?.toLong() ?: 0L) * 1000,
                            1f
                        )
                        .build()
                    mediaSession?.isActive = true
                    mediaSession?.setPlaybackState(builder)
                }

                // The session delivers milliseconds while Bitmovin seeks in seconds, so 90500
                // becomes 90.5. The state is then reported as playing at the requested position,
                // whatever the player was doing before.
                override fun onSeekTo(pos: Long) {
                    super.onSeekTo(pos)
                    val time = pos.toDouble() / 1000
                    bitmovinPlayer?.seek(time)
                    val playbackState = PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, pos, 1f)
                        .build()
                    mediaSession?.isActive = true
                    mediaSession?.setPlaybackState(playbackState)
                }

                // Deactivates and releases the session but leaves the player running.
                override fun onStop() {
                    super.onStop()
                    mediaSession?.isActive = false
                    mediaSession?.release()
                }
            })

            // Removing the previous callback first keeps a single registration when onNewIntent
            // calls this method again.
            castEventCallback?.let { castReceiverContext?.unregisterEventCallback(it) }
            castReceiverContext?.registerEventCallback(object : CastReceiverContext.EventCallback() {
                override fun onSenderConnected(info: SenderInfo) {}

                // A disconnecting sender ends the screen. The callback removes itself first so it
                // cannot fire for this activity again.
                override fun onSenderDisconnected(eventInfo: SenderDisconnectedEventInfo) {
                    CastReceiverContext.getInstance().unregisterEventCallback(this)
                    finish()
                }
            }.also { castEventCallback = it })
        }
        return mediaManager
    }

    /**
     * Shared start path for onCreate, onNewIntent and processReceiver. It shows the loading
     * overlay, hooks up the Cast session listener inside enableCastApi's block, copies the intent
     * extras into fields and the presenter, then calls prepareStreams.
     */
    private fun initAll(intent: Intent?) {
        showLoading()
        enableCastApi {
            castContext = CastContext.getSharedInstance(this@PlayerActivity)
            setupCastListener()
        }
        inCastMode = intent?.getStringExtra(argSession) != null
        assetId = intent?.getLongExtra(argAssetId, 0)
        presenter.assetId = assetId
        // A missing extra means start over. presenter.startOver later chooses between the stored
        // position and 0 for offline play and for the Cast seek value.
        presenter.startOver = intent?.getBooleanExtra(argStartOver, true) ?: true
        assetDtoList = intent?.getParcelableArrayListExtra(argListEpisodeDto)
        titleId = intent?.getLongExtra(argTitleId, 0)
        presenter.titleId = titleId
        fromDownloads = intent?.getBooleanExtra(argFromDownloads, false) ?: false

        // The loading view's retry action closes the screen rather than fetching again.
        binding.playerLoadingView.retryAction {
            finish()
        }
        prepareStreams()
    }

    /**
     * setIntent makes the later reads in prepareStreams and playCast see the new extras. The old
     * Cast and player listeners are removed because initAll and prepareStreams add them again.
     * Ids, download state and the presenter are cleared before the same receiver check as in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        castSessionManagerListener?.let {
            castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
        }
        removeEventListeners()

        assetId = null
        assetDtoList = null
        fromDownloads = false
        titleId = null
        downloadItem = null
        presenter.reset()

        val mediaManager = initAtvReceiver()

        if ((mediaManager?.onNewIntent(intent) != true)) {
            initAll(intent)
        }
    }

    /**
     * Each click refreshes the details panel's data (cover image, duration, parent title) before
     * toggling it; the panel's action restarts from 0 seconds and hides it. The info button is
     * deselected so only one of the two panel buttons appears selected.
     */
    private fun setupDetailsView() {
        wbPlayerView.binding.detailsView?.setOnClickListener {
            val viewHolder = wbPlayerView.binding.detailsRootView
            wbPlayerView.binding.playerInfoView?.isSelected = false

            if (viewHolder != null) {
                val imageUrl: String = getCastSessionImage()
                viewHolder.setData(
                    imageUrl,
                    bitmovinPlayer?.duration,
                    presenter.title?.parentTitleDisplayName,
                    presenter.title
                ) {
                    bitmovinPlayer?.seek(0.0)
                    wbPlayerView.hideDetailsView()
                }
            }

            if (viewHolder != null && viewHolder.visibility == View.VISIBLE) {
                viewHolder.visibility = View.GONE
                wbPlayerView.hideDetailsView()
            } else {
                wbPlayerView.showDetailsView()
            }
        }
    }

    /**
     * Opening the panel fills the info texts through showInfoPanel before WBPlayerView shows it; a
     * click on an open panel closes it instead.
     */
    @SuppressLint("SetTextI18n")
    private fun setupPlaybackInfoView() {
        wbPlayerView.binding.playerInfoView?.setOnClickListener {
            val infoLayout = wbPlayerView.binding.infoLayout
            wbPlayerView.binding.detailsView?.isSelected = false

            if (infoLayout.visibility == View.VISIBLE) {
                infoLayout.visibility = View.GONE
                wbPlayerView.hideInfoPanel()
            } else {
                showInfoPanel()
                wbPlayerView.showInfoPanel()
            }
        }
    }

    /**
     * Only session start, session end and the two failure callbacks act. Resuming, starting,
     * ending and suspending are ignored, so a resumed session is not sent the current stream.
     */
    private fun setupCastListener() {
        castSessionManagerListener = object : SessionManagerListener<CastSession> {

            override fun onSessionEnded(p0: CastSession, p1: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionResumed(p0: CastSession, p1: Boolean) {

            }

            override fun onSessionResumeFailed(p0: CastSession, p1: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, p1: String) {
                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(p0: CastSession, p1: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarting(p0: CastSession) {

            }

            override fun onSessionEnding(p0: CastSession) {

            }

            override fun onSessionResuming(p0: CastSession, p1: String) {

            }

            override fun onSessionSuspended(p0: CastSession, p1: Int) {

            }

            // Sends the current stream to a newly started session and continues from the local
            // position, because fromBeginning is false. Nothing happens until the presenter has a
            // mediaKey.
            fun onApplicationConnected(castSession: CastSession) {
                presenter.mediaKey?.let {
                    playCast(castSession, it, presenter.streamingUrl.toString(), false)
                    invalidateOptionsMenu()
                }
            }

            // Releases and clears the local media session; after that the null-checked session
            // updates in the player listeners do nothing.
            fun onApplicationDisconnected() {
                Timber.i("APPLICATION DISCONNECT")
                mediaSession?.isActive = false
                mediaSession?.release()
                mediaSession = null
            }
        }
        castContext?.sessionManager?.addSessionManagerListener(
            castSessionManagerListener, CastSession::class.java
        )
    }

    /**
     * Reports a stopped state to the TV session before releasing it. It then removes the receiver
     * callback, the Cast listener and every player listener, releases Mux, and finally detaches
     * the presenter and the session listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isTelevision()) {
            val playbackState = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, 0, 1f)
                .build()
            mediaSession?.setPlaybackState(playbackState)
        }
        mediaSession?.release()
        mediaSession = null
        castEventCallback?.let { castReceiverContext?.unregisterEventCallback(it) }
        castEventCallback = null
        wbPlayerView.bitmovinPlayerView.onDestroy()
        castSessionManagerListener?.let {
            castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
        }
        removeEventListeners()
        wbPlayerView.onDestroy()

        muxHandler?.release()
        muxHandler = null

        presenter.detachMvpView()

        PlayerActivityProvider.viewProvider?.removePlayerSessionListener(this)
    }

    /**
     * On TV the player is paused when the screen is left; on other devices it is not paused here.
     * Progress is stored only once the duration is positive and presenter.initialSeekFetched is
     * set, so a pause before the start position is known saves nothing.
     */
    override fun onPause() {
        super.onPause()
        wbPlayerView.onPause()
        if (isTelevision()) {
            bitmovinPlayer?.pause()
        }
        if ((bitmovinPlayer?.duration ?: 0.0) > 0 && presenter.initialSeekFetched) {
            saveProgressOfflineIfNeeded()
            saveProgressForTelevision()
        }
    }

    /**
     * Enters picture-in-picture only on API 26 or later, on a non-TV device that supports it,
     * while the player is playing. In that case the controls are hidden first and the default
     * handling is skipped; in every other case the default runs.
     */
    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPictureInPictureSupported()) {
            bitmovinPlayer?.let { player ->
                if (player.isPlaying && !isTelevision()) {
                    wbPlayerView.setVisible(false)
                    val params = android.app.PictureInPictureParams.Builder().build()
                    enterPictureInPictureMode(params)
                    return
                }
            }
        }
        super.onUserLeaveHint()
    }

    /**
     * On TV the play/pause button takes focus so the D-pad has a starting target after returning
     * to the screen.
     */
    override fun onResume() {
        super.onResume()
        wbPlayerView.onResume()
        if (isTelevision()) {
            wbPlayerView.binding.playerPausePlay.requestFocus()
        }
    }


    /**
     * wbPlayerView is started before the activity's own onStart and stopped after its onStop.
     */
    override fun onStart() {
        wbPlayerView.onStart()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        wbPlayerView.onStop()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        wbPlayerView.onPiPModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * Entry point for a Cast load on the TV receiver; without custom data, an error replaces the
     * player view. Every key is optional: startOver defaults to true and autoplaySpecialEvent to
     * false. listEpisodeDto and userInfo must be JSON strings, decoded with Gson, because reading
     * them as String throws for any other type. The values are written into this activity's intent
     * under the usual keys, so initAll runs the same path as a normal launch.
     */
    fun processReceiver(data : JSONObject?, mediaLoadRequestData: MediaLoadRequestData){
        if(data == null) {
            binding.playerLoadingView.showErrorView(getString(R.string.J4), R.string.t)
            binding.playerActivityRoot.removeView(wbPlayerView)
            return
        }

        var assetId = if (data?.has("assetId") == true) data.getLong("assetId") else null
        val startOver = if (data?.has("startOver") == true) data.getBoolean("startOver") else true
        var assetDtoList : ArrayList<AssetDto>? = null
        if(data?.has("listEpisodeDto") == true) {
            val assetDtoListJson = data.get("listEpisodeDto") as String
            val type = object : TypeToken<ArrayList<AssetDto>>(){}.type
            assetDtoList = Gson().fromJson(assetDtoListJson, type)
        }
        var titleId = if (data?.has("titleId") == true) data.getLong("titleId") else null
        val autoplaySpecialEvent = if (data?.has("autoplaySpecialEvent") == true) data.getBoolean("autoplaySpecialEvent") else false
        val cast = if (data?.has("session") == true) data.getString("session") else null
        val userInfo = if (data?.has("userInfo") == true) data.get("userInfo") as String else null

        val userDto: UserDto? = userInfo?.let { Gson().fromJson(it, UserDto::class.java) }
        // The decoded user is stored globally. Without userInfo the user becomes null and userId
        // becomes -1, which the analytics calls then send.
        PlayerActivityProvider.userInfo = userDto
        PlayerActivityProvider.userId = userDto?.userId ?: -1

        intent.putExtra(argAssetId, assetId)
        intent.putExtra(argTitleId, titleId)
        intent.putExtra(argStartOver, startOver)
        intent.putExtra(argFromDownloads, false)
        intent.putExtra(argAutoplaySpecialEvent, autoplaySpecialEvent)
        intent.putExtra(argSession, cast)
        intent.putParcelableArrayListExtra(argListEpisodeDto, assetDtoList)

        initAll(intent)
    }

    /**
     * Player listeners are added on every call, including after autoplay, matching the removals
     * made before each new load. Routing: a downloads launch with a stored file plays offline, and
     * Wi-Fi or Ethernet plays online. With no connection it tries offline, which ends in a toast
     * and finish if nothing is stored. On cellular it plays online only when streamOnCellular
     * allows it or the user agrees in the dialog.
     */
    private fun prepareStreams() {
        addEventListeners()
        // Read from the intent rather than the field, so after autoplay the next episode keeps the
        // original launch's downloads flag.
        val fromDownloads = intent?.getBooleanExtra(argFromDownloads, false) ?: false
        val hasOfflineFile = presenter.assetId?.let { DownloadManager.getDownloadItem(it) != null } ?: false

        if (fromDownloads && hasOfflineFile) {
            // play offline in any scenario
            prepareOfflineStreams()
        } else if (isWifi() || isEthernet()) {
            prepareOnlineStreams()
        } else if (!isConnected()) {
            prepareOfflineStreams()
        } else {
            // play only if user permitted
            PlayerActivityProvider.streamOnCellular.let { isAllowed ->
                if (isAllowed) {
                    prepareOnlineStreams()
                } else {
                    showStreamWifiOnlyDialog(
                        onPositiveButton = { prepareOnlineStreams() },
                        onNegativeButton = { finish() }
                    )
                }
            }
        }
    }

    /**
     * Fetching is left to the presenter, which answers through PlayerView callbacks such as
     * onPlay. The extra info is fetched only when the layout contains the details panel; its
     * genres arrive in onGenreListReady.
     */
    private fun prepareOnlineStreams() {
        presenter.fetchData()
        if (findViewById<View?>(R.id.detailsRootView) != null) {
            presenter.fetchMoreInfo()
        }
    }

    private fun prepareOfflineStreams() {
        try {
            // A null assetId, or a null item when nothing is stored for this asset, throws here and
            // ends in the catch below, which shows a toast and finishes.
            val item = DownloadManager.getStreamingItem(assetId!!) ?: throw IllegalStateException("No download of asset $assetId")
            downloadItem = item
            presenter.title = item.title
            presenter.video = item.video
            // The asset line joins additionalInfo and the title's name when additionalInfo is not
            // blank: "S1 E2" and "Pilot" give "S1 E2 Pilot". Otherwise it uses the video's asset
            // name.
            wbPlayerView.binding.titleView.text = presenter.resolveTitle()
            wbPlayerView.binding.assetNameView.text =
                if (!item.additionalInfo.isNullOrBlank()) "${item.additionalInfo} ${item.title?.displayName}" else item.video?.assetName
            // Resuming uses the stored offline position; starting over uses 0.0.
            if (!presenter.startOver) {
                presenter.initialSeekSeconds = item.currentSeek
            } else {
                presenter.initialSeekSeconds = 0.0
            }
            // Forensic videos take their key and DASH URL from videoForensics, the rest from
            // videoStream. These values feed the info panel and Cast, while the local player is
            // given item.url below.
            if (item.video?.forensicUrlRequired == true) {
                presenter.mediaKey = item.videoForensics?.mediaKey
                presenter.streamingUrl = Uri.parse(item.videoForensics?.drmMpegDashUrl)
                presenter.dashUrl = item.videoForensics?.drmMpegDashUrl
            } else {
                presenter.mediaKey = item.videoStream?.mediaKey
                presenter.streamingUrl = Uri.parse(item.videoStream?.drmMpegDashUrl)
                presenter.dashUrl = item.videoStream?.drmMpegDashUrl
            }
            // The DRM flag changes only when a license URL is stored: a non-empty URL sets it and
            // an empty one clears it.
            item.licenseUrl?.let { presenter.videoInfoRules.isDRMprotected = it.isNotEmpty() }
            PlayerConfigurator.Builder()
                .assetId(assetId)
                .context(this)
                .dashUrl(item.url ?: "")
                .licenseUrl(item.licenseUrl ?: "")
                .assetName(
                    item.video?.assetName ?: ""
                )
                .videoId(titleId.toString())
                .playerView(wbPlayerView.bitmovinPlayerView)
                .player(wbPlayerView.bitmovinPlayerView.player!!)
                .build()
                .apply {
                    // With a Cast session, the stored stream is sent to it from the chosen start.
                    // Otherwise initialSeekFetched is set, which onPause requires before saving
                    // progress, and playback starts locally with the UI ready listener. This path
                    // creates no Mux handler.
                    if (castContext?.sessionManager?.currentCastSession != null) {
                        val castSession: CastSession? =
                            castContext?.sessionManager?.currentCastSession
                        playCast(castSession!!, presenter.mediaKey!!, presenter.streamingUrl.toString(), true)
                    } else {
                        presenter.initialSeekFetched = true
                        play(presenter.initialSeekSeconds, presenter.subtitles, false, this@PlayerActivity.playerReadyUiListener)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.u1, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Closes the screen before asking the provider to tear down its shared state.
     */
    override fun onDestroyPlayer() {
        finish()
        PlayerActivityProvider.destroy()
    }

    override fun onError(throwable: Throwable) {
        Timber.w(throwable)
    }

    /**
     * The icon follows the value passed by the presenter, while onFavorite reads
     * presenter.isFavorite.
     */
    override fun onFavoriteError(isFavorite: Boolean) {
        if (isFavorite) {
            wbPlayerView.binding.favoriteToggle?.setImageResource(R.drawable.ic_remove_favorite)
        } else {
            wbPlayerView.binding.favoriteToggle?.setImageResource(R.drawable.ic_tab_favorite)
        }
    }

    override fun onFavorite() {
        if (presenter.isFavorite) {
            wbPlayerView.binding.favoriteToggle?.setImageResource(R.drawable.ic_remove_favorite)
        } else {
            wbPlayerView.binding.favoriteToggle?.setImageResource(R.drawable.ic_tab_favorite)
        }
    }

    // Add Bitmovin Player event listeners
    private fun addEventListeners() {
        // playerReadyUiListener is not added here. It is handed to PlayerConfigurator.play, yet
        // removeEventListeners still removes it.
        bitmovinPlayer?.on(
            PlayerEvent.Paused::class,
            playerPauseListener
        )
        bitmovinPlayer?.on(PlayerEvent.Play::class, playerPlayListener)
        bitmovinPlayer?.on(
            PlayerEvent.PlaybackFinished::class,
            playbackFinishedListener
        )
        bitmovinPlayer?.on(PlayerEvent.Ready::class, playerReadyListener)
        bitmovinPlayer?.on(PlayerEvent.Error::class, onErrorListener)
        bitmovinPlayer?.on(PlayerEvent.Playing::class, onPlayingListener)
        bitmovinPlayer?.on(PlayerEvent.StallStarted::class, onStartBufferingListener)
        bitmovinPlayer?.on(
            PlayerEvent.StallEnded::class,
            onStopBufferingListener
        )
    }

    // Remove Bitmovin Player event listeners
    private fun removeEventListeners() {
        bitmovinPlayer?.off(playerPauseListener)
        bitmovinPlayer?.off(playerPlayListener)
        bitmovinPlayer?.off(playbackFinishedListener)
        bitmovinPlayer?.off(playerReadyListener)
        bitmovinPlayer?.off(onErrorListener)
        bitmovinPlayer?.off(onPlayingListener)
        bitmovinPlayer?.off(onStartBufferingListener)
        bitmovinPlayer?.off(onStopBufferingListener)
        bitmovinPlayer?.off(playerReadyUiListener)
    }

    override fun onTitle(titleText: String) {
        wbPlayerView.binding.titleView.text = titleText
    }

    override fun onGenreListReady(genreList: List<Genre>) {
        wbPlayerView.binding.detailsRootView?.setMoreInfo(genreList.toMutableList())
    }

    override fun onMfaSuccess() {
        binding.mfaText.visibility = View.GONE
    }

    override fun onMfaFailure() {
        finish()
    }

    /**
     * Called once the presenter has stream data; the watermark lookups here are only logged.
     * Checks run in order. A partner block gives its message or a fallback. A view count equal to
     * its maximum gives a limit message (3 of 3 fails, 2 of 3 passes). A non-blank DASH or
     * streaming URL passes, and anything else is an error. An error replaces the player view and
     * stops here; otherwise the asset name is set and the stream goes to an active Cast session or
     * to the local player.
     */
    override fun onPlay() {
        val watermarkText: String? = PlayerActivityProvider.viewProvider?.resolveWatermarkText(
            null,
            this
        )
        val disclaimerText: String? = PlayerActivityProvider.viewProvider?.resolveWatermarkText(
            "Property of Example Studio",
            this
        )
        val optionalText: String? = PlayerActivityProvider.viewProvider?.resolveWatermarkTextOptional(this)
        Log.i("PLAYER_DEBUG","$watermarkText")
        Log.i("PLAYER_DEBUG","$disclaimerText")
        Log.i("PLAYER_DEBUG","$optionalText")
        val validation: (Boolean) -> String? = {
            when {
                presenter.videoInfoRules.isPartnerBlocked() -> {
                    presenter.videoInfoRules.blockedMessage ?: getString(R.string.J4)
                }

                presenter.videoInfoRules.currentNumberOfView != null
                        && presenter.videoInfoRules.maxNumberOfView != null
                        && presenter.videoInfoRules.currentNumberOfView == presenter.videoInfoRules.maxNumberOfView -> {
                    getString(R.string.M0)
                }

                !presenter.dashUrl.isNullOrBlank()
                        || presenter.streamingUrl.toString().isNotBlank() -> {
                    null
                }

                else -> {
                    getString(R.string.J4)
                }
            }
        }
        validation.invoke(true)?.let {
            binding.playerLoadingView.showErrorView(it, R.string.t)
            binding.playerActivityRoot.removeView(wbPlayerView)
            return
        }
        resolveAssetName()
        if (castContext?.sessionManager?.currentCastSession != null) {
            val castSession: CastSession? = castContext?.sessionManager?.currentCastSession
            // Casting requires presenter.mediaKey, which is asserted non-null here.
            playCast(castSession!!, presenter.mediaKey!!, presenter.streamingUrl.toString(), true)
        } else {
            playLocal(presenter.subtitles.orEmpty())
        }
    }

    /**
     * A generic error shows first. A 404 HTTP error or an SSL error replaces it with one whose
     * action closes the screen, while other HTTP codes keep the generic view.
     */
    override fun onErrorLoading(throwable: Throwable) {
        binding.playerLoadingView.showErrorView(R.string.d0)
        when (throwable) {
            is HttpException -> {
                resolveHttpError(throwable.code())
            }

            is SSLException -> {
                binding.playerLoadingView.showErrorView(R.string.J4) {
                    finish()
                }
            }

            else -> {
                binding.playerLoadingView.showErrorView(R.string.d0)
            }
        }
    }

    /**
     * Does nothing while the activity is finishing, and only a 404 gets the closing error view.
     */
    private fun resolveHttpError(errorCode: Int) {
        if (isFinishing.not()) {
            if (errorCode == HTTP_NOT_FOUND) {
                binding.playerLoadingView.showErrorView(R.string.J4) {
                    finish()
                }
            }
        }
    }

    /**
     * Refreshes the asset label, then runs the up-next check.
     */
    override fun onCheckAutoPlay() {
        resolveAssetName()
        checkAutoPlay()
    }

    private fun checkIfPixel6aOrPro(): Boolean =
        (Build.MODEL.lowercase() == "pixel 6a" ||
                Build.MODEL.lowercase() == "pixel 6 pro") &&
                Build.VERSION.RELEASE == "13"

    /**
     * Decides whether to show the up-next card. It stops for an empty list, a paused player or a
     * non-positive duration; a null list passes this check, but resolveCurrentPosition then shows
     * nothing. With creditStartSeconds, the card starts once the time reaches the credits, with no
     * countdown value. Without it, the card starts in the last 10 seconds: duration 1800.0 at time
     * 1791.4 gives remaining 8. Earlier than that the card is hidden. UI work goes through
     * runOnUiThread so callers on other threads are handled.
     */
    fun checkAutoPlay() {
        if (assetDtoList?.isEmpty() == true) return
        if (bitmovinPlayer?.isPaused == true) return
        if ((bitmovinPlayer?.duration ?: 0.0) <= 0) return
        bitmovinPlayer?.let { player ->
            val remaining = (player.duration - player.currentTime).toInt()
            if (presenter.video?.creditStartSeconds != null) {
                if (presenter.video?.creditStartSeconds!! <= player.currentTime) {
                    resolveCurrentPosition()
                }
            } else {
                if (remaining <= 10) {
                    resolveCurrentPosition(remaining)
                } else {
                    runOnUiThread {
                        binding.upNextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The player view becomes visible at once, while the loading overlay is removed 200 ms later
     * on the main thread.
     */
    fun dismissLoading() {
        wbPlayerView.bitmovinPlayerView.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            binding.playerLoadingView.dismiss()
        }, 200)
    }

    /**
     * INVISIBLE hides the player view but keeps its layout, and forceHide also hides the controls.
     * initAll calls this, and so does each autoplay load.
     */
    override fun showLoading() {
        binding.playerLoadingView.show()
        wbPlayerView.bitmovinPlayerView.visibility = View.INVISIBLE
        wbPlayerView.forceHide()
    }

    override val mvpContext: Context
        get() = this

    /**
     * The controls come back when neither the info panel nor the details panel is visible, or when
     * the layout has no details panel at all. A rewind or fast-forward of SEEK_PROGRESS seconds
     * then runs.
     */
    private fun handleRewFfButtons(keyEvent: KeyEvent) {
        val viewHolder = wbPlayerView.binding
        if (!viewHolder.infoLayout.isVisible && viewHolder.detailsRootView?.isVisible == false) {
            wbPlayerView.bringBackUI()
        } else if (viewHolder.detailsRootView == null) {
            wbPlayerView.bringBackUI()
        }
        when (keyEvent.keyCode) {
            KEYCODE_MEDIA_REWIND -> handleRewind()
            KEYCODE_MEDIA_FAST_FORWARD -> handleFastForward()
        }
    }

    /**
     * While no loading overlay shows, the controls are restored as in handleRewFfButtons. With the
     * controls hidden, a center press focuses and clicks play/pause on the next main-loop pass. On
     * a focused seek bar, left and right seek by SEEK_PROGRESS. On TV, the controls lose
     * focusability while up-next shows, and up from a focused details or info button closes that
     * panel. The remaining steps move focus between the up-next card, its close button and the
     * seek bar.
     */
    private fun handleDpad(keyEvent: KeyEvent) {
        val viewHolder = wbPlayerView.binding
        if (!binding.playerLoadingView.isShowing) {
            if (!viewHolder.infoLayout.isVisible && viewHolder.detailsRootView?.isVisible == false) {
                wbPlayerView.bringBackUI()
            } else if (viewHolder.detailsRootView == null) {
                wbPlayerView.bringBackUI()
            }
            if (!viewHolder.controls.isVisible) {
                if (keyEvent.keyCode == KEYCODE_DPAD_CENTER) {
                    Handler(Looper.getMainLooper()).post {
                        viewHolder.playerPausePlay.requestFocus()
                        viewHolder.playerPausePlay.performClick()
                    }
                }
            }
        }
        // The event still reaches super.dispatchKeyEvent afterwards, so the seek bar's own key
        // handling also runs.
        if (viewHolder.wbSeekBar.isFocused && keyEvent.keyCode == KEYCODE_DPAD_LEFT) {
            handleRewind()
        }
        if (viewHolder.wbSeekBar.isFocused && keyEvent.keyCode == KEYCODE_DPAD_RIGHT) {
            handleFastForward()
        }
        if (isTelevision()) {
            wbPlayerView.setFocusableViews(!isUpNextVisible())
            if (viewHolder.detailsView?.isFocused == true) {
                if (viewHolder.detailsView?.isVisible == true) {
                    if (keyEvent.keyCode == KEYCODE_DPAD_UP) {
                        wbPlayerView.hideDetailsView()
                    }
                }
            }
            if (viewHolder.playerInfoView?.isFocused == true) {
                if (viewHolder.playerInfoView?.isVisible == true) {
                    if (keyEvent.keyCode == KEYCODE_DPAD_UP) {
                        wbPlayerView.hideInfoPanel()
                    }
                }
            }
        }
        if (binding.upNextView.isFocused) {
            if (keyEvent.keyCode == KEYCODE_DPAD_RIGHT) {
                binding.upNextView.focusCloseButton()
            }
        }
        if (binding.upNextView.binding.forceCloseButton.isFocused) {
            if (keyEvent.keyCode == KEYCODE_DPAD_DOWN) {
                viewHolder.wbSeekBar.requestFocus()
            }
        }
        // Focus returns to the card while the controls are not focusable. 10 ms later four
        // controls are made focusable again, so the card keeps focus for this key press.
        if (binding.upNextView.binding.forceCloseButton.isFocused) {
            if (keyEvent.keyCode == KEYCODE_DPAD_LEFT) {
                wbPlayerView.setFocusableViews(false)
                binding.upNextView.focusParent()
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        viewHolder.wbSeekBar?.isFocusable = true
                        viewHolder.wbFfwd?.isFocusable = true
                        viewHolder.wbRew?.isFocusable = true
                        viewHolder.playerPausePlay?.isFocusable = true
                    },
                    10
                )
            }
        }
    }

    /**
     * Only key-down events are routed, and every event is then passed to the default dispatch. The
     * handlers here therefore act on top of normal focus navigation and never consume a key.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            when (keyCode) {
                KEYCODE_DPAD_LEFT,
                KEYCODE_DPAD_RIGHT,
                KEYCODE_DPAD_UP,
                KEYCODE_DPAD_DOWN,
                KEYCODE_DPAD_CENTER,
                -> handleDpad(event)

                KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_MEDIA_REWIND -> {
                    handleRewFfButtons(event)
                }

                // All three media play keys toggle through the same play/pause button, so a play
                // key on a playing video pauses it.
                KEYCODE_MEDIA_PLAY_PAUSE,
                KEYCODE_MEDIA_PLAY, KEYCODE_MEDIA_PAUSE -> {
                    wbPlayerView.performClickPlayPause()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * On TV, back first closes an open details panel, then an open info panel, and only then
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (isTelevision()) {
            val detailsRootView = wbPlayerView.binding.detailsRootView
            if (detailsRootView != null && detailsRootView.visibility == View.VISIBLE) {
                wbPlayerView.hideDetailsView()
                return
            }
            if (wbPlayerView.binding.infoLayout.visibility == View.VISIBLE) {
                wbPlayerView.hideInfoPanel()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Pauses through the play/pause button so the control's state matches, then shows the
     * controls; nothing happens when the player is not playing.
     */
    override fun onPausePlayer() {
        bitmovinPlayer?.let { player ->
            if (player.isPlaying) {
                wbPlayerView.performClickPlayPause()
                wbPlayerView.forceShow()
            }
        }
    }

    /**
     * Bitrate in bits per second is divided by 1000 twice to give Mb/sec, so 5400000 shows as 5.40
     * next to the raw value. The stall-end listener calls this again to refresh an open panel.
     */
    @SuppressLint("SetTextI18n")
    fun showInfoPanel() {
        with(this.wbPlayerView.binding) {
            infoLayout.visibility = View.VISIBLE
            val playbackVideoData = bitmovinPlayer?.playbackVideoData
            val bitRate: Double = playbackVideoData?.bitrate?.toDouble() ?: .0
            val formatRate = "%.2f".format(((bitRate / 1_000) / 1_000))

            infoAssetName.text = "Asset name: ${presenter.title?.displayName}"
            infoAssetMediaKey.text = "Media Key: ${presenter.mediaKey}"
            infoAssetId.text = "Asset ID: ${presenter.assetId}"
            infoAssetDrm.text = "DRM: MPEG-DASH / Widevine"
            infoAssetStreamURL.text = "Stream URL: ${presenter.dashUrl}"
            infoAssetBitrate.text = "Bitrate: $formatRate Mb/sec (${playbackVideoData?.bitrate})"
            infoAssetResolution.text =
                "Resolution: ${playbackVideoData?.width} x ${playbackVideoData?.height}"
        }
    }

    fun hideInfoPanel() {
        with(this.wbPlayerView.binding.infoLayout) {
            if (isVisible) {
                visibility = View.GONE
            }
        }
    }

    /**
     * The non-null assertion throws if the layout has no up-next view. On TV, handleDpad uses the
     * result to turn control focus off.
     */
    fun isUpNextVisible(): Boolean {
        val view = findViewById<UpNextView>(R.id.upNextView)!!
        return view.visibility == View.VISIBLE
    }

    /**
     * Never returns null: without a player the progress is 0.0 seconds.
     */
    override fun getCurrentProgress(): Double? =
        bitmovinPlayer?.currentTime ?: 0.0

    /**
     * Shows the disclaimer only when playback starts within the first 0.9 seconds, with a null
     * start counted as 0: 0.5 shows it and 120.0 skips it. Each call adds a new overlay to the
     * root and pauses the player. After the animation, playback resumes and the watermark is
     * refreshed.
     */
    private fun showDisclaimer() {
        val disclaimer = presenter.video?.disclaimer
        if ((presenter.initialSeekSeconds ?: 0.0) <= 0.9) {
            disclaimer?.let {
                if (it.isNotBlank()) {
                    val disclaimerView = DisclaimerView(this)
                    (findViewById<FrameLayout>(R.id.playerActivityRoot))?.addView(
                        disclaimerView,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    bitmovinPlayer?.pause()
                    disclaimerView.setText(disclaimer)
                    disclaimerView.visibility = View.VISIBLE
                    disclaimerView.startAnimation {
                        bitmovinPlayer?.play()
                        resolveWatermark()
                    }
                }
            }
        }
    }

    /**
     * Seeks from the current time, previews the thumbnail at the target and dismisses the up-next
     * card.
     */
    fun handleFastForward() {
        bitmovinPlayer?.let { player ->
            val progress = player.currentTime + SEEK_PROGRESS
            player.seek(progress)
            wbPlayerView.showThumbnail(progress)
            removeUpNextView()
        }
    }

    fun handleRewind() {
        bitmovinPlayer?.let { player ->
            val progress = player.currentTime  - SEEK_PROGRESS
            player.seek(progress)
            wbPlayerView.showThumbnail(progress)
            removeUpNextView()
        }
    }

    /**
     * Only for offline playback. Within the last 5 seconds the stored position resets to 0.0 so
     * the next offline play starts over: with duration 1500, time 1497 stores 0.0 and time 600
     * stores 600.0. The item also records the time, the watch position and whether it was viewed
     * without a connection, and DownloadPreferences then saves it under its asset id.
     */
    internal fun saveProgressOfflineIfNeeded() {
        downloadItem?.let { item ->
            bitmovinPlayer?.let { player ->
                item.currentSeek =
                    if (player.duration - player.currentTime < 5) {
                        0.0
                    } else {
                        player.currentTime
                    }
                item.updatedDate = Date()
                item.watchListDetail = WatchListDetail(
                    lastPosition = "${item.currentSeek}",
                )
                item.viewedInOffline = !isConnected()
                DownloadPreferences.from(this)?.saveDownload(item.assetId, item)
            }
        }
    }

    /**
     * Mux and analytics are skipped while finishing, but the media session state is updated in
     * every case, with the position in whole seconds times 1000.
     */
    private val playerPauseListener: (PlayerEvent.Paused) -> Unit = {
        if (isFinishing.not()) {
            muxHandler?.bitmovinMux?.pause()
            PlayerActivityProvider.analyticsProvider?.sendPlayerPause(
                PlayerActivityProvider.userId,
                presenter.title?.displayName.orEmpty(),
                presenter.video?.id ?: 0L,
                presenter.title?.id,
                presenter.dashUrl,
                bitmovinPlayer?.currentTime?.toLong() ?: -1L,
                downloadItem != null
            )
        }
        val playbackState = PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_STOP)
            .setState(
                PlaybackStateCompat.STATE_PAUSED,
                (bitmovinPlayer?.currentTime?.toLong() ?: 0L) * 1000,
                0F
            )
            .build()

        mediaSession?.setPlaybackState(playbackState)
    }


    /**
     * When the player is ready, Mux is told buffering has started and the up-next check runs.
     */
    private val playerReadyListener: (PlayerEvent.Ready) -> Unit = {
        muxHandler?.bitmovinMux?.buffering()
        checkAutoPlay()
    }

    /**
     * All listeners are removed first so no further player events act on the failed load. The
     * message with its code replaces the player view and is reported to Mux and to Sentry at fatal
     * level.
     */
    private val onErrorListener: (PlayerEvent.Error) -> Unit = {
        removeEventListeners()
        val errorMessage = "Player Error (${it.code}): ${it.message}"
        val exception = Exception(errorMessage)
        binding.playerLoadingView.showErrorView(errorMessage, R.string.t)
        exception.printStackTrace()
        binding.playerActivityRoot.removeView(wbPlayerView)
        muxHandler?.bitmovinMux?.internalError(exception)
        Sentry.captureMessage(errorMessage, SentryLevel.FATAL)
    }

    private val onPlayingListener: (PlayerEvent.Playing) -> Unit = {
        muxHandler?.bitmovinMux?.playing()
    }

    /**
     * The loading overlay is not shown while the seek bar has focus, so scrubbing does not cover
     * the screen.
     */
    private val onStartBufferingListener: (PlayerEvent.StallStarted) -> Unit = {
        if (!wbPlayerView.binding.wbSeekBar.isFocused) {
            binding.playerLoadingView.show()
        }

    }

    /**
     * A visible info panel is refilled so its bitrate and resolution match the stream after the
     * stall.
     */
    private val onStopBufferingListener: (PlayerEvent.StallEnded) -> Unit = {
        binding.playerLoadingView.dismiss()
        if (wbPlayerView.binding.infoLayout.isVisible) {
            showInfoPanel()
        }
    }

    /**
     * Progress is saved before resolveAutoPlay switches to the next asset, and the chain is
     * tracked in presenter.disposables. While the up-next card shows, its own count switches.
     */
    private val playbackFinishedListener: (PlayerEvent.PlaybackFinished) -> Unit = {
        muxHandler?.bitmovinMux?.finish()
        PlayerActivityProvider.analyticsProvider?.sendPlayerComplete(
            PlayerActivityProvider.userId,
            presenter.title?.displayName.orEmpty(),
            presenter.video?.id ?: 0L,
            presenter.title?.id,
            presenter.dashUrl,
            bitmovinPlayer?.currentTime?.toLong() ?: -1L,
            downloadItem != null
        )


        Single.just(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(PlaybackFinishedSave(this)::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { if (!binding.upNextView.isVisible) resolveAutoPlay() },
                { error -> Timber.w(error) }
            )
            .let(
                presenter.disposables::add
            )
    }

    /**
     * The dialog can't be cancelled, so the user has to choose. The left button runs
     * onPositiveButton to stream, and the right runs onNegativeButton, which prepareStreams uses
     * to finish.
     */
    private fun showStreamWifiOnlyDialog(
        onPositiveButton: () -> Unit,
        onNegativeButton: () -> Unit,
    ) {
        MessageDialog.Builder(this)
            .title(R.string.t1)
            .message(R.string.r1)
            .setLeftText(R.string.s1)
            .setRightText(R.string.r)
            .cancelable(false)
            .build()
            .setLeftAction { onPositiveButton() }
            .setRightAction { onNegativeButton() }
            .show(supportFragmentManager, "")
    }

    /**
     * Mux hears every play. A resume event is sent only when the whole-second time is not 0 and
     * the player view is visible. The first start, while showLoading keeps the view invisible, is
     * left to the start event in playerReadyUiListener. A time of 0.6 truncates to 0 and sends no
     * resume.
     */
    private val playerPlayListener: (PlayerEvent.Play) -> Unit = {
        muxHandler?.bitmovinMux?.play()

        when {
            bitmovinPlayer?.currentTime?.toLong() != 0L
                    && wbPlayerView.bitmovinPlayerView.isVisible -> {
                PlayerActivityProvider.analyticsProvider?.sendPlayerResume(
                    PlayerActivityProvider.userId,
                    presenter.title?.displayName.orEmpty(),
                    presenter.video?.id ?: 0L,
                    presenter.title?.id,
                    presenter.dashUrl,
                    bitmovinPlayer?.currentTime?.toLong() ?: -1L,
                    downloadItem != null
                )
            }
        }
        val playbackState = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_PLAYING,
                (bitmovinPlayer?.currentTime?.toLong() ?: 0L) * 1000,
                1f
            )
            .build()
        mediaSession?.isActive = true
        mediaSession?.setPlaybackState(playbackState)
    }

    /**
     * Runs when the configured source is ready, in this order: thumbnails prefetched from the
     * start position, subtitle applied, disclaimer, loading dismissed, watermark, periodic
     * progress reporting, receiver status on TV except isFireTV(), and finally the start analytics
     * event.
     */
    private val playerReadyUiListener: (PlayerEvent.Ready) -> Unit = {
        wbPlayerView.prefetchThumbnail(presenter.initialSeekSeconds)
        wbPlayerView.setCurrentSubtitle()
        showDisclaimer()
        dismissLoading()
        resolveWatermark()
        presenter.sendProgressPeriodically()
        if (isTelevision() && !isFireTV()) {
            playAtvReceiver()
        }

        PlayerActivityProvider.analyticsProvider?.sendPlayerStart(
            PlayerActivityProvider.userId,
            presenter.title?.displayName.orEmpty(),
            presenter.video?.id ?: 0L,
            presenter.title?.id,
            presenter.dashUrl,
            bitmovinPlayer?.currentTime?.toLong() ?: -1L,
            downloadItem != null
        )
    }

    /**
     * Publishes what the receiver shows: the start position in ms built from whole seconds (125.8
     * becomes 125000), the runtime in ms, the title, the asset name and the image. The status
     * modifier is cleared, track editing is allowed, and the current subtitle and audio tracks are
     * set.
     */
    private fun playAtvReceiver() {
        val playbackState = (presenter.initialSeekSeconds?.toLong() ?: 0L) * 1000L
        var playerDuration = 0L

        presenter.video?.runtimeSeconds()?.let {
            playerDuration = it.toLong()
        }
        val imageUrl: String = getCastSessionImage()

        val mediaMetaData = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, presenter.video?.displayTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, presenter.video?.displayTitle)
            .putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                presenter.video?.assetName
            )
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUrl)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playerDuration * 1000)
            .build()

        val builder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PLAYING, playbackState, 1f)
            .build()
        val statusModifier = CastReceiverContext.getInstance().mediaManager.mediaStatusModifier
        statusModifier.clear()
        statusModifier.setMediaCommandSupported(MediaStatus.COMMAND_EDIT_TRACKS, true)
        val trackCommand = statusModifier.mediaInfoModifier
        trackCommand?.setMediaTracks(loadMediaTrackList())
        mediaSession?.setMetadata(mediaMetaData)
        mediaSession?.setCaptioningEnabled(true)
        mediaSession?.setPlaybackState(builder)
    }

    /**
     * The provider resolves both text lines. The overlay runs only when watermarks are enabled and
     * the player is playing, with its work held in presenter.disposables; in every other case it
     * is stopped. The disclaimer's end calls this again once playback resumes.
     */
    private fun resolveWatermark() {
        val watermarkText: String? = presenter.video?.watermarkText
        val persistenceEnabled: Boolean = presenter.video?.persistentVisualWatermark ?: false
        with(this.binding) {
            val firstMessage: String? = PlayerActivityProvider.viewProvider?.resolveWatermarkText(
                watermarkText,
                this@PlayerActivity
            )
            val secondMessage: String? =
                PlayerActivityProvider.viewProvider?.resolveWatermarkTextOptional(this@PlayerActivity)

            watermarkView.text1 = firstMessage
            watermarkView.text2 = secondMessage

            if (presenter.watermarksEnabled) {
                if (wbPlayerView.bitmovinPlayerView.player?.isPlaying == true) {
                    watermarkView.start(persistenceEnabled, presenter.disposables)
                } else {
                    watermarkView.stop()
                }
            } else {
                watermarkView.stop()
            }
        }
    }

    /**
     * Nothing is sent when the session has no remote media client.
     */
    private fun playCast(
        castSession: CastSession,
        mediaKey: String,
        dashUrl: String,
        fromBeginning: Boolean
    ) {
        val remoteMediaClient: RemoteMediaClient = castSession.remoteMediaClient ?: return
        // The first status update from the remote client ends this activity and opens the
        // expanded controls. The callback unregisters itself first, so it runs only once.
        remoteMediaClient.registerCallback(PlayCastCallback(remoteMediaClient, this))
        // Episode-list autoplay is flagged only when a list exists and this is not a special-event
        // start.
        val autoplaySpecialEvent = intent?.getBooleanExtra(argAutoplaySpecialEvent, false) ?: false
        val mediaInfo: MediaInfo = CustomMediaInfo(
            PlayerActivityProvider.castSenderId.id,
            dashUrl,
            PlayerActivityProvider.authToken,
            when (presenter.title?.category) {
                // The three feature categories are cast as movies; every other category, including
                // a null title, is cast as a TV show.
                TitleCategoryEnum.THEATRICAL_FEATURES,
                TitleCategoryEnum.ANIMATED_FEATURES,
                TitleCategoryEnum.MADE_FOR_VIDEO_FEATURES -> CustomMediaInfo.TitleType.MOVIE
                else -> CustomMediaInfo.TitleType.TV_SHOW
            },
            presenter.title?.parentTitleDisplayName ?: "none",
            presenter.title?.parentTitleDisplayName,
            getMediaInfoSubtitle(),
            Uri.parse(getCastSessionImage()),
            presenter.titleId ?: -1L,
            assetId ?: -1L,
            mediaKey,
            presenter.videoInfoRules.isDRMprotected,
            presenter.watermarksEnabled,
            (presenter.video?.runtimeSeconds()?.toLong() ?: 0L),
            false,
            presenter.subtitles,
            !assetDtoList.isNullOrEmpty() && !autoplaySpecialEvent,
            autoplaySpecialEvent,
            presenter.startOver,
            assetDtoList,
            fromDownloads,
        ).build()

        // Starting from the beginning follows startOver: 0, or the initial seek when resuming.
        // Otherwise, as when a session starts mid-play, the local position continues. The chosen
        // whole seconds become ms, so 754.9 gives 754000.
        val seekValue = when {
            presenter.startOver && fromBeginning -> {
                0
            }

            presenter.startOver.not() && fromBeginning -> {
                (presenter.initialSeekSeconds ?: 0.0).toInt()
            }

            else -> {
                (bitmovinPlayer?.currentTime ?: 0.0).toInt()
            }
        } * 1000

        val mediaLoadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(true)
            .setCurrentTime(seekValue.toLong())
            .build()
        remoteMediaClient.load(mediaLoadRequestData)
    }

    /**
     * Falls back through the root title's images: large portrait thumbnail, portrait preview,
     * large portrait preview, portrait thumbnail, then the placeholder. A missing image object or
     * a null URL moves on to the next one. A preview object with a null URL yields null, which the
     * blank check below turns into the placeholder.
     */
    private fun getCastSessionImage(): String {
        val imageUrl = when {
            presenter.rootTitle == null || presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl == null
            || presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl?.url == null -> {
                when {
                    presenter.rootTitle?.defaultImagePortraitPreviewUrl == null -> {
                        when {
                            presenter.rootTitle?.defaultImagePortraitLargePreviewUrl == null
                            || presenter.rootTitle?.defaultImagePortraitLargePreviewUrl?.url == null -> {
                                when {
                                    presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl == null
                                    || presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl?.url == null -> {
                                        when {
                                            presenter.rootTitle?.defaultImagePortraitThumbnailUrl == null
                                            || presenter.rootTitle?.defaultImagePortraitThumbnailUrl?.url == null -> {
                                                PLACEHOLDER_URL
                                            }

                                            else -> presenter.rootTitle?.defaultImagePortraitThumbnailUrl?.url
                                        }
                                    }

                                    else -> presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl?.url
                                }
                            }

                            else -> presenter.rootTitle?.defaultImagePortraitLargePreviewUrl?.url
                        }
                    }

                    else -> presenter.rootTitle?.defaultImagePortraitPreviewUrl?.url
                }
            }

            else -> presenter.rootTitle?.defaultImagePortraitLargeThumbnailUrl?.url
        }
        return if (imageUrl.isNullOrBlank()) {
            PLACEHOLDER_URL
        } else {
            imageUrl
        }
    }

    /**
     * Requires presenter.dashUrl and the DRM token from the presenter, and takes thumbnails from
     * the video's VTT URL. Mux is set up after play is requested.
     */
    private fun playLocal(subtitles: List<VideoWebVtt>) {
        PlayerConfigurator.Builder()
            .assetId(assetId)
            .context(this)
            .dashUrl(presenter.dashUrl!!)
            .licenseUrl(presenter.drmToken.license.widevine)
            .drmToken(presenter.drmToken.token)
            .assetName(
                presenter.video?.assetName ?: ""
            )
            .videoId(titleId.toString())
            .thumbnailUrl(presenter.video?.validVttUrl())
            .playerView(wbPlayerView.bitmovinPlayerView)
            .player(wbPlayerView.bitmovinPlayerView.player!!)
            .build()
            .play(presenter.initialSeekSeconds, subtitles, true, playerReadyUiListener)
        setupMux()
    }

    private fun resolveAssetName() {
        wbPlayerView.binding.assetNameView.text = getAssetName()
    }

    /**
     * Episodes show the season and episode numbers from the last watchlist fetch (0 when missing),
     * formatted with R.string.g2, followed by the title name. Other titles show the video's asset
     * name, and a null title gives null.
     */
    private fun getAssetName() = presenter.title?.let {
        if (it.category == TitleCategoryEnum.EPISODE) {
            "${
                getString(R.string.g2).format(
                    presenter.lastWatchlistFetched?.seasonNumber ?: 0,
                    presenter.lastWatchlistFetched?.episodeNumber ?: 0
                )
            } ${it.displayName}"
        } else {
            presenter.video?.assetName
        }
    }

    /**
     * Builds the same episode label as getAssetName for use as the Cast subtitle; non-episodes use
     * the video's display title instead.
     */
    private fun getMediaInfoSubtitle(): String? = presenter.title?.let {
        if (it.category == TitleCategoryEnum.EPISODE) {
            "${
                getString(R.string.g2).format(
                    presenter.lastWatchlistFetched?.seasonNumber ?: 0,
                    presenter.lastWatchlistFetched?.episodeNumber ?: 0
                )
            } ${it.displayName}"
        } else {
            presenter.video?.displayTitle
        }
    }

    /**
     * Keeps one Android TV Watch Next program per asset, and does nothing on isFireTV(). Position
     * and duration are truncated to seconds, then turned into ms, and completion is 95% of the
     * duration: 3600 s gives 3600000 ms and a threshold of 3420000. Nothing is saved without an
     * entry-point intent.
     */
    @SuppressLint("RestrictedApi")
    private fun saveProgressForTelevision() {
        if (isTelevision() && !isFireTV()) {
            val position = (bitmovinPlayer?.currentTime ?: 0.0).toInt() * 1000
            val duration = (bitmovinPlayer?.duration ?: 0.0).toInt() * 1000
            val completed = duration * 0.95
            // The poster is the last thumbnail's URL when there is one, and the placeholder
            // otherwise.
            val image = presenter.assetThumbnail?.thumbnailList?.let {
                if (it.isNotEmpty() && !it.last().thumbnailUrl.isNullOrEmpty()) {
                    it.last().thumbnailUrl
                } else {
                    PLACEHOLDER_URL
                }
            } ?: PLACEHOLDER_URL

            val intent = getIntent(this, assetId, titleId) ?: return

            val program = WatchNextProgram.Builder()
                .setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                .setType(TvContractCompat.WatchNextPrograms.TYPE_MOVIE)
                .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                .setLastPlaybackPositionMillis(position)
                .setDurationMillis(duration)
                .setTitle(presenter.video?.assetName)
                .setDescription(presenter.title?.log60Lines)
                .setLongDescription(presenter.title?.log60Lines)
                .setPosterArtUri(Uri.parse(image))
                .setIntent(intent)
                .setInternalProviderId(presenter.video?.mediaKey)
                .build()

            val pref = TvPreferences.from(this@PlayerActivity)
            val id = pref?.getWatchNext(assetId)
            // The stored id picks the action. Null does nothing, and a negative id inserts a new
            // program and stores its id. A position at or past 95% deletes the program and its
            // stored id; anything else updates it.
            when {
                id == null -> Unit
                id < 0 -> {
                    // An insert that fails with IllegalArgumentException is logged and otherwise
                    // ignored.
                    try {
                        val uri = contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues())!!
                        val programId = ContentUris.parseId(uri)
                        pref?.saveWatchNext(assetId, programId)
                    } catch (e: IllegalArgumentException) {
                        Timber.e("Possibly an incompatible device for such task")
                        e.printStackTrace()
                    }
                }
                position >= completed -> {
                    contentResolver.delete(TvContractCompat.buildWatchNextProgramUri(id), null, null)
                    pref?.deleteWatchNext(assetId)
                }
                else -> {
                    contentResolver.update(TvContractCompat.buildWatchNextProgramUri(id), program.toContentValues(), null, null)
                }
            }
        }
    }

    /**
     * Mux gets the display size read into a Point. The previous handler is released first so only
     * one is active, and the asserted player exists once onCreate has run.
     */
    private fun setupMux() {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        muxHandler?.release()
        muxHandler = MuxHandler(
            this,
            PlayerActivityProvider.partnerId,
            bitmovinPlayer!!,
            wbPlayerView.bitmovinPlayerView,
            point,
            presenter.video?.assetName,
            presenter.assetId,
            presenter.title?.id,
            presenter.video?.contentType?.queryString,
            presenter.video?.runtimeSeconds()?.toLong(),
            PlayerActivityProvider.userId.toString(),
            PlayerActivityProvider.muxEnvironmentKey,
            PlayerActivityProvider.appVersion,
        )
    }

    /**
     * Does nothing while the card is counting down or has been shut down, without an episode list,
     * or on the last episode. A current asset missing from the list gives -1, so the first episode
     * is offered. With 4 episodes and the current one at index 1, the card shows index 2. Its
     * force-next action pauses, returns TV focus to the controls and moves on through
     * resolveAutoPlay.
     */
    private fun resolveCurrentPosition(remaining: Int = 0) {
        if (!binding.upNextView.isRunning && !binding.upNextView.shutDown) {
            val currentEpisodePosition = getCurrentEpisodePosition()
            val episodes = assetDtoList
            if (episodes != null && currentEpisodePosition != episodes.lastIndex) {
                val nextEpisode = episodes[currentEpisodePosition.plus(1)]
                runOnUiThread {
                    binding.upNextView.setData(
                        nextEpisode.title,
                        nextEpisode.episode,
                        nextEpisode.thumbUrl
                    )
                    binding.upNextView.fadeIn()
                    binding.upNextView.startRunning(remaining)
                    binding.upNextView.forceNext {
                        bitmovinPlayer?.pause()
                        if (isTelevision()) {
                            wbPlayerView.setFocusableViews(true)
                            binding.upNextView.clearFocus()
                        }
                        resolveAutoPlay()
                    }
                    if (isTelevision()) binding.upNextView.focusParent()
                }
            }
        }
    }

    /**
     * Uses a nullable lookup, so a layout without the up-next view is tolerated.
     */
    fun removeUpNextView() {
        findViewById<UpNextView?>(R.id.upNextView)?.stopAndHide()
    }

    /**
     * Finishes when there is no episode list or the current asset is the last one. Otherwise the
     * current load is torn down (pause, listeners removed, centre controls hidden, presenter
     * reset) and the ids are switched. 100 ms later the card is reset and prepareStreams loads the
     * next asset, adding the listeners again. The intent itself is not changed.
     */
    internal fun resolveAutoPlay() {
        if (assetDtoList != null) {
            val currentEpisodePosition = getCurrentEpisodePosition()
            if (currentEpisodePosition != assetDtoList?.lastIndex) {
                val episode = assetDtoList!![currentEpisodePosition.plus(1)]
                hideSystemUILeanBack()
                bitmovinPlayer?.pause()
                removeEventListeners()
                wbPlayerView.binding.centralControls?.visibility = View.INVISIBLE
                presenter.reset()
                assetId = episode.assetId
                titleId = episode.titleId
                presenter.assetId = assetId
                presenter.titleId = titleId
                Handler(Looper.getMainLooper()).postDelayed({
                    runOnUiThread {
                        binding.upNextView.fadeOut()
                        binding.upNextView.startOver()
                        wbPlayerView.setReady(true)
                        showLoading()
                        prepareStreams()
                    }
                }, 100)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Returns the first index whose assetId equals presenter.assetId, or -1 when there is no list
     * or no match; both up-next paths add 1 to it.
     */
    private fun getCurrentEpisodePosition(): Int {
        assetDtoList?.let {
            for (i in it.indices) {
                if (it[i].assetId == presenter.assetId) {
                    return i
                }
            }
        }
        return -1
    }


    /**
     * Inflates the expanded_controller menu and passes it to BasicMediaRouteDialogFactory.init
     * with the application context.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        BasicMediaRouteDialogFactory.init(applicationContext, menu)
        return true
    }

    private fun showMfaTimeoutDialog(onPositiveButton: () -> Unit) {
        MessageDialog.Builder(this)
            .title(R.string.q1)
            .message(R.string.o1)
            .setLeftText(R.string.l1)
            .cancelable(false)
            .build()
            .setLeftAction { onPositiveButton() }
            .show(supportFragmentManager, "")
    }

    private fun showMfaRejectedDialog(onPositiveButton: () -> Unit) {
        MessageDialog.Builder(this)
            .title(R.string.p1)
            .message(R.string.o1)
            .setLeftText(R.string.l1)
            .cancelable(false)
            .build()
            .setLeftAction { onPositiveButton() }
            .show(supportFragmentManager, "")
    }

    private fun showEnrollmentRequestedDialog(onPositiveButton: () -> Unit) {
        MessageDialog.Builder(this)
            .title(R.string.n1)
            .message(R.string.m1)
            .setLeftText(R.string.l1)
            .cancelable(false)
            .build()
            .setLeftAction { onPositiveButton() }
            .show(supportFragmentManager, "")
    }

    /**
     * The toolbar's up arrow behaves like the back key, including the TV panel rules in
     * onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Lists subtitles first, then audio, each using its index within its own list as the track id.
     * Every element is cast to SubtitleTrack or AudioTrack, and the cast throws for any other
     * type.
     */
    private fun loadMediaTrackList(): MutableList<MediaTrack> {
        val mediaTrackList: MutableList<MediaTrack> =
            emptyList<MediaTrack>().toMutableList()
        if (wbPlayerView.subtitleList.isNotEmpty()) {
            for (index in 0 until wbPlayerView.subtitleList.size) {
                (wbPlayerView.subtitleList[index] as SubtitleTrack).also { item ->
                    val subtitleTrack = MediaTrack.Builder(
                        index.toLong(),
                        MediaTrack.TYPE_TEXT
                    )
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .setContentId(item.url)
                        .setContentType(CaptionsUIController.mimeType)
                        .setLanguage(item.language)
                        .setName(item.label)
                        .build()
                    mediaTrackList.add(subtitleTrack)
                }
            }
        }
        if (wbPlayerView.audioList.isNotEmpty()) {
            for (index in 0 until wbPlayerView.audioList.size) {
                (wbPlayerView.audioList[index] as AudioTrack).also { audioItem ->
                    val audioTrack = MediaTrack.Builder(
                        index.toLong(),
                        MediaTrack.TYPE_AUDIO
                    )
                        .setContentId(audioItem.url)
                        .setContentType(CaptionsUIController.mimeType)
                        .setLanguage(audioItem.language)
                        .setName(audioItem.label)
                        .build()
                    mediaTrackList.add(audioTrack)
                }
            }
        }
        return mediaTrackList
    }
}
