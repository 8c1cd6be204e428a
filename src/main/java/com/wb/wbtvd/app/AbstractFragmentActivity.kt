/*
 * Serves as a base activity whose screens show one fragment at a time in a frame container,
 * switching it either by replacing it or by hiding the current one and adding another on top.
 * onCreate inflates the binding and then calls the subclass's setInitialFragment(), which must
 * call the overload that sets the content view and assigns mainLayout, because every later
 * fragment call dereferences that field. At attach time the configuration is rebuilt from the base
 * resources, keeping only uiMode, and wrapped with the app locale. A SleepTimer is created again
 * on each resume, restarted on each user interaction, and cancelled on pause and destroy.
 */
package com.wb.wbtvd.app

import app.resources.LocaleConfigUtil
import language.AppLanguageManager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ActivityMainFragmentBinding
import com.wb.wbtvd.screensaver.SleepTimer
import com.wb.wbtvd.session.KeepAlive

abstract class AbstractFragmentActivity : FragmentActivity() {


    lateinit var binding: ActivityMainFragmentBinding
    protected var toolbar: Toolbar? = null
    /**
     * Null until the first onResume, and a fresh instance replaces it on every resume.
     */
    var sleeptimer: SleepTimer? = null

    /**
     * Assigned only by setInitialFragment(fragment, ...); the fragment helpers use !! on it, so
     * they throw if called before that.
     */
    protected var mainLayout: FrameLayout? = null

    @SuppressLint("ResourceType")
    fun addAndHideFragment(
        newFragment: Fragment,
        addToBackStack: Boolean = true,
        enterAnim: Int = R.anim.fragment_fade_in,
        exitAnim: Int = 0,
        popEnterAnim: Int = R.anim.fragment_fade_in,
        popExitAnim: Int = 0
    ) {
        val manager = supportFragmentManager.beginTransaction()

        if (addToBackStack) {
            manager.addToBackStack("add_and_hide")
        }
        // Custom animations are set here only when both enter and exit ids are positive. With the
        // defaults, exitAnim is 0, so the else branch runs, sets TRANSIT_NONE and then applies the
        // same ids anyway.
        if (enterAnim > 0 && exitAnim > 0) {
            manager.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        } else {
            manager.setTransition(FragmentTransaction.TRANSIT_NONE)
            manager.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        // When the container holds no fragment, nothing is added and the transaction is never
        // committed, so newFragment is not shown.
        getCurrentFragment()?.let { current ->
            manager.hide(current)
            // The hidden fragment stays attached, so popping the back stack entry reverses both
            // the hide and the add, and the fragment reappears with its state intact.
            manager.add(mainLayout!!.id, newFragment)
                .commit()
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Only uiMode survives from the incoming override; every other field is copied from the
        // base context's current configuration before the locale is applied.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode

            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }

        // Null when AppLanguageManager.from returns null, and the null is passed straight on to
        // LocaleConfigUtil.wrap.
        val locale =
            AppLanguageManager.from(this)?.locale

        super.applyOverrideConfiguration(
            LocaleConfigUtil.wrap(
                locale,
                overrideConfiguration
            )
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Starts from an empty Configuration, which applyOverrideConfiguration above fills from
        // the base resources.
        applyOverrideConfiguration(
            Configuration()
        )
    }

    protected open fun getBaseLayoutResId(): Int {
        return R.layout.activity_main_fragment
    }

    protected fun getCurrentFragment(): Fragment? {
        val viewId = mainLayout!!.id
        return supportFragmentManager
            .findFragmentById(viewId)
    }

    protected fun getPopBackStackFragmentCount(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    protected fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform dimension is not found, which leads to the 0
        // fallback.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    protected open fun initUI() {
    }

    protected open fun mainHideToolbar() {
        toolbar?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen stays awake for the whole life of the activity.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        binding = ActivityMainFragmentBinding.inflate(layoutInflater)
        // onCreate never calls setContentView itself, so the subclass implementation is what
        // attaches binding.root; the binding therefore has to be inflated first.
        setInitialFragment()

        binding.mainToolbar.visibility =
            View.GONE

        initUI()
    }

    override fun onDestroy() {
        sleeptimer?.cancelTimerPlay()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        sleeptimer?.cancelTimerPlay()
        super.onPause()
    }

    protected abstract fun setInitialFragment()

    override fun onResume() {
        super.onResume()

        sleeptimer = SleepTimer().also {
            it.cancelTimerPlay()
        }
        // A new timer is bound to this activity here, but it only starts counting at the next user
        // interaction.
        sleeptimer?.setCurrentActivity1(this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Cancelling before starting restarts the countdown on every touch or key press instead of
        // stacking timers.
        sleeptimer?.cancelTimerPlay()
        sleeptimer?.startTimerPlay()
    }

    fun popBackStack(): Boolean {
        // Runs pending transactions and pops synchronously; returns false when the back stack is
        // empty.
        return supportFragmentManager.popBackStackImmediate()
    }

    fun replaceFragment(
        newFragment: Fragment,
        addToBackStack: Boolean = true,
        enterAnim: Int = R.anim.fragment_fade_in,
        exitAnim: Int = 0,
        popEnterAnim: Int = R.anim.fragment_fade_in,
        popExitAnim: Int = 0
    ) {
        val manager = supportFragmentManager.beginTransaction()

        if (addToBackStack) {
            manager.addToBackStack("replace")
        }
        // Unlike addAndHideFragment, animations are always applied here, and the previous fragment
        // is removed rather than hidden.
        manager.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        manager.replace(mainLayout!!.id, newFragment)
            .commit()
    }

    protected fun setInitialFragment(
        fragment: Fragment,
        layoutResId: Int = getBaseLayoutResId(),
        viewId: Int = R.id.fragmentContainer
    ) {
        setContentView(binding.root)
        mainLayout = findViewById<FrameLayout?>(viewId)
        setInitialFragment(mainLayout, fragment)
    }


    protected fun setMaterialStatusBarColor(colorResId: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Assigning replaces any earlier system UI flags, such as the fullscreen layout flag set
        // by setStatusBarTransparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = ContextCompat.getColor(this, colorResId)
    }

    protected fun setStatusBarTransparent() {
        val decor = getWindow().decorView
        decor.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The layout flags above let the content draw beneath the bar.
        window.statusBarColor = Color.TRANSPARENT
    }

    protected fun setToolbarColor(colorRes: Int) {
        toolbar?.setBackgroundResource(colorRes)
    }

    protected fun setTranslucentStatusBar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
    }

    protected fun setInitialFragment(view: View?, fragment: Fragment) {
        // Skipped when the fragment manager has already restored a fragment into the container,
        // which also means the lifecycle callback below is not registered again in that case.
        if (getCurrentFragment() == null) {
            val manager = supportFragmentManager.beginTransaction()

            if (view != null) {
                manager.add(view.id, fragment, ROOT_FRAGMENT)
                    .commit()


                // Passing true makes child fragments report too, so KeepAlive is started on each
                // resume of any AbstractFragment subclass while a session has started.
                supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentResumed(fm, f)
                        val activity = this@AbstractFragmentActivity
                        if (WMSApplication.getInstance().sessionHandler.isSessionStarted
                            && f is AbstractFragment<*>
                        ) {
                            KeepAlive.startImmediately(activity)
                        }
                    }
                }, true)
            }
        }
    }



    companion object {

        /**
         * Tag given to the first fragment added to the container.
         */
        const val ROOT_FRAGMENT: String = "ROOT"
    }

}
