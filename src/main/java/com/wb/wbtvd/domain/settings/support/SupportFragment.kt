/*
 * Shows the support preference list. The FAQ and contact items open their fragments in the
 * settings container on the back stack, the chat item passes user details to the application's
 * widget and shows it, and the summaries show the build version and the stored user. User text
 * comes from WBDPreferences and AuthPreferences, and anonymous sessions get a name built from the
 * user id. The developer options item is checked again on every resume, and the widget's logout is
 * called when this fragment is destroyed.
 */
package com.wb.wbtvd.domain.settings.support

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.widget.UserInfo
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.settings.contact.ContactFragment
import com.wb.wbtvd.domain.settings.faq.FaqFragment
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import timber.log.Timber

class SupportFragment : PreferenceFragmentCompat() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // hide the dividers between preferences
    setDivider(ColorDrawable(Color.TRANSPARENT))
    setDividerHeight(0)
  }

  private fun getAppVersion(): String {
    // build type, version name and version code of this build
    val buildType = BuildConfig.BUILD_TYPE
    val versionName = BuildConfig.VERSION_NAME
    val versionCode = BuildConfig.VERSION_CODE
    // A release build of 2024.05.0, code 5520, yields "2024.05.0 (5520)".
    return if (buildType == "release") {
      "$versionName ($versionCode)"
    } else {
      "$buildType $versionName ($versionCode)"
    }
  }

  /**
   * Missing names become empty strings, so full is at least one space, and isNotBlank decides.
   * "Ann" and "Lee" with email E give "Ann Lee (E)", no names with E give just E, and nothing
   * stored gives null.
   */
  private fun getUser(): String? {
    val first = WBDPreferences.from(context)?.userFirstName
    val last = WBDPreferences.from(context)?.userLastName

    val full = "${first ?: ""} ${last ?: ""}"
    val email = WBDPreferences.from(context)?.userEmail

    return if (full.isNotBlank() && !email.isNullOrBlank()) {
      "$full ($email)"
    } else if (full.isNotBlank() && email.isNullOrBlank()) {
      "$full"
    } else if (full.isBlank() && !email.isNullOrBlank()) {
      "$email"
    } else null
  }

  /**
   * For anonymous sessions the email stays empty and the name is "User " followed by the user id,
   * or just "User " with no id. Signed-in users get their login id as the email and the trimmed
   * first and last name. The phone is always empty.
   */
  private fun getUserHFC(): UserInfo {

    var email = ""
    var name = ""
    val isAnonymous = WMSApplication.instance.sessionHandler.isAnonymousCode
    if(!isAnonymous) {
      email = AuthPreferences.from(activity)?.loginUserId ?: ""
      val first = WBDPreferences.from(activity)?.userFirstName
      val last = WBDPreferences.from(activity)?.userLastName
      name = "${first ?: ""} ${last ?: ""}".trim()
    }else{
      name = "User ${WBDPreferences.from(context)?.userId ?: ""}"
    }

    val userInfo = UserInfo.UserInfoBuilder()
        .setEmail(email)
        .setName(name)
        .setPhone("")
        .build()
    return userInfo
  }


  /**
   * Does nothing when the fragment is detached, because activity is then null. The tag lets the
   * fragment manager find the new fragment later.
   */
  private fun launchFragment(fragment: Fragment, tag: String) {
    activity?.supportFragmentManager?.beginTransaction()
        ?.replace(ResourceIds.id.settings_container, fragment, tag)
        ?.addToBackStack(null)
        ?.commit()
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(ResourceIds.xml.support, rootKey)

    findPreference<Preference>("faq")?.setOnPreferenceClickListener {
      launchFragment(FaqFragment.newInstance(), "faq")
      true
    }

    findPreference<Preference>("chatwithsupport")?.setOnPreferenceClickListener {
      // The user info is set before showWidget so the widget opens with the current user; the log
      // line reads it back.
      WMSApplication.instance.widget.setUserInfo(getUserHFC())
      WMSApplication.instance.widget.showWidget(activity)
      Timber.i("HFC user info is ${WMSApplication.instance.widget.getUserInfo()}")
      true
    }

    findPreference<Preference>("contact")?.setOnPreferenceClickListener {
      launchFragment(ContactFragment.newInstance(), "contact")
      true
    }

    findPreference<Preference>("about")?.apply {
      summary = getAppVersion()
    }

    findPreference<Preference>("user")?.apply {
      summary = getUser()
      // getUser returns null when no name or email is stored, which hides the item.
      isVisible = !(summary.isNullOrBlank())
    }
  }

  override fun onDestroy() {
    // Runs on every destroy of this fragment, including when it is recreated.
    WMSApplication.instance.widget.logout()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Checked on each resume, so a change to developer mode made elsewhere shows on return; a null
    // DevPreferences hides the item.
    findPreference<Preference>("developerOptions")?.let {
      val prefs = DevPreferences.from(it.context)
      it.isVisible = (prefs?.developerModeEnabled == true)
    }
  }
}
