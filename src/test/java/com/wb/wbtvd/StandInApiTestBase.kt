package com.wb.wbtvd

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.UserCredentials
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.preferences.TermsPreferences
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the Robolectric tests against the stand-in API share: one server for the class, named in
 * "wbtvd.api.url" before the application starts (it makes its API clients in onCreate), and the
 * ways they sign in.
 */
abstract class StandInApiTestBase {
    protected val app: WMSApplication get() = RuntimeEnvironment.getApplication() as WMSApplication

    /** How many rounds (100 ms of the main looper, then 50 ms of the app's background work) [await] waits. */
    protected open val rounds = 100

    companion object {
        lateinit var server: ApiServer
            private set

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer.start()
            System.setProperty("wbtvd.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("wbtvd.api.url")
        }

        /** The stand-in's certificate is trusted as a device trusts its CAs (call before the application starts). */
        fun trustServerCertificate() {
            System.setProperty("javax.net.ssl.trustStore", ApiServer.keyStore().path)
            System.setProperty("javax.net.ssl.trustStorePassword", "apiserver")
        }

        /** The texts that [view] and its children show, one a line. */
        fun texts(view: View): String = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
            else -> ""
        }

        /** Where [view] lies in its window. */
        fun inWindow(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

        /** [parts] lie within their window, none over another. */
        fun assertApart(vararg parts: View) {
            val rects = parts.map { inWindow(it) }
            val window = Rect(0, 0, parts[0].rootView.width, parts[0].rootView.height)
            rects.forEachIndexed { i, rect ->
                assertTrue("${parts[i]} at $rect", !rect.isEmpty && window.contains(rect))
                rects.drop(i + 1).forEach { assertFalse("$rect over $it", Rect.intersects(rect, it)) }
            }
        }

        /** The row of [list] that shows [text]. */
        fun row(list: ViewGroup, text: String): View? =
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    /**
     * Runs the main looper until the stand-in has been asked nothing new for three rounds (at most 3 s):
     * what the test's screens still asked for is answered in this test, not in the next one's set-up,
     * where a screen of this test's application would run on without it.
     */
    @After
    fun settle() {
        var asked = -1
        var quiet = 0
        val end = System.currentTimeMillis() + 3_000
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val now = server.requests().size
            quiet = if (now == asked) quiet + 1 else 0
            asked = now
        }
    }

    /** Runs the main looper, with the app's background work, until [done] gives a value or [rounds] rounds pass. */
    protected open fun <T> await(done: () -> T?): T? {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Runs the main looper until [done] holds, failing after 20 s with [what] was waited for. */
    protected fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Presses the keyboard's action key on [field], as an input method sends it for that field. */
    protected fun pressKeyboardAction(field: EditText) {
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)!!
        if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) connection.commitText("\n", 1)
        else connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    protected fun nextStarted(activity: Activity): Intent? = await { shadowOf(activity).nextStartedActivity }

    /** The session token that the login call answers with, asked for as [partner]'s login screen asks. */
    protected fun loginToken(
        email: String = "alice@example.com", password: String = "alice-pass",
        partner: String = app.partnerId, key: String = app.partnerKey, clearOldSession: Boolean = false,
    ): String? = BrainiacClient(app, false).createService<LoginApi>()
        .post1(UserCredentials(email = email, password = password), partner, key, clearOldSession)
        .blockingGet().headers()[LoginError.headerAuthorization]

    /** Signs in as the login screen does, opens the session as SessionHandler does, and accepts the terms. */
    protected fun openSession(
        email: String = "alice@example.com", password: String = "alice-pass",
        partner: String = app.partnerId, key: String = app.partnerKey, clearOldSession: Boolean = false,
    ) {
        app.sessionHandler.initSession(loginToken(email, password, partner, key, clearOldSession)!!, email, password)
        TermsPreferences.from(app)!!.eulaAccepted = true
    }

    /** Signs in on a login screen (phone or TV): the e-mail, then the password once its field shows, then log in. */
    protected fun signIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.userId)!!.setText(email)
        await { login.findViewById<View>(R.id.passwordLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        login.findViewById<EditText>(R.id.password)!!.setText(password)
        login.findViewById<View>(R.id.login)!!.performClick()
    }
}
