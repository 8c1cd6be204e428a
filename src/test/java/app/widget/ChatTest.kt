package app.widget

import android.app.Activity
import android.content.ContentProvider
import android.os.Looper
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.ApiError
import app.events.TextTitleEvent
import app.widget2.WidgetPreferences
import chatserver.ChatServer
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The support chat against its stand-in: the page comes from it, the chat opens with the user's
 * name and e-mail, and new notifications reach the listener once.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // Widget keeps its page in static fields, so one server serves every test of the class.
        private val server = ChatServer()
        private lateinit var url: String

        // Set before the application starts: it makes the chat widget in onCreate.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            url = server.start(0)
            System.setProperty("wbtvd.api.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("wbtvd.api.url")
        }
    }


    @Test
    fun chatOpensWithTheUsersNameAndEmail() {
        // Android creates the manifest's providers as the app starts; this one follows the app to the
        // foreground, where a chat page not yet loaded is loaded again.
        val info = app.packageManager.resolveContentProvider("${app.packageName}.lifecycle-process", 0)!!
        Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        val widget = Widget.getInstance(app)
        val before = widget.webView
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = host.get()
        assertNotSame(before, widget.webView)
        assertTrue(WidgetPreferences(app).isAppForeground)
        val page = shadowOf(widget.webView).lastLoadedUrl
        assertTrue(page, URL(page).readText().contains("setVisitorInfo"))

        widget.setUserInfo(UserInfo.UserInfoBuilder().setName("Ann Lee").setEmail("ann@example.com").setPhone("").build())
        // Before the page has reported itself loaded, the chat is not shown.
        widget.showWidget(activity)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        JsBridge.getInstance(app).onWidgetLoaded("true")
        widget.showWidget(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.dranorex.widget.ShowWidget", intent.action)
        // From Android 14 an implicit intent starts only an exported activity.
        assertTrue(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.exported)

        val chat = Robolectric.buildActivity(WidgetActivity::class.java, intent).setup()
        assertSame(widget.webView, chat.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("setVisitorInfo(\"Ann Lee\", \"ann@example.com\", \"\")", shadowOf(widget.webView).lastEvaluatedJavascript)
        assertTrue(WidgetPreferences(app).isWidgetVisible)

        // The page hands over its visitor; the chat and then the app are left, and the agent's
        // answer still reaches the app's listener.
        val events = mutableListOf<Any?>()
        widget.setEventListener { events.add(it) }
        JsBridge.getInstance(app).onVisitorAccessTokenChanged("visitor-token")
        chat.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val prefs = WidgetPreferences(app)
        await { prefs.visitorSessionToken.isNotEmpty() }
        server.notify(prefs.visitorSessionToken, JSONArray().put("AgentJoined").put(JSONObject().put("agent_id", 7).put("agent_name", "Agent").put("timestamp", 10.5)))
        await { events.size == 1 }
        assertEquals("Agent", (events[0] as TextTitleEvent).title)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun newNotificationsReachTheListenerOnceAndErrorsStopThePoll() {
        val events = mutableListOf<Any?>()
        Widget.getInstance(app).setEventListener { events.add(it) }
        var session: Any? = null
        SessionManager.getInstance().startNewSession(app, "visitor-token", object : ApiCallback.Listener {
            override fun onSuccess(response: Any?) { session = response }
            override fun onError(error: ApiError?) {}
        })
        await { session != null }
        val prefs = WidgetPreferences(app)
        val token = prefs.visitorSessionToken

        val joined = JSONArray().put("AgentJoined").put(JSONObject().put("agent_id", 7).put("agent_name", "Agent").put("timestamp", 10.5))
        server.notify(token, joined)
        // The same notification delivered again carries the same timestamp and is dropped.
        server.notify(token, JSONArray(joined.toString()))
        SessionManager.getInstance().pollMessages(app)
        await { prefs.lastNotificationTimestamp == 10.5 }
        assertEquals(1, events.size)
        val event = events[0] as TextTitleEvent
        assertEquals("7", event.name)
        assertEquals("Agent", event.title)
        assertEquals(1L, prefs.latestUnreadCount)

        // A closed session answers "invalid session token", which ends polling without a retry.
        var closed = false
        SessionManager.getInstance().closeSession(app, object : ApiCallback.Listener {
            override fun onSuccess(response: Any?) { closed = true }
            override fun onError(error: ApiError?) {}
        })
        await { closed }
        var error: ApiError? = null
        SessionManager.getInstance().closeSession(app, object : ApiCallback.Listener {
            override fun onSuccess(response: Any?) {}
            override fun onError(e: ApiError?) { error = e }
        })
        await { error != null }
        assertTrue(error!!.isSessionError)
        assertEquals("invalid session token", error!!.message)
    }
}
