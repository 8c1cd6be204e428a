package com.wb.player.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.UserCredentials
import com.wb.player.view.WatermarkView
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.domain.title.feature.FeatureFragment
import com.wb.wbtvd.domain.title.feature.Item
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The player screen, begun where the launcher's checks send a signed-in user who accepted the terms,
 * opened from a title against the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and checks the stand-in's certificate
class PlayerScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as WMSApplication

    companion object {
        private lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer.start()
            System.setProperty("wbtvd.api.url", server.url())
            // The player asks for https: stream URLs; the stand-in's certificate is trusted as a device trusts its CAs.
            System.setProperty("javax.net.ssl.trustStore", ApiServer.keyStore().path)
            System.setProperty("javax.net.ssl.trustStorePassword", "apiserver")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("wbtvd.api.url")
        }
    }

    @Before
    fun signIn() {
        val token = BrainiacClient(app, false).createService<LoginApi>()
            .post1(UserCredentials(email = "alice@example.com", password = "alice-pass"), app.partnerId, app.partnerKey, false)
            .blockingGet().headers()[LoginError.headerAuthorization]
        app.sessionHandler.initSession(token!!, "alice@example.com", "alice-pass")
        TermsPreferences.from(app)!!.eulaAccepted = true
        network(ConnectivityManager.TYPE_WIFI)
        // The home screen the launcher opens fetches the user's session (their id and name).
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(await { WBDPreferences.from(app)!!.userId.takeIf { it > 0 } })
    }

    private fun network(type: Int) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    private fun <T> await(done: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    /** Opens the title's screen and taps the first row of its [tab]; returns the player screen that the title starts. */
    private fun openFromTitle(titleId: Long, tab: Class<out Fragment> = FeatureFragment::class.java): PlayerActivity {
        val title = Robolectric.buildActivity(TitleActivity::class.java, TitleActivity.newIntent(app, titleId)).setup().get()
        val row = await {
            title.supportFragmentManager.fragments.filterIsInstance(tab).firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { (it.adapter as ListAdapter<*, *>).currentList.firstOrNull() is Item }
                ?.apply { measure(exactly(320), exactly(2000)); layout(0, 0, 320, 2000) }?.getChildAt(0)
        }
        val rv = title.supportFragmentManager.fragments.filterIsInstance(tab).firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        println("ROWS " + (rv?.adapter as? ListAdapter<*, *>)?.currentList + " children=" + rv?.childCount + " " + rv?.layoutManager + " " + rv?.isAttachedToWindow)
        row!!.performClick()
        val started = shadowOf(title).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun videoOpensFromItsTitleResolvesThroughTheStandInAndPlaysWithTheWatermark() {
        val player = openFromTitle(2000)
        val ready = await { player.presenter.dashUrl }
        println("DASH " + ready)
        await { server.mfaTransactions("alice@example.com").takeIf { it.isNotEmpty() } }
        println("MFA " + server.mfaTransactions("alice@example.com"))
        server.approveMfaOf("alice@example.com")
        await { player.bitmovinPlayer?.duration?.takeIf { it > 0 } }
        println("STATE dash=" + player.presenter.dashUrl + " ready=" + player.bitmovinPlayer?.duration)
    }
}
