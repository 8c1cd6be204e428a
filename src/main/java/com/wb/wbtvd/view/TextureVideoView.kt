package com.wb.wbtvd.view

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import timber.log.Timber
import java.io.IOException

/**
 * TextureView that plays a video through a single MediaPlayer.
 */
class TextureVideoView : TextureView, TextureView.SurfaceTextureListener {
    /**
     * Playback starts only once isDataSourceSet, isVideoPrepared and isViewAvailable all hold.
     * isPlayCalled records a request made before that.
     */
    private var isDataSourceSet = false
    private var isPlayCalled = false

    // the instance of the listener to report changes to
    private var listener: MediaPlayerListener? = null
    private var isVideoPrepared = false
    private var isViewAvailable = false
    private var videoHeight = 0f
    private var videoWidth = 0f

    // wrapper of Android MediaPlayer
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    // the Surface handed to the MediaPlayer for the current surface texture
    private var videoSurface: Surface? = null

    // the current scale type
    private var scaleType = ScaleType.CENTER_CROP

    /**
     * The current State of the MediaPlayer.
     */
    var state: State = State.UNINITIALIZED

    /**
     * Instantiates a new TextureVideoView.
     *
     * @param context the current Context
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initPlayer() {
        // reset() returns the player to idle, so the prepared and play flags are cleared with it.
        // isDataSourceSet is set again by the caller.
        mediaPlayer?.reset()
        isVideoPrepared = false
        isPlayCalled = false
        state = State.UNINITIALIZED
        // errors are reported as handled
        mediaPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { mp: MediaPlayer?, what: Int, extra: Int -> true })
    }

    private fun initView() {
        initPlayer()
        scaleType = ScaleType.CENTER_CROP
        surfaceTextureListener = this
    }

    private fun prepare() {
        try {
            mediaPlayer?.setOnVideoSizeChangedListener { mp: MediaPlayer?, width: Int, height: Int ->
                videoWidth = width.toFloat()
                videoHeight = height.toFloat()
                updateTextureViewSize()
            }
            mediaPlayer?.setOnCompletionListener {
                state = State.ENDED
                listener?.onVideoEnd()
            }
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                isVideoPrepared = true
                state = State.PREPARED
                // Starts a play() request that was made before preparation finished. If the
                // surface is not ready yet, onSurfaceTextureAvailable starts it instead.
                if (isPlayCalled && isViewAvailable) {
                    play()
                }
                listener?.onVideoPrepared()
            }
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Failed to prepare")
        } catch (e: SecurityException) {
            Timber.w(e, "Failed to prepare")
        } catch (e: IllegalStateException) {
            Timber.w(e, "Failed to prepare")
        }
    }

    /**
     * Corrects the stretch TextureView applies when filling the view. For example, a 1000x500 view
     * with 800x600 video takes the third branch: scaleY = (1000/800)/(500/600) = 1.5 and scaleX =
     * 1. That gives 1000x750, the video's 4:3 shape.
     */
    private fun updateTextureViewSize() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        var scaleX = 1.0f
        var scaleY = 1.0f
        if (videoWidth > viewWidth && videoHeight > viewHeight) {
            scaleX = videoWidth / viewWidth
            scaleY = videoHeight / viewHeight
        } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
            scaleY = viewWidth / videoWidth
            scaleX = viewHeight / videoHeight
        } else if (viewWidth > videoWidth) {
            scaleY = viewWidth / videoWidth / (viewHeight / videoHeight)
        } else if (viewHeight > videoHeight) {
            scaleX = viewHeight / videoHeight / (viewWidth / videoWidth)
        }
        var pivotPointX = 0
        var pivotPointY = 0
        // The pivot is the point kept fixed while scaling. TOP uses the top-left corner, BOTTOM
        // the bottom-right corner, and CENTER_CROP the centre. TV resets the scale to 1, so its
        // pivot has no effect.
        when (scaleType) {
            ScaleType.TOP -> pivotPointX = 0
            // TV keeps the video unscaled
            ScaleType.TV -> {
                scaleX = 1f
                scaleY = 1f
            }
            ScaleType.BOTTOM -> {
                pivotPointX = viewWidth.toInt()
                pivotPointY = viewHeight.toInt()
            }

            ScaleType.CENTER_CROP -> {
                pivotPointX = (viewWidth / 2).toInt()
                pivotPointY = (viewHeight / 2).toInt()
            }
        }
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())
        setTransform(matrix)
    }

    /**
     * This method is to be called when the TextureView is no longer needed.
     */
    fun clear() {
        // The chained assignments leave all three flags false.
        isDataSourceSet = false
        isVideoPrepared = isDataSourceSet
        isPlayCalled = isVideoPrepared
        // With the player null, every later call does nothing until restart().
        mediaPlayer?.release()
        mediaPlayer = null
        videoSurface?.release()
        videoSurface = null
        surfaceTextureListener = null
    }


    /**
     * Set the data source for the VideoPlayer (for a Video asset)
     *
     * @param afd
     * `AssetFileDescriptor` from
     * `AssetManager`
     */
    fun setDataSource(afd: AssetFileDescriptor) {
        initPlayer()
        try {
            val offset: Long = afd.startOffset
            val length: Long = afd.length
            // The flag and prepare() run only if setDataSource did not throw. An IOException skips
            // both.
            mediaPlayer?.setDataSource(afd.fileDescriptor, offset, length).also {
                isDataSourceSet = true
                prepare()
            }
        } catch (e: IOException) {
            Timber.w(e, "Failed to set datasource")
        }
    }

    /**
     * Set the data source for the VideoPlayer from a Uri.
     *
     * @param context the current Context
     * @param uri     the URI of the Video
     */
    fun setDataSource(context: Context, uri: Uri) {
        initPlayer()
        try {
            mediaPlayer?.setDataSource(context, uri).also {
                isDataSourceSet = true
                prepare()
            }
        } catch (e: IOException) {
            Timber.w(e, "Failed to set datasource")
        }
    }

    /**
     * Set the data source for the VideoPlayer from a path.
     *
     * @param path the path of the Video
     */
    fun setDataSource(path: String) {
        initPlayer()
        try {
            mediaPlayer?.setDataSource(path).also {
                isDataSourceSet = true
                prepare()
            }
        } catch (e: IOException) {
            Timber.w(e, "Failed to set datasource")
        }
    }

    /**
     * Set MediaPlayerListener
     *
     * @param listener the MediaPlayerListener to set
     */
    fun setListener(listener: MediaPlayerListener) {
        this.listener = listener
    }

    /**
     * Set the ScaleType for this VideoPlayer
     *
     * @param scaleType for this VideoPlayer
     */
    fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    /**
     * 0 once the player has been released.
     */
    val duration: Int
        /**
         * Get the duration of a certain media.
         *
         * @return the duration of the media.
         */
        get() = mediaPlayer?.duration ?: 0

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Starts playback here if play() was requested and preparation finished before the surface
        // existed.
        videoSurface?.release()
        videoSurface = Surface(surfaceTexture)
        mediaPlayer?.setSurface(videoSurface)
        isViewAvailable = true
        if (isDataSourceSet && isPlayCalled && isVideoPrepared) {
            play()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is detached before the texture is released, so it stops drawing into it.
        mediaPlayer?.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        isViewAvailable = false
        surface.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Pause the MediaPlayer if it is playing.
     */
    fun pause() {
        // Only PLAYING can move to PAUSED. The state changes even if the player had already
        // stopped playing.
        when (state) {
            State.PLAYING -> {
                state = State.PAUSED
                if (mediaPlayer?.isPlaying ?: false) {
                    mediaPlayer?.pause()
                }
                return
            }

            else -> {}
        }
    }

    /**
     * Starts playback, or marks it as pending until the video is prepared and the surface is available.
     * Playback starts from the beginning unless it was paused.
     */
    fun play() {
        if (!isDataSourceSet) {
            return
        }
        // If not ready, the request is kept in isPlayCalled and started later by the prepared
        // listener or the surface callback.
        if (isVideoPrepared && isViewAvailable) {
            isPlayCalled = true
            when (state) {
                // PREPARED, ENDED and STOPPED all start from 0, while PAUSED resumes in place.
                State.PREPARED, State.ENDED, State.STOPPED -> {
                    state = State.PLAYING
                    mediaPlayer?.seekTo(0)
                    mediaPlayer?.start()
                }

                State.PAUSED -> {
                    state = State.PLAYING
                    mediaPlayer?.start()
                }

                else -> {}
            }
        } else {
            isPlayCalled = true
        }
    }

    /**
     * Creates a new MediaPlayer and attaches this view as the surface texture listener again.
     */
    fun restart() {
        // After clear(), the flags stay false, so play() does nothing until a data source is set
        // again.
        mediaPlayer = MediaPlayer()
        surfaceTextureListener = this
        surfaceTexture?.let { onSurfaceTextureAvailable(it, width, height) }
    }

    /**
     * Set the media to repeat media.
     *
     * @param looping the flag to repeat the media forever
     */
    fun setLooping(looping: Boolean) {
        mediaPlayer?.isLooping = looping
    }

    /**
     * Seek to the ms passed in
     *
     * @param milliseconds the timestamp in milliseconds
     */
    fun seekTo(milliseconds: Int) {
        mediaPlayer?.seekTo(milliseconds)
    }

    /**
     * Stop the MediaPlayer if it is playing or paused.
     */
    fun stop() {
        // Pausing and rewinding, instead of MediaPlayer.stop(), keeps the player prepared. play()
        // can then start again without preparing anew.
        when (state) {
            State.PLAYING, State.PAUSED -> {
                state = State.STOPPED
                if (mediaPlayer?.isPlaying ?: false) {
                    mediaPlayer?.pause()
                }
                mediaPlayer?.seekTo(0)
                return
            }

            else -> {}
        }
    }

    /**
     * Set of possible states for the MediaPlayer.
     */
    enum class State {
        UNINITIALIZED, PREPARED, PLAYING, STOPPED, PAUSED, ENDED
    }

    /**
     * Set of possible [ScaleType]s for this view.
     */
    enum class ScaleType {
        CENTER_CROP, TOP, BOTTOM, TV
    }

    /**
     * Report changes to an outside listener via an instance of MediaPlayerListener.
     *
     * @see MediaPlayerListener
     */
    interface MediaPlayerListener {
        // when the video is prepared
        fun onVideoPrepared()

        fun onVideoEnd()
    }
}
