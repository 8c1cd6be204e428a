package com.wb.wbtvd.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.resources.StringIds
import com.wb.view.MessageDialog
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.login.LoginPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's first screen: an install that no store made stops at the store dialog. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Test
    fun sideloadedInstallStopsAtTheStoreDialog() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals(activity.getString(StringIds.stringLowerE3), dialog.arguments?.getString("title"))
        assertEquals(false, dialog.isCancelable)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anAppLinkIsHandedOnToTheNextScreen() {
        // The relaunch after a language change routes at once, behind the store and version checks.
        val link = Uri.parse("https://www.video-portal.example/titles/2000")
        val intent = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
            .putExtra("localeChange", true).setData(link)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals(link, next.data)
    }

    @Test
    fun theTvsSignInQrCodeOpensTheApp() {
        // A phone's camera hands the link of the TV's QR code (LoginPresenter.URL and its query) to the app's launcher.
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse(LoginPresenter().URL + "?deviceName=TV&secureToken=1&expiry=1")
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        assertEquals(LauncherActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
    }
}
