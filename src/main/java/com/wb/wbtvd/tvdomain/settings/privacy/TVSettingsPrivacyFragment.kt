/*
 * Inflates fragment_tv_privacy_policy as a TV settings page; initUI and setListeners do nothing,
 * newInstance takes no arguments, and Callback declares no methods for a host to implement.
 */
package com.wb.wbtvd.tvdomain.settings.privacy

import android.view.View
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment

class TVSettingsPrivacyFragment : AbstractFragment<TVSettingsPrivacyFragment.Callback>() {

    companion object {
        fun newInstance(): TVSettingsPrivacyFragment {
            return TVSettingsPrivacyFragment()
        }
    }

    override fun getMainLayoutResId(): Int {
        return R.layout.fragment_tv_privacy_policy
    }

    override fun initUI(view: View) {
    }

    override fun setListeners() {
    }

    interface Callback
}
