/*
 * Hosts the main screen: six tab pages share one frame, and switching tabs hides the visible page
 * and shows the chosen one, so each page keeps its state. A tap on the bottom bar goes to
 * selectFragment, which applies the offline rules in isNavDisable before pushFragment swaps the
 * pages. fragmentList maps each tab index to the page that slot now shows, and brand or no-data
 * pages can take over a slot. The presenter is attached in onCreate and detached in onDestroy, and
 * it reports navigation, deep-link and tokenize results back through the MainView overrides. A
 * network receiver, active only between onResume and onPause, rechecks offline tab access and
 * starts the sync services once the connection returns.
 */
package com.wb.wbtvd.domain.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import app.resources.AttrIds
import app.resources.LocaleConfigUtil
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.snackbar.Snackbar
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.EventTitle
import com.wb.player.cast.UpNextHelper
import com.wb.player.cast.dialog.BasicMediaRouteDialogFactory
import com.wb.player.extensions.enableCastApi
import com.wb.player.main.PlayerActivity
import com.wb.player.pref.DownloadPreferences
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityMainBinding
import com.wb.wbtvd.domain.analytics.AnalyticsSyncService
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.downloads.DownloadListFragment
import com.wb.wbtvd.domain.main.favorites.FavoriteActivity
import com.wb.wbtvd.domain.main.favorites.FavoritesFragment
import com.wb.wbtvd.domain.main.film.FilmFragment
import com.wb.wbtvd.domain.main.home.BrandTitleFragment
import com.wb.wbtvd.domain.main.home.HomeFragment
import com.wb.wbtvd.domain.main.home.empty.NoDataFragment
import com.wb.wbtvd.domain.main.more.MoreFragment
import com.wb.wbtvd.domain.main.nested.NestedListFragment
import com.wb.wbtvd.domain.main.schedule.ScheduleActivity
import com.wb.wbtvd.domain.main.sync.OfflineSyncListener
import com.wb.wbtvd.domain.main.sync.OfflineSyncService
import com.wb.wbtvd.domain.main.tv.TvFragment
import com.wb.wbtvd.domain.qrscanner.QrScannerActivity
import com.wb.wbtvd.domain.search.SearchFragment
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.dpToPx
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.view.BottomTabItem
import com.wb.wbtvd.view.BottomTabView
import eightbitlab.com.blurview.RenderScriptBlur
import language.AppLanguageManager
import timber.log.Timber

/**
 * The overrides below are the callbacks of MainView and OfflineSyncListener; both the presenter
 * and the offline sync deliver their results to them.
 */
class MainActivity : AppCompatActivity(), MainView, OfflineSyncListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * Being an inner class, the receiver reads this activity's fields directly; it is registered
     * in onResume and unregistered in onPause.
     */
    private var networkBroadcastReceiver = NetworkBroadcastReceiver()
    private val presenter = MainPresenter()
    /**
     * Created in onCreate, attached in onResume and detached in onPause, so it follows the
     * foreground lifecycle.
     */
    var upNextHelper: UpNextHelper? = null
    /**
     * Stays null unless enableCastApi runs its block.
     */
    private var castContext: CastContext? = null

    private lateinit var homeFragment: HomeFragment
    private lateinit var tvFragment: NestedListFragment
    private lateinit var filmFragment: NestedListFragment
    private lateinit var favoritesFragment: FavoritesFragment
    private lateinit var downloadListFragment: DownloadListFragment
    private lateinit var moreFragment: Fragment
    /**
     * The index matches both the tab index and tags. Slot 0 can hold HomeFragment,
     * BrandTitleFragment or NoDataFragment, and slots 1 and 2 can hold NoDataFragment, so the
     * lateinit fields are not always what a slot shows.
     */
    private lateinit var fragmentList: MutableList<Fragment>

    private var searchSheet: SearchFragment? = null
    /**
     * Stops showSearchSheet from opening a second sheet; the sheet's dismiss callback resets it.
     */
    private var searchIsVisible = false

    /**
     * True while displayAsUpToolbar has the back arrow showing. selectFragment and
     * openDownloadsTab pop the back stack and restore the logo icon when it is set.
     */
    var upToolbar: Boolean = false

    /**
     * Keys into the saved-state bundle, written in onSaveInstanceState and read in onCreate and
     * setupNavigationView.
     */
    private val zeroContentKey = "zeroContentMode"
    private val currentTabSelection = "currentTab"
    private val animDuration = 500L
    /**
     * Read by onCreateOptionsMenu. changeMenu and noContentDataTabs switch it to the one-title
     * menu and then invalidate the menu so it is inflated again.
     */
    private var menuResId = R.menu.menu_main
    /**
     * Order must match the bottom tabs and fragmentList, because fragments are added under these
     * tags and looked up by them after re-creation.
     */
    private var tags = listOf("home", "tv", "film", "favorites", "downloads", "more")
    private val oneTitleTag = "oneTitle"

    override val mvpContext: MainActivity
        get() = this

    var qrMenuItem: MenuItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before anything below touches the layout.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attached before resolveDeepLinking, whose delayed block calls the presenter.
        presenter.attachMvpView(this)

        setSupportActionBar(binding.toolbar)

        enableCastApi {
            castContext = CastContext.getSharedInstance(this)
        }

        // Only schedules the deep-link work; any navigation happens 500 ms later.
        resolveDeepLinking()

        upNextHelper = UpNextHelper(this, true)
        upNextHelper?.initCallback()
        upNextHelper?.initListener()
        upNextHelper?.initSessionListener()

        // selectFragment reads each item's tag as an index into fragmentList, so this order must
        // match tags and fragmentList.
        binding.bottomTab.addBottomTabs(
            listOf(
                Pair(R.drawable.ic_tab_home, StringIds.tab_home),
                Pair(R.drawable.ic_tab_tv, StringIds.tab_tv),
                Pair(R.drawable.ic_tab_film, StringIds.tab_film),
                Pair(
                    com.wb.player.R.drawable.ic_tab_favorite,
                    StringIds.tab_favorites
                ),
                Pair(R.drawable.ic_tab_download, StringIds.tab_downloads),
                Pair(R.drawable.ic_tab_more, StringIds.tab_more)
            )
        )
        // The brand id goes to the TV and Film pages; with no current brand they get a null id.
        val brand = presenter.currentBrand
        // On a fresh start new instances are made. After re-creation the FragmentManager has
        // already restored the fragments, so each one is found again by its tag instead of being
        // duplicated, and the non-null casts fail if a tag is missing.
        if (savedInstanceState == null) {
            homeFragment = HomeFragment.newInstance()
        } else {
            homeFragment = supportFragmentManager.findFragmentByTag(tags[0]) as HomeFragment
        }
        if (savedInstanceState == null) {
            tvFragment = TvFragment.newInstance(brand?.id)
        } else {
            tvFragment = supportFragmentManager.findFragmentByTag(tags[1]) as NestedListFragment
        }
        if (savedInstanceState == null) {
            filmFragment = FilmFragment.newInstance(brand?.id)
        } else {
            filmFragment = supportFragmentManager.findFragmentByTag(tags[2]) as NestedListFragment
        }
        if (savedInstanceState == null) {
            favoritesFragment = FavoritesFragment.newInstance()
        } else {
            favoritesFragment =
                supportFragmentManager.findFragmentByTag(tags[3]) as FavoritesFragment
        }
        if (savedInstanceState == null) {
            downloadListFragment = DownloadListFragment.newInstance()
        } else {
            downloadListFragment =
                supportFragmentManager.findFragmentByTag(tags[4]) as DownloadListFragment
        }
        if (savedInstanceState == null) {
            moreFragment = MoreFragment.newInstance(menuResId == R.menu.menu_main_one_title)
        } else {
            moreFragment = supportFragmentManager.findFragmentByTag(tags[5]) as MoreFragment
        }

        fragmentList = mutableListOf(
            homeFragment, tvFragment, filmFragment,
            favoritesFragment, downloadListFragment, moreFragment
        )
        // A brand page restored shown takes the Home slot again, as goToBrandScreen gave it.
        (supportFragmentManager.findFragmentByTag("BrandFragment") as? BrandTitleFragment)?.takeIf { !it.isHidden }?.let { fragmentList[0] = it }

        // Create the fragments if this is a fresh start
        if (savedInstanceState == null) {
            // Each page is added hidden under its tag in its own transaction, and pushFragment
            // shows one later. On re-creation this step is skipped because the pages were
            // restored.
            fragmentList.forEachIndexed { i, fragment ->
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fade_in_full, R.anim.fade_out_full
                    )
                    .add(binding.frameLayout.id, fragment, tags[i])
                    .hide(fragment)
                    .commit()
            }
        }

        // On a fresh start this opens Home. Afterwards the bar is set to the saved tab, or to 0;
        // for example, a saved selection of 4 puts the bar back on Downloads.
        setupNavigationView(savedInstanceState)
        createBlurEffect()
        binding.bottomTab.setCurrentItem(savedInstanceState?.getInt(currentTabSelection) ?: 0)

        // use dispatcher so that we enable our back callback
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.bottomTab.currentSelection == 0) {
                    // If on the Home tab, unless firing up the brand Home, exit the app
                    if (visibleFragment() is BrandTitleFragment) {
                        goBackFromBrandScreen()
                    } else {
                        // With the callback disabled, re-dispatching reaches the next handler or
                        // the default finish, and does not come straight back here. It is enabled
                        // again so later presses are handled here.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                } else { // On other tab go to home instead of exiting the app
                    // From any other tab, Back returns to Home and does not leave.
                    isEnabled = true
                    goToHomeTab()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(menuResId, menu)
        // Kept in a field so the network receiver can show or hide it later.
        qrMenuItem = menu.findItem(R.id.actionQrScanner)

        BasicMediaRouteDialogFactory.init(applicationContext, menu)

        // Visibility reflects connectivity at inflation time; NetworkBroadcastReceiver updates it
        // afterwards.
        qrMenuItem?.isVisible = isConnected

        // The search icon is loaded as a bitmap and scaled to 24dp
        val searchItem = menu.findItem(R.id.actionSearch)
        // The drawable is rasterized and scaled to 24dp square in pixels, then wrapped back into a
        // drawable for the item.
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_search)?.toBitmap()

        icon?.let {
            searchItem?.icon =
                BitmapDrawable(
                    resources,
                    Bitmap.createScaledBitmap(
                        it,
                        24.dpToPx(this),
                        24.dpToPx(this),
                        true
                    )
                )
        }
        // Returning true lets the menu be shown.
        return true
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Passing an empty Configuration sends the call through the override below, which fills it
        // from the base context and sets the app locale.
        applyOverrideConfiguration(Configuration())
    }

    /**
     * The base configuration is copied over the given one, then its own uiMode and orientation are
     * put back. For the empty Configuration from attachBaseContext both are 0 (undefined), so the
     * override mainly contributes the locale from LocaleConfigUtil.wrap.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            val orientation = overrideConfiguration.orientation
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            overrideConfiguration.orientation = orientation
        }
        val appLanguageManager = AppLanguageManager.from(this)
        // The manager may be null, in which case a null locale goes to wrap.
        val locale = appLanguageManager?.locale
        super.applyOverrideConfiguration(
            LocaleConfigUtil.wrap(
                locale,
                overrideConfiguration
            )
        )
    }

    override fun onDestroy() {
        presenter.detachMvpView()
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // If we lose any tabs during the activity lifetime, it means that the
        // user does not have access. Save this state for restoring the tabs on re-creation.
        val tvVisible = binding.bottomTab.isTabVisible(1)
        val filmVisible = binding.bottomTab.isTabVisible(2)
        // Stores true when neither tab 1 nor tab 2 is visible; after re-creation
        // setupNavigationView then calls hideTabs(4).
        outState.putBoolean(zeroContentKey, !(tvVisible || filmVisible))
        outState.putInt(currentTabSelection, binding.bottomTab.currentSelection)
        super.onSaveInstanceState(outState)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSearch -> {
                showSearchSheet()
            }
            R.id.actionQrScanner -> QrScannerActivity.startActivity(this@MainActivity)
            // Acts only while the up arrow is showing: it restores the logo icon, clears the
            // current brand and dispatches Back. Otherwise the tap is consumed with no effect.
            android.R.id.home -> {
                if (upToolbar) {
                    displayIconToolbar()
                    presenter.currentBrand = null
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // True is returned for the three handled ids, even when the home case did nothing.
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the new data is copied into the current intent, because resolveDeepLinking and
        // rejectUserIfNeeded both read intent?.data.
        this.intent?.data = intent?.data
        resolveDeepLinking()
    }

    override fun onResume() {
        super.onResume()

        // No content check
        setTabAvailability()

        // Network state changes
        registerReceiver(
            networkBroadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // Resolve UI elements if needed
        if ((WBDPreferences.from(this)?.singleItem ?: 0L) != 0L) {
            // A non-zero singleItem preference switches the screen to the one-title menu and tab
            // set on every resume.
            changeMenu()
        }

        // Reject un-authorized users
        rejectUserIfNeeded()

        // Runs last, after rejectUserIfNeeded may already have started finishing the activity.
        upNextHelper?.attach()
    }

    override fun onPause() {
        unregisterReceiver(networkBroadcastReceiver)
        upNextHelper?.detach()
        super.onPause()
    }

    override fun onGoToDownloads() {
        // The bar is moved first, then firstTime=true stops selectFragment from treating the
        // now-selected item as a repeat tap.
        binding.bottomTab.setCurrentItem(4)
        selectFragment(binding.bottomTab.list[4], true)
    }

    override fun onGoToFavorites() {
        this.startActivity(FavoriteActivity.newIntent(this))
    }

    override fun onGoToPlayer(titleId: Long, assetId: Long) {
        WMSApplication.instance.setupPlayerData()
        PlayerActivity.launchActivity(
            this,
            null,
            assetId, // VOD asset to be played
            titleId, // ID of the title to which the assetId belongs
            true,
            false
        )
    }

    /**
     * A null id shows a toast and opens nothing.
     */
    override fun onGoToTitle(titleId: Long?) {
        titleId?.let {
            startActivity(TitleActivity.newIntent(this, it))
        } ?: Toast.makeText(this, "No title found", Toast.LENGTH_SHORT).show()
    }

    override fun onProgress() {
        Toast.makeText(this, StringIds.in_progress, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onUiUpdate() {
        // Searches every fragment in the manager, not only fragmentList; only a visible download
        // list gets refreshed.
        val visible =
            supportFragmentManager.fragments.firstOrNull() { it.isVisible }
        if (visible is DownloadListFragment) {
            visible.updateUi()
        } else {
            Timber.i("Success in syncing offline content with brainiac but no need to update any UI")
        }
    }

    override fun onError() {
        Timber.i("Problem while syncing offline content with brainiac")
    }

    override fun onError(throwable: Throwable) {
        Timber.w(throwable)
    }

    override fun onTokenizeError() {
        Toast.makeText(this, StringIds.tokenize_error, Toast.LENGTH_LONG)
            .show()
    }

    override fun onTokenizeExpired() {
        MessageDialog.Builder(this)
            .message(
                StringIds.tokenize_expired
            )
            .setLeftText(StringIds.dialog_dismiss)
            .build()
            .show(
                supportFragmentManager,
                ""
            )
    }

    override fun onTokenizeLogin(deviceName: String?) {
        // A null device name is formatted as an empty string.
        val message = resources.getString(StringIds.tokenize_login_message, deviceName ?: "")
        MessageDialog.Builder(this)
            .title(StringIds.tokenize_login_title)
            .message(message)
            .setLeftText(StringIds.dialog_dismiss)
            .build()
            .show(supportFragmentManager, "")

        // Clears the deep-link data so later resolveDeepLinking or rejectUserIfNeeded calls do not
        // pass it on again.
        intent?.data = null
    }

    override fun showSearchSheet(query: String) {
        // A second call while a sheet is open is ignored.
        if (searchIsVisible) return
        searchIsVisible = true
        searchSheet = SearchFragment.newInstance(query).also {
            it?.show(supportFragmentManager, "search")
            it?.setOnDismiss { searchIsVisible = false }
        }
    }

    override fun onGoToHomescreen(homescreenId: Long) {}

    /**
     * Switch to the Downloads tab when offline navigation is restricted and the tab is available.
     */
    private fun setTabAvailability() {
        // The switch to Downloads happens only when that tab is visible and isNavDisable() is
        // true. For example, offline with the restriction on and tab 4 visible, the app opens
        // Downloads and shows the snackbar. This runs on every resume and every connectivity
        // broadcast.
        val isDownloadEnable = binding.bottomTab.isTabVisible(4)

        val isNavDisable = isNavDisable() && isDownloadEnable

        if (isNavDisable) {
            openDownloadsTab()

            Snackbar.make(
                binding.frameLayout,
                StringIds.offline_downloads_only,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupNavigationView(savedInstanceState: Bundle?) {
        if (binding.bottomTab != null) {
            if (savedInstanceState == null) {
                // Only a fresh start forces Home; onCreate then restores the saved selection.
                goToHomeTab()
            }

            // Reapplies the no-content state saved by onSaveInstanceState.
            if (savedInstanceState != null && savedInstanceState.getBoolean(zeroContentKey)) {
                binding.bottomTab.hideTabs(4)
            }

            binding.bottomTab.listener = (object : BottomTabView.BottomTabListener {
                override fun onItemSelected(item: View): Boolean {
                    // The listener's return value comes from selectFragment, which returns false
                    // when navigation is blocked or the tab is tapped again.
                    return selectFragment(item as BottomTabItem)
                }
            })
        }
    }

    private fun launchLoginActivity(tokenizeData: Uri?) {
        val loginActivity = LoginActivity.newIntent(this, LoginActivity.Companion.Reason.NO_SESSION)
        // The pending deep-link data travels with the login intent.
        loginActivity.data = tokenizeData

        startActivity(loginActivity)
        overridePendingTransition(R.anim.slide_in_from_right, AttrIds.exit_anim)
    }

    private fun launchScheduleActivity() {
        startActivity(ScheduleActivity.newIntent(this))
        overridePendingTransition(R.anim.slide_in_from_right, AttrIds.exit_anim)
    }

    private fun rejectUserIfNeeded() {
        // Without a started session the user is sent to login, and finishAffinity closes this
        // activity along with those below it in the task.
        if (!WMSApplication.instance.sessionHandler.isSessionStarted) {
            launchLoginActivity(intent?.data)
            finishAffinity()
        }
    }

    private fun resolveDeepLinking() {
        // When offline, a toast is shown and nothing is scheduled; the data stays on the intent.
        if (!isConnected) {
            Toast.makeText(this, getString(StringIds.no_internet_connection), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The work runs 500 ms later on the main looper. It checks isFinishing because onResume
        // may have called finishAffinity in the meantime, and it resolves only when there is data
        // and a session.
        Handler(Looper.getMainLooper()).postDelayed({
            // Check if the activity is not finishing before navigating
            if (!isFinishing) {
                val isSignedIn = WMSApplication.instance.sessionHandler.isSessionStarted
                if (intent?.data != null && isSignedIn) {
                    presenter.resolveDeepLinking(intent?.data)
                }
            }
        }, 500)
    }

    private fun pushFragment(fragment: Fragment?) {
        // Falls back to homeFragment when no page in fragmentList is visible, as on a fresh start
        // where every page was added hidden. A null argument does nothing.
        val visible = visibleFragment() ?: homeFragment
        fragment?.let {
            if (it !is BrandTitleFragment) {
                supportActionBar?.show()
            } else {
                supportActionBar?.hide() // no need for top Toolbar on Brand screen
            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fade_in_full, R.anim.fade_out_full)
                .hide(visible)
                .show(it)
                .commit()
        }
    }

    /**
     * Returns false when navigation is blocked or the current tab is tapped again. firstTime lets
     * goToHomeTab and onGoToDownloads show the tab that setCurrentItem has already made the
     * selected item. Tapping Home again while the brand screen shows returns to the Home list.
     */
    private fun selectFragment(item: BottomTabItem, firstTime: Boolean = false): Boolean {
        val isNavDisable = isNavDisable(item)
        // Identity comparison: only the exact selected item counts as a repeat tap.
        if (isNavDisable || (item === binding.bottomTab.selectedItem && !firstTime)) {
            // reset-home code
            if (binding.bottomTab.currentSelection == 0 && visibleFragment() is BrandTitleFragment) {
                goBackFromBrandScreen()
            }
            return false
        }
        // Pops the entry behind the up-arrow state and restores the logo icon without animation
        // before switching pages.
        if (upToolbar) {
            supportFragmentManager.popBackStackImmediate()
            displayIconToolbar(false)
        }

        // The item tag is the tab index, so slot 0 may show a brand or no-data page instead of
        // HomeFragment.
        pushFragment(fragmentList[item.tag as Int])
        return true
    }

    private fun isNavDisable(item: BottomTabItem): Boolean {
        // Both tab 2 and tab 3 must be visible for this to be true.
        val areTabsVisible = binding.bottomTab.isTabVisible(2) && binding.bottomTab.isTabVisible(3)
        return when(item.tag as Int) {
            // Home is blocked offline only while those tabs are visible, whatever the developer
            // preference says. Downloads and More are never blocked. Tabs 1 to 3 follow
            // isNavDisable(); for example, offline with the restriction on, tapping TV returns
            // true, and selectFragment returns false.
            0 -> {
                !isConnected && areTabsVisible
            }
            4, 5 -> false
            else -> isNavDisable()
        }
    }

    /**
     * Null when no page in the list is visible, for example while the one-title page covers the
     * frame.
     */
    private fun visibleFragment() = fragmentList.find { it.isVisible }

    // Brand-related stuff
    fun goToBrandScreen(brand: Brand, eventTitles: List<EventTitle>) {
        // The new brand page takes slot 0 and is added hidden under "BrandFragment", the tag
        // onCreate looks up after re-creation. pushFragment then hides the current page and shows
        // this one.
        BrandTitleFragment.newInstance(brand, eventTitles).also {
            fragmentList[0] = it
            supportFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, it, "BrandFragment")
                .hide(it)
                .setCustomAnimations(
                    R.anim.fade_in_full, R.anim.fade_out_full)
                .commit()
            pushFragment(it)
        }
    }

    /**
     * Go back from [BrandTitleFragment]
     */
    fun goBackFromBrandScreen() {
        // Hides whatever slot 0 holds, puts homeFragment back in that slot and shows it; the brand
        // page stays added but hidden.
        supportFragmentManager.beginTransaction().hide(fragmentList[0])
            .setCustomAnimations(
                R.anim.fade_in_full, R.anim.fade_out_full
            )
            .commit()
        fragmentList[0] = homeFragment

        pushFragment(homeFragment)
    }

    /**
     * Displays only one title in the main frame
     */
    fun goToOneTitleOnly(titleId: Long) {
        // Switches to the one-title menu and tab set before adding the page.
        changeMenu()
        // Shows a single title in the frame above the hidden tabs, without transition animations.
        // The title kept across a re-creation stays the only one.
        if (supportFragmentManager.findFragmentByTag(oneTitleTag) != null) return
        supportFragmentManager.beginTransaction().let {
            // Zero animations on every transition.
            it.setCustomAnimations(0, 0, 0, 0)
            visibleFragment()?.let { visible -> it.hide(visible) }
            // The title page is not put into fragmentList, so visibleFragment and the tab logic do
            // not see it.
            it.add(
                binding.frameLayout.id,
                TitleFragment.newInstance(titleId, "", 0, 0, false, true),
                oneTitleTag
            )
                .commit()
        }
    }

    fun hideTVAndFilmTabs() {
        binding.bottomTab.hideTabs(2)
    }

    /**
     * Flag to hide/show bottom tabs according to nocontent state
     */
    fun noContentDataTabs(disableTabs: Boolean) {
        if (disableTabs) {
            menuResId = R.menu.menu_main_one_title
            invalidateOptionsMenu()
            // With no content, only the one-title menu and a reduced tab set remain. Tab 4 is
            // hidden only when the stored download list is empty; a null preference or list leaves
            // it alone.
            binding.bottomTab.hideTabs(3)

            val downloadsVisible = DownloadPreferences.from(this)?.getLwDownloadList()?.isEmpty()
            if (downloadsVisible == true) {
                binding.bottomTab.hideTab(4)
            }
        } else {
            showAllTabs()
        }
    }

    /**
     * Display a fragment indicating No Data available
     */
    fun applyNoDataFragment(fragment: Fragment) {
        val dataFragment = NoDataFragment.newInstance()
        // Home is matched by type, and TV and Film by equality with the stored instances. Anything
        // else falls back to slot 0; for example, passing filmFragment replaces slot 2.
        val fragmentIndex = when {
            fragment is HomeFragment -> 0
            fragment == tvFragment -> 1
            fragment == filmFragment -> 2
            else -> 0
        }
        fragmentList[fragmentIndex] = dataFragment
        supportFragmentManager.beginTransaction()
            .add(binding.frameLayout.id, dataFragment, "NoDataFragment")
            .hide(dataFragment)
            .setCustomAnimations(
                R.anim.fade_in_full, R.anim.fade_out_full)
            .commit()
        // The no-data page is added hidden under "NoDataFragment" and then shown by pushFragment.
        pushFragment(dataFragment)
    }

    // All-purpose tab functions
    fun openScheduleTab() {
        launchScheduleActivity()
    }

    fun openDownloadsTab() {
        if (upToolbar) {
            supportFragmentManager.popBackStackImmediate()
            displayIconToolbar()
        }
        // The bar is moved and the page shown directly, without going through selectFragment's
        // checks.
        binding.bottomTab.setCurrentItem(4)
        pushFragment(downloadListFragment)
    }

    fun openFavoritesTab() {
        binding.bottomTab.setCurrentItem(3)
        pushFragment(favoritesFragment)
    }

    fun showAllTabs() {
        binding.bottomTab.showAll()
    }

    fun goToHomeTab() {
        binding.bottomTab.setCurrentItem(0)
        // firstTime=true lets the already-selected Home item be shown.
        selectFragment(binding.bottomTab.selectedItem, true)
    }

    fun resolveDownloadTab(showTab: Boolean) {
        if (showTab) {
            binding.bottomTab.showTab(4)
        } else {
            binding.bottomTab.hideTab(4)
        }
        // The choice is saved so that changeMenu applies it again later.
        WBDPreferences.from(this)?.showDownloads = showTab
    }

    // Misc Settings
    fun changeMenu() {
        menuResId = R.menu.menu_main_one_title
        invalidateOptionsMenu()
        binding.bottomTab.hideTabs(3)
        // When the preference is missing, the Downloads tab is shown.
        resolveDownloadTab(WBDPreferences.from(this)?.showDownloads ?: true)
    }

    private fun createBlurEffect() {
        // Any failure is logged, and the screen works without the blur.
        try {
            binding.topBlurView.setupWith(binding.root)
                .setFrameClearDrawable(window.decorView.background)
                .setBlurAlgorithm(RenderScriptBlur(this))
                .setBlurRadius(25f)
        } catch (ex: Exception) {
            Timber.w(ex, "Cannot create Blur effect on BottomTabView")
        }
    }

    fun resizeToolbar() {
        // Only in landscape, the toolbar takes half the screen width; for example, 2400 px gives
        // 1200. In portrait the width is left unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            binding.toolbar.layoutParams.width = screenWidth / 2
        }
    }

    fun displayIconToolbar(animate: Boolean = true) {
        upToolbar = false
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        if (animate) {
            // The logo fades out and slides back to x 0; the mini logo becomes the navigation icon
            // only when the animation ends.
            binding.logoView.animate()
                .alpha(0f)
                .setDuration(animDuration)
                .translationX(0f)
                .setDuration(animDuration)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    binding.toolbar?.setNavigationIcon(R.drawable.ic_mini_logo)
                }
                .start()
        } else {
            binding.toolbar?.setNavigationIcon(R.drawable.ic_mini_logo)
        }
    }

    fun displayAsUpToolbar(brandLogo: String?) {
        upToolbar = true
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // reveal logo beneath the toolbar and move it to the center
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The logo's target shift is half the screen width, minus half the logo width, minus the
        // padding. For example, 1080 px wide with a 200 px logo and 16 px padding gives 540 - 100
        // - 16 = 424 px.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val distance = (displayMetrics.widthPixels / 2) - (binding.logoView.measuredWidth / 2) -
                resources.getDimensionPixelSize(R.dimen.logoPadding)

        val logoImageView = binding.logoView
        var accessToken = AuthPreferences.from(this)?.authorization
        // A null or empty logo URL skips the load and the animation, though the up arrow and
        // upToolbar are still set. The logo request carries the stored authorization as its
        // Authorization header.
        if (brandLogo != null && brandLogo.isNotEmpty()) {
            val url = GlideUrl(
                brandLogo, LazyHeaders.Builder()
                    .addHeader("Authorization", accessToken!!).build())
            Glide.with(this)
                .load(url)
                .apply(
                    RequestOptions().placeholder(
                        R.drawable.ic_wbd_play_logo
                    ).dontAnimate())
                .into(logoImageView)
            logoImageView.animate()
                .alpha(1f).setDuration(animDuration).translationX(distance.toFloat()).setDuration(
                    animDuration
                ).setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }
    private fun isNavDisable(): Boolean {
        // Offline navigation is restricted by the developer preference, or always restricted when
        // that preference object is missing; when online, it never is.
        return if (!isConnected) {
            val devPreferences = DevPreferences.from(this)
            devPreferences?.restrictOfflineNavToDownloads() ?: true
        } else {
            false
        }
    }
    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Modify any offline-related resources
            setTabAvailability()
            try {
                // Only when connected and KeepAlive is running does it refresh recently watched,
                // start offline and analytics sync, and show the QR item; otherwise the QR item is
                // hidden. Any exception is logged so the broadcast does not crash.
                if (isConnected && KeepAlive.isRunning()) {
                    homeFragment.presenter.fetchRecentlyWatched()
                    OfflineSyncService.launchService(this@MainActivity)
                    AnalyticsSyncService.launchService(this@MainActivity)
                    qrMenuItem?.isVisible = true
                } else {
                    qrMenuItem?.isVisible = false
                }
            } catch (e: Exception) {
                Timber.e(e, "ERROR IN NetworkBroadcastReceiver ON MAIN SCREEN")
            }
        }
    }
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * The tokenize data is set as the intent data, which resolveDeepLinking and
         * rejectUserIfNeeded read.
         */
        fun newTokenizeIntent(context: Context, tokenizeData: Uri?): Intent {
            return newIntent(context).apply {
                data = tokenizeData
            }
        }
    }
}
