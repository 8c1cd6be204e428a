/*
 * Shows the privacy preference list loaded from an XML resource, with the dividers hidden, and
 * sets the "terms" and "privacy" items to open their URL string resources through the openUrl
 * context extension.
 */
package com.wb.wbtvd.domain.settings.privacy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.extension.openUrl

class PrivacyFragment : PreferenceFragmentCompat() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // hide the dividers between preferences
    setDivider(ColorDrawable(Color.TRANSPARENT))
    setDividerHeight(0)
  }

  private fun launchFragment(fragment: Fragment, tag: String) {
    activity?.supportFragmentManager?.beginTransaction()
        ?.replace(ResourceIds.id.settings_container, fragment, tag)
        ?.addToBackStack(null)
        ?.commit()
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // rootKey lets the framework show a nested screen from the same XML when one is requested.
    setPreferencesFromResource(ResourceIds.xml.privacy, rootKey)

    // findPreference returns null when the XML has no item with this key, and the safe call then
    // skips the listener. Returning true marks the click as handled.
    findPreference<Preference>("terms")?.setOnPreferenceClickListener {
      requireContext().openUrl(ResourceIds.string.urlTerms)
      true
    }

    findPreference<Preference>("privacy")?.setOnPreferenceClickListener {
      requireContext().openUrl(ResourceIds.string.urlPrivacy)
      true
    }
  }
}
