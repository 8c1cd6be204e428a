package com.wb.wbtvd.domain.settings.locale

import K7.a_2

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

    private val disposables = a_2()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSettingsLocaleBinding.inflate(layoutInflater, container, false)

        // A null set falls back to English alone; the adapter adds English in any case.
        val availableLocales = WMSApplication.instance.localeSwitcher.availableLocales ?: hashSetOf(Locale.ENGLISH)
        // Without a language manager, English is treated as the current selection.
        val currentLocale = AppLanguageManager.getInstance(context)?.language ?: Locale.ENGLISH
        // The set's order does not matter here because the adapter sorts the list.
        binding.recyclerView.adapter = LocaleListAdapter(availableLocales.toList(), currentLocale, ::changeSelectedLocale)

        return binding.root
    }

    private fun changeSelectedLocale(locale: Locale) {
        val appLanguageManager = AppLanguageManager.getInstance(context)
        // The language is stored even when detached; it is only applied while an activity is
        // attached.
        appLanguageManager?.setLanguage(locale)

        activity?.let {
            WMSApplication.instance.localeSwitcher.changeLocale(
                locale,
                it,
                false,
                false
            )
        }
    }

    override fun onDestroyView() {
        disposables.e()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            // The title is set on every resume so it comes back after returning from another
            // screen.
            title = getString(StringIds.localeSettingsTitle)
        }
    }

}
