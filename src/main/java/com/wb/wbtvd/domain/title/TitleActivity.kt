/*
 * Opens the title screen. The companion builds start intents that carry either a title id and name
 * or a title id with season and episode numbers and a talent flag. setInitialFragment reads these
 * extras back and builds the TitleFragment in the single-fragment container. While the activity is
 * resumed, a receiver listens for connectivity changes, and the activity finishes itself when the
 * device is offline.
 */
package com.wb.wbtvd.domain.title

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.Menu
import com.wb.player.cast.dialog.BasicMediaRouteDialogFactory
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractAppCompatActivity
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.DevPreferences

/**
 * An [AbstractAppCompatActivity] that, on creating, initializes and displays a
 * [TitleFragment].
 */
class TitleActivity : AbstractAppCompatActivity() {

    companion object {
        // Name of arguments added to the start intent.
        private const val argTitleId = "titleId"
        private const val argTitleName = "titleName"
        private const val argTitleSeasonNumber = "seasonNumber"
        private const val argTitleEpisodeNumber = "episodeNumber"
        const val argFromTalent = "isFromTalent"

        fun newIntent(
            context: Context,
            titleId: Long,
            titleName: String = ""
        ): Intent = with(Intent(context, TitleActivity::class.java)) {
            putExtra(argTitleId, titleId)
            putExtra(argTitleName, titleName)
            this
        }

        fun newIntent(
            context: Context,
            titleId: Long,
            seasonNumber: Int?,
            episodeNumber: Int?,
            isFromTalent: Boolean
        ): Intent = with(Intent(context, TitleActivity::class.java)) {
            putExtra(argTitleId, titleId)
            putExtra(argTitleSeasonNumber, seasonNumber)
            putExtra(argTitleEpisodeNumber, episodeNumber)
            putExtra(argFromTalent, isFromTalent)
            this
        }
    }

    override fun getBaseLayoutResId(): Int = R.layout.activity_single_fragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_title, menu)
        BasicMediaRouteDialogFactory.init(applicationContext, menu)
        return true
    }

    /**
     * Registered in onResume and unregistered in onPause, so it only runs while the activity is in
     * the foreground.
     */
    private var networkBroadcastReceiver= NetworkBroadcastReceiver()

    private fun checkConnectivityAndFinishActivity() {
        if (!isConnected) {
            val devPreferences = DevPreferences.from(this)
            // The activity finishes unless the preferences exist and return false. For example,
            // null preferences give null != false, which is true, so the activity finishes.
            if (devPreferences?.restrictOfflineNavToDownloads() != false) {
                finish()
            }
        }
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) { checkConnectivityAndFinishActivity() }
    }

    override fun onPause() {
        // Keep this paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // CONNECTIVITY_ACTION is a sticky broadcast, so the current state is delivered as soon as
        // the receiver registers, and the check runs on every resume.
        registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun setInitialFragment() {
        // Missing extras fall back to -1, "" or false. For example, an intent from the title-name
        // newIntent has no season number, so seasonNumber becomes -1.
        val titleId = intent?.getLongExtra(argTitleId, -1L) ?: -1L
        val titledName = intent?.getStringExtra(argTitleName) ?: ""
        val seasonNumber = intent?.getIntExtra(argTitleSeasonNumber, -1) ?: -1
        val episodeNumber = intent?.getIntExtra(argTitleEpisodeNumber, -1) ?: -1
        val isFromTalent = intent?.getBooleanExtra(argFromTalent, false) ?: false

        setInitialFragment(
                TitleFragment.newInstance(titleId, titledName, seasonNumber, episodeNumber, isFromTalent),
                containerId = R.id.rootSingleFragment
        )
    }

    fun setMyToolbar() {
        setToolbar(R.id.toolbar)
        showBackNavigationToolbar()
    }
}
