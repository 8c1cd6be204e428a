package com.wb.wbtvd.domain.login.locale

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.resources.LocaleConfigUtil
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityLoginLocaleBinding
import com.wb.wbtvd.extension.dpToPx
import language.AppLanguageManager
import java.util.Locale

class LocaleActivity : AppCompatActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, LocaleActivity::class.java)
        }
    }

    lateinit var binding: ActivityLoginLocaleBinding

    private fun changeSelectedLocale(locale: Locale) {
        // Stores the choice before switching. The recreated activity reads it back in
        // applyOverrideConfiguration. If from returns null, nothing is stored.
        AppLanguageManager.from(this)?.locale = locale
        WMSApplication.instance.localeSwitcher.switchLocale(locale, this, recreateActivity = true, reBootstrap = false)
    }

    /**
     * Keeps the requested uiMode but resets everything else to the base configuration. It then
     * applies the stored app locale, so this screen follows the chosen language instead of the
     * system one.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // restore the base configuration but keep the requested ui mode
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }

        val localeToSwitchTo = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(localeToSwitchTo, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Must run after super, because applyOverrideConfiguration reads baseContext.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginLocaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = null
            setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            setDisplayHomeAsUpEnabled(true)
        }

        // Offers English alone when the switcher has no locale set. A stored language of null also
        // falls back to English.
        val translations = WMSApplication.instance.localeSwitcher.locales ?: hashSetOf(Locale.ENGLISH)
        val selectedLocale = AppLanguageManager.from(this)?.locale ?: Locale.ENGLISH
        val adapter = LocaleListAdapter(translations.toList(), selectedLocale) {
            changeSelectedLocale(it)
        }
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // The divider is a 1dp line of a colour resource. A plain colour drawable has no
                // height, so it would draw nothing.
                setDrawable(
                    GradientDrawable().apply {
                        setColor(ResourcesCompat.getColor(recyclerView.resources, R.color.light_fifth, theme))
                        setSize(0, 1.dpToPx(this@LocaleActivity))
                    }
                )
            }
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up simply finishes this screen.
        finish()
        return true
    }
}
