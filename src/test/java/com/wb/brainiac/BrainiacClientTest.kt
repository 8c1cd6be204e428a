/*
 * Runs the brainiac client against a local ApiServer that is started fresh for each test, covering
 * sign-in, title reads, search, favorites and MFA. setUp points the wbtvd.api.url system property
 * at that server before it builds the client, and tearDown clears the property again. The login
 * helper copies the authorization header of the sign-in response into client.brainiacAuthToken,
 * which the later service calls carry. Each test then checks both the client's results and the
 * server's own record through sessionsOf, favoritesOf and requests.
 */
package com.wb.brainiac

import apiserver.ApiServer
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserTitleSubscriptionApi
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.OktaVerifyPollResult
import com.wb.brainiac.model.TitleUserSubscription
import com.wb.brainiac.model.UserCredentials
import com.wb.brainiac.model.request.SearchQuery
import com.wb.brainiac.model.request.searchWBTVDTitles
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The brainiac client against the stand-in server: sign-in, titles, search, favorites and MFA. */
@RunWith(RobolectricTestRunner::class)
class BrainiacClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private lateinit var client: BrainiacClient

    @Before
    fun setUp() {
        server = ApiServer.start()
        // The property is set before BrainiacClient is constructed, and tearDown clears it so no
        // later test keeps this server's URL.
        System.setProperty("wbtvd.api.url", server.url())
        client = BrainiacClient(context, false)
        // Each test starts with an empty client cache.
        client.clearCache()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("wbtvd.api.url")
    }

    /** Signs in as the app does and carries the session token the way SessionHandler.initSession does. */
    private fun login(email: String, password: String): retrofit2.Response<LoginError> {
        val response = client.createService<LoginApi>()
            .post1(UserCredentials(email = email, password = password), "android-app", "android-app-key", false)
            .blockingGet()
        // A missing header leaves the token null. The MFA test shows that a 401 response can still
        // carry a token here.
        client.brainiacAuthToken = response.headers()[LoginError.headerAuthorization]
        return response
    }

    @Test
    fun loginGivesTheSessionTokenThatLaterCallsCarry() {
        val titles = client.createService<TitleApi>()
        // With no token yet, the server refuses the read. runCatching keeps the HttpException so
        // its code can be checked, and any other failure would make the cast below throw.
        val refused = runCatching { titles.getTitleByTitleId(1000).blockingGet() }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())

        val response = login("alice@example.com", "alice-pass")
        assertTrue(response.isSuccessful)
        assertNotNull(client.brainiacAuthToken)
        // The server holds exactly one session for alice, and it is the token the client now
        // carries.
        assertEquals(listOf(client.brainiacAuthToken), server.sessionsOf("alice@example.com"))
        assertEquals("Harbor Lights", titles.getTitleByTitleId(1000).blockingGet().name)
    }

    @Test
    fun aReleaseBuildLogsNoSessionTokenOrBody() {
        login("alice@example.com", "alice-pass")
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // OkHttp logs through java.util.logging under its class name, so this handler sees every
        // record the client writes during the call.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(handler)
        try {
            client.createService<TitleApi>().getTitleByTitleId(1000).blockingGet()
        } finally {
            // The handler is removed in finally so it never outlives this test, even when the call
            // throws.
            Logger.getLogger(OkHttpClient::class.java.name).removeHandler(handler)
        }
        // The `!!` relies on the login above having stored a token.
        assertFalse(logged.any { it.contains(client.brainiacAuthToken!!) || it.contains("Harbor Lights") })
    }

    @Test
    fun readsATitleFromProductionOrUat() {
        login("alice@example.com", "alice-pass")
        val title = client.createService<TitleApi>().getTitleByTitleId(1000).blockingGet()
        assertEquals("Harbor Lights", title.name)
        assertEquals(1000L, title.id)

        // Turning the production flag off sends calls under the /uat prefix. clearAll in finally
        // restores the default for later tests.
        SdkPreferences.from(context)!!.isProdEnvironment = false
        try {
            client.createService<TitleApi>().getTitleByTitleId(1001).blockingGet()
        } finally {
            SdkPreferences.from(context)!!.clearAll()
        }
        // The server records each request as its method and path. The UAT request must appear and
        // the production path must not.
        assertTrue(server.requests().contains("GET /uat/title/1001"))
        assertFalse(server.requests().contains("GET /title/1001"))
    }

    @Test
    fun searchFindsTitlesByName() {
        login("alice@example.com", "alice-pass")
        val query = SearchQuery.fromUrlQuery("title=Harbor&size=20")
        val results = client.createService<TitleWebApi>().searchWBTVDTitles(query).blockingGet()
        assertTrue(results.list.any { it.id == 1000L })
        // Every result must match the name, not just the expected title 1000.
        assertTrue(results.list.all { it.name!!.contains("Harbor") })
    }

    @Test
    fun addsAndRemovesAFavorite() {
        login("alice@example.com", "alice-pass")
        val favorites = TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES
        client.createService<TitleUserSubscriptionApi>()
            .saveTitleUserSubscriptionList(1000, listOf(TitleUserSubscription(subscriptionContentType = favorites, titleId = 1000, userId = 101)))
            .blockingGet()
        assertEquals(listOf(1000L), server.favoritesOf("alice@example.com"))

        val listed = client.createService<UserTitleSubscriptionApi>()
            .getTitleUserSubscriptionsByUserId(101, listOf(favorites.serializedValue), 0, 1000000)
            .blockingGet()
        assertEquals(listOf(1000L), listed.titleUserSubscription!!.map { it.titleId })

        val deleted = client.createService<TitleUserSubscriptionApi>()
            .deleteTitleUserSubscription("1000", "101", favorites.serializedValue.toString())
            .blockingGet()
        assertTrue(deleted.isSuccessful)
        // After the delete, the server holds no favorites for alice.
        assertEquals(emptyList<Long>(), server.favoritesOf("alice@example.com"))
    }

    @Test
    fun mfaStatusAndValidationOpenTheSession() {
        val response = login("bob@example.com", "bob-pass")
        // Bob's account needs MFA, so sign-in answers 401 while still giving a token that the MFA
        // calls use.
        assertEquals(401, response.code())
        assertNotNull(client.brainiacAuthToken)

        val users = client.createService<UserApi>()
        // Validity fails until a transaction succeeds, while status already answers.
        assertFalse(users.getMFAValid(102).blockingGet().isSuccessful)
        assertTrue(users.getMFAStatus(102).blockingGet().isSuccessful)
        val transactionId = users.requestMFA(102).blockingGet().transactionId
        // Before approval, polling the transaction reports WAITING.
        assertEquals(OktaVerifyPollResult.ResultEnum.WAITING, users.validateMFA(102, transactionId).blockingGet().body()!!.result)

        // Approving on the server makes the next poll return SUCCESS. After that, the same token
        // can read titles.
        server.approveMfa(transactionId)
        assertEquals(OktaVerifyPollResult.ResultEnum.SUCCESS, users.validateMFA(102, transactionId).blockingGet().body()!!.result)
        assertTrue(users.getMFAValid(102).blockingGet().isSuccessful)
        assertEquals("Harbor Lights", client.createService<TitleApi>().getTitleByTitleId(1000).blockingGet().name)
    }
}
