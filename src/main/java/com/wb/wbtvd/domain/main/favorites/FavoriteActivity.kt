/*
 * Hosts the favorites list fragment and lets the user re-sort and filter it from a drawer on the
 * end side. Four observed properties hold the drawer's state: the sort field, the sort direction,
 * and the film and TV flags. Each change that alters a value writes into the shared SearchQuery,
 * asks the fragment's presenter to refetch by user id, and retints the drawer icons. onResume
 * registers a connectivity receiver and loads favorites, and onPause must unregister that
 * receiver. The activity also rebuilds its configuration with the app's chosen locale while
 * keeping the incoming UI mode.
 */
package com.wb.wbtvd.domain.main.favorites

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import language.AppLanguageManager
import app.resources.LocaleConfigUtil
import com.wb.brainiac.model.request.SearchQuery
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ActivityFavoriteBinding
import com.wb.wbtvd.extension.closeDrawerDelayed
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.properties.Delegates

class FavoriteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFavoriteBinding
    private val uiDisposables = CompositeDisposable()

    private var favoriteFragment: FavoritesFragment? = null
    private var searchQuery: SearchQuery? = null

    /**
     * Re-checks the network on every connectivity broadcast. It is registered only between
     * onResume and onPause.
     */
    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            checkConnectivityAndFinishActivity()
        }
    }

    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    /**
     * Closes the screen when offline unless dev preferences exist and allow offline navigation
     * beyond downloads. A missing preferences object counts as restricted.
     */
    private fun checkConnectivityAndFinishActivity() {
        if (!isConnected) {
            val devPreferences = DevPreferences.from(this)
            // default - do not navigate offline
            if (null == devPreferences || devPreferences.restrictOfflineNavToDownloads())
                finish()
        }
    }

    /**
     * The observable callback runs after the new value is stored, so reading sortFieldName inside
     * it yields newValue. Relevance also clears the query's direction, while any other field keeps
     * the current one. Nothing happens unless the value changes, and with no searchQuery only the
     * icons update.
     */
    private var sortFieldName: String by Delegates.observable("") { property, oldValue, newValue ->
        if (oldValue != newValue) {
            when (newValue) {
                "[relevance]" -> {
                    searchQuery?.sortFieldName = "[relevance]"
                    searchQuery?.sortDirection = ""
                    searchQuery?.let {
                        favoriteFragment?.presenter?.fetchDataByUserId(it)
                    }
                }
                else -> {
                    searchQuery?.sortFieldName = sortFieldName
                    searchQuery?.let {
                        favoriteFragment?.presenter?.fetchDataByUserId(it)
                    }
                }
            }

            updateDrawer(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        }
    }

    /**
     * An empty direction clears both field and direction in the query. The relevance click assigns
     * the field and then the direction, so switching from name/asc runs both observers. The first
     * sets the query to [relevance] and fetches; the second empties the field and direction and
     * fetches again.
     */
    private var sortDirection: String by Delegates.observable("") { property, oldValue, newValue ->
        if (oldValue != newValue) {
            when (newValue) {
                "" -> {
                    searchQuery?.sortFieldName = ""
                    searchQuery?.sortDirection = ""
                    searchQuery?.let {
                        favoriteFragment?.presenter?.fetchDataByUserId(it)
                    }
                }
                else -> {
                    searchQuery?.sortDirection = sortDirection
                    searchQuery?.let {
                        favoriteFragment?.presenter?.fetchDataByUserId(it)
                    }
                }
            }
            updateDrawer(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        }
    }
    /**
     * Rebuilds madeFor from both flags: film contributes 2 and TV contributes 1, 3 and 4, so both
     * on gives [2, 1, 3, 4]. If the change leaves both flags false, the query update and fetch are
     * skipped and only the icons change.
     */
    private var showFilmEnabled: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            if (showFilmEnabled || showTvEnabled) {
                showFilmEnabled = newValue
                searchQuery?.let {
                    val madeFor = mutableListOf<Int>()
                    if (showFilmEnabled) madeFor.add(2)
                    if (showTvEnabled) madeFor.add(1)
                    if (showTvEnabled) madeFor.add(3)
                    if (showTvEnabled) madeFor.add(4)
                    it.madeFor = madeFor
                }
                searchQuery?.let {
                    favoriteFragment?.presenter?.fetchDataByUserId(it)
                }
            }
            updateDrawer(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        }
    }
    /**
     * Mirrors the film-flag handler. For example, turning TV off while film is on sets madeFor to
     * [2] and refetches.
     */
    private var showTvEnabled: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            if (showFilmEnabled || showTvEnabled) {
                searchQuery?.let {
                    val madeFor = mutableListOf<Int>()
                    if (showFilmEnabled) madeFor.add(2)
                    if (showTvEnabled) madeFor.add(1)
                    if (showTvEnabled) madeFor.add(3)
                    if (showTvEnabled) madeFor.add(4)
                    it.madeFor = madeFor
                }
                searchQuery?.let {
                    favoriteFragment?.presenter?.fetchDataByUserId(it)
                }
            }
            updateDrawer(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
        }
    }

    /**
     * Each drawer option only assigns the observed properties, which do the refetch. It then asks
     * closeDrawerDelayed to close the end drawer with a delay of 300, handing it uiDisposables.
     */
    private fun setUpDrawer() {
        binding.relevance.setOnClickListener {
            sortFieldName = "[relevance]"
            sortDirection = ""
            binding.drawerLayout.closeDrawerDelayed(Gravity.END, 300, uiDisposables)
        }

        binding.sortNameAsc.setOnClickListener {
            sortFieldName = "name"
            sortDirection = "asc"
            binding.drawerLayout.closeDrawerDelayed(Gravity.END, 300, uiDisposables)
        }
        binding.sortNameDesc.setOnClickListener {
            sortFieldName = "name"
            sortDirection = "desc"
            binding.drawerLayout.closeDrawerDelayed(Gravity.END, 300, uiDisposables)
        }

        // Toggles flip the current flag, and the observers then rebuild madeFor.
        binding.showFilm.setOnClickListener {
            showFilmEnabled = !showFilmEnabled
            binding.drawerLayout.closeDrawerDelayed(Gravity.END, 300, uiDisposables)
        }
        binding.showTv.setOnClickListener {
            showTvEnabled = !showTvEnabled
            binding.drawerLayout.closeDrawerDelayed(Gravity.END, 300, uiDisposables)
        }
    }

    /**
     * Accent marks the active choice and white marks the rest. An empty field counts as relevance,
     * so relevance is highlighted on first launch.
     */
    private fun updateDrawer(sortFieldName: String, sortDirection: String, showFilmEnabled: Boolean, showTvEnabled: Boolean) {
        binding.relevanceIcon.tint(if (sortFieldName == "" || sortFieldName == "[relevance]") R.color.wmAccent else R.color.white)

        binding.sortNameAscIcon.tint(if (sortFieldName == "name" && sortDirection == "asc") R.color.wmAccent else R.color.white)
        binding.sortNameDescIcon.tint(if (sortFieldName == "name" && sortDirection == "desc") R.color.wmAccent else R.color.white)

        binding.showFilmIcon.tint(if (showFilmEnabled) R.color.wmAccent else R.color.white)
        binding.showTvIcon.tint(if (showTvEnabled) R.color.wmAccent else R.color.white)
    }

    /**
     * Copies the base context's configuration into the override but keeps the override's own
     * uiMode. It then applies the locale chosen through AppLanguageManager via LocaleConfigUtil. A
     * null override skips the copy and goes straight to wrap.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        val locale = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(locale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Must follow super.attachBaseContext, because the override copies baseContext's
        // configuration.
        applyOverrideConfiguration(Configuration())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.show()
         }

        // The fragment reference is kept so the drawer observers and onResume can reach its
        // presenter.
        favoriteFragment = FavoritesFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.fragmentContainer.id, favoriteFragment!!, "FavoritesFragment")
            .commit()
        // The query starts with an ascending direction, while the sortDirection property starts
        // empty. The observers overwrite the query only when a property changes.
        searchQuery = SearchQuery().apply {
            sortDirection = "asc"
        }
        setUpDrawer()
        // Paints the initial icon state, since the observers fire only on changes.
        updateDrawer(sortFieldName, sortDirection, showFilmEnabled, showTvEnabled)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_favorite, menu)

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        // The sort menu item opens the end-side drawer that holds the sort and filter options.
        R.id.actionSort -> {
            binding.drawerLayout.openDrawer(Gravity.END)
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Disposes the composite handed to closeDrawerDelayed, ending whatever it holds once the
        // activity is destroyed.
        uiDisposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // Paired with the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The receiver listens only while the activity is resumed, so offline checks happen only
        // while the screen is in the foreground.
        registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // The user's favorites, each time the screen shows (the main screen's tab loads them when it is shown)
        favoriteFragment?.presenter?.fetchFavorite(WBDPreferences.from(this)?.userId?.toLong(), searchQuery)
    }

    companion object {
        /**
         * Builds an explicit intent that starts this screen. It carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, FavoriteActivity::class.java)
        }
    }
}
