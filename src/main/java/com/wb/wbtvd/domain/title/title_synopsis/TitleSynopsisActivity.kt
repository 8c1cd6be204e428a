/*
 * Shows one title's synopsis, either in fixed header and message views on a television or through
 * a RecyclerView and TitleSynopsisAdapter on other devices. onCreate attaches this view to the
 * presenter and asks it to fetch the title whose id came in the launch intent. The
 * TitleSynopsisView callbacks then route loading state and the loaded Title to whichever display
 * path was chosen. While the screen is resumed, a connectivity receiver can close it when the
 * device goes offline. attachBaseContext forces an override configuration so that the app's
 * selected language applies here.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.wb.brainiac.model.Title
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.databinding.ActivityTitleSynopsisBinding
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.DevPreferences
import language.AppLanguageManager
import app.resources.LocaleConfigUtil
import timber.log.Timber

class TitleSynopsisActivity : AppCompatActivity(), TitleSynopsisView {

    private lateinit var binding: ActivityTitleSynopsisBinding

    private var theAdapter: TitleSynopsisAdapter? = null

    override val mvpContext: Context
        get() = baseContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleSynopsisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view is attached before fetchData at the end of onCreate is called, so it is in
        // place before any result callback.
        presenter.attachMvpView(this)

        // On a television theAdapter stays null, so onLoadStart and onLoadFinish do nothing there
        // and onLoadTitle writes straight into the TV views.
        if (isTelevision()) {
            binding.recyclerView.visibility = View.GONE
            binding.tvSynopsisView.visibility = View.VISIBLE
        } else {
            theAdapter = TitleSynopsisAdapter()
            binding.recyclerView.apply {
                adapter = theAdapter
                // With no item animator, swapping placeholders for content after submitList
                // happens without change animations.
                itemAnimator = null
            }
        }

        binding.close.setOnClickListener { finish() }

        // A missing extra gives -1, which is passed to the presenter unchanged.
        val titleId = intent.getLongExtra(argTitleId, -1)
        presenter.fetchData(titleId)
    }

    override fun onDestroy() {
        presenter.detachMvpView()
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onLoadFinish() {
        theAdapter?.loadingFinished()
    }

    override fun onLoadStart() {
        theAdapter?.loadingStarted()
    }

    override fun onLoadTitle(title: Title) {
        // The header is set only when displayName is non-null, and the message falls back to
        // shortSynopsis when synopsis is null or blank, the same choice the adapter makes.
        if (isTelevision()) {
            title.displayName?.also { binding.tvHeader.header.text = it }

            binding.tvMessage.message.text = Html.fromHtml(
                if (title.synopsis.isNullOrBlank()) title.shortSynopsis
                else title.synopsis
            )

        } else {
            theAdapter?.title = title
        }
    }

    // Listens for connectivity changes while the activity is resumed
    private var networkBroadcastReceiver = NetworkBroadcastReceiver()

    /**
     * This does nothing while connected. When offline, a DevPreferences object returned by from
     * closes the screen only if restrictOfflineNavToDownloads is true. A null result from from
     * closes it every time.
     */
    private fun checkConnectivityAndFinishActivity() {
        if (!isConnected) {
            DevPreferences.from(this)
                ?.let {
                    if (it.restrictOfflineNavToDownloads()) {
                        finish()
                    }
                } ?: finish()
        }
    }

    /**
     * The receiver is an inner class so that onReceive can call the activity's private check.
     */
    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkConnectivityAndFinishActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // It is registered here and unregistered in onPause, so each resume and pause pair adds
        // and removes exactly one registration.
        registerReceiver(
            networkBroadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onPause() {
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    /**** Language Stuff ****/

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Keeps the requested uiMode while applying the app's selected locale
        if (overrideConfiguration != null) {
            // setTo overwrites every field with the base configuration, so uiMode is saved first
            // and written back afterwards.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        // The locale from AppLanguageManager may be null when from returns null, and it is passed
        // through to LocaleConfigUtil as is.
        super.applyOverrideConfiguration(
            LocaleConfigUtil.wrap(
                AppLanguageManager.from(this)?.locale,
                overrideConfiguration
            )
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty Configuration sends every start through applyOverrideConfiguration, which
        // rebuilds it from the base resources plus the app locale.
        applyOverrideConfiguration(Configuration())
    }

    /**** Interface ****/

    companion object {
        private const val argTitleId = "titleId"

        /**
         * The id is stored under argTitleId, the same key onCreate reads back with getLongExtra.
         */
        fun newIntent(context: Context, titleId: Long): Intent {
            val intent = Intent(context, TitleSynopsisActivity::class.java)
            intent.putExtra(argTitleId, titleId)
            return intent
        }
    }

    private val presenter = TitleSynopsisPresenter()
}
