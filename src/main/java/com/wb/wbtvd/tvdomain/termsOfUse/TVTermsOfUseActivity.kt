/*
 * Hosts the terms-of-use fragment and turns its two answers into navigation: accepting opens the
 * main screen and declining returns to login. Each path starts the next activity and then finishes
 * this one, so it is not left behind it.
 */
package com.wb.wbtvd.tvdomain.termsOfUse

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import com.wb.wbtvd.tvdomain.main.TVMainActivity

class TVTermsOfUseActivity : AbstractFragmentActivity(), TVTermsOfUseFragment.Callback {

    companion object {
        fun launchActivity(context: Context) {
            ContextCompat.startActivity(context, Intent(context, TVTermsOfUseActivity::class.java), null)
        }
    }

    override fun setInitialFragment() {
        setInitialFragment(TVTermsOfUseFragment.newInstance())
    }

    private fun launchNextActivity() {
        TVMainActivity.launchActivity(this)
        finish()
    }

    private fun goBackToLogin() {

        val termsPrefs = TermsPreferences.from(this)
        // The session is soft-closed only when no preferences object exists or the EULA is not
        // marked accepted; otherwise login is shown with the session kept.
        if (termsPrefs == null || !termsPrefs.eulaAccepted) {
            WMSApplication.getInstance().sessionHandler.softCloseSession()
        }

        TVLoginActivity.launchActivity(this, reason = TVLoginActivity.Companion.Reason.DECLINE_TERMS)
        finish()
    }

    override fun onAccept() {
        launchNextActivity()
    }

    override fun onDecline() {
        goBackToLogin()
    }
}
