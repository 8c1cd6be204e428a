package com.wb.wbtvd.domain.login

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resources.StringIds
import com.google.android.material.R.id.snackbar_action
import com.google.android.material.R.id.snackbar_text
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.domain.login.help.DeclineTermsDialog
import com.wb.wbtvd.domain.login.locale.LocaleActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.termsOfUse.TermsOfUseActivity
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.session.KeepAlive
import language.AppLanguageManager
import mfa.dialog.MfaProgressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** Sign-in, terms and language, begun behind the launcher's checks, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : StandInApiTestBase() {
    @Before
    fun noSessions() = server.expireSessions()

    @After
    fun defaultLocale() {
        KeepAlive.stop()
        Locale.setDefault(Locale.US)
    }

    private fun login() = Robolectric.buildActivity(
        LoginActivity::class.java, LoginActivity.newIntent(app, LoginActivity.Companion.Reason.FIRST_LAUNCH)
    ).setup().get()

    /** The terms screen that alice's sign-in on the login screen opens. */
    private fun termsAfterSignIn(): TermsOfUseActivity {
        val activity = login()
        signIn(activity, "alice@example.com", "alice-pass")
        return Robolectric.buildActivity(TermsOfUseActivity::class.java, nextStarted(activity)).setup().get()
    }

    @Test
    fun newUserSignsInAcceptsTermsAndReachesMain() {
        val activity = login()
        signIn(activity, "alice@example.com", "alice-pass")
        val terms = nextStarted(activity)!!
        assertEquals(TermsOfUseActivity::class.java.name, terms.component?.className)
        assertTrue(app.sessionHandler.isSessionStarted)

        val termsActivity = Robolectric.buildActivity(TermsOfUseActivity::class.java, terms).setup().get()
        // The theme's buttons can be read: their text stands out from their colour.
        val accept = termsActivity.findViewById<View>(R.id.accept)!! as TextView
        assertTrue(accept.getGlobalVisibleRect(android.graphics.Rect())) // on the screen
        assertTrue(ColorUtils.calculateContrast(accept.currentTextColor, accept.backgroundTintList!!.getColorForState(accept.drawableState, 0)) > 3)
        accept.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(termsActivity)?.component?.className)
        assertTrue(TermsPreferences.from(app)!!.eulaAccepted)
    }

    @Test
    fun emptyEmailAndWrongPasswordAreRefused() {
        val activity = login()
        // Forgot password stands under the login button (not over the logo at the top)
        assertTrue(inWindow(activity.binding.login).bottom <= inWindow(activity.binding.forgotPassword).top)
        // The password field shows only once the user id holds an "@".
        assertEquals(View.INVISIBLE, activity.binding.passwordLayout.visibility)
        activity.binding.login.performClick()
        assertEquals(app.getString(R.string.errorEmptyUserId), activity.binding.emailLayout.error)

        signIn(activity, "alice@example.com", "not-alice-pass")
        val message = await {
            activity.findViewById<TextView>(snackbar_text)?.text?.toString()
        }
        assertEquals(Html.fromHtml(app.getString(StringIds.errorGeneric)).toString(), message)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(app.sessionHandler.isSessionStarted)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the login button
    fun inLandscapeTheLoginButtonCanBeScrolledToOnceThePasswordShows() {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        val activity = login()
        activity.binding.userId.setText("alice@example.com")
        // the buttons slide down, then the password fades in
        await { activity.binding.passwordLayout.takeIf { it.alpha == 1f } }!!
        with(activity.binding) {
            // the links stand under Forgot password where it slid, not over the slid buttons
            assertTrue(forgotPassword.y + forgotPassword.height <= infoLinks.y)
            // scrolled to the end, the screen shows the login button where it slid
            scrollView.scrollTo(0, root.height)
            assertTrue(inWindow(login).bottom <= scrollView.height)
            // and its word still reads on its face, once typing readied it
            val face = Bitmap.createBitmap(login.width, login.height, Bitmap.Config.ARGB_8888)
                .also { login.draw(Canvas(it)) }.getPixel(login.width / 8, login.height / 2)
            assertTrue(Color.alpha(face) == 255 && ColorUtils.calculateContrast(login.currentTextColor, face) > 3)
        }
    }

    @Test
    fun signingInOfflineSaysThereIsNoConnection() {
        val activity = login()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        signIn(activity, "alice@example.com", "alice-pass")
        val message = await { activity.findViewById<TextView>(snackbar_text)?.text?.toString() }
        assertEquals(Html.fromHtml(app.getString(StringIds.errorNoConnection)).toString(), message)
        assertFalse(app.sessionHandler.isSessionStarted)
    }

    @Test
    fun decliningTheTermsReturnsToLoginWithoutTheSession() {
        val terms = termsAfterSignIn()
        terms.findViewById<View>(R.id.decline)!!.performClick()

        val back = nextStarted(terms)!!
        assertEquals(LoginActivity::class.java.name, back.component?.className)
        assertEquals(LoginActivity.Companion.Reason.DECLINE_TERMS, back.getSerializableExtra("reason"))
        assertNull(AuthPreferences.from(app)!!.authorization)

        // Login, with alice's id filled in, tells why it opened; its action explains the terms.
        val again = Robolectric.buildActivity(LoginActivity::class.java, back).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("alice@example.com", again.binding.userId.text.toString())
        assertEquals(app.getString(StringIds.loginReasonDeclineTerms), again.findViewById<TextView>(snackbar_text)?.text?.toString())
        again.findViewById<View>(snackbar_action)!!.performClick()
        assertTrue(await { again.supportFragmentManager.fragments.filterIsInstance<DeclineTermsDialog>().firstOrNull() }!!.isAdded)
    }

    @Test
    fun choosingALanguageChangesTheLoginTextsAndAcceptLanguage() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntent(app, LoginActivity.Companion.Reason.FIRST_LAUNCH)).setup()
        screen.get().binding.changeLocale.performClick()
        val locales = Robolectric.buildActivity(LocaleActivity::class.java, nextStarted(screen.get())).setup().get()
        val list = locales.binding.recyclerView
        await { row(list, "Deutsch") }!!.performClick()
        await { AppLanguageManager.from(app)?.locale?.takeIf { it == Locale.GERMAN } }

        // Back on the login screen, recreated in the language, its texts and its fields' hints read in it.
        val first = screen.get()
        screen.pause().stop().restart().resume()
        val german = await { screen.get().takeIf { it !== first } }!!
        assertEquals("Passwort vergessen?", german.binding.forgotPassword.text.toString())
        assertEquals(listOf("E-Mail", "Passwort"), listOf(german.binding.emailLayout.hint, german.binding.passwordLayout.hint).map { it.toString() })
        signIn(german, "alice@example.com", "alice-pass")
        nextStarted(german)
        assertEquals("de", server.acceptLanguages().last())
    }

    @Test
    fun theLanguageListDrawsALineBetweenItsRows() {
        val login = login()
        login.binding.changeLocale.performClick()
        val list = Robolectric.buildActivity(LocaleActivity::class.java, nextStarted(login)).setup().get().binding.recyclerView
        await { row(list, "Deutsch") }!!
        // each row ends where the line under it begins, none over the next
        assertApart(list.getChildAt(0), list.getChildAt(1))
    }

    @Test
    fun userWithMfaIsSignedInOnceTheRequestIsApproved() {
        val activity = login()
        // The MFA dialog's buttons as it opens, while its first checks run
        var whileChecking: List<String>? = null
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                val panel = (f as? MfaProgressDialog)?.dialog?.findViewById<View>(R.id.title)?.parent as? ViewGroup ?: return
                whileChecking = (0 until panel.childCount).mapNotNull { (panel.getChildAt(it) as? Button)?.takeIf { b -> b.isShown }?.text?.toString() }
            }
        }, false)
        // the class's other tests may have left requests of bob's; this sign-in asks for a new one
        val asked = server.mfaTransactions("bob@example.com").size
        signIn(activity, "bob@example.com", "bob-pass")
        await { server.mfaTransactions("bob@example.com").takeIf { it.size > asked } }
        assertFalse(app.sessionHandler.isSessionStarted)
        // each button it showed carries a word and an action (no try-again)
        assertEquals(listOf(app.getString(StringIds.cancelLabel)), whileChecking!! - app.getString(R.string.label_alternativeMfaButton))
        // While the approval is awaited, it offers no button that starts an enrolment; its window is clear, so its own panel holds its texts and buttons.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MfaProgressDialog>().single().dialog!!
        assertFalse(dialog.findViewById<View>(R.id.skipButton)!!.isShown)
        // It asks the user to approve the request on their device.
        assertNotNull(await { dialog.findViewById<TextView>(R.id.description)!!.takeIf { it.text.toString() == app.getString(StringIds.mfaLockedMessage) } })
        assertEquals(255, ((dialog.findViewById<View>(R.id.title)!!.parent as View).background as? ColorDrawable)?.alpha)

        server.approveMfaOf("bob@example.com")
        assertEquals(TermsOfUseActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertTrue(app.sessionHandler.isSessionStarted)
        assertEquals(listOf(AuthPreferences.from(app)!!.authorization), server.sessionsOf("bob@example.com"))
    }

    @Test
    fun theMfaEnrolmentCountdownStillEndsAfterARotation() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntent(app, LoginActivity.Companion.Reason.FIRST_LAUNCH)).setup()
        val asked = server.mfaTransactions("bob@example.com").size
        signIn(screen.get(), "bob@example.com", "bob-pass")
        await { server.mfaTransactions("bob@example.com").takeIf { it.size > asked } }
        val mfa = screen.get().supportFragmentManager.fragments.filterIsInstance<MfaProgressDialog>().single()
        // The user enrols another way; the new device is not yet confirmed when the screen rotates.
        server.fail("user/\\d+/mfa-status")
        try {
            mfa.dialog!!.findViewById<View>(R.id.alternativeMfaButton)!!.performClick()
            await { mfa.dialog!!.findViewById<View>(R.id.skipButton)!!.takeIf { it.isShown } }!!.performClick()
            await { mfa.dialog!!.findViewById<View>(R.id.timerEmptyText)!!.takeIf { it.isShown } }!!
            screen.recreate()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
            // Ten minutes on, the dialog asks the user to confirm the request.
            assertNotNull(await { mfa.dialog!!.findViewById<TextView>(R.id.description)!!.takeIf { it.text.toString() == app.getString(StringIds.mfaConfirmMessage) } })
        } finally {
            server.fail(null)
        }
    }

    @Test
    fun theMfaEnrolmentOnceTheDeviceIsEnrolledSaysItIsComplete() {
        val activity = login()
        val asked = server.mfaTransactions("bob@example.com").size
        signIn(activity, "bob@example.com", "bob-pass")
        await { server.mfaTransactions("bob@example.com").takeIf { it.size > asked } }
        val mfa = activity.supportFragmentManager.fragments.filterIsInstance<MfaProgressDialog>().single()
        // The user enrols another way, and the stand-in finds the device enrolled: the dialog ends with Done.
        mfa.dialog!!.findViewById<View>(R.id.alternativeMfaButton)!!.performClick()
        await { mfa.dialog!!.findViewById<View>(R.id.skipButton)!!.takeIf { it.isShown } }!!.performClick()
        await { mfa.dialog!!.findViewById<Button>(R.id.skipButton)!!.takeIf { it.isShown && it.text.toString() == app.getString(StringIds.mfaDoneLabel) } }!!
        assertEquals(app.getString(StringIds.mfaEnrolledTitle), mfa.dialog!!.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aSessionTheServerNoLongerHoldsEndsAtLogin() {
        val terms = termsAfterSignIn()
        server.expireSessions()

        // A heartbeat (as the main screen's fragments send) whose token the stand-in refuses.
        KeepAlive.startImmediately(terms)
        val back = nextStarted(terms)
        assertEquals(LoginActivity::class.java.name, back?.component?.className)
        assertEquals(LoginActivity.Companion.Reason.SESSION_TIMEOUT, back?.getSerializableExtra("reason"))
        assertFalse(app.sessionHandler.isSessionStarted)
        // Login replaces the signed-out screens, as at log-out: back cannot return into them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun userWithASessionIsAskedToResetIt() {
        val first = login()
        signIn(first, "alice@example.com", "alice-pass")
        nextStarted(first)
        val old = server.sessionsOf("alice@example.com")

        val again = login()
        signIn(again, "alice@example.com", "alice-pass")
        val dialog = await { again.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull() }
        assertEquals(app.getString(StringIds.sessionResetTitle), dialog?.arguments?.getString("title"))
        assertEquals(app.getString(StringIds.sessionResetMessage), dialog?.arguments?.getString("message"))

        // Confirming ends the old session and signs in anew.
        dialog!!.dialog!!.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        assertEquals(TermsOfUseActivity::class.java.name, nextStarted(again)?.component?.className)
        val now = server.sessionsOf("alice@example.com")
        assertEquals(1, now.size)
        assertFalse(old.contains(now.single()))
    }
}
