/*
 * Plays one protected DASH video asset, either streamed after server lookups or read from a local
 * download, or hands it to a cast receiver instead. handleIntent takes the asset id from the
 * launching intent and picks a path. The download path reads stored fields directly. The streaming
 * path runs five lookups in parallel through loadPlaybackData: video with MFA and DRM
 * authorization, subtitles, title, thumbnails and resume position. These fill the activity's
 * fields before startPlayback builds an ExoPlayer from mediaUri and mediaKey. A listener on that
 * player drives the controls, the watermark, position saving and the move to the next episode. Rx
 * subscriptions share one CompositeDisposable, and the player, the DRM object and the cast
 * listener are torn down together by releasePlayer.
 */
package com.wb.wbtvd.domain.video

import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.akaita.android.morphview.MorphView
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoForensic
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.VideoWebVtt
import com.wb.brainiac.model.WatchListDetail
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.wbtvd.TVDApplication
import app.resources.ViewIds
import com.wb.wbtvd.cast.CastMediaBuilder
import com.wb.player.main.EpisodeDto
import com.wb.wbtvd.domain.video.download.DownloadTracker
import com.wb.wbtvd.domain.video.download.OfflineManager
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.applyPadding
import com.wb.wbtvd.extension.createSubtitleSource
import com.wb.wbtvd.extension.currentPositionSeconds
import com.wb.wbtvd.extension.hasEnded
import com.wb.wbtvd.extension.hideSystemUi
import com.wb.wbtvd.extension.isBuffering
import com.wb.wbtvd.extension.isInPictureInPicture
import com.wb.wbtvd.extension.isOnWifi
import com.wb.wbtvd.extension.isPlayingContent
import com.wb.wbtvd.extension.onSystemUiVisible
import com.wb.wbtvd.extension.showSystemUi
import com.wb.wbtvd.extension.supportsPictureInPicture
import com.wb.wbtvd.extension.toTrackGroupList
import com.wb.wbtvd.storage.DownloadStore
import com.wb.wbtvd.storage.SettingsStore
import com.wb.wbtvd.storage.UserStore
import com.wb.player.view.UpNextView
import com.wb.wbtvdistribution.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import platform.android.locale.LocaleContextWrapper
import platform.core.api.services.AssetService
import platform.core.api.services.MfaService
import platform.core.api.services.TitleService
import platform.core.api.services.UserWatchListService
import platform.core.api.services.VideoService
import platform.core.mfa.MfaRegistration
import platform.core.util.TimeUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VideoActivity : AppCompatActivity() {
	private val manifestTest: Uri by lazy { Uri.parse("https://media.example/test/manifest.mpd") }
	private val manifestTestCC: Uri by lazy { Uri.parse("https://media.example/test/manifest-cc.mpd") }

	/**
	 * Read from the "assetId" intent extra, which defaults to -1 when absent; skipToNextEpisode
	 * replaces it with the next episode's id.
	 */
	private var assetId: Long? = null
	/**
	 * Episodes passed with "listEpisodeDto"; when null, reaching the end of playback finishes the
	 * activity instead of moving on.
	 */
	private var episodeList: List<EpisodeDto>? = null

	/**
	 * When true, restoreResumePosition and loadDownloadedVideo pick position 0 instead of the
	 * saved one.
	 */
	private var startOver: Boolean = false
	private var video: Video? = null
	/**
	 * Set by authorizeVideo or loadDownloadedVideo; startPlayback and castMedia are reached with
	 * the !! operator, so it must be non-null by then.
	 */
	private var mediaUri: Uri? = null
	/**
	 * DRM key id used to build the session manager and to look up a stored offline license; set on
	 * the same paths as mediaUri.
	 */
	private var mediaKey: String? = null
	private var title: Title? = null
	private var webVttList: List<VideoWebVtt>? = null
	/**
	 * Filled only when the video requires a forensic URL; castMedia treats its presence as a sign
	 * of DRM content.
	 */
	private var forensic: VideoForensic? = null

	/**
	 * Becomes false only when the video's disableVisualWatermark is true; null or false keeps the
	 * watermark on.
	 */
	private var visualWatermarkEnabled: Boolean = true

	private var thumbnailUrls: VideoThumbnailURL? = null
	private var castStateListener: SessionManagerListener<CastSession>? = null

	/**
	 * Start position in milliseconds that startPlayback seeks to; null means no seek.
	 */
	private var resumeMillis: Long? = null

	/**
	 * Set when restoreResumePosition completes, and returned by the first step of saveProgressNow,
	 * so watch-list progress is not written before the saved position was read.
	 */
	private var assetLoaded: Boolean = false

	/**
	 * Cache for loadWatchListDetail: when non-null it is returned without a request.
	 * skipToNextEpisode clears it so the next episode fetches its own.
	 */
	private var lastWatchlistDetail: WatchListDetail? = null

	/**
	 * True only on the download path; it makes saveCurrentPosition write to DownloadStore and is
	 * reported to the playback tracker.
	 */
	private var downloaded: Boolean = false

	/**
	 * Created on first use by findViewCached and kept for the activity's lifetime, including
	 * across onNewIntent.
	 */
	private var viewCache: HashMap<Int, View>? = null

	// View & Media
	private var castContext: CastContext? = null
	private var playerController: PlayerController? = null
	private var player: ExoPlayer? = null
	/**
	 * Holds at most one FrameworkMediaDrm at a time; createDrmSessionManager replaces it and
	 * releasePlayer tears it down.
	 */
	private var mediaDrm: FrameworkMediaDrm? = null
	/**
	 * Recreated by every startPlayback; trackSelectionSetup and the three selector dialogs read
	 * whichever instance is current.
	 */
	private var trackSelector: DefaultTrackSelector? = null

	// Obs
	private val disposables = CompositeDisposable()

	// Services ------------------------------------------------------------------------------------

	private fun getTitleService() = TVDApplication.instance.apiClient.createService(TitleService::class.java)

	private fun getMfaService() = TVDApplication.instance.apiClient.createService(MfaService::class.java)

	private fun getWatchListService() = TVDApplication.instance.apiClient.createService(UserWatchListService::class.java)

	private fun getVideoService() = TVDApplication.instance.apiClient.createService(VideoService::class.java)

	private fun getAssetService() = TVDApplication.instance.apiClient.createService(AssetService::class.java)

	// Init ----------------------------------------------------------------------------------------

	private fun initCastContext(): Boolean {
		//Check if google play service is available
		val apiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
		// Play Services availability only decides the return value; the CastContext below is
		// requested either way.
		val status: Int = apiAvailability.isGooglePlayServicesAvailable(this)
		val googlePlayServiceAvailable = status == ConnectionResult.SUCCESS

		// When getSharedInstance throws, castContext keeps its previous value, which is null after
		// onNewIntent. handleIntent does not use the Boolean result.
		try {
			castContext = CastContext.getSharedInstance(this)
			return googlePlayServiceAvailable
		} catch (e: Exception) {
			Timber.c("Google Play Service is not available for this device")
			return false
		}
	}

	/**
	 * Looks each id up once with findViewById and then serves it from viewCache. A missing view is
	 * stored as null, so the next call for that id looks it up again. Cached views belong to the
	 * layout set in onCreate.
	 */
	fun findViewCached(id: Int): View? {
		if (this.viewCache == null)
			this.viewCache = HashMap<Int, View>()

		var viewFound = this.viewCache!![id]

		if (viewFound == null) {
			viewFound = findViewById<View>(id)
			this.viewCache!![id] = viewFound
		}
		return viewFound
	}

	// Lifecycle -----------------------------------------------------------------------------------

	public override fun onCreate(savedInstanceState: Bundle?) {
		// The secure-window flag is set before setContentView so the first frame drawn is already
		// covered.
		super.onCreate(savedInstanceState)

		// Block screenshots and screen recording of the content
		window.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)

		setContentView(R.layout.activity_video)

		Timber.c("Creating VideoActivity")

		// The toolbar title starts empty and is filled with the asset name once the video is
		// known, by fetchVideo or loadDownloadedVideo.
		setSupportActionBar(findViewCached(ViewIds.toolbar) as Toolbar)

		this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

		(findViewCached(ViewIds.toolbar_title) as TextView).text = null
		(findViewCached(ViewIds.toolbar_title) as TextView).isSelected = true

		// All loading starts here; onNewIntent goes through the same method after clearing the
		// fields.
		handleIntent(intent)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_video, menu)

		// Adds the cast route button to the menu item; tapping it starts the cast sessions that
		// addCastListener reacts to.
		CastButtonFactory.setUpMediaRouteButton(
			applicationContext,
			menu,
			R.id.mediaRouteMenuItem
		)

		return true
	}

	override fun onDestroy() {
		Timber.c("Destroying VideoActivity")

		disposables.b()
		// The player, DRM object and cast listener are released before the activity's own
		// teardown.
		releasePlayer()

		super.onDestroy()
	}

	/**
	 * Reuses this activity for a new asset. releasePlayer runs first because it still needs the
	 * old player, mediaDrm and castStateListener references. Every per-asset field is then set
	 * back to its declared default, so handleIntent starts as it does from onCreate. viewCache and
	 * disposables are kept.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		Log.i("ON_NEW_INTENT_VIDEO", "THIS IS ON NEW INTENT IN VIDEO ACTIVITY")

		releasePlayer()
		castContext = null
		playerController = null
		player = null
		mediaDrm = null
		trackSelector = null

		assetId = null
		episodeList = null
		startOver = false
		video = null
		mediaUri = null
		mediaKey = null
		title = null
		webVttList = null
		forensic = null
		visualWatermarkEnabled = true
		thumbnailUrls = null
		castStateListener = null
		resumeMillis = null
		assetLoaded = false
		lastWatchlistDetail = null
		downloaded = false

		handleIntent(intent)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			// The toolbar's up arrow behaves like the back button.
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}

	override fun onPause() {
		super.onPause()
		// Writes the position for downloaded videos on every pause; for streamed videos this call
		// writes nothing.
		saveCurrentPosition()
	}

	override fun onStop() {
		super.onStop()
		Timber.c("Stopping VideoActivity")
		player?.a(false)
	}

	override fun onUserLeaveHint() {
		// Picture-in-picture is entered only on API 26 and higher, when the device supports it,
		// and while content is actually playing, so leaving a paused video does not shrink it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && supportsPictureInPicture()) {
			player?.let {
				if (it.isPlayingContent()) {
					(findViewCached(ViewIds.playerView) as PlayerView)
							.a()
					// The window's ratio comes from the content frame's current size, e.g. a
					// 1920×1080 frame gives Rational(1920, 1080), which is 16:9.
					val aspectRatio = (findViewCached(ViewIds.playerView) as PlayerView).let {
						val videoWidth = it.findViewById<AspectRatioFrameLayout>(ViewIds.exo_content_frame).width
						val videoHeight = it.findViewById<AspectRatioFrameLayout>(ViewIds.exo_content_frame).height
						Rational(videoWidth, videoHeight)
					}

					enterPictureInPictureMode(
						PictureInPictureParams.Builder()
							.setAspectRatio(aspectRatio)
							.build()
					)
				}
			}
		}
	}

	// Configuration -------------------------------------------------------------------------------

	override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
		// Keep the base configuration, only the UI mode is taken from the override
		if (overrideConfiguration != null) {
			// Example: an override carrying night mode plus another locale ends up with the base
			// context's locale and every other setting, plus only the night-mode bits of uiMode.
			val uiMode = overrideConfiguration.uiMode
			overrideConfiguration.setTo(baseContext.resources.configuration)
			overrideConfiguration.uiMode = uiMode
		}
		super.applyOverrideConfiguration(overrideConfiguration)
	}

	/**
	 * The base context is wrapped with the locale stored for the current user; a null user passes
	 * a null locale to the wrapper.
	 */
	override fun attachBaseContext(newBase: Context?) {
		super.attachBaseContext(
			newBase?.let { LocaleContextWrapper.wrap(it, UserStore.get(it)?.locale) }
		)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Runs setupPlayerView again so the scale button follows the new orientation; the
		// listeners it sets replace the earlier ones.
		setupPlayerView()
	}

	// Misc ----------------------------------------------------------------------------------------
	private fun trackSelectionSetup() {
		// Returns early until the selector has mapped tracks, which happens once tracks are known;
		// onTracksChanged calls this again then.
		val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
		// Renderers with no track groups are skipped, so their selector buttons keep whatever
		// visibility they had.
		for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
			val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
			val simpleTrackGroups = trackGroups.toTrackGroupList()
			if (simpleTrackGroups.isEmpty())
				continue

			// The renderer type codes follow ExoPlayer's C.TRACK_TYPE_* values: 1 audio, 2 video,
			// 3 text. Any other type is ignored.
			when (player?.getRendererType(rendererIndex)) {
				// Audio renderer
				1 -> {
					// The count handed on comes from the first group in the list only, and is 0
					// when there is none.
					val tracks = simpleTrackGroups.getOrNull(0)?.c ?: 0

					setupAudioSelector(tracks, rendererIndex)
				}

				// Video renderer
				2 -> {
					val tracks = simpleTrackGroups.getOrNull(0)?.c ?: 0

					setupVideoSelector(tracks, rendererIndex)
				}

				// Text renderer
				3 -> {
					val tracks = simpleTrackGroups.getOrNull(0)?.c ?: 0

					setupSubtitleSelector(tracks, rendererIndex)
				}
			}
		}
	}

	/**
	 * Must run after the player field is assigned, because player is read with !!; startPlayback
	 * calls it as its last step. The controller gets the full display size in pixels and the asset
	 * metadata known at that moment.
	 */
	private fun setupPlayerController() {
		val displaySize = Point()
		windowManager.defaultDisplay.getSize(displaySize)
		playerController = PlayerController(
			this,
			player!!,
			findViewCached(ViewIds.playerView) as PlayerView,
			displaySize,
			video?.assetName,
			assetId,
			title?.id,
			video?.contentType?.queryString,
			video?.runtimeSeconds()?.toLong(),
			UserStore.get(this)?.userId.toString()
		)
	}

	/**
	 * Called from handleIntent before any media is loaded and again on each configuration change,
	 * so it only wires views and does not depend on the player existing.
	 */
	private fun setupPlayerView() {
		(findViewCached(ViewIds.playerView) as PlayerView).setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
		// Inset listeners and system-UI visibility callbacks are wired only on API 20 and higher.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			onSystemUiVisible {
				(findViewCached(ViewIds.playerView) as PlayerView).b()
			}
			(findViewCached(ViewIds.playerView) as PlayerView).setControllerVisibilityListener { visibility ->
				when (visibility) {
					View.VISIBLE -> showSystemUi()

					View.GONE, View.INVISIBLE -> hideSystemUi()

					else -> Timber.d("Unknown visibility state: '$visibility'")
				}
			}
			(findViewCached(ViewIds.playerView) as PlayerView)
					.setOnApplyWindowInsetsListener { _, windowInsets ->
						(findViewCached(ViewIds.playerView) as PlayerView).findViewById<Toolbar>(ViewIds.toolbar).applyPadding(
							windowInsets.systemWindowInsetLeft,
							windowInsets.systemWindowInsetTop,
							windowInsets.systemWindowInsetRight,
							windowInsets.systemWindowInsetBottom
						)
						(findViewCached(ViewIds.playerView) as PlayerView).findViewById<LinearLayout>(ViewIds.controls).applyPadding(
							windowInsets.systemWindowInsetLeft,
							windowInsets.systemWindowInsetTop,
							windowInsets.systemWindowInsetRight,
							windowInsets.systemWindowInsetBottom
						)

						windowInsets
					}
		}

		(findViewCached(ViewIds.playerPausePlay) as MorphView).setOnClickListener {
			// Null when there is no player yet, which is handled by the last branch.
			val playWhenReady = player?.isPlayingContent()

			when (playWhenReady) {
				false -> {
					player?.a(true)

					// The position reported is the player's value divided by 1000, e.g. 90500
					// becomes 90; without a player it is 0.
					TVDApplication.instance.playbackTracker.trackResume(
						UserStore.get(this)?.userId ?: 0,
						video?.displayTitle ?: "",
						video?.id ?: 0L,
						title?.id,
						mediaUri.toString(),
						(player?.i() ?: 0L) / 1_000,
						downloaded
					)
				}

				true -> {
					player?.a(false)

					TVDApplication.instance.playbackTracker.trackPause(
						UserStore.get(this)?.userId ?: 0,
						video?.displayTitle ?: "",
						video?.id ?: 0L,
						title?.id,
						mediaUri.toString(),
						(player?.i() ?: 0L) / 1_000,
						downloaded
					)
				}

				null -> Timber.d("Clicked on Play/Pause while the player was null")
			}
		}

		// Remove scale option in portrait mode
		(findViewCached(ViewIds.playerScale) as ImageView).let { scaleButton ->
			scaleButton.visibility =
				if (scaleButton.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE
				else View.GONE

			// Switch between fitting and filling the screen
			scaleButton.setOnClickListener {
				val playerView = findViewCached(ViewIds.playerView) as PlayerView
				playerView.resizeMode =
					if (scaleButton.isSelected) AspectRatioFrameLayout.RESIZE_MODE_FIT
					else AspectRatioFrameLayout.RESIZE_MODE_ZOOM
				scaleButton.isSelected = !scaleButton.isSelected
			}
		}

		// Update watermark texts
		(findViewCached(ViewIds.watermarkView) as WatermarkView).setText1(
			"Copy authorized for ${UserStore.get(this)?.firstName} ${UserStore.get(this)?.lastName} (${UserStore.get(this)?.email})"
		)
		(findViewCached(ViewIds.watermarkView) as WatermarkView).setText2(
			"${UserStore.get(this)?.userId} (${UserStore.get(this)?.email})"
		)
	}

	/**
	 * Decides how the asset is loaded. A download marked DOWNLOADED plays locally. Otherwise
	 * streaming starts at once on Wi-Fi, or off Wi-Fi when the stored wifiOnly is explicitly
	 * false. In every other case, including no stored user, the Wi-Fi dialog lets the user stream
	 * or finish.
	 */
	private fun handleIntent(intent: Intent?) {
		initCastContext()

		(findViewCached(ViewIds.loadingProgress) as TextView).visibility = View.VISIBLE
		(findViewCached(ViewIds.loadingProgress) as TextView).text = getString(R.string.playerProgressPreparing)

		// Handle asset id and episode list
		assetId = intent?.getLongExtra("assetId", -1L)
		episodeList = intent?.getParcelableArrayListExtra("listEpisodeDto")

		// Handle start over
		startOver = intent?.getBooleanExtra("startOver", false) ?: false

		// Handle media origin and download
		val downloadStatus = DownloadTracker.getDownloadStatus(this, assetId!!)

		if (downloadStatus == DownloadTracker.DownloadStatus.DOWNLOADED) {
			loadDownloadedVideo()
		} else {
			if (isOnWifi()) {
				loadPlaybackData()
			} else {
				if (UserStore.get(this)?.wifiOnly == false) {
					loadPlaybackData()
				} else {
					showWifiOnlyDialog(
						{ loadPlaybackData() },
						{ finish() }
					)
				}
			}
		}

		// Runs right after the load is started, not after it finishes, so the controls are wired
		// before the player exists.
		setupPlayerView()
	}

	// Playback ------------------------------------------------------------------------------------

	private fun loadPlaybackData() {
		// The five lookups run together, and the zip function joins their Booleans with AND.
		// Example: thumbnails failing gives true, true, true, false, true, which is false; the
		// lambda after the zip then throws IllegalStateException, and the error handler shows the
		// load-failure dialog, which finishes the activity.
		val setupDisposable = Single.zip(
			loadVideo(assetId!!),
			loadSubtitles(assetId!!),
			loadTitle(assetId!!),
			loadThumbnailUrls(assetId!!),
			restoreResumePosition(assetId!!),
			Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> { videoLoaded, subtitlesLoaded, titleLoaded, thumbnailsLoaded, positionRestored ->
				videoLoaded && subtitlesLoaded && titleLoaded && thumbnailsLoaded && positionRestored
			}
		)
			.c { loaded -> if (!loaded) throw IllegalStateException("Playback data failed to load for $assetId") }
			.a(AndroidSchedulers.mainThread())
			.a(
				{
					(findViewCached(ViewIds.loadingProgress) as TextView).visibility = View.GONE

					// Send the media to the receiver when a cast session is already running
					if (castContext?.sessionManager?.currentCastSession != null) {
						// When a cast session is already connected, the media goes to the receiver
						// and no local player is built.
						castMedia(
							castContext?.sessionManager?.currentCastSession!!,
							mediaKey!!,
							mediaUri.toString()
						)
					} else {
						// The cast listener is registered only on the local path, so a session
						// started later moves the running video to the receiver.
						addCastListener()
						startPlayback(mediaUri!!, createDrmSessionManager(mediaKey!!), webVttList)
					}
				},
				{ e: Throwable? ->
					Timber.d(e, "Failed to set up video for assetId `$assetId`")
					showLoadFailureDialog {
						finish()
					}
				}
			)
		setupDisposable.addTo(disposables)
		// Started without waiting for the lookups; saveProgressNow checks assetLoaded first, so
		// these ticks do not write the watch list before the resume position is known.
		startProgressUpdates()
	}

	/**
	 * On the main thread the lambda stores the video, shows its asset name in the toolbar and
	 * derives visualWatermarkEnabled from disableVisualWatermark.
	 */
	private fun fetchVideo(assetId: Long): Single<Video> {
		return getVideoService().getVideo(assetId, null)
			.a(AndroidSchedulers.mainThread())
			.b {
				// Update the header for the video
				(findViewCached(ViewIds.toolbar_title) as TextView).text = it.assetName
				video = it
				visualWatermarkEnabled = it.disableVisualWatermark != true
			}
	}

	// Authorization -------------------------------------------------------------------------------

	private fun checkMfaAuthorization(video: Video): Observable<Pair<Video, MfaRegistration.MfaRegistrationProgress>> {
		// Only an explicit false skips MFA; a null mfaRequired goes through registration like
		// true. The stored user id is read with !!, so a logged-in user is required on that path.
		return if (video.mfaRequired == false) {
			Observable.just(video to MfaRegistration.MfaRegistrationProgress.AUTHORIZED)
		} else {
			MfaRegistration().register(getMfaService(), UserStore.get(this)?.userId!!, this)
				.b(Schedulers.b())
				.a(AndroidSchedulers.mainThread())
				.b { progress: MfaRegistration.MfaRegistrationProgress? ->
					when (progress) {
						// Each progress step shows a loading message or a dialog. The rejected,
						// timeout and enrollment dialogs, and CANCELLED, finish the activity.
						// Every progress is paired with the video, so loadVideo can check for
						// AUTHORIZED.
						null -> Timber.d("MfaRegistration sent a null MfaRegistrationProgress O_o")

						MfaRegistration.MfaRegistrationProgress.CHECKING_AUTHORIZATION ->
							(findViewCached(ViewIds.loadingProgress) as TextView).text =
								getString(R.string.playerProgressConfirmingAccess)

						MfaRegistration.MfaRegistrationProgress.CHECKING_ENROLLMENT,
						MfaRegistration.MfaRegistrationProgress.REQUESTING_AUTHORIZATION ->
							(findViewCached(ViewIds.loadingProgress) as TextView).text =
								getString(R.string.playerProgressConfirmingEarlyAccess)

						MfaRegistration.MfaRegistrationProgress.WAITING_FOR_AUTHORIZATION ->
							(findViewCached(ViewIds.loadingProgress) as TextView).text =
								getString(R.string.playerProgressWaitingAuthorization)

						MfaRegistration.MfaRegistrationProgress.REQUESTED_ENROLLMENT ->
							showEnrollmentRequestedDialog { finish() }

						MfaRegistration.MfaRegistrationProgress.CANCELLED -> finish()

						MfaRegistration.MfaRegistrationProgress.FAILED_REJECTED ->
							showMfaRejectedDialog { finish() }

						MfaRegistration.MfaRegistrationProgress.FAILED_TIMEOUT ->
							showMfaTimeoutDialog { finish() }

						else -> {
						}
					}
				}
				.c { video to it }
		}
	}

	/**
	 * The steps fetch the video, run the MFA check on it, test the progress against AUTHORIZED,
	 * and pass the video to authorizeVideo, which sets mediaKey and mediaUri. A failure anywhere
	 * is logged with the asset id.
	 */
	private fun loadVideo(assetId: Long): Single<Boolean> {
		return fetchVideo(assetId)
			.b { video: Video -> checkMfaAuthorization(video) }
			.a { (_, progress) -> progress == MfaRegistration.MfaRegistrationProgress.AUTHORIZED }
			.b { (video, _) -> authorizeVideo(video) }
			.a()
			.a { e: Throwable -> Timber.b(e, "Failed to load video $assetId") }
			.c { true }
			.e { false }
	}

	/**
	 * Only the first entry of the response is kept; an empty list leaves thumbnailUrls null.
	 */
	private fun loadThumbnailUrls(assetId: Long): Single<Boolean> {
		return getVideoService().getThumbnailUrls(listOf(assetId))
			.b {
				thumbnailUrls = it.firstOrNull()
			}
			.a { e: Throwable -> Timber.b(e, "Failed to load thumbnails for $assetId") }
			.c { true }
			.e { false }
	}

	/**
	 * Subtitles come from the first stream entry only; an empty list or no WebVTT list leaves
	 * webVttList null, and playback then has no subtitle sources.
	 */
	private fun loadSubtitles(assetId: Long): Single<Boolean> {
		return getVideoService().getVideoStreams(listOf(assetId), null)
			.b {
				webVttList = it.firstOrNull()?.videoWebVttList
			}
			.a { e: Throwable -> Timber.b(e, "Failed to load subtitles for $assetId") }
			.c { true }
			.e { false }
	}

	/**
	 * The asset's titleId must be non-null for the title to be requested; the loaded title fills
	 * title, which the cast metadata and tracking use.
	 */
	private fun loadTitle(assetId: Long): Single<Boolean> {
		return getAssetService().getAsset(assetId)
			.a { it.titleId != null }
			.b { it.titleId }
			.a { titleId: Long -> getTitleService().getTitle(titleId) }
			.b { loadedTitle: Title -> title = loadedTitle }
			.a { e: Throwable -> Timber.b(e, "Failed to load the title of $assetId") }
			.c { true }
			.e { false }
	}

	/**
	 * Returns the cached detail when there is one; otherwise it requests it with the title id, or
	 * 0 when the title is unknown, and caches the answer.
	 */
	private fun loadWatchListDetail(assetId: Long): Single<WatchListDetail> {
		return when (val detail = lastWatchlistDetail) {
			null -> {
				getWatchListService().getTitleWatchListDetail(title?.id ?: 0L, assetId)
					.a {
						watchListDetail: WatchListDetail?,
						_ ->
						lastWatchlistDetail = watchListDetail
					}
					.a { e: Throwable -> Timber.b(e, "Failed to fetch the watch list detail") }
			}

			else -> Single.just(detail)
		}
	}

	/**
	 * Example: last position 600 s of a 1800 s runtime gives resumeMillis 600000. A last position
	 * equal to the runtime, or startOver, gives 0. Fractional seconds are cut off by toInt. A
	 * detail without a last position leaves resumeMillis null, so playback starts at the
	 * beginning. On first load the player is still null, so only resumeMillis takes effect.
	 */
	private fun restoreResumePosition(assetId: Long): Single<Boolean> {
		return getWatchListService().getWatchListDetail(assetId)
			.a {
				watchListDetail: WatchListDetail?,
				_ ->
				lastWatchlistDetail = watchListDetail
			}
			.a(AndroidSchedulers.mainThread())
			.a(Action { assetLoaded = true })
			.b { detail: WatchListDetail? ->
				detail?.lastPositionSeconds()?.let { lastPosition ->
					val lastPositionSeconds = lastPosition.toInt()
					// Start from the beginning when the asset was watched completely or when asked to
					val positionMillis =
						if (detail.runtimeSeconds() == lastPositionSeconds || startOver) 0L
						else lastPositionSeconds * 1_000L
					resumeMillis = positionMillis
					player?.seekTo(positionMillis)
				}
			}
			.a { e: Throwable -> Timber.b(e, "Failed to restore the position of $assetId") }
			.c { true }
			.e { false }
	}

	/**
	 * Forensic videos take their key and URL from the forensic response; the others use the
	 * video's own fields.
	 */
	private fun authorizeVideo(video: Video): Single<Boolean> {
		return if (video.forensicUrlRequired == true) {
			getVideoService().getForensic(video.id)
				.b {
					forensic = it
					mediaKey = it.mediaKey
					mediaUri = Uri.parse(it.drmMpegDashUrl)
				}
				.c { true }
		} else {
			mediaKey = video.mediaKey
			// The stored URL is prefixed with "https:", so a value starting with "//" becomes an
			// https URL; a null drmMpegDashUrl throws here.
			mediaUri = Uri.parse("https:${video.drmMpegDashUrl!!}")
			Single.just(true)
		}
	}

	private fun startPlayback(
		uri: Uri,
		drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto>,
		subtitles: List<VideoWebVtt>?
	) {
		// Offline license stored along with a downloaded video
		val downloadKey = this.mediaKey?.let { key ->
			DownloadStore.get(this)?.offlineLicenses?.licenseKeys?.get(key)
		}

		if (downloadKey != null) {
			// MODE_PLAYBACK with the stored key id lets the download play with its saved license
			// instead of requesting a new one.
			drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, downloadKey)
		}

		// A new selector is made for each player, so track dialogs opened afterwards act on the
		// current one.
		trackSelector = DefaultTrackSelector()

		val exoPlayer = ExoPlayerFactory.newSimpleInstance(
			this,
			DefaultRenderersFactory(this),
			trackSelector,
			drmSessionManager
		)

		// Produces DataSource instances through which subtitle data is loaded
		val userAgent = Util.getUserAgent(this, "yourApplicationName")
		// Used only to load the WebVTT subtitle sources; the video itself goes through the cache
		// factory below.
		val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)

		// Reading the DASH stream through OfflineManager's cache factory lets segments already
		// downloaded be served from local storage.
		val cacheDataSourceFactory =
			OfflineManager.getInstance(applicationContext).cacheDataSourceFactory

		val dashMediaSourceFactory =
			DashMediaSource.Factory(cacheDataSourceFactory)

		val manifestParser = DashManifestParser()

		// The stream keys recorded for this URI restrict the manifest, as the comment below
		// states.
		val offlineStreamKeys =
			OfflineManager.getInstance(applicationContext)
				.downloadTracker
				.getOfflineStreamKeys(uri)

		// Restrict the manifest to the downloaded streams
		dashMediaSourceFactory.setManifestParser(
			FilteringManifestParser(manifestParser, offlineStreamKeys)
		)

		// Create a media source using the supplied URI
		val mediaSource = dashMediaSourceFactory.createMediaSource(uri)

		// Each WebVTT entry becomes its own source, merged beside the video; a null list gives
		// just the DASH source.
		val subtitleSources = subtitles?.map {
			dataSourceFactory.createSubtitleSource(it)
		} ?: emptyList()

		exoPlayer.prepare(
			MergingMediaSource(
				mediaSource,
				*subtitleSources.toTypedArray()
			)
		)

		// The seek is applied after prepare and before playback starts, so it begins at the resume
		// point.
		resumeMillis?.let {
			exoPlayer.seekTo(it)
		}

		// Start playback
		exoPlayer.a(true)

		// Add a listener to the player
		exoPlayer.addAnalyticsListener(
			object : AnalyticsListener {
				// Runs on every state change and handles, in order: control icon and screen-on,
				// saving the position, the end of the media, finishing, the picture-in-picture
				// restart, buffering and the watermark.
				override fun onPlayerStateChanged(
					eventTime: AnalyticsListener.EventTime,
					playWhenReady: Boolean,
					playbackState: Int
				) {
					// Reads the field, not exoPlayer, so events that arrive before the assignment
					// further down see the previous player or null.
					val currentPlayer = player
					if (currentPlayer != null && currentPlayer.isPlayingContent()) {
						(findViewCached(ViewIds.playerPausePlay) as MorphView).d()
						(findViewCached(ViewIds.playerView) as PlayerView).keepScreenOn = true
					} else {
						(findViewCached(ViewIds.playerPausePlay) as MorphView).e()
						(findViewCached(ViewIds.playerView) as PlayerView).keepScreenOn = false
						// Every change to a non-playing state also saves the download position,
						// which covers pauses, buffering and the end.
						saveCurrentPosition()
					}

					// When playback ends, the watch list is updated first and only then the next
					// episode starts; if the update fails, the activity finishes instead.
					val endedPlayer = player
					if (endedPlayer != null && endedPlayer.hasEnded()) {
						// Update the watchlist last viewed position, then move on to the next episode
						val finishDisposable = saveProgressNow()
							.a(AndroidSchedulers.mainThread())
							.a(
								{
									skipToNextEpisode()
								},
								{ e: Throwable? ->
									Timber.b(
										e,
										"Failed to update playback position after player closed"
									)
									finish()
								}
							)
						finishDisposable.addTo(disposables)

						// Monitor when a media has ended
						TVDApplication.instance.playbackTracker.trackEnd(
							UserStore.get(this@VideoActivity)?.userId ?: 0,
							video?.displayTitle ?: "",
							video?.id ?: 0L,
							title?.id,
							mediaUri.toString(),
							(player?.i() ?: 0L) / 1_000,
							downloaded
						)
					}

					// Outside picture-in-picture, when finishAtEnd is set or no settings are
					// stored, the activity finishes when the two player values compared are equal,
					// unless the state is 2, ExoPlayer's STATE_BUFFERING. With no player both
					// sides are null and count as equal.
					if (!this@VideoActivity.isInPictureInPicture()) {
						val settings = SettingsStore.get(this@VideoActivity)
						if (settings == null || settings.finishAtEnd) {
							// Exit if the playback reached its current end
							if (player?.l() == player?.f() && playbackState != 2)
								finish()
						}
					}

					// Restart the playback when the player went idle in picture-in-picture
					if (this@VideoActivity.isInPictureInPicture() && playbackState == 1) {
						(findViewCached(ViewIds.upNextView) as UpNextView).visibility = View.GONE
						resumeMillis = player?.f()
						(findViewCached(ViewIds.playerPausePlay) as MorphView).visibility = View.INVISIBLE
						playerController?.release()
						player?.a()
						startPlayback(mediaUri!!, createDrmSessionManager(mediaKey!!), subtitles)
						startProgressUpdates()
					}

					// Hide the buttons only if the content is being buffered
					val bufferingPlayer = player
					(findViewCached(ViewIds.playerPausePlay) as MorphView).visibility =
						if (bufferingPlayer != null && bufferingPlayer.isBuffering()) View.INVISIBLE
						else View.VISIBLE

					// The watermark shows only while content plays and watermarking is enabled;
					// any other state hides it.
					if (visualWatermarkEnabled && player?.let { it.isPlayingContent() } == true)
						(findViewCached(ViewIds.watermarkView) as WatermarkView).show(disposables)
					else (findViewCached(ViewIds.watermarkView) as WatermarkView).hide()
				}

				// Selector buttons are rebuilt whenever the tracks change, since track counts and
				// renderer indices are known only then.
				override fun onTracksChanged(
					eventTime: AnalyticsListener.EventTime,
					trackGroups: TrackGroupArray,
					trackSelections: TrackSelectionArray
				) {
					trackSelectionSetup()
				}
			}
		)

		// Bind the player
		(findViewCached(ViewIds.playerView) as PlayerView).player = exoPlayer
		(findViewCached(ViewIds.playerView) as PlayerView).b()

		// Monitor when a media has played
		TVDApplication.instance.playbackTracker.trackStart(
			UserStore.get(this)?.userId ?: 0,
			video?.displayTitle ?: "",
			video?.id ?: 0L,
			title?.id ?: 0L,
			mediaUri.toString(),
			TimeUtils.millisToSeconds(resumeMillis ?: 0L),
			downloaded
		)

		// Keep Reference
		player = exoPlayer

		(findViewCached(ViewIds.upNextView) as UpNextView).visibility = View.GONE
		(findViewCached(ViewIds.centralControls) as LinearLayout).visibility = View.VISIBLE

		// Needs the player field assigned above, because it reads player with !!.
		setupPlayerController()
	}

	/**
	 * Releases the controller first, then the player, then the DRM object, and detaches the cast
	 * listener. It does not null the fields; onNewIntent does that itself.
	 */
	private fun releasePlayer() {
		playerController?.release()
		player?.a()
		mediaDrm?.c()

		castStateListener?.let {
			castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
		}
	}

	/**
	 * Starting 10 s after the call and every 10 s after that, each tick runs saveProgressNow for
	 * the watch list and then, on the main thread, saveCurrentPosition for downloads. Errors are
	 * logged with the asset id.
	 */
	fun startProgressUpdates() {
		val progressUpdateSubscribe = Observable.interval(10, TimeUnit.SECONDS, Schedulers.a())
			.b { saveProgressNow().c { true }.e { false } }
			.a(AndroidSchedulers.mainThread())
			.a(
				{ saveCurrentPosition() },
				{ e: Throwable? ->
					Timber.b(
						e,
						"Failed to update playback position for $assetId"
					)
				}
			)
		progressUpdateSubscribe.addTo(disposables)
	}

	/**
	 * Only downloaded videos keep a local position. If the two player values compared are equal, 0
	 * is stored, and with no player both are null, so 0 is stored too.
	 */
	private fun saveCurrentPosition() {
		if (downloaded) {
			val downloads = DownloadStore.get(this)?.downloadedVideos

			if (downloads != null) {
				var currentPosition = 0

				if (player?.f() != player?.t()) {
					player?.let { nnPlayer ->
						currentPosition = nnPlayer.currentPositionSeconds()
					}
				}

				// An asset missing from the downloads map changes nothing, but the store is still
				// saved.
				assetId?.let { downloads.videos[it] }?.positionSeconds = currentPosition

				//save progress to the download store
				DownloadStore.get(this)?.save(downloads)

				Timber.c("saving current position for asset $assetId at $currentPosition")
			}
		}
	}

	// Views & Controls ----------------------------------------------------------------------------

	private fun setupAudioSelector(trackCount: Int, rendererIndex: Int) {
		// Alternative audio tracks only make sense with two or more, so the button shows for a
		// count above 1.
		val audioSelector = findViewCached(ViewIds.audioSelector) as ImageView

		audioSelector.visibility =
			if (trackCount > 1) View.VISIBLE
			else View.GONE

		audioSelector.setOnClickListener {
			TrackSelectionView.getDialog(
				this,
				/* title = */ getString(R.string.playerAudioTrack),
				/* trackSelector = */ trackSelector,
				/* rendererIndex = */ rendererIndex
			)
				.apply {
					// getDialog returns a pair of the dialog and its track view; adaptive
					// selections are allowed before the dialog is shown.
					second.setAllowAdaptiveSelections(true)
				}
				.let {
					it.first.show()
				}
		}
	}

	private fun setupSubtitleSelector(trackCount: Int, rendererIndex: Int) {
		// Unlike audio and video, subtitles get a button for a single track, since turning that
		// one track on or off is a choice.
		val ccSelector = findViewCached(ViewIds.subtitlesSelector) as ImageView

		ccSelector.visibility =
			if (trackCount > 0) View.VISIBLE
			else View.GONE

		ccSelector.setOnClickListener {
			TrackSelectionView.getDialog(
				this,
				/* title = */ getString(R.string.playerSubtitles),
				/* trackSelector = */ trackSelector,
				/* rendererIndex = */ rendererIndex
			)
				.apply {
					second.setAllowAdaptiveSelections(true)
				}
				.let {
					it.first.show()
				}
		}
	}

	private fun setupVideoSelector(trackCount: Int, rendererIndex: Int) {
		// The quality button shows only when the first video group holds more than one track to
		// choose from.
		val qualitySelector = findViewCached(ViewIds.videoSelector) as ImageView

		qualitySelector.visibility =
			if (trackCount > 1) View.VISIBLE
			else View.GONE

		qualitySelector.setOnClickListener {
			TrackSelectionView.getDialog(
				this,
				/* title = */ getString(R.string.playerVideoQuality),
				/* trackSelector = */ trackSelector,
				/* rendererIndex = */ rendererIndex
			)
				.apply {
					second.setAllowAdaptiveSelections(true)
				}
				.let {
					it.first.show()
				}
		}
	}

	// Dialogs -------------------------------------------------------------------------------------

	private fun showEnrollmentRequestedDialog(onClose: () -> Unit) {
		// Every dialog here has setCancelable(false), so the only way out is a button, and its
		// callback decides what happens next.
		AlertDialog.Builder(this)
			.setTitle(R.string.playerDialogEnrollmentRequestedTitle)
			.setMessage(R.string.playerDialogEnrollmentRequestedMessage)
			.setPositiveButton(R.string.playerDialogClose) { _, _ -> onClose() }
			.setCancelable(false)
			.show()
	}

	/**
	 * The positive button streams anyway and Cancel finishes the activity, both through the
	 * callbacks from handleIntent.
	 */
	private fun showWifiOnlyDialog(onProceed: () -> Unit, onCancel: () -> Unit) {
		AlertDialog.Builder(this)
			.setTitle(R.string.playerDialogStreamWifiOnlyTitle)
			.setMessage(R.string.playerDialogStreamWifiOnlyMessage)
			.setPositiveButton(R.string.playerDialogStreamWifiOnlyPositive) { _, _ -> onProceed() }
			.setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
			.setCancelable(false)
			.show()
	}

	private fun showLoadFailureDialog(onClose: () -> Unit) {
		AlertDialog.Builder(this)
			.setTitle(R.string.playerDialogLoadFailureTitle)
			.setMessage(R.string.playerDialogLoadFailureMessage)
			.setPositiveButton(R.string.playerDialogClose) { _, _ -> onClose() }
			.setCancelable(false)
			.show()
	}

	private fun showMfaRejectedDialog(onClose: () -> Unit) {
		AlertDialog.Builder(this)
			.setTitle(R.string.playerDialogMfaRejectedTitle)
			.setMessage(R.string.playerDialogMfaRejectedMessage)
			.setPositiveButton(R.string.playerDialogClose) { _, _ -> onClose() }
			.setCancelable(false)
			.show()
	}

	private fun showMfaTimeoutDialog(onClose: () -> Unit) {
		AlertDialog.Builder(this)
			.setTitle(R.string.playerDialogMfaTimeoutTitle)
			.setMessage(R.string.playerDialogMfaRejectedMessage)
			.setPositiveButton(R.string.playerDialogClose) { _, _ -> onClose() }
			.setCancelable(false)
			.show()
	}

	// Cast ----------------------------------------------------------------------------------------

	private fun addCastListener() {
		// The previous listener is removed after the new one is created, so at most one listener
		// from this activity is registered on the session manager.
		val previousListener = castStateListener
		// Create the session listener for the CastContext
		castStateListener = object : SessionManagerListener<CastSession> {
			override fun onSessionStarting(session: CastSession) {
			}

			// A newly started session gets the current media at once; the other callbacks do
			// nothing.
			override fun onSessionStarted(session: CastSession, sessionId: String) {
				onApplicationConnected(session)
			}

			override fun onSessionStartFailed(session: CastSession, error: Int) {
				onSessionStateChanged()
			}

			override fun onSessionEnding(session: CastSession) {
			}

			override fun onSessionEnded(session: CastSession, error: Int) {
				onSessionStateChanged()
			}

			override fun onSessionResuming(session: CastSession, sessionId: String) {
			}

			override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
				onSessionStateChanged()
			}

			override fun onSessionResumeFailed(session: CastSession, error: Int) {
				onSessionStateChanged()
			}

			override fun onSessionSuspended(session: CastSession, reason: Int) {
			}

			// Hand the current media over to the receiver
			fun onApplicationConnected(castSession: CastSession) {
				// Needs mediaKey set, which holds once loadPlaybackData has succeeded, since the
				// listener is only added then.
				castMedia(castSession, mediaKey!!, mediaUri.toString())
				this@VideoActivity.l()
			}

			fun onSessionStateChanged() {
			}
		}

		// Add the aforementioned listener to the cast context
		previousListener?.let {
			castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
		}
		castContext?.sessionManager?.addSessionManagerListener(
			castStateListener,
			CastSession::class.java
		)
	}

	// Download ------------------------------------------------------------------------------------

	private fun loadDownloadedVideo() {
		// Needs a stored entry for the asset; without one, mediaUri and mediaKey stay null and the
		// !! at the end throws. No subtitles are looked up on this path.
		val downloadedVideo = assetId?.let { DownloadStore.get(this)?.downloadedVideos?.videos?.get(it) }

		mediaUri = downloadedVideo?.mediaUri
		video = downloadedVideo?.video
		mediaKey = downloadedVideo?.mediaKey
		title = downloadedVideo?.title
		forensic = downloadedVideo?.forensic

		// Determine if user should start from resume position
		resumeMillis = if (!startOver && downloadedVideo != null) {
			// Example: a stored position of 754 s gives resumeMillis 754000; startOver gives 0.
			downloadedVideo.positionSeconds * 1_000L
		} else {
			// Start from the beginning
			0L
		}

		downloaded = downloadedVideo != null

		// Update the header for the video
		(findViewCached(ViewIds.toolbar_title) as TextView).text = video?.assetName

		visualWatermarkEnabled = video?.disableVisualWatermark != true
		(findViewCached(ViewIds.loadingProgress) as TextView).visibility = View.GONE

		startPlayback(mediaUri!!, createDrmSessionManager(mediaKey!!), webVttList)
	}

	// Assorted ------------------------------------------------------------------------------------

	private fun castMedia(castSession: CastSession, mediaKey: String, url: String) {
		// Without a remote media client nothing is sent. The callback below deletes itself on its
		// first status update and then finishes the local activity.
		val remoteMediaClient: RemoteMediaClient = castSession.remoteMediaClient ?: return

		// Leave the local player once the receiver reports its status
		val onRemoteStatusUpdated = {
			finish()
		}
		remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
			override fun onStatusUpdated() {
				remoteMediaClient.unregisterCallback(this)
				onRemoteStatusUpdated()
			}
		})

		// Images are added in a fixed order: portrait, horizontal and banner, each as full
		// resolution, preview and thumbnail, followed by every thumbnail URL. Missing URLs are
		// skipped.
		val imageUrls: ArrayList<Uri> = arrayListOf()

		title?.defaultImagePortraitFullResolutionUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImagePortraitPreviewUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImagePortraitThumbnailUrl?.url?.let { imageUrls.add(Uri.parse(it)) }

		title?.defaultImageHorizontalFullResolutionUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImageHorizontalPreviewUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImageHorizontalThumbnailUrl?.url?.let { imageUrls.add(Uri.parse(it)) }

		title?.defaultImageBannerFullResolutionUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImageBannerPreviewUrl?.url?.let { imageUrls.add(Uri.parse(it)) }
		title?.defaultImageBannerThumbnailUrl?.url?.let { imageUrls.add(Uri.parse(it)) }

		thumbnailUrls?.thumbnailList?.mapNotNull { it.thumbnailUrl }?.forEach {
			imageUrls.add(Uri.parse(it))
		}

		// The three feature categories map to MOVIE; every other category, and no title, maps to
		// TV_SHOW.
		val contentType = when (title?.category) {
			TitleCategoryEnum.THEATRICAL_FEATURES,
			TitleCategoryEnum.ANIMATED_FEATURES,
			TitleCategoryEnum.MADE_FOR_VIDEO_FEATURES -> CastMediaBuilder.ContentType.MOVIE
			else -> CastMediaBuilder.ContentType.TV_SHOW
		}

		// The start position is the value from lastWatchlistDetail.resolveRemaining() times 1000,
		// or 0 without a cached detail. The DRM flag is true when the video has a license URL or a
		// forensic response was loaded.
		remoteMediaClient.load(
			CastMediaBuilder(
				url,
				TVDApplication.instance.apiClient.token ?: "none",
				contentType,
				video?.assetName ?: "none",
				video?.assetName,
				null,
				imageUrls,
				title?.id ?: -1L,
				assetId ?: -1L,
				mediaKey,
				video?.drmAmsCencLicenseUrl != null || forensic != null,
				visualWatermarkEnabled,
				video?.runtimeSeconds()?.toLong() ?: 0L,
				false
			).build(),
			MediaLoadOptions.Builder()
				.setAutoplay(true)
				.setPlayPosition((lastWatchlistDetail?.resolveRemaining() ?: 0) * 1_000L)
				.build()
		)
	}

	// Action handling ------------------------------------------------------------------------------

	private fun updateWatchListPosition(
		detail: WatchListDetail,
		millis: Long
	): Single<WatchListDetail> {
		// Only the last position changes in the copy; millis are turned into seconds by
		// WatchListDetail's helper. The detail must carry an assetId, as it is read with !!.
		return getWatchListService()
			.updateWatchListDetail(
				title?.id ?: 0L,
				detail.assetId!!,
				detail.copy(
					lastPositionSeconds = WatchListDetail.millisToLastPositionSeconds(millis)
				)
			)
	}

	/**
	 * Checks assetLoaded and fetches or reuses the watch-list detail. It pairs the detail with the
	 * player's value read on the main thread, or -1 with no player. Only a pair whose value is 0
	 * or more reaches updateWatchListPosition.
	 */
	private fun saveProgressNow(): Single<WatchListDetail> {
		return Single.just("")
			.a { assetLoaded }
			.a { loadWatchListDetail(assetId!!) }
			.a(AndroidSchedulers.mainThread())
			.c { it to (player?.f() ?: -1L) }
			.a(Schedulers.b())
			.a { (_, millis) -> millis >= 0 }
			.a { (watchListDetail, millis) -> updateWatchListPosition(watchListDetail, millis) }
	}

	/**
	 * Moves to the next episode by asset id. Example: ids 11, 12, 13 with current 12 play 13,
	 * while current 13 finishes. An id not in the list gives index -1, so the first episode plays.
	 * An empty list has lastIndex -1 and finishes.
	 */
	private fun skipToNextEpisode() {

		//cancel if episodeList is not available
		val episodes = episodeList
		if (episodes == null) {
			this.finish()
			return
		}

		//get the current episode index from the asset id
		val currentAssetId = assetId!!
		// The current episode is found by its assetId, whatever the order of the list.
		var nextEpisodeIdx = episodes.indexOfFirst { it.assetId == currentAssetId }

		//check if it is the last episode, if it is, cancel
		if (nextEpisodeIdx == episodes.lastIndex) {
			this.finish()
			return
		}

		//player reset
		player?.seekTo(0L)

		//reset the view
		hideSystemUi()
		(findViewCached(ViewIds.centralControls) as LinearLayout).visibility = View.INVISIBLE

		//reset variables
		resumeMillis = null
		// Clearing these makes the next asset fetch its own watch-list detail and block progress
		// saves until its position is restored.
		lastWatchlistDetail = null
		assetLoaded = false
		downloaded = false
		nextEpisodeIdx++
		assetId = episodes[nextEpisodeIdx].assetId

		//release the current playback
		playerController?.release()
		player?.a()
		mediaDrm?.c()

		//start new playback session
		runOnUiThread {
			(findViewCached(ViewIds.upNextView) as UpNextView).visibility = View.GONE
			// The next episode starts at 0 whatever its saved position, because
			// restoreResumePosition honours startOver.
			startOver = true
			loadPlaybackData()
		}
	}

	// Factories
	private fun createDrmSessionManager(mediaKey: String): DefaultDrmSessionManager<FrameworkMediaCrypto> {
		// The old DRM object is torn down before the new one replaces it, so only one is held.
		mediaDrm?.c()
		mediaDrm = FrameworkMediaDrm.newInstance(DrmHelper.drmUuid())

		return DrmHelper.buildDrmSessionManager(mediaKey, null, mediaDrm)
	}

	companion object {
		/**
		 * The extra keys must match those read in handleIntent; episodes are added only when
		 * given, so a single-video launch finishes at the end.
		 */
		fun newIntent(
			context: Context,
			episodes: ArrayList<EpisodeDto>? = null,
			assetId: Long,
			startOver: Boolean = false
		): Intent {
			val intent = Intent(context, VideoActivity::class.java)
			intent.putExtra("assetId", assetId)
			intent.putExtra("startOver", startOver)
			if (episodes != null) {
				intent.putParcelableArrayListExtra("listEpisodeDto", episodes)
			}
			return intent
		}
	}
}
