/*
 * Shows the terms-of-use screen, stores the user's accept or decline choice in TermsPreferences,
 * and routes onward. Each button writes the flag and then calls launchNextActivity, which reads
 * the flag back. If it is accepted, the user goes to MainActivity with any intent data URI
 * forwarded; otherwise the user goes to LoginActivity with the decline-terms reason. Back press
 * also goes through launchNextActivity, using whatever flag is already stored. The locale is
 * forced by building the override configuration from the base context.
 */
package com.wb.wbtvd.domain.termsOfUse

import app.resources.AttrIds
import app.resources.LocaleConfigUtil

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.wb.player.download.DownloadManager
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityTermsOfUseBinding
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.extension.openUrl
import com.wb.wbtvd.preferences.TermsPreferences

import io.reactivex.rxjava3.disposables.CompositeDisposable

import language.AppLanguageManager

class TermsOfUseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsOfUseBinding
    private val disposables = CompositeDisposable()

    override fun onBackPressed() {
        super.onBackPressed()
        launchNextActivity()
    }

    /**
     * Copies the base resources configuration but keeps the requested uiMode, then wraps the
     * result with the app language's locale. currentLocale is null when AppLanguageManager.from
     * returns null.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        val currentLocale = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(currentLocale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Passes an empty Configuration, which the override above fills from the base context
        // before adding the locale.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Phones are locked to portrait, while other devices follow the sensor.
        requestedOrientation = if (resources.getBoolean(R.bool.isDevicePhone)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        binding.accept.setOnClickListener {
            TermsPreferences.from(this)?.eulaAccepted = true
            launchNextActivity()
        }

        binding.decline.setOnClickListener {
            TermsPreferences.from(this)?.eulaAccepted = false
            launchNextActivity()
        }

        binding.privacyPolicy.setOnClickListener {
            openUrl(R.string.urlPrivacy)
        }

        binding.termsOfUse.setOnClickListener {
            openUrl(R.string.urlTerms)
        }

        // Runs each time onCreate runs, so every time this screen is created.
        DownloadManager.removeAll()
    }

    private fun launchNextActivity() {
        // A missing preferences object counts as not accepted.
        val accepted = TermsPreferences.from(this)?.eulaAccepted ?: false
        if (accepted) {
            // Forwards the launching URI so that MainActivity gets the tokenize data.
            if (intent?.data != null) {
                startActivity(MainActivity.newTokenizeIntent(this, intent?.data ?: null))
            } else
                startActivity(MainActivity.newIntent(this))
            finish()
            // Sets the transition after finish, using the AttrIds.attrFirst enter animation and
            // the slide-out-to-top exit.
            overridePendingTransition(AttrIds.attrFirst, R.anim.slide_out_to_top)
        } else {
            val rejected = TermsPreferences.from(this)?.eulaAccepted ?: false
            if (!rejected) {
                WMSApplication.instance.sessionHandler.softCloseSession()
            }
            // Declining, or backing out without having accepted, returns to login with the
            // DECLINE_TERMS reason.
            startActivity(LoginActivity.newIntent(this, LoginActivity.Companion.Reason.DECLINE_TERMS))
            finish()
            overridePendingTransition(AttrIds.attrFirst, R.anim.slide_out_to_top)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, TermsOfUseActivity::class.java)
        /**
         * Carries a URI as intent data, which launchNextActivity later passes on to MainActivity.
         */
        fun newTokenizeIntent(context: Context, tokenizeData: Uri?) =
            Intent(context, TermsOfUseActivity::class.java).apply {
                data = tokenizeData
            }
    }
}
