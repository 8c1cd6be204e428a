/*
 * Inflates fragment_tv_settings_terms as a TV settings page; initUI and setListeners do nothing,
 * newInstance takes no arguments, and Callback declares no methods for a host to implement.
 */
package com.wb.wbtvd.tvdomain.settings.terms

import android.view.View
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment

class TVSettingsTermsFragment : AbstractFragment<TVSettingsTermsFragment.Callback>() {

    companion object {
        fun newInstance(): TVSettingsTermsFragment {
            return TVSettingsTermsFragment()
        }
    }

    override fun getMainLayoutResId(): Int {
        return R.layout.fragment_tv_settings_terms
    }

    override fun initUI(view: View) {
    }

    override fun setListeners() {
    }

    interface Callback
}
