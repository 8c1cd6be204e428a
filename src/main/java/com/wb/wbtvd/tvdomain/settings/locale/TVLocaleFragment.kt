/*
 * Builds the locale picker: it gathers the available locales and the current one, places a
 * TVLocaleListFragment showing them into the localeList container, and forwards each clicked
 * locale to the host's Callback.
 */
package com.wb.wbtvd.tvdomain.settings.locale

import language.AppLanguageManager

import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.wb.extension.getBcp47Tag
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication

import java.util.Locale

class TVLocaleFragment : AbstractFragment<TVLocaleFragment.Callback>() {

    interface Callback {
        fun localeChange(locale: Locale)
    }

    private var childManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null

    private var localeListFragment: TVLocaleListFragment? = null

    override fun getMainLayoutResId() = ResourceIds.layout.fragment_tv_main_locale

    override fun setListeners() = Unit

    override fun initUI(view: View) {
        // Falls back to English alone when the switcher has no locale set, and to English as the
        // chosen one when no language manager or locale is found.
        val allLocales = WMSApplication.instance.localeSwitcher.locales ?: hashSetOf(Locale.ENGLISH)
        val chosenLocale = AppLanguageManager.from(context)?.locale ?: Locale.ENGLISH

        childManager = childFragmentManager
        fragmentTransaction = childManager?.beginTransaction()

        // Sorting by the getBcp47Tag string gives a fixed order instead of the set's iteration
        // order.
        localeListFragment = TVLocaleListFragment(
            allLocales.toList().sortedBy { it.getBcp47Tag() },
            chosenLocale
        ) {
            // When callback is null the click is ignored.
            callback?.localeChange(it)
        }
        fragmentTransaction?.replace(ResourceIds.id.localeList, localeListFragment!!)

        fragmentTransaction?.commit()
    }

    companion object {
        fun newInstance(): TVLocaleFragment =
            TVLocaleFragment()
    }
}
