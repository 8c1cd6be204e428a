/*
 * Entry screen that shows a splash, checks the app version and then sends the user to the main,
 * terms or login screen, picking TV or mobile screens by UI mode. An intent carrying an "assetId"
 * extra skips the splash: a keep-alive call runs instead, and its result opens the player or the
 * TV login screen. Sideloaded installs stop at a blocking dialog. The activity owns one
 * CompositeDisposable, shared with AppVersionChecker, and clears it on destroy so that pending
 * delayed steps cannot navigate afterwards.
 */
package com.wb.wbtvd.app

import app.resources.AttrIds
import app.resources.StringIds
import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.wb.player.extensions.isSideloadApk
import com.wb.player.extensions.isTelevision
import com.wb.player.main.PlayerActivity
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.termsOfUse.TermsOfUseActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.session.KeepAliveCallback
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.termsOfUse.TVTermsOfUseActivity
import com.wb.wbtvd.update.AppVersionChecker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

@Suppress("DEPRECATION")
@SuppressLint("UnsafeOptInUsageError")
class LauncherActivity : AppCompatActivity() {

    companion object {
        /**
         * Each key is written even when its value is null, so containsKey("assetId") in onResume
         * is true for every intent built here.
         */
        fun getIntent(activity: Activity, assetId: Long?, titleId: Long?, startOver: Boolean): Intent {
            val intent = Intent(activity, LauncherActivity::class.java)
            intent.putExtra("assetId", assetId)
            intent.putExtra("titleId", titleId)
            intent.putExtra("startOver", startOver)
            return intent

        }
    }

    /**
     * Created only on the video splash path and stays null otherwise, hence the safe calls here
     * and in onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    private val disposables = CompositeDisposable()
    /**
     * Gets the activity's own disposables, so its subscriptions are cancelled together with the
     * splash delays in onDestroy.
     */
    private val appVersion = AppVersionChecker(disposables)

    // Waits briefly, then moves on to the next screen once no update is required
    private val onNoUpdateRequired: () -> Unit = {
        Single.just(true)
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { launchNextActivity() }
                .subscribe({ Timber.i("App version verified.") }, {
                    // Errors are only logged, so no navigation happens and the user stays on the
                    // splash screen.
                    Timber.e(it)
                })
                .addTo(disposables)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen must be installed before super.onCreate for the AndroidX splash API to
        // take effect.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launcher)
        WMSApplication.getInstance().UUID()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing cancels any pending delayed steps, so no navigation starts after the activity
        // is destroyed.
        disposables.clear()
        // Frees the player's decoder and resources.
        exoPlayer?.release()
    }


    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()

        // A locale-change relaunch goes straight to routing, with no splash, version check or
        // sideload check.
        if (intent.getBooleanExtra("localeChange", false)) {
            launchNextActivity()
            return
        }


        // Checked before the asset branch, so a sideloaded build never reaches playback or any
        // later screen.
        if (this.isSideloadApk()) {
            showSideloadDialog()
            return
        }

        // Only the key's presence is tested, not its value.
        if (intent?.extras?.containsKey("assetId") == true) {

            // getLong returns a non-null Long, 0 when the stored value is missing or null, so
            // these are null only when extras itself is null.
            val assetId: Long? = intent?.extras?.getLong("assetId")
            var titleId: Long? = intent?.extras?.getLong("titleId")
            var startOver: Boolean? = intent?.extras?.getBoolean("startOver")

            // The callback lives on KeepAlive rather than on this activity. It is assigned before
            // startImmediately so the result can reach it, and each handler clears it first so
            // later keep-alive results do not call back into this activity.
            KeepAlive.keepAliveCallback = object : KeepAliveCallback {
                override fun onSuccess(newAuth: Boolean) {

                    KeepAlive.keepAliveCallback = null

                    // Player data is prepared before PlayerActivity starts.
                    WMSApplication.getInstance().setupPlayerData()

                    // This activity is not finished here, so it stays beneath the player in the
                    // back stack.
                    ifNotNull(assetId, titleId){ assetId, titleId ->
                        PlayerActivity.launchActivity(this@LauncherActivity, assetId, titleId, startOver)
                    }
                }

                // On failure the fallback is the TV login screen, whatever the device type.
                override fun onFail() {
                    KeepAlive.keepAliveCallback = null

                    ifNotNull(assetId, titleId){ assetId, titleId ->
                        TVLoginActivity.launchNewActivity(this@LauncherActivity, assetId, titleId)
                    }
                }

            }
            KeepAlive.startImmediately(this)

        } else {

            // Example: a phone on API 29 gets the video, while a phone on API 28 or any television
            // gets the static image.
            val showVideoSplash = !isTelevision() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            if (showVideoSplash) {
                displayVideoSplash()
            } else {
                displayStaticSplash()
            }
        }
    }

    /**
     * The 500 ms wait here plus the 500 ms in onNoUpdateRequired keep the splash visible for about
     * one second before navigation.
     */
    private fun displayStaticSplash() {
        findViewById<ImageView>(R.id.imageView)!!.visibility = View.VISIBLE

        Single.just(true)
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Runs on the main thread because of observeOn, since checkNewVersion receives
                    // the activity.
                    appVersion.checkNewVersion(this, onNoUpdateRequired)
                }
                .subscribe({ Timber.i("go to Next Activity") }, {
                    Timber.i(it, "something wrong happened in LauncherActivity")
                })
                .addTo(disposables)
    }

    private fun displayVideoSplash() {

        exoPlayer = ExoPlayer.Builder(this)
                .build()
                .also { player ->
                    player.playWhenReady = true
                    // The clip plays at 1.5× speed, so it finishes sooner in real time.
                    player.setPlaybackSpeed(1.5F)
                    // If playback fails, the static image and its own timer take over, so the
                    // version check still runs.
                    player.addListener(object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) {
                            displayStaticSplash()
                        }
                    })
                    // The message triggers at 2000 ms of media time, about 1333 ms of wall time at
                    // 1.5× speed. It is delivered on the main looper. Because it is not deleted
                    // after delivery, it would fire again if playback passed that position a
                    // second time.
                    player.createMessage { _, _ ->
                        appVersion.checkNewVersion(this, onNoUpdateRequired)
                    }
                            .setLooper(Looper.getMainLooper())
                            .setPosition(2000)
                            .setDeleteAfterDelivery(false)
                            .send()
                }

        val playerView = PlayerView(this)
            .apply {
                // MATCH_CONSTRAINT combined with all four parent constraints makes the view fill
                // the container.
                layoutParams = ConstraintLayout
                    .LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                    .also { layoutParams ->
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                // This colour shows until the first video frame is rendered.
                setShutterBackgroundColor(ContextCompat.getColor(context, R.color.space_blue_one))
                // Zoom fills the screen by cropping instead of letterboxing.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }

        findViewById<ConstraintLayout>(R.id.container)!!.addView(playerView)

        playerView.player = exoPlayer
        playerView.useController = false
        // Keeps the last frame on screen if the player is reset rather than going blank.
        playerView.setKeepContentOnPlayerReset(true)

        // The clip is loaded from the app's raw resources, not from the network.
        val rawResourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.splash)
        val dataSourceFactory = DefaultDataSource.Factory(this)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                        MediaItem.Builder().setUri(rawResourceUri).build()
                )

        // The media must be set and prepared before play() can start output.
        exoPlayer?.setMediaSource(mediaSource)
        exoPlayer?.prepare()
        exoPlayer?.play()
    }


    private fun launchNextActivity() {
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Routing reads the UI mode from UiModeManager, while the splash choice in onResume uses
        // isTelevision().
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            launchNextTVActivity()
        } else {
            launchNextMobileActivity()
        }

        // The transition override must follow startActivity and finish to apply to this switch.
        @Suppress("DEPRECATION")
        overridePendingTransition(AttrIds.attrFirst, AttrIds.attrSecond)
    }

    private fun launchNextMobileActivity()
    {
        // Routing: a session with the EULA accepted goes to main, a session alone goes to the
        // terms screen, and anything else goes to login. A null TermsPreferences counts as not
        // accepted.
        val session = WMSApplication.getInstance().sessionHandler.isSessionStarted
        val eulaAcceptance = TermsPreferences.from(this)?.eulaAccepted == true
        when {
            (session && eulaAcceptance) -> {
                // The incoming intent data is passed on to the next mobile screen; the TV routes
                // below do not forward it.
                startActivity(MainActivity.newTokenizeIntent(this, intent?.data))
                finish()
            }

            (session) -> {
                startActivity(TermsOfUseActivity.newTokenizeIntent(this, intent?.data))
                finish()
            }

            else -> {
                startActivity(LoginActivity.newIntent(this, LoginActivity.Companion.Reason.FIRST_LAUNCH).setData(intent?.data))
                finish()
            }
        }
    }

    private fun launchNextTVActivity()
    {
        // Same routing decision as the mobile version, using the TV screens.
        val session = WMSApplication.getInstance().sessionHandler.isSessionStarted
        val eulaAcceptance = TermsPreferences.from(this)?.eulaAccepted == true
        when {
            (session && eulaAcceptance) -> {
                TVMainActivity.launchActivity(this)
                finish()
            }

            (session) -> {
                TVTermsOfUseActivity.launchActivity(this)
                finish()
            }

            else -> {
                TVLoginActivity.launchActivity(this, TVLoginActivity.Companion.Reason.FIRST_LAUNCH)
                finish()
            }
        }

    }

    /**
     * The dialog cannot be dismissed, so the user must choose the store or quit. After returning
     * from the store, onResume runs the sideload check again and shows the dialog again.
     */
    private fun showSideloadDialog()
    {
        MessageDialog.Builder(this)
                .title(StringIds.stringLowerE3)
            .message(StringIds.stringLowerD3)
            .setLeftText(StringIds.stringLowerN5)
            .setRightText(StringIds.stringLowerT)
                .cancelable(false)
                .build()
                .setLeftAction {

                    // The store app is targeted first through setPackage. If no activity can
                    // handle that, the same link is opened without a package so another app such
                    // as a browser can take it.
                    try {
                        val newIntent = Intent(Intent.ACTION_VIEW)
                        newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"))
                        newIntent.setPackage("com.android.vending")
                        startActivity(newIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Play Store app not found on the device, so open the Play Store website
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"))
                        startActivity(intent)
                    }

                }
                .setRightAction {
                    // Closes only this activity, ending the launch.
                    finish()
                }
                .show(supportFragmentManager, "")
    }
}
