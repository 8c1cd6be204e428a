/*
 * Builds its own Player with a default PlayerConfig, wraps it in the SDK's PlayerView and draws
 * the control layout over it. Player events reach listener objects that get this view and call
 * back into its public members, such as setReady, updateUi and the track lists. One Handler
 * runnable on the main thread hides the controls; bringBackUI removes it before posting it again,
 * so at most one hide is pending. The seek bar counts whole seconds. The host must forward its
 * lifecycle calls, and setupSettingsDialog reads the track lists as they are when called.
 */
package com.wb.player.view

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrack
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bumptech.glide.Glide
import com.wb.player.databinding.DialogSettingsPlayerBinding
import com.wb.player.databinding.PlaybackControlViewBinding
import java.util.concurrent.TimeUnit

/**
 * The player screen's view: the SDK's [PlayerView] with the app's controls over it (play/pause
 * morph, seek bar with thumbnails, position and duration, ±seek, settings for quality, audio and
 * subtitles, TV info and details panels). The listeners in this package keep it in step with the
 * player's events.
 */
class WBPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Created with the view, so each WBPlayerView has its own player; onDestroy forwards to this
     * PlayerView.
     */
    val bitmovinPlayerView: PlayerView = PlayerView(context, Player.create(context, PlayerConfig()))
    val binding: PlaybackControlViewBinding

    /**
     * Nullable; each member that needs the player returns early or skips the call when it is null.
     */
    val bitmovinPlayer: Player?
        get() = bitmovinPlayerView.player

    /**
     * The setter is renamed for the JVM because setReady below has the same JVM signature;
     * assigning the property skips updateUi, calling setReady does not.
     */
    @set:JvmName("updateReady")
    var ready = false
    var playerShouldPause = false
    /**
     * Index into audioList (not into its AudioTrack subset) of the chosen audio; it is the checked
     * button when the dialog is built.
     */
    var audioSelected = 0
    val videoList: MutableList<VideoQuality> = mutableListOf()
    val audioList: MutableList<MediaTrack> = mutableListOf()
    val subtitleList: MutableList<MediaTrack> = mutableListOf()

    /**
     * Null until setupSettingsDialog runs, so the settings button does nothing before then.
     */
    private var settingsDialog: AlertDialog? = null
    private var toolbar: Toolbar? = null
    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks can cancel the pending auto-hide.
     */
    private val hideControls = Runnable { forceHide() }

    init {
        // The player view is added first, so the controls inflated into this view next are drawn
        // over the video.
        addView(bitmovinPlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = PlaybackControlViewBinding.inflate(LayoutInflater.from(context), this)
        binding.subtitleInnerView.setPlayer(bitmovinPlayer)
        bitmovinPlayer?.run {
            on(PlayerEvent.Ready::class, OnReadyListener(this@WBPlayerView))
            on(PlayerEvent.Play::class, OnPlayListener(this@WBPlayerView))
            on(PlayerEvent.Paused::class, OnPausedListener(this@WBPlayerView))
            on(PlayerEvent.Seeked::class, OnSeekedListener(this@WBPlayerView))
            on(PlayerEvent.TimeChanged::class, OnTimeChangedListener(this@WBPlayerView))
            on(PlayerEvent.StallEnded::class, OnStallEndedListener(this@WBPlayerView))
            on(PlayerEvent.PlaybackFinished::class, OnPlaybackFinishedListener(this@WBPlayerView))
            on(PlayerEvent.PictureInPictureEnter::class, PipEnterListener(this@WBPlayerView))
            on(SourceEvent.Loaded::class, OnSourceLoadedListener(this@WBPlayerView))
        }
        binding.playerPausePlay.setOnClickListener { performClickPlayPause() }
        // The ?. calls skip buttons that the inflated layout variant lacks.
        binding.wbFfwd?.setOnClickListener { seekBy(SEEK_STEP) }
        binding.wbRew?.setOnClickListener { seekBy(-SEEK_STEP) }
        binding.touchControls?.setOnClickListener {
            if (binding.controls.isVisible) forceHide() else bringBackUI()
        }
        binding.videoSettings.setOnClickListener { settingsDialog?.show() }
        binding.wbSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) showThumbnail(progress.toDouble())
            }

            // Dragging cancels the pending auto-hide; onStopTrackingTouch seeks to the chosen
            // second and restarts the timer through bringBackUI.
            override fun onStartTrackingTouch(seekBar: SeekBar) = hideHandler.removeCallbacks(hideControls)

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                bitmovinPlayer?.seek(seekBar.progress.toDouble())
                binding.thumbnailView.visibility = View.GONE
                bringBackUI()
            }
        })
        hideDetailsView()
        hideInfoPanel()
    }

    /** Takes the screen's toolbar, shown and hidden with the controls, and the favourite toggle. */
    fun setup(toolbar: Toolbar?, showFavorite: Boolean) {
        this.toolbar = toolbar
        binding.favoriteToggle?.visibility = if (showFavorite) View.VISIBLE else View.GONE
        updateUi()
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
        updateUi()
    }

    /** Play/pause state, seek bar, position and duration from the player. */
    fun updateUi() {
        val player = bitmovinPlayer ?: return
        if (player.isPlaying) binding.playerPausePlay.showSecond() else binding.playerPausePlay.showFirst()
        val duration = player.duration
        val position = player.currentTime
        // A zero or negative duration leaves the seek bar's max and duration text as they were.
        // Example: 3725.6 s gives max 3725 and the text 1:02:05.
        if (duration > 0) {
            binding.wbSeekBar.max = duration.toInt()
            binding.wbDduration.text = formatTime(duration)
        }
        // Progress is not overwritten while the user holds the seek bar, so time updates do not
        // jump the thumb under the finger.
        if (!binding.wbSeekBar.isPressed) binding.wbSeekBar.progress = position.toInt()
        binding.wbPosition.text = formatTime(position)
        // INVISIBLE rather than GONE keeps the central controls' space in the layout.
        binding.centralControls?.visibility = if (ready) View.VISIBLE else View.INVISIBLE
    }

    fun performClickPlayPause() {
        val player = bitmovinPlayer ?: return
        if (player.isPlaying) player.pause() else player.play()
        bringBackUI()
    }

    /** Shows the controls and hides them again after a few seconds of playback. */
    fun bringBackUI() {
        forceShow()
        hideHandler.removeCallbacks(hideControls)
        // The timer is only posted while playing, so paused controls stay up until hidden by hand;
        // with the 4000 ms delay they go away four seconds after the last call.
        if (bitmovinPlayer?.isPlaying == true) hideHandler.postDelayed(hideControls, HIDE_DELAY_MS)
    }

    fun forceShow() {
        setControlsVisible(true)
        updateUi()
    }

    fun forceHide() {
        hideHandler.removeCallbacks(hideControls)
        setControlsVisible(false)
        binding.thumbnailView.visibility = View.GONE
    }

    private fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // listOfNotNull skips views missing from this layout variant; GONE also frees their space.
        listOfNotNull(
            binding.controls, binding.durationViewRoot, binding.wbSeekBar, binding.playerPausePlay,
            binding.wbFfwd, binding.wbRew, binding.rewindText, binding.ffText, binding.videoSettings,
            binding.audioOptions, binding.subtitleOptions, binding.titleView,
            binding.assetNameView, binding.wbPosition, binding.wbDduration, binding.dimView,
        ).forEach { it.visibility = visibility }
        if (visible) toolbar?.visibility = View.VISIBLE else toolbar?.visibility = View.GONE
    }

    /** The whole view; hidden while entering picture-in-picture. */
    fun setVisible(visible: Boolean) {
        // Unlike bringBackUI, showing here sets no auto-hide timer.
        if (visible) forceShow() else forceHide()
    }

    fun onPiPModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // Leaving picture-in-picture goes through bringBackUI, so the auto-hide timer starts again
        // if playing.
        if (isInPictureInPictureMode) forceHide() else bringBackUI()
    }

    fun setFocusableViews(focusable: Boolean) {
        listOfNotNull(binding.wbSeekBar, binding.wbFfwd, binding.wbRew, binding.playerPausePlay,
            binding.videoSettings, binding.detailsView, binding.playerInfoView, binding.favoriteToggle)
            .forEach { it.isFocusable = focusable }
    }

    fun showDetailsView() {
        binding.detailsRootView?.visibility = View.VISIBLE
        binding.detailsView?.isSelected = true
    }

    fun hideDetailsView() {
        binding.detailsRootView?.visibility = View.GONE
        binding.detailsView?.isSelected = false
    }

    fun showInfoPanel() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.playerInfoView?.isSelected = true
    }

    fun hideInfoPanel() {
        binding.infoLayout.visibility = View.GONE
        binding.playerInfoView?.isSelected = false
    }

    private fun seekBy(seconds: Double) {
        val player = bitmovinPlayer ?: return
        // coerceAtLeast keeps the upper bound from dropping below 0, which would make coerceIn
        // throw; with a zero or negative duration the target is 0. Example: at 95 s of 100, +10
        // gives 105, clamped to 100; at 5 s, -10 gives 0.
        val target = (player.currentTime + seconds).coerceIn(0.0, player.duration.coerceAtLeast(0.0))
        player.seek(target)
        showThumbnail(target)
        bringBackUI()
    }

    /** The source's thumbnail at [seconds], cropped from its sprite, over the seek bar. */
    fun showThumbnail(seconds: Double) {
        // Null when there is no source or no thumbnail for that time, which hides the view.
        val thumbnail = bitmovinPlayer?.source?.getThumbnail(seconds)
        if (thumbnail == null) {
            binding.thumbnailView.visibility = View.GONE
            return
        }
        binding.thumbnailView.visibility = View.VISIBLE
        // Glide loads the sprite in the background and the transformation cuts the thumbnail's
        // rectangle from it; a new request into the same view replaces one still running.
        Glide.with(context).asBitmap().load(thumbnail.uri)
            .transform(ThumbnailTransformation(thumbnail.x, thumbnail.y, thumbnail.width, thumbnail.height))
            .into(binding.thumbnailView)
    }

    /** Loads the thumbnail sprite for the start position ahead, so the first seek shows at once. */
    fun prefetchThumbnail(seconds: Double?) {
        bitmovinPlayer?.source?.getThumbnail(seconds ?: 0.0)?.let {
            Glide.with(context).asBitmap().load(it.uri).preload()
        }
    }

    /** Selects the subtitle whose label is [label]; with none, the player's current one. */
    fun setCurrentSubtitle(label: String? = null) {
        val player = bitmovinPlayer ?: return
        // Matched by label, not id. With label null the player's current subtitle label is used; a
        // given label with no match turns subtitles off, while a null label with no match changes
        // nothing.
        val track = subtitleList.filterIsInstance<SubtitleTrack>()
            .firstOrNull { it.label == (label ?: player.subtitle?.label) }
        if (track != null) SetCurrentSubtitle(track, player) else if (label != null) turnOffSubtitle()
    }

    fun turnOffSubtitle() {
        bitmovinPlayer?.setSubtitle(null)
    }

    fun setCurrentAudio(label: String) {
        val player = bitmovinPlayer ?: return
        audioList.filterIsInstance<AudioTrack>().firstOrNull { it.label == label }?.let {
            // indexOf on the full audioList keeps the index in step with the radio buttons built
            // from that list.
            audioSelected = audioList.indexOf(it)
            SetCurrentAudio(it, player)
        }
    }

    /** The settings dialog: video quality, audio and subtitles from the lists the Ready event filled. */
    fun setupSettingsDialog() {
        val player = bitmovinPlayer ?: return
        val dialogBinding = DialogSettingsPlayerBinding.inflate(LayoutInflater.from(context))
        // The first quality is always the one shown checked; a quality without a label shows its
        // id.
        fill(dialogBinding.radioGroupQuality, videoList.map { it.label ?: it.id }, 0) { index ->
            player.setVideoQuality(videoList[index].id)
        }
        fill(dialogBinding.radioGroupAudio, audioList.map { it.label ?: "" }, audioSelected) { index ->
            audioSelected = index
            // The casts here and below need audioList to hold only AudioTrack entries and
            // subtitleList only SubtitleTrack entries.
            SetCurrentAudio(audioList[index] as AudioTrack, player)
        }
        // -1 when the player's subtitle is not in the list, and then no button starts checked.
        val selectedSubtitle = subtitleList.indexOfFirst { it.id == player.subtitle?.id }
        fill(dialogBinding.radioGroupCaptions, subtitleList.map { it.label ?: "" }, selectedSubtitle) { index ->
            SetCurrentSubtitle(subtitleList[index] as SubtitleTrack, player)
        }
        dialogBinding.videoQualityLabel.isVisible = videoList.isNotEmpty()
        dialogBinding.audioLabel.isVisible = audioList.isNotEmpty()
        dialogBinding.subtitleLabel.isVisible = subtitleList.isNotEmpty()
        // Starts from the info panel's current visibility.
        dialogBinding.radioGroupInfo.isChecked = binding.infoLayout.isVisible
        dialogBinding.radioGroupInfo.setOnCheckedChangeListener { _, checked ->
            if (checked) showInfoPanel() else hideInfoPanel()
        }
        // Each call builds a fresh dialog from the lists as they are now; later changes to the
        // lists need another call.
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        dialogBinding.settingPlayerButton.setOnClickListener { dialog.dismiss() }
        settingsDialog = dialog
    }

    private fun fill(group: RadioGroup, labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
        // Old buttons are removed, so calling again does not add duplicates.
        group.removeAllViews()
        labels.forEachIndexed { index, label ->
            group.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = label
                // The index passed to onSelect is the label's position, the same as in the list
                // the labels came from.
                isChecked = index == selected
                setOnClickListener { onSelect(index) }
            })
        }
    }

    fun onStart() = bitmovinPlayerView.onStart()

    fun onResume() = bitmovinPlayerView.onResume()

    fun onPause() {
        playerShouldPause = true
        bitmovinPlayerView.onPause()
    }

    fun onStop() = bitmovinPlayerView.onStop()

    fun onDestroy() {
        // The pending hide is cleared and the dialog dismissed before the player view is
        // destroyed, so neither touches the view or leaks its window afterwards.
        hideHandler.removeCallbacks(hideControls)
        settingsDialog?.dismiss()
        bitmovinPlayerView.onDestroy()
    }

    private fun formatTime(seconds: Double): String {
        // Fractions are cut and negatives become 0. Example: 3725.9 gives 3725, so 1 h, 62 % 60 =
        // 2 min, 5 s and the text 1:02:05; 65 gives 01:05.
        val total = seconds.toLong().coerceAtLeast(0)
        val hours = TimeUnit.SECONDS.toHours(total)
        val minutes = TimeUnit.SECONDS.toMinutes(total) % 60
        val secs = total % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, secs) else "%02d:%02d".format(minutes, secs)
    }

    companion object {
        /**
         * Seconds per forward or back step.
         */
        private const val SEEK_STEP = 10.0
        /**
         * Idle time before the controls hide while playing.
         */
        private const val HIDE_DELAY_MS = 4000L
    }
}
