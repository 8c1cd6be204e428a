/*
 * Hosts the TV home screen: a top row of navigation tabs over one container that holds four tab
 * fragments (home, series, films, favourites). All four are added hidden in onCreate, and
 * changeFragment then hides the active one and shows the chosen one. The onClick listener wired to
 * every tab by resetNavItemColorState routes each tab to changeFragment or to the settings and
 * search activities, and activeFragment carries the current choice to loading, key, back and
 * result handling. The activity also restarts a sleep timer on user input, keeps the session alive
 * when fragments resume, applies the app's chosen locale, and can swap the container for a single
 * title fragment tagged "ROOT".
 */
package com.wb.wbtvd.tvdomain.main

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import keepalive.KeepAliveExemptFragment
import language.AppLanguageManager
import app.resources.LocaleConfigUtil
import app.resources.StringIds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.wb.brainiac.model.LoginContent
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityTvMainBinding
import com.wb.wbtvd.domain.analytics.AnalyticsSyncService
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.screensaver.SleepTimer
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.tvdomain.common.TVListFragment
import com.wb.wbtvd.tvdomain.favorites.TVFavoriteMainFragment
import com.wb.wbtvd.tvdomain.film.TVFilmFragment
import com.wb.wbtvd.tvdomain.home.TVHomeFragment
import com.wb.wbtvd.tvdomain.search.TVSearchActivity
import com.wb.wbtvd.tvdomain.serie.TVSerieFragment
import com.wb.wbtvd.tvdomain.settings.TVSettingsActivity
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.tvdomain.title.TVTitleFragment
import com.wb.wbtvd.tvdomain.title.episode.TVEpisodeFragment

class TVMainActivity : FragmentActivity(),
    TVFavoriteMainFragment.CallBack,
    TVEpisodeFragment.Callback, LongPressInterface {

    /**
     * Fragment tags in the same order as the fragments list built in onCreate, so tags[index]
     * labels fragments[index] when they are added and looked up again.
     */
    private val tags = listOf("home", "series", "film", "favorites")
    private lateinit var binding: ActivityTvMainBinding
    private lateinit var homeFragment: TVHomeFragment
    private lateinit var tvSeriesFragment: TVListFragment
    private lateinit var tvFilmFragment: TVListFragment
    private lateinit var favoritesFragment: TVFavoriteMainFragment
    /**
     * Null until the first tab switch on a fresh start; after recreation it holds whichever
     * restored fragment is still shown.
     */
    private var activeFragment: Fragment? = null

    /**
     * Replaced with a new instance on each resume; onUserInteraction cancels and restarts it, so
     * the countdown starts again from every key press.
     */
    var sleeptimer: SleepTimer? = null
    override fun onStop() {
        sleeptimer?.cancelTimerPlay()
        super.onStop()
    }
    override fun onUserInteraction() {
        super.onUserInteraction()
        sleeptimer?.cancelTimerPlay()
        sleeptimer?.startTimerPlay()
    }
    override fun onDestroy() {
        sleeptimer?.cancelTimerPlay()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts the activity from any context without options or extra flags.
         */
        fun launchActivity(context: Context) =
            ContextCompat.startActivity(
                context,
                Intent(
                    context,
                    TVMainActivity::class.java
                ),
                null
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Stops the TV from dimming while this activity is in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityTvMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This has to run before homeTab.performClick below, because it is what attaches onClick
        // to every tab.
        resetNavItemColorState()

        binding.run {

            // After recreation the fragment manager has already restored the fragments, so they
            // are looked up by tag; a missing tag gives a new instance.
            homeFragment = if (savedInstanceState == null)
                TVHomeFragment.newInstance()
            else
                supportFragmentManager.findFragmentByTag(tags[0]) as? TVHomeFragment ?: TVHomeFragment.newInstance()

            tvSeriesFragment = if (savedInstanceState == null)
                TVSerieFragment.newInstance()
            else
                supportFragmentManager.findFragmentByTag(tags[1]) as? TVListFragment ?: TVSerieFragment.newInstance()

            tvFilmFragment = if (savedInstanceState == null)
                TVFilmFragment.newInstance()
            else
                supportFragmentManager.findFragmentByTag(tags[2]) as? TVListFragment ?: TVFilmFragment.newInstance()

            favoritesFragment = if (savedInstanceState == null)
                TVFavoriteMainFragment.newInstance()
            else
                supportFragmentManager.findFragmentByTag(tags[3]) as? TVFavoriteMainFragment ?: TVFavoriteMainFragment.newInstance()

            val fragments = listOf(homeFragment, tvSeriesFragment, tvFilmFragment, favoritesFragment)

            // Only fragments that are not already attached are added, since restored ones are.
            // Each is added hidden, so only changeFragment decides which one is visible.
            if (fragments.any { !it.isAdded }) {
                fragments.forEachIndexed { index, fragment ->
                    if (fragment.isAdded) return@forEachIndexed
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_full, R.anim.fade_out_full)
                        .add(rootFragmentLayout.id, fragment, tags[index])
                        .hide(fragment)
                        .commitAllowingStateLoss()
                }
            }


            homeTab.requestFocus()
            // A tab the system restored shown is the one changeFragment hides (on a fresh start,
            // none is added yet, and homeFragment itself is hidden and shown).
            activeFragment = fragments.firstOrNull { it.isAdded && !it.isHidden }
            // This goes through onClick, so home is shown by changeFragment.
            homeTab.performClick()

            // The trailing true makes the callback fire for nested child fragments too, not only
            // the four tab fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentResumed(fm, f)

                        // Keep the session alive whenever a fragment resumes during an active session
                        val activity = this@TVMainActivity
                        // Fragments that implement KeepAliveExemptFragment never trigger a
                        // keep-alive, and no call is made before the session handler reports a
                        // started session.
                        if (WMSApplication.instance.sessionHandler.isSessionStarted && f !is KeepAliveExemptFragment)
                            KeepAlive.startImmediately(activity)
                    }
                }, true
            )
        }
    }



    /**
     * The last tab view clicked, including the settings and search tabs, even though those open
     * other activities and leave activeFragment unchanged.
     */
    var currentTab : View? = null
    val onClick = object : View.OnClickListener{
        override fun onClick(v: View?) {
            // Clicking the tab that is already current does nothing, so performClick on homeTab
            // while home is current neither switches fragments nor restyles the tabs.
            if(currentTab?.id == v?.id)
                return
            binding.navigationTabs.run {
                children.forEach {
                    it.isSelected = false
                }
            }

            currentTab = v

            when(v?.id) {
                R.id.homeTab -> {
                    // Home is not re-shown while home or a title fragment is active; in every
                    // other case, for example when films is active, home replaces it.
                    if (activeFragment !is TVHomeFragment && activeFragment !is TVTitleFragment)
                        changeFragment(homeFragment)
                }

                R.id.tvTab -> changeFragment(tvSeriesFragment)

                R.id.tvFilm -> changeFragment(tvFilmFragment)

                R.id.tvFavorites -> changeFragment(favoritesFragment)

                R.id.tvSettings -> TVSettingsActivity.launchActivity(this@TVMainActivity)

                R.id.tvSearch -> TVSearchActivity.launchActivity(this@TVMainActivity)
            }
            // The reset rebuilds every tab's colours and re-attaches this same listener. The lines
            // below then mark only the clicked tab as selected.
            resetNavItemColorState()
            v?.isSelected = true
            // This fixed colour replaces the focus-based state list on the clicked Button, so it
            // stays blue after focus leaves until the next reset. ImageButton tints are left as
            // the state list.
            if(v is Button){
                v.setTextColor(ContextCompat.getColor(this@TVMainActivity, R.color.dark_blue_full))
            }

        }
    }

    /**
     * With no active fragment, homeFragment is the one hidden. On a fresh start both calls then
     * target homeFragment, and it ends up shown.
     */
    private fun changeFragment(newFragment: Fragment) {
        val previousFragment = activeFragment
        activeFragment = newFragment
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(R.anim.fade_in_full, R.anim.fade_out_full)
            .hide(previousFragment ?: homeFragment)
            .show(newFragment)
            .commitAllowingStateLoss()

    }

    /**
     * A getter, so every read builds a new list: blue when focused, dark when not.
     */
    private val navColorState: ColorStateList
        get() = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ), intArrayOf(
                ContextCompat.getColor(this, R.color.dark_blue_full),
                ContextCompat.getColor(this, R.color.dark_full)
            )
        )

    /**
     * Resets text colour, 14sp size and bold font on Button tabs, and tint on ImageButton tabs.
     * Children of other types get only the click listener.
     */
    private fun resetNavItemColorState() {
        binding.navigationTabs.children.forEach { child ->
            when (child) {
                is Button -> {
                    child.setTextColor(navColorState)
                    child.setTextSize(COMPLEX_UNIT_SP, 14f)
                    child.typeface = ResourcesCompat.getFont(this, com.wb.brainiac.R.font.inter_bold)
                }

                is ImageButton -> {
                    child.imageTintList = navColorState
                }
            }
            child.setOnClickListener(onClick)
        }
    }

    /**
     * Showing returns early when the tabs are already visible, but hiding always runs. Because
     * visibility is set in the start action, the row is GONE as soon as a hide begins, before the
     * fade and the 16-pixel upward slide run over 250 ms.
     */
    fun animateTabsTo(show: Boolean) {
        if (show && binding.navigationTabs.visibility == View.VISIBLE) return
        val translation = if (show) 0f else -16f
        val visibility = if (show) View.VISIBLE else View.GONE
        val alpha = if (show) 1f else 0f


        binding.navigationTabs
            .animate()
            .setDuration(250)
            .translationY(translation)
            .setInterpolator(LinearInterpolator())
            .alpha(alpha)
            .withStartAction { binding.navigationTabs.visibility = visibility }
            .start()

    }

    /**
     * Tabs are shown by dismissLoading first, then the series, films, search and favourites tabs
     * are hidden when disableTabs is true. Home and settings stay visible either way.
     */
    fun resolveNoContent(content : LoginContent? = null, disableTabs: Boolean) {
        dismissLoading()

        val visibility = if (disableTabs) View.GONE else View.VISIBLE
        binding.tvTab.visibility = visibility
        binding.tvFilm.visibility = visibility
        binding.tvSearch.visibility = visibility
        binding.tvFavorites.visibility = visibility

        binding.noDataLayout.root.visibility = View.VISIBLE

        // A blank or missing content URL falls back to the built-in background image. The image is
        // loaded centre-cropped with a cross-fade.
        val imageUrl = if (!content?.url.isNullOrBlank())
            content?.url
        else
            "https://cdn.example/login/background-1920x1280.jpg"
        Glide
            .with(this@TVMainActivity)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(binding.noDataLayout.noContentImageView)
    }

    /**
     * Favourite item callback
     */
    override fun favouriteItemClicked(titleId: Long) {
        // The request code 111 is the one onActivityResult checks for a favourites change.
        TVTitleActivity.launchActivityForResult(this, titleId, requestCode = 111)
    }

    /**
     * Used to show one title in place of the tab fragments; the title fragment's arguments are
     * fixed here except titleId.
     */
    fun goToOneTitleOnly(titleId: Long) {

        binding.run {
            noDataLayout.root.visibility = View.GONE
            tvTab.visibility = View.GONE
            tvFilm.visibility = View.GONE
            tvSearch.visibility = View.GONE
            tvFavorites.visibility = View.GONE
            // replace removes the fragments already in rootFragmentLayout, the tab fragments
            // included, and adds the title fragment under "ROOT", the tag onSelectPreviousSeason
            // looks up. The zero animations make the swap instant, and activeFragment is not
            // changed.
            supportFragmentManager.beginTransaction().setCustomAnimations(0, 0, 0, 0)
                .setReorderingAllowed(true)
                .replace(
                    rootFragmentLayout.id,
                    TVTitleFragment.newInstance(titleId, "", 0, 0, false, true),
                    "ROOT"
                )
                .commit()
        }
    }

    fun goToFavorites() {
        // Goes through onClick, so nothing happens if favourites is already the current tab.
        binding.tvFavorites.performClick()
    }

    fun hideTVAndFilmTabs() {
        binding.tvTab.visibility = View.GONE
        binding.tvFilm.visibility = View.GONE
    }

    /**
     * Hides the no-data layout and all three shimmers, then shows the one that fits
     * activeFragment. TVListFragment covers both the series and film tabs, and any other case,
     * null included, gets the general shimmer.
     */
    fun showLoading() {

        binding.noDataLayout.root.visibility = View.GONE
        binding.shimmerViewContainerFavorite.visibility = View.GONE
        binding.shimmerViewContainerFilmTv.visibility = View.GONE
        binding.shimmerViewContainer.visibility = View.GONE

        when (activeFragment) {
            is TVFavoriteMainFragment -> {
                binding.shimmerViewContainerFavorite.visibility = View.VISIBLE
            }

            is TVListFragment -> {
                binding.shimmerViewContainerFilmTv.visibility = View.VISIBLE
            }

            else -> {
                binding.shimmerViewContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Also animates the tabs back in, which does nothing if they are already visible.
     */
    fun dismissLoading() {
        animateTabsTo(true)
        binding.shimmerViewContainerFavorite.visibility = View.GONE
        binding.shimmerViewContainerFilmTv.visibility = View.GONE
        binding.shimmerViewContainer.visibility = View.GONE
    }

    /**
     * Only a long press of DPAD centre sets this in this class; it stays true until
     * removeLongPress is called.
     */
    var longPressed = false
    override fun registerLongPress() {
        longPressed = true
    }

    override fun removeLongPress() {
        longPressed = false
    }

    override fun isLongPressed(): Boolean {
        return longPressed
    }

    /**
     * Keeps only uiMode from the incoming configuration, copies everything else from the base
     * context's resources, then applies the locale from AppLanguageManager before handing it to
     * the framework.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        val localeToSwitchTo = AppLanguageManager.from(this)?.locale
        val localeUpdatedOverrideConfiguration =
            LocaleConfigUtil.wrap(localeToSwitchTo, overrideConfiguration)
        super.applyOverrideConfiguration(localeUpdatedOverrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty Configuration is passed so the locale override is applied every time the
        // activity is created.
        applyOverrideConfiguration(Configuration())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // The cast yields null when the active fragment is not a TVTabFragment, and then the
            // type checks below fail and no call is made.
            val activeFragment = activeFragment as? TVTabFragment

            if (activeFragment is TVHomeFragment || activeFragment is TVListFragment || activeFragment is TVFavoriteMainFragment) {
                // The fragment is notified, but the event is not consumed, so it still falls
                // through to the default handling below.
                activeFragment.onKeyUpPress(keyCode)
            }
        }


        // A long press of the centre button is consumed here and never reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event?.isLongPress == true) {
            registerLongPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the title activity opened by favouriteItemClicked are handled, and
        // only when that activity reported RESULT_OK.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val isFavUpdated = data?.getBooleanExtra("isFavUpdated", false)
            if (isFavUpdated == true) {
                // The refresh flag is set only if favourites is still the active tab when the
                // result arrives.
                if (activeFragment is TVFavoriteMainFragment) {
                    (activeFragment as TVFavoriteMainFragment).isRefreshRequired = true
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        currentTab?.let {
            // Returning from settings or search moves the selection back to home, because those
            // tabs became current without changing the shown fragment.
            if (it.id == R.id.tvSearch || it.id == R.id.tvSettings) {
                binding.homeTab.performClick()
            }
        }
        // A new timer is created on every resume, and the one from the previous resume is
        // cancelled first.
        sleeptimer?.cancelTimerPlay()
        sleeptimer = SleepTimer()
        sleeptimer?.cancelTimerPlay()
        sleeptimer?.setCurrentActivity1(this)
        // The analytics sync service is started only while the device reports a connection.
        if(isConnected) AnalyticsSyncService.launchService(this)
    }

    override fun onBackPressed() {
        // Back leaves the activity only from the home tab. From any other tab, both branches below
        // move focus and selection to home and show the back message.
        if (currentTab?.id == R.id.homeTab) {
            super.onBackPressed()
        } else {
            if(activeFragment is TVFavoriteMainFragment){
                binding.homeTab.requestFocus().also { binding.homeTab.performClick() }
                return Toast.makeText(this@TVMainActivity, StringIds.backPressedMessage, Toast.LENGTH_SHORT).show()
            }

            binding.homeTab.requestFocus().also { binding.homeTab.performClick() }
            Toast.makeText(this@TVMainActivity, StringIds.backPressedMessage, Toast.LENGTH_SHORT).show()
        }
    }



    override fun onSelectPreviousSeason() {
        (supportFragmentManager.findFragmentByTag("ROOT") as? TVTitleFragment)?.let {
            // Only acts while a title fragment is shown through goToOneTitleOnly; otherwise the
            // lookup gives null and nothing happens.
            val seasons = it.seasons
           // This picks the second to last season, giving 0 with fewer than two. For example, with four
           // seasons lastIndex is 3, so index 2, season 3, is chosen. It is skipped after a manual
           // change, and null seasons give 0.
           if(!it.wasManualSeasonChange) it.selectedSeason =  seasons?.getOrNull(seasons.lastIndex - 1)?.seasonNumber?:0
        }
    }
}
