package com.wb.wbtvd.domain.launcher

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.wb.wbtvd.TVDApplication
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.termsOfUse.TermsOfUseActivity
import com.wb.wbtvd.session.SessionManager

class LauncherActivity : AppCompatActivity() {

    private fun navigateToNextScreen(){
       val userHasAcceptedTermsOfUse = TVDApplication.instance()
                .sessionHandler
                .hasAcceptedTerms()
        val sessionManager = SessionManager.from(this)
        // A null SessionManager counts as logged out.
        val userIsLoggedIn = sessionManager?.isLoggedIn() == true

        // Accepted terms and logged in opens the main screen. Logged in only opens the terms
        // screen. Anything else opens login in first-launch mode. Each branch finishes this
        // activity, so back never returns here.
        if (userHasAcceptedTermsOfUse && userIsLoggedIn) {
            startActivity(MainActivity.newIntent(this))
            finish()
        } else if(userIsLoggedIn){
            startActivity(TermsOfUseActivity.newIntent(this))
            finish()
        } else {
            startActivity(LoginActivity.newIntent(this, LoginActivity.Mode.FIRST_LAUNCH))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigateToNextScreen()
    }

}
