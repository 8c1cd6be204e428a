/*
 * Screen that shows a title's synopsis and talent list in a RecyclerView and closes from its close
 * button. onCreate attaches itself to the presenter and fetches only for a positive title id from
 * the launching intent; the presenter answers through the view methods, which pass loading state,
 * title and talents to the adapter. A connectivity receiver lives between onResume and onPause and
 * can finish the screen when offline. The configuration is rebuilt with the app's chosen locale.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import app.resources.LocaleConfigUtil
import language.AppLanguageManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ActivityEpisodeSynopsisBinding
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.DevPreferences
import timber.log.Timber

class EpisodeSynopsisActivity : AppCompatActivity(), EpisodeSynopsisView {
    companion object {
        /**
         * Build launch intents here so the id is stored under the same key onCreate reads.
         */
        fun newIntent(context: Context, titleId: Long) =
            Intent(context, EpisodeSynopsisActivity::class.java).apply {
                putExtra(argTitleId, titleId)
            }

        private const val argTitleId = "titleId"
    }

    private val presenter: EpisodeSynopsisPresenter = EpisodeSynopsisPresenter()
    /**
     * One instance for the activity's life, so onPause unregisters exactly the receiver onResume
     * registered.
     */
    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    private lateinit var binding: ActivityEpisodeSynopsisBinding
    override val mvpContext: Context
        get() = baseContext

    private lateinit var theAdapter: EpisodeSynopsisAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEpisodeSynopsisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.attachMvpView(this)
        theAdapter = EpisodeSynopsisAdapter()
        binding.recyclerView.apply {
            adapter = theAdapter
            // With no item animator, adapter updates appear without animation.
            itemAnimator = null
        }

        binding.close.setOnClickListener { finish() }
        // A missing extra yields -1; any id of zero or below skips the fetch and leaves the
        // adapter untouched.
        val titleId = intent.getLongExtra(argTitleId, -1L)
        if (titleId > 0) {
            presenter.fetchData(titleId)
        }
    }

    override fun onDestroy() {
        // The presenter lets go of this view before the activity's own teardown runs.
        presenter.detachMvpView()
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        // Errors are only logged at info level; nothing is shown to the user.
        Timber.i(throwable)
    }

    override fun onPause() {
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, mirroring the unregister in onPause, for the connectivity
        // change action.
        registerReceiver(networkBroadcastReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onLoadFinish() {
        theAdapter.loadingFinished()
    }

    override fun onLoadStart() {
        theAdapter.loadingStarted()
    }

    override fun onShowTalentList(list: List<TitleTalent>) {
        theAdapter.talents = list
    }

    override fun onShowTitle(title: Title) {
        theAdapter.title = title
    }

    override fun attachBaseContext(newBase: Context) {
        // An empty Configuration is passed so the override below fills it from the base context's
        // configuration.
        super.attachBaseContext(newBase)
        // set locale
        applyOverrideConfiguration(Configuration())
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // The caller's uiMode survives while every other field is copied from the base
            // resources.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        // The locale may be null when AppLanguageManager returns null; wrap receives it as is.
        val lang = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(lang, overrideConfiguration))
    }

    private fun checkConnectivityAndFinishActivity() {
        if (!isConnected) {
            val preferences = DevPreferences.from(this)
            // Offline, the screen closes when there are no DevPreferences or
            // restrictOfflineNavToDownloads is true; otherwise it stays open.
            if (preferences == null || preferences.restrictOfflineNavToDownloads()) {
                finish()
            }
        }
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast received runs the check; the intent's contents are not read.
            checkConnectivityAndFinishActivity()
        }
    }
}
