/*
 * Inflates fragment_tv_support as a TV settings page; initUI and setListeners do nothing,
 * newInstance takes no arguments, and Callback declares no methods for a host to implement.
 */
package com.wb.wbtvd.tvdomain.settings.support

import android.view.View
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment

class TVSettingsSupportFragment : AbstractFragment<TVSettingsSupportFragment.Callback>() {

    companion object {
        fun newInstance(): TVSettingsSupportFragment {
            return TVSettingsSupportFragment()
        }
    }

    override fun getMainLayoutResId(): Int {
        return R.layout.fragment_tv_support
    }

    override fun initUI(view: View) {
    }

    override fun setListeners() {
    }

    interface Callback
}
