package mfa

import androidx.appcompat.app.AppCompatActivity
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.UserApi
import com.wb.mfa.MfaRegistrationProgress
import com.wb.wbtvd.StandInApiTestBase
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.resources.StringIds
import com.wb.wbtvd.R
import mfa.dialog.MfaProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.graphics.drawable.ColorDrawable

/** The MFA flow of sign-in: the dialog shows while the user's approval is polled for, then the session opens. */
@RunWith(RobolectricTestRunner::class)
class MfaManagerTest : StandInApiTestBase() {

    @Test
    fun approvedRequestAuthorizesAndOpensTheSession() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val client = BrainiacClient(activity, false)
        client.brainiacAuthToken = loginToken("bob@example.com", "bob-pass")

        val seen = mutableListOf<MfaRegistrationProgress>()
        var succeeded = false
        var whileChecking: List<String>? = null
        MfaManager.requestMfa(true, client.createService<UserApi>(), activity, 102,
            onMfaSuccess = { succeeded = true }, onMfaFailure = {})
            .subscribe {
                seen.add(it)
                if (it == MfaRegistrationProgress.CHECKING_AUTHORIZATION) whileChecking = shownButtons(activity)
            }

        await("the approval request") { MfaRegistrationProgress.WAITING_FOR_AUTHORIZATION in seen }
        // While its checks run, each button the dialog shows carries a word and an action (no try-again).
        assertEquals(listOf(activity.getString(StringIds.cancelLabel)), whileChecking!! - activity.getString(R.string.label_alternativeMfaButton))
        assertTrue(server.sessionsOf("bob@example.com").isEmpty())
        // While the approval is awaited, the dialog offers no button that starts an enrolment.
        val dialog = activity.supportFragmentManager.fragments.single() as MfaProgressDialog
        assertFalse(dialog.dialog!!.findViewById<View>(R.id.skipButton)!!.isShown)
        // Its window is clear, so its own panel holds the texts and buttons.
        assertEquals(255, ((dialog.dialog!!.findViewById<View>(R.id.title)!!.parent as View).background as? ColorDrawable)?.alpha)
        server.approveMfaOf("bob@example.com")
        await("the authorization") { succeeded }

        assertEquals(MfaRegistrationProgress.AUTHORIZED, seen.last())
        assertEquals(listOf(client.brainiacAuthToken), server.sessionsOf("bob@example.com"))
    }

    private fun shownButtons(activity: AppCompatActivity): List<String> {
        val root = (activity.supportFragmentManager.fragments.single() as MfaProgressDialog).dialog!!.findViewById<View>(R.id.title)!!.parent as ViewGroup
        return (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? Button)?.takeIf { b -> b.isShown }?.text?.toString() }
    }
}
