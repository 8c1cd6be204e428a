package com.wb.wbtvd.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resources.LocaleConfigUtil
import com.wb.wbtvd.R
import language.AppLanguageManager

/**
 * Base of the phone screens that host one fragment: the layout with its container, the optional
 * toolbar and the app language.
 */
abstract class AbstractAppCompatActivity : AppCompatActivity() {

    protected var toolbar: Toolbar? = null

    /**
     * Only the caller's uiMode survives; the rest comes from the base context before the app
     * locale is applied.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(AppLanguageManager.from(this)?.locale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        applyOverrideConfiguration(Configuration())
    }

    protected open fun getBaseLayoutResId(): Int = R.layout.activity_main_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBaseLayoutResId())
        toolbar = findViewById(R.id.mainToolbar)
        // A restored fragment stays; only a first start adds the initial one.
        if (savedInstanceState == null) {
            setInitialFragment()
        }
        initUI()
    }

    /** The layout's toolbar is the action bar, which the screens title (and QrScannerActivity hides). */
    protected open fun initUI() {
        toolbar?.let { setSupportActionBar(it) }
    }

    protected abstract fun setInitialFragment()

    protected fun setInitialFragment(fragment: Fragment, containerId: Int = R.id.fragmentContainer) {
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, AbstractFragmentActivity.ROOT_FRAGMENT)
            .commit()
    }

    protected fun setToolbar(toolbarId: Int) {
        toolbar = findViewById(toolbarId)
        setSupportActionBar(toolbar)
    }

    protected fun showBackNavigationToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The up arrow goes back, as in AbstractFragmentActivity. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    protected fun hideToolbar() {
        toolbar?.visibility = View.GONE
        supportActionBar?.hide()
    }
}
