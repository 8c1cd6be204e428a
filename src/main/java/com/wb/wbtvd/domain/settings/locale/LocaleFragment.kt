/*
 * Shows the app's locale choices and applies the one tapped. onCreateView reads the available
 * locales and the current one, each defaulting to English, and hands them to the adapter with
 * changeSelectedLocale as the click handler. A tap saves the locale through the language manager
 * and then asks the application's locale switcher to switch the host activity. onResume sets the
 * action bar title.
 */
package com.wb.wbtvd.domain.settings.locale

import io.reactivex.rxjava3.disposables.CompositeDisposable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import language.AppLanguageManager
import app.resources.StringIds

import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentSettingsLocaleBinding

import java.util.Locale

@Keep
class LocaleFragment : Fragment() {

    companion object {
        fun newInstance() = LocaleFragment()
    }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSettingsLocaleBinding.inflate(layoutInflater, container, false)

        // Without switcher locales only English is offered; the set's order does not matter since
        // the adapter sorts it.
        val availableLocales = WMSApplication.instance.localeSwitcher.locales ?: hashSetOf(Locale.ENGLISH)
        val currentLocale = AppLanguageManager.from(requireContext())?.locale ?: Locale.ENGLISH
        binding.recyclerView.adapter = LocaleListAdapter(availableLocales.toList(), currentLocale, ::changeSelectedLocale)

        return binding.root
    }

    private fun changeSelectedLocale(locale: Locale) {
        val appLanguageManager = AppLanguageManager.from(requireContext())
        // A null manager skips the save, but the switch below still runs.
        appLanguageManager?.locale = locale

        activity?.let {
            WMSApplication.instance.localeSwitcher.switchLocale(
                locale,
                it,
                false,
                false
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = getString(StringIds.localeSettingsTitle)
        }
    }

}
