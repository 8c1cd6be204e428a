package com.wb.wbtvd.tvdomain

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import com.wb.player.view.LoadingView
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.screensaver.ScreenSaverActivity
import com.wb.wbtvd.tvdomain.home.TVHomeFragment
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.search.TVSearchActivity
import com.wb.wbtvd.tvdomain.termsOfUse.TVTermsOfUseActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The TV screens in television UI mode against the stand-in API, begun behind the launcher's
 * checks: sign-in by QR code and by e-mail, the home rows, a search without a match and the
 * screensaver. The QR countdown and poll run on a TestScheduler.
 */
@RunWith(RobolectricTestRunner::class)
class TVScreensTest {
    private val clock = TestScheduler()
    private val app get() = RuntimeEnvironment.getApplication() as WMSApplication

    companion object {
        // Set before the application starts: it makes its API clients in onCreate.
        private lateinit var server: ApiServer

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
    }

    @Before
    fun television() {
        RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        RxJavaPlugins.setNewThreadSchedulerHandler { clock }
        server.expireSessions()
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
    }

    private fun <T> await(done: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun nextStarted(activity: Activity): Intent? = await { shadowOf(activity).nextStartedActivity }

    private fun login(): TVLoginActivity = Robolectric.buildActivity(
        TVLoginActivity::class.java,
        Intent(app, TVLoginActivity::class.java).putExtra("reason", TVLoginActivity.Companion.Reason.FIRST_LAUNCH)
    ).setup().get()

    /** Signs in by e-mail, accepts the terms and opens the TV main screen. */
    private fun signedInMain(): TVMainActivity {
        val activity = login()
        activity.findViewById<EditText>(R.id.userId)!!.setText("alice@example.com")
        await { activity.findViewById<View>(R.id.passwordLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        activity.findViewById<EditText>(R.id.password)!!.setText("alice-pass")
        activity.findViewById<View>(R.id.login)!!.performClick()
        val terms = nextStarted(activity)!!
        assertEquals(TVTermsOfUseActivity::class.java.name, terms.component?.className)
        val termsActivity = Robolectric.buildActivity(TVTermsOfUseActivity::class.java, terms).setup().get()
        await { termsActivity.findViewById<View>(R.id.accept) }!!.performClick()
        val main = nextStarted(termsActivity)!!
        assertEquals(TVMainActivity::class.java.name, main.component?.className)
        return Robolectric.buildActivity(TVMainActivity::class.java, main).setup().get()
    }

    @Test
    fun qrCodeSignsInOnceActivatedAndIsRenewedWhenItExpires() {
        val activity = login()
        val first = await { server.loginTokens().lastOrNull() }!!
        await { activity.findViewById<ImageView>(R.id.qrImage)!!.drawable }!!

        // Ten minutes later the code has expired and a new one is shown.
        clock.advanceTimeBy(600, TimeUnit.SECONDS)
        val second = await { server.loginTokens().lastOrNull()?.takeIf { it != first } }!!

        // Not activated yet: the poll keeps the TV on its login screen.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        await { null }
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        server.activateLoginToken(second, "alice@example.com")
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(TVTermsOfUseActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertTrue(app.sessionHandler.isSessionStarted)
    }

    @Test
    fun emailSignInShowsTheHomeRows() {
        val main = signedInMain()
        val home = await { main.supportFragmentManager.fragments.filterIsInstance<TVHomeFragment>().firstOrNull() }!!
        assertTrue(await { home.rowsAdapter?.size()?.takeIf { it > 0 } } != null)
    }

    @Test
    fun aSearchWithoutMatchShowsTheEmptyState() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSearch)!!.performClick()
        val search = Robolectric.buildActivity(TVSearchActivity::class.java, nextStarted(main)).setup().get()
        await { search.findViewById<EditText>(R.id.searchView) }!!.setText("zzqx no such title")
        val empty = await {
            search.findViewById<LoadingView>(R.id.searchLoadingView)
                ?.findViewById<TextView>(com.wb.player.R.id.loading_view_text)
                ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.ifEmpty { null }
        }
        assertEquals(app.getString(R.string.string_lower_e2), empty)
    }

    @Test
    fun theScreensaverOpensWhenIdleAndClosesOnAKey() {
        val main = signedInMain()
        val timer = await { main.sleeptimer }!!
        timer.timerStart -= TimeUnit.MINUTES.toMillis(timer.wait_time.toLong())
        val saver = nextStarted(main)!!
        assertEquals(ScreenSaverActivity::class.java.name, saver.component?.className)

        val screen = Robolectric.buildActivity(ScreenSaverActivity::class.java, saver).setup().get()
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(screen.isFinishing)
    }
}
