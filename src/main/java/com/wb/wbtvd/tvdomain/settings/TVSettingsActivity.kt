/*
 * Hosts the TV settings screens: it opens on the settings list and swaps in a sub-screen fragment
 * when a setting is chosen. The settings, FAQ and locale fragments call back into it through their
 * Callback interfaces. Item and article clicks replace the current fragment, and the FAQ back
 * press pops the back stack. A locale choice updates the app language and switches the locale with
 * a re-bootstrap, then clears both knowledge-base caches.
 */
package com.wb.wbtvd.tvdomain.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import com.wb.wbtvd.tvdomain.settings.faq.TVArticleFragment
import com.wb.wbtvd.tvdomain.settings.faq.TVSettingsFAQFragment
import com.wb.wbtvd.tvdomain.settings.feedback.TVSettingsFeedbackFragment
import com.wb.wbtvd.tvdomain.settings.locale.TVLocaleFragment
import com.wb.wbtvd.tvdomain.settings.privacy.TVSettingsPrivacyFragment
import com.wb.wbtvd.tvdomain.settings.support.TVSettingsSupportFragment
import com.wb.wbtvd.tvdomain.settings.terms.TVSettingsTermsFragment
import java.util.Locale
import language.AppLanguageManager

class TVSettingsActivity : AbstractFragmentActivity(),
    TVSettingsFragment.Callback,
    TVSettingsFAQFragment.Callback,
    TVLocaleFragment.Callback
{

    // region: Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setInitialFragment() {
        setInitialFragment(TVSettingsFragment.newInstance())
    }

    // endregion

    // region: Actions

    override fun settingItemClick(settingName: String) {
        // Names must match exactly and are case-sensitive; an unmatched name does nothing, so a
        // new setting needs its own branch here.
        when (settingName) {
            "Locale" -> {
                replaceFragment(
                    TVLocaleFragment.newInstance()
                )
            }
            "Support" -> {
                replaceFragment(
                    TVSettingsSupportFragment()
                )
            }
            "Feedback" -> {
                replaceFragment(
                    TVSettingsFeedbackFragment.newInstance()
                )
            }
            "Faq"  -> {
                replaceFragment(
                    TVSettingsFAQFragment.newInstance()
                )
            }
            "Terms"  -> {
                replaceFragment(
                    TVSettingsTermsFragment()
                )
            }
            "Privacy" -> replaceFragment(
                TVSettingsPrivacyFragment()
            )
        }
    }

    private fun launchLoginActivity() {
        TVLoginActivity.launchNewActivity(this, TVLoginActivity.Companion.Reason.LOGOUT)
    }

    // endregion

    override fun onArticleClicked(article: KnowledgeBaseArticle) {
        // Only the title and contents are passed on, and null contents are replaced by a
        // placeholder text in the article fragment.
        replaceFragment(TVArticleFragment.newInstance(article.title, article.contents))
    }

    override fun onFaqMainBackPress() {
        popBackStack()
    }

    override fun localeChange(locale: Locale) {
        changeSelectedLocale(locale)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // While the FAQ fragment is showing, it receives the key code and the event is reported as
        // handled, so the base activity never sees it; any other fragment gets the default
        // handling.
        when (val currentFragment = getCurrentFragment()) {
            is TVSettingsFAQFragment -> {
                currentFragment.onKeyDown(keyCode)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun changeSelectedLocale(locale: Locale) {
        // If the language manager lookup returns null, no language is stored, but the locale
        // switch below still runs.
        AppLanguageManager.from(this)?.setLocale(locale)
        // The locale is switched without recreating this activity, so the settings screen stays
        // open.
        WMSApplication.getInstance().localeSwitcher.switchLocale(
            locale,
            this,
            recreateActivity = false,
            reBootstrap = true
        )
        // Both knowledge-base caches are cleared after the switch, so articles cached under the
        // previous locale are not reused.
        WMSApplication.getInstance().brainiacAuthorizedOnline.clearCache()
        WMSApplication.getInstance().brainiacAuthorizedCache.clearCache()
    }

    override fun redirectToLogin() {
        launchLoginActivity()
    }

    // region: Static

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, TVSettingsActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    // endregion
}
