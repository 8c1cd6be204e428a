/*
 * Runs the TV screens under Robolectric in television UI mode against the test server, most tests
 * starting at the login screen and signing in by e-mail through the terms of use. Each test
 * follows the intents one screen starts into the next with nextStarted and open, then polls views,
 * fragments and adapters until they show the expected state, often also checking layout edges,
 * colour contrast and focus. The @Before step hands RxJava's new-thread scheduler a TestScheduler,
 * so the QR login's countdown and poll move only when a test advances it, and @After puts the
 * defaults back. An in-memory ContentProvider registered under TvContract's authority keeps what
 * the app writes for the launcher's channel and Watch Next, so tests can read it back. Tests that
 * add favorites or make the server fail undo that before they end.
 */
package com.wb.wbtvd.tvdomain

import android.app.Activity
import android.app.UiModeManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.media.tv.TvContract
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.view.ContextThemeWrapper
import android.widget.TextView
import app.resources.StringIds
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ListRow
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.MediaTrack
import com.google.android.material.button.MaterialButton
import com.google.android.gms.cast.tv.CastReceiverContext
import androidx.appcompat.app.AlertDialog
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.cast.CustomMediaInfo
import com.wb.player.cast.SenderApp
import com.wb.player.main.PlayerActivity
import com.wb.player.view.LoadingDialog
import com.wb.player.view.LoadingView
import com.wb.player.view.TitleDetailView
import com.wb.brainiac.model.Title
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.screensaver.ScreenSaverActivity
import com.wb.wbtvd.domain.title.title_synopsis.TitleSynopsisActivity
import com.wb.wbtvd.tvdomain.brand.TVBrandTitleActivity
import com.wb.wbtvd.tvdomain.brand.TVBrandTitleFragment
import com.wb.wbtvd.view.SortingBottomSheet
import com.wb.brainiac.model.EventTitle
import androidx.leanback.widget.ArrayObjectAdapter
import com.wb.wbtvd.tvdomain.card.CardListRow
import com.wb.wbtvd.tvdomain.card.RowItem
import com.wb.wbtvd.tvdomain.common.FooterItem
import com.wb.wbtvd.tvdomain.common.TVListFragment
import com.wb.wbtvd.tvdomain.favorites.FavoriteData
import com.wb.wbtvd.tvdomain.favorites.FavoriteNoData
import com.wb.wbtvd.tvdomain.favorites.TVFavoriteMainFragment
import com.wb.wbtvd.tvdomain.home.TVHomeFragment
import com.wb.wbtvd.tvdomain.login.TVLoginActivity
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.search.SearchModel
import com.wb.wbtvd.tvdomain.search.TVSearchActivity
import com.wb.wbtvd.tvdomain.search.TVSearchMainFragment
import com.wb.wbtvd.tvdomain.settings.TVSettingsActivity
import com.wb.wbtvd.tvdomain.settings.faq.TVArticleFragment
import com.wb.wbtvd.tvdomain.settings.feedback.TVContactChoiceListFragment
import com.wb.wbtvd.tvdomain.settings.feedback.TVSettingsFeedbackFragment
import com.wb.wbtvd.tvdomain.settings.locale.TVLocaleActivity
import com.wb.wbtvd.tvdomain.settings.privacy.TVSettingsPrivacyFragment
import com.wb.wbtvd.tvdomain.settings.terms.TVSettingsTermsFragment
import com.wb.wbtvd.tvdomain.title.ComposeAirTimeLambda
import com.wb.wbtvd.tvdomain.title.extras.ExtrasListAdapter
import com.wb.wbtvd.tvdomain.title.promos.PromosListAdapter
import com.wb.wbtvd.tvdomain.title.special_event.TVSpecialEventListAdapter
import com.wb.wbtvd.tvdomain.settings.locale.TVLocaleListFragment
import com.wb.wbtvd.tvdomain.talent.TalentDetailActivity
import com.wb.wbtvd.tvdomain.talent.TalentTitleRowFragment
import com.wb.wbtvd.tvdomain.talent.TalentFullBioActivity
import com.wb.wbtvd.tvdomain.termsOfUse.TVTermsOfUseActivity
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.tvdomain.title.TVTitleFragment
import com.wb.wbtvd.tvdomain.title.feature.TVFeatureFragment
import com.wb.wbtvd.tvdomain.viewall.TVViewAllActivity
import com.wb.wbtvd.tvdomain.viewall.TVViewAllDataFragment
import com.wb.wbtvd.tvdomain.viewall.TVViewAllMainFragment
import com.wb.wbtvd.utils.CustomMiniKeyboardView
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import language.AppLanguageManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.widget.FrameLayout
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.tvdomain.presenter.FavoriteCardPresenter
import com.wb.wbtvd.tvdomain.presenter.WatchListCardPresenter

/**
 * The TV screens in television UI mode against the stand-in API, begun behind the launcher's
 * checks: sign-in by QR code and by e-mail, the tabs, a title, a talent, search, view all, a brand,
 * the settings, the launcher's home channel and Watch Next, and the screensaver. The QR countdown and poll run on
 * a TestScheduler.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and checks the stand-in's certificate
class TVScreensTest : StandInApiTestBase() {
    /**
     * Returned for every RxJava new-thread scheduler once television() has run; time on it moves
     * only through advanceTimeBy, so timers scheduled there fire exactly when a test moves it.
     */
    private val clock = TestScheduler()

    /**
     * Runs once for the class, before any test builds a screen that streams.
     */
    companion object {
        // The player asks for https: stream URLs.
        @BeforeClass
        @JvmStatic
        fun trustStandIn() = StandInApiTestBase.trustServerCertificate()
    }

    /** The TV's own channel and program provider, which Robolectric lacks: rows kept per table. */
    class TvProvider : ContentProvider() {
        /**
         * Table name, the URI's first path segment such as "channel", "preview_program" or
         * "watch_next_program", mapped to its rows by id. linkedMapOf keeps insertion order, so
         * query returns rows in the order they were inserted.
         */
        val tables = mutableMapOf<String, MutableMap<Long, ContentValues>>()
        /**
         * One counter for all tables, starting at 1: the first insert in any table gets id 1, the
         * next insert anywhere gets 2.
         */
        private var nextId = 1L
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The id is appended to the given URI: inserting into .../channel as the first insert
            // gives .../channel/1. The values are copied, so later changes by the caller do not
            // reach the stored row.
            val id = nextId++
            tables.getOrPut(uri.pathSegments[0]) { linkedMapOf() }[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * Projection, selection, arguments and sort are ignored: every row of the table comes
         * back.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val rows = tables[uri.pathSegments[0]].orEmpty()
            // Columns are _id followed by every key seen in any row; distinct keeps first
            // appearances, so a row with keys a, b and a later one with b, c give _id, a, b, c.
            val columns = listOf("_id") + rows.values.flatMap { it.keySet() }.distinct()
            return MatrixCursor(columns.toTypedArray()).apply {
                // drop(1) skips _id, which comes from the map's key; a row lacking a column gets
                // null there.
                rows.forEach { (id, values) -> addRow(listOf(id) + columns.drop(1).map { values.get(it) }) }
            }
        }
        /**
         * Deletes the row whose id ends the URI; returns 1 when it existed, 0 when it did not or
         * its table was never written.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
            if (tables[uri.pathSegments[0]]?.remove(ContentUris.parseId(uri)) != null) 1 else 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun television() {
        // A 960 by 540dp landscape television screen, set before any activity is built, so each
        // layout picks its television resources.
        RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The UI mode manager is also told television mode, for code that asks it instead of
        // reading the configuration.
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // Schedulers.newThread() now hands out the test clock, so work scheduled on it waits for
        // advanceTimeBy.
        RxJavaPlugins.setNewThreadSchedulerHandler { clock }
        // Ends the sessions the server holds, so no test starts signed in through another's
        // session.
        server.expireSessions()
        // The API clients' response cache is one per process; each test is a fresh install.
        app.brainiacAuthorizedOnline.clearCache()
    }

    @After
    fun reset() {
        // Frames the test's screens still have queued are drawn now, not in the next test's set-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Gives RxJava its default schedulers back, so the next test does not run on this test's
        // clock unless its own set-up sets it again.
        RxJavaPlugins.reset()
    }

    /**
     * Fails when the intent is null or targets another activity; otherwise builds A from it
     * through setup(), so its views exist when returned.
     */
    private inline fun <reified A : Activity> open(intent: Intent?): A {
        assertEquals(A::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * The given fragments come first, then the descendants of each in turn; find() takes the first
     * match, so a top-level fragment wins over a nested one of the same class.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        all(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()

    /**
     * The view itself followed by all its descendants, depth first, in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Reads leaves only: a ViewGroup gives its children's texts in child order, a TextView its
     * text, any other leaf nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Builds the login screen with its reason extra set to FIRST_LAUNCH.
     */
    private fun login(): TVLoginActivity = Robolectric.buildActivity(
        TVLoginActivity::class.java,
        Intent(app, TVLoginActivity::class.java).putExtra("reason", TVLoginActivity.Companion.Reason.FIRST_LAUNCH)
    ).setup().get()

    /** Signs in by e-mail, accepts the terms and opens the TV main screen. */
    private fun signedInMain(email: String = "alice@example.com", password: String = "alice-pass"): TVMainActivity {
        val activity = login()
        signIn(activity, email, password)
        // Each step opens the intent the previous screen started, so a screen starting anything
        // else in between fails open's check.
        val termsActivity = open<TVTermsOfUseActivity>(nextStarted(activity))
        // The accept button is awaited because it may not be inflated at once.
        await { termsActivity.findViewById<View>(R.id.accept) }!!.performClick()
        return open(nextStarted(termsActivity))
    }

    /** Signs in and opens search from the TV main screen. */
    private fun signedInSearch(): TVSearchActivity {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSearch)!!.performClick()
        // open checks that the intent targets the search screen before building it.
        return open(nextStarted(main))
    }

    /**
     * A null rowsAdapter counts as zero rows; the home is returned once it has at least one row.
     */
    private fun home(main: TVMainActivity) = await { main.find<TVHomeFragment>()?.takeIf { (it.rowsAdapter?.size() ?: 0) > 0 } }!!

    /**
     * Adds [titleId] to the signed-in user's favorites (or removes it), then waits until the stand-in holds [email]'s so
     * and the app has its answer (which else could come in the next test).
     */
    private fun favorite(titleId: Long, add: Boolean = true, email: String = "alice@example.com"): List<Long>? {
        // Receives the app's own answer through the callback; it stays null until the callback
        // runs.
        var state: Boolean? = null
        // The request goes out for the user id stored at sign-in; toLong throws if that id is not
        // numeric.
        FavoritesSingletonProvider.resolveFavorite(add, titleId, WBDPreferences.from(app)!!.userId!!.toLong()) { state = it }
        // Returns the server's list once the server and the app agree with add: for add true the
        // id is in the list and the callback gave true; for add false the id is gone and it gave
        // false.
        return await { server.favoritesOf(email).takeIf { (titleId in it) == add && state == add } }
    }

    @Test
    fun aUserIdWithoutAnAtKeepsThePasswordHiddenAndTheLoginButtonInPlace() {
        val activity = login()
        // The QR image appearing shows the screen has finished loading before the field is typed
        // into.
        await { activity.findViewById<ImageView>(R.id.qrImage)!!.drawable }!!
        activity.findViewById<EditText>(R.id.userId)!!.setText("android-app")
        // Runs whatever the typed text scheduled on the main looper within 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The typed id holds no @, so the password field stays hidden and the login button keeps
        // its place, its translationY still 0.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.passwordLayout)!!.visibility)
        assertEquals(0f, activity.findViewById<View>(R.id.login)!!.translationY)
        // The screen's parts stand apart within it; the UAT label, whose switch the screen removes, is hidden with it.
        assertApart(*listOf(R.id.logo, R.id.emailLayout, R.id.login, R.id.switchLogIn, R.id.changeLocale, R.id.qrImage, R.id.timerView, R.id.loginAppVersion)
            .map { activity.findViewById<View>(it)!! }.toTypedArray())
        assertFalse(activity.findViewById<View>(R.id.uatText)!!.isShown)
        // The keep-me-signed-in row's focus can be seen on the screen's dark background.
        val keep = activity.findViewById<View>(R.id.switchLogIn)!!
        assertTrue(keep.requestFocus())
        // Resolves the theme's colorBackground to an ARGB int for the contrast check.
        val screen = TypedValue().also { activity.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // The row's background colour is composited over the screen colour, as it would be drawn,
        // and the result must reach a contrast ratio above 1.5 against that screen colour.
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors((keep.background as ColorDrawable).color, screen), screen) > 1.5)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheFieldsOpenAgain() {
        val activity = login()
        signIn(activity, "alice@example.com", "not-alice-pass")
        // The snackbar's text view is looked up by the Material library's id.
        val message = await { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // The expected text is the generic error string with its HTML markup stripped by
        // Html.fromHtml.
        assertEquals(android.text.Html.fromHtml(app.getString(StringIds.errorGeneric)).toString(), message)
        assertTrue(activity.findViewById<EditText>(R.id.password)!!.isEnabled)
        // No screen was started: the user stays on the login screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theKeyboardsNextKeyAfterAnEmailMovesToThePassword() {
        val activity = login()
        await { activity.findViewById<ImageView>(R.id.qrImage)!!.drawable }!!
        val userId = activity.findViewById<EditText>(R.id.userId)!!
        userId.requestFocus()
        userId.setText("alice@example.com")
        // An id with @ shows the password field; the action key is pressed only once it is
        // visible.
        await { activity.findViewById<View>(R.id.passwordLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        pressKeyboardAction(userId)
        // The action must leave the typed text in place.
        assertEquals("alice@example.com", userId.text.toString())
        assertTrue(activity.findViewById<View>(R.id.password)!!.isFocused)
    }

    @Test
    fun aLanguageChosenFromTheLoginScreenIsKept() {
        val activity = login()
        await { activity.findViewById<ImageView>(R.id.qrImage)!!.drawable }!!
        activity.findViewById<View>(R.id.changeLocale)!!.performClick()
        // open checks that the language button started the locale screen.
        val localeScreen = open<TVLocaleActivity>(nextStarted(activity))
        val locales = await { localeScreen.find<TVLocaleListFragment>() }!!
        assertRowsRead(localeScreen, ticked = listOf("English"))
        // Calls the list's click handler directly with German as the item.
        locales.onItemClicked(null, Locale("de"), null, null)
        // The choice is read back from AppLanguageManager, which must now hold German.
        assertEquals(Locale("de"), AppLanguageManager.from(app)?.locale)
    }

    /**
     * The rows of the language or topic list on [screen] are as wide as one another, each with its name within it, white
     * on its dark veil (even over the chosen language's gold), and only [ticked] show their tick; focus lights a row.
     */
    private fun assertRowsRead(screen: Activity, ticked: List<String>) {
        // Rows are found by their mainLayout id anywhere in the window; the wait holds out until
        // at least four are shown.
        val rows = await { views(screen.window.decorView).filter { it.id == R.id.mainLayout && it.isShown }.takeIf { it.size >= 4 } }!!
        val name = { row: View -> row.findViewById<TextView>(R.id.languageName)!! }
        // A row's tick is its rightIcon; the names of the rows showing it are compared, in order,
        // with ticked.
        assertEquals(ticked, rows.filter { it.findViewById<View>(R.id.rightIcon)!!.isShown }.map { name(it).text.toString() })
        rows.forEach { row ->
            assertEquals(inWindow(rows[0]).width(), inWindow(row).width())
            assertTrue(inWindow(row).contains(inWindow(name(row))))
            // The row's veil is composited over gold, the colour under a chosen language, and the
            // name must keep a contrast above 4.5 on the result.
            val under = ColorUtils.compositeColors((row.background as ColorDrawable).color, app.getColor(R.color.gold_full))
            assertTrue(ColorUtils.calculateContrast(name(row).currentTextColor, under) > 4.5)
        }
        // The second row's grandparent is the view that takes focus; focusing it must turn that
        // row white with black text.
        assertTrue((rows[1].parent.parent as View).requestFocusFromTouch())
        assertEquals(Color.WHITE, (rows[1].background as ColorDrawable).color)
        assertEquals(Color.BLACK, name(rows[1]).currentTextColor)
    }

    @Test
    fun qrCodeSignsInOnceActivatedAndIsRenewedWhenItExpires() {
        // Tokens the server held before this screen opened; subtracting them leaves the one this
        // screen asked for.
        val earlier = server.loginTokens()
        val activity = login()
        val first = await { (server.loginTokens() - earlier).lastOrNull() }!!
        await { activity.findViewById<ImageView>(R.id.qrImage)!!.drawable }!!

        // Ten minutes later the code has expired and a new one is shown.
        clock.advanceTimeBy(600, TimeUnit.SECONDS)
        // After 600 seconds on the test clock a token other than the first must appear: the code
        // was renewed.
        val second = await { server.loginTokens().lastOrNull()?.takeIf { it != first } }!!

        // Not activated yet: the poll keeps the TV on its login screen.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        // A block that never yields a value: the wait only gives pending work time to run before
        // the next check.
        await { null }
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // Activates the second token, the one shown now; the next 5-second poll must find it and
        // start the terms screen.
        server.activateLoginToken(second, "alice@example.com")
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(TVTermsOfUseActivity::class.java.name, nextStarted(activity)?.component?.className)
        // The poll's success leaves a started session.
        assertTrue(app.sessionHandler.isSessionStarted)
    }

    @Test
    fun emailSignInShowsHomeSeriesFilmsFavoritesAndTheHomeChannel() {
        // Registered before sign-in, so the home's channel and preview writes land in this
        // provider.
        val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val main = signedInMain()
        // The home shows, under the tabs down to the screen's bottom.
        assertTrue(home(main).isVisible)
        assertEquals(main.window.decorView.height, inWindow(main.findViewById<View>(R.id.rootFragmentLayout)!!).bottom)
        // The launcher's channel holds the billboard titles.
        val channel = await { provider.tables["preview_program"]?.values?.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) }?.takeIf { it.size > 2 } }
        // The wait above held out until more than two preview programs were written; all three are
        // compared in insertion order.
        assertEquals(listOf("The Long Night", "Harbor Lights", "Primetime schedule"), channel)
        // Exactly one channel row.
        assertEquals(1, provider.tables["channel"]?.size)

        // Clicks a tab, finds its TVListFragment by tag and flattens every row's card names;
        // ifEmpty turns no cards into null so the wait goes on.
        fun tab(id: Int, tag: String): List<String?> {
            main.findViewById<View>(id)!!.performClick()
            val list = main.supportFragmentManager.findFragmentByTag(tag) as TVListFragment
            return await { list.mapList.values.flatMap { row -> row.cards.orEmpty().map { it.displayName } }.ifEmpty { null } }.orEmpty()
        }
        assertTrue(tab(R.id.tvTab, "series").contains("Harbor Lights"))
        assertTrue(tab(R.id.tvFilm, "film").contains("Northern Line"))
        // The tab shown (Film), the focused one (Series) and the others each look their own.
        val (home, series, film) = listOf(R.id.homeTab, R.id.tvTab, R.id.tvFilm).map { main.findViewById<TextView>(it)!! }
        // Series takes focus while Film is the tab shown and Home is neither.
        series.requestFocus()
        // background.current is the state list's drawable for the view's state; three distinct
        // colours mean the three states look different.
        assertEquals(3, listOf(home, series, film).map { (it.background.current as? ColorDrawable)?.color }.distinct().size)
        assertNotEquals(home.currentTextColor, film.currentTextColor)

        // Adds 2100 through the app's favorites provider, then waits for the server to hold any
        // favorite before the tab is opened.
        FavoritesSingletonProvider.resolveFavorite(true, 2100L, WBDPreferences.from(app)!!.userId!!.toLong())
        await { server.favoritesOf("alice@example.com").ifEmpty { null } }
        main.findViewById<View>(R.id.tvFavorites)!!.performClick()
        val favorites = main.find<TVFavoriteMainFragment>()!!
        // The favorites grid must list 2100 once it has loaded.
        assertNotNull(await { favorites.tvFavoriteFragment?.items?.firstOrNull { it.id == 2100L } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // cards measured with real text and images
    fun theHomeCardsAreNoTallerThanTheSpaceUnderTheTabs() {
        val main = signedInMain()
        home(main)
        val content = inWindow(main.findViewById<View>(R.id.rootFragmentLayout)!!)
        // the billboard's cards, and a brand's below them, once their images are in
        val cards = await {
            // Takes the shown cards with a height; the wait holds out until no shown ImageView in
            // any card lacks a drawable, so heights include the loaded images.
            views(main.window.decorView).filter { it is BaseCardView && it.isShown && it.height > 0 }
                .takeIf { it.isNotEmpty() && it.all { card -> views(card).none { v -> v is ImageView && v.isShown && v.drawable == null } } }
        }!!
        // Every card must fit within the height of the area under the tabs.
        assertTrue(cards.all { it.height <= content.height() })
    }

    @Test
    fun aLongPressOnASeriesCardAddsItToTheFavoritesAndASecondRemovesIt() {
        val main = signedInMain()
        home(main)
        main.findViewById<View>(R.id.tvTab)!!.performClick()
        val list = main.supportFragmentManager.findFragmentByTag("series") as TVListFragment
        // Searches every row of the series list for the card by display name.
        val card = await { list.mapList.values.flatMap { it.cards.orEmpty() }.firstOrNull { it.displayName == "Harbor Lights" } }!!
        // The favorite is kept under the root title's id, or the asset's when the card has no root
        // title.
        val titleId = card.rootTitleId ?: card.assetId!!
        assertTrue(titleId !in server.favoritesOf("alice@example.com"))
        // The next item click follows registerLongPress, so the listener handles it as a long
        // press; the click goes straight to the fragment's listener.
        main.registerLongPress()
        list.onItemViewClickedListener.onItemClicked(null, card, null, null)
        confirm(main)
        // Waits until the server holds the title.
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { titleId in it } })
        // A second long press on the same card offers to remove it.
        await { FavoritesSingletonProvider.hasFavorite(titleId).takeIf { it && main.find<MessageDialog>() == null } }
        main.registerLongPress()
        list.onItemViewClickedListener.onItemClicked(null, card, null, null)
        confirm(main)
        // The app has the answer too: the title is no longer one of its favorites.
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { titleId !in it && !FavoritesSingletonProvider.hasFavorite(titleId) } })
    }

    @Test
    fun aLongPressOnAHomeSeriesCardAlsoOnTheBillboardAddsItAndASecondRemovesIt() {
        val home = home(signedInMain())
        val card = await {
            // Searches only rows of TYPE_ITEM for a card whose root title is 1000.
            home.rowsAdapter?.unmodifiableList<CardListRow>()?.filter { it.cardRow?.type == RowItem.RowType.TYPE_ITEM }
                ?.flatMap { it.cardRow?.cards.orEmpty() }?.firstOrNull { it.rootTitleId == 1000L }
        }!!
        // The same two presses as the series list, but through the home's listener.
        twoLongPressesAddAndRemove(home, card, 1000L, "alice@example.com")
    }

    @Test
    fun aLongPressOnAWatchNowCardAddsItsTitleAndASecondRemovesIt() {
        // Signs in with an account whose home holds watch-now rows.
        val home = home(signedInMain("dave@example.com", "dave-pass"))
        val card = await {
            // Watch-now cards are matched by their title's id.
            home.rowsAdapter?.unmodifiableList<CardListRow>()?.flatMap { it.cardRow?.watchNowCards.orEmpty() }?.firstOrNull { it.title?.id == 1000L }
        }!!
        twoLongPressesAddAndRemove(home, card, 1000L, "dave@example.com")
    }

    @Test
    fun aWatchNowHomeWhoseRecentlyWatchedFailsToLoadStillShowsItsTitlesAndFavorites() {
        // The recently-watched request fails for this whole test; finally clears the failure even
        // when an assertion throws.
        server.fail("user/recently-watched")
        try {
            val home = home(signedInMain("dave@example.com", "dave-pass"))
            // The home must show exactly a watch-now row then a favorites row, in this order.
            val rows = listOf(RowItem.RowType.TYPE_WATCH_NOW, RowItem.RowType.TYPE_FAVORITE)
            assertNotNull(await { home.rowsAdapter?.unmodifiableList<CardListRow>()?.map { it.cardRow?.type }?.takeIf { it == rows } })
        } finally {
            server.fail(null)
        }
    }

    @Test
    fun aHomeCardThatShowedARowsEmptyMarkerOrViewAllShowsAnEntryBoundToItAfter() {
        // The presenters are built on a themed context with no activity around them.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        // A view counts as shown only when it and every ancestor in the chain are VISIBLE; a view
        // missing from the card counts as not shown.
        fun shown(card: View, id: Int) =
            card.findViewById<View>(id)?.let { view -> generateSequence(view) { it.parent as? View }.all { it.visibility == View.VISIBLE } } == true
        // continue watching: its "nothing to continue" card, then an entry with progress
        val recent = WatchListCardPresenter(context)
        val recentCard = recent.onCreateViewHolder(FrameLayout(context))
        // Binding false gives the row's empty marker; the same holder is then rebound to a real
        // entry, so a view the marker left visible would still show.
        recent.onBindViewHolder(recentCard, false)
        // An entry with progress "600" and a runtime of "00:30:00", not up next; its progress bar
        // must show and the empty label must not.
        recent.onBindViewHolder(recentCard, WatchListDetailFull(watchListId = 1L, lastPosition = "600", runtime = "00:30:00", upNext = false))
        assertTrue(shown(recentCard.view, R.id.progressBar) && !shown(recentCard.view, R.id.noDataLabel))
        // favorites: its "no favorites" card, and its view-all card, then a title
        val favorites = FavoriteCardPresenter(context)
        for (marker in listOf(false, true)) {
            // A fresh holder for each marker, then rebound to a title: image and heart must show,
            // view-all must not.
            val card = favorites.onCreateViewHolder(FrameLayout(context))
            favorites.onBindViewHolder(card, marker)
            favorites.onBindViewHolder(card, Title(id = 1000L, displayName = "Harbor Lights"))
            assertTrue(shown(card.view, R.id.image) && shown(card.view, R.id.favIcon) && !shown(card.view, R.id.viewAll))
        }
    }

    /** A long press on the home's [card] adds [titleId] to [email]'s favorites; a second one on the same card removes it. */
    private fun twoLongPressesAddAndRemove(home: TVHomeFragment, card: Any, titleId: Long, email: String) {
        // The home's activity is the main screen whose long-press flag the clicks below use.
        val main = home.requireActivity() as TVMainActivity
        main.registerLongPress()
        home.onItemViewClickedListener.onItemClicked(null, card, null, null)
        confirm(main)
        // Waits until the server holds the title, then as in the series test until the app knows
        // it and the dialog is gone.
        assertNotNull(await { server.favoritesOf(email).takeIf { titleId in it } })
        await { FavoritesSingletonProvider.hasFavorite(titleId).takeIf { it && main.find<MessageDialog>() == null } }
        main.registerLongPress()
        home.onItemViewClickedListener.onItemClicked(null, card, null, null)
        confirm(main)
        assertNotNull(await { server.favoritesOf(email).takeIf { titleId !in it } })
    }

    @Test
    fun theFavoritesTvTabOpensAnEventAndItsTabsHandUpToTheMainTabs() {
        val main = signedInMain()
        home(main)
        favorite(3000L) // an event, made for type 4
        // finally removes the favorite whatever the assertions do.
        try {
            main.findViewById<View>(R.id.tvFavorites)!!.performClick()
            val favorites = main.find<TVFavoriteMainFragment>()!!
            val tvTab = favorites.requireView().findViewById<View>(R.id.fav_tvTab)!!
            tvTab.performClick()
            // An event's favorite card carries its id in browseTitle.
            val card = await { favorites.tvFavoriteFragment?.itemList?.filterIsInstance<FavoriteData>()?.firstOrNull { it.searchModel.browseTitle?.id == 3000L } }!!
            favorites.tvFavoriteFragment!!.onItemClicked(null, card, null, null)
            // The started intent must carry titleId 3000; -1 is the default when the extra is
            // missing.
            assertEquals(3000L, shadowOf(main).nextStartedActivity?.getLongExtra("titleId", -1))

            // Up from the TV tab: the framework moves focus to the main tabs, and it stays there.
            tvTab.requestFocus()
            // The key goes straight to the activity's onKeyDown.
            main.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            // Focus is placed on the favorites tab, then the looper runs for 200 ms so any handler
            // could take it away; it must still be focused after.
            main.findViewById<View>(R.id.tvFavorites)!!.requestFocus()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertTrue(main.findViewById<View>(R.id.tvFavorites)!!.isFocused)
        } finally {
            favorite(3000L, add = false)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // cards measured with real text and images
    fun theFavoritesGridPastItsFirstRowHidesTheFavoritesTabs() {
        val main = signedInMain()
        home(main)
        // Eight favorites, more than one row of the grid holds.
        val ids = listOf(1000L, 1100L, 1200L, 1300L, 2000L, 2100L, 3000L, 3100L)
        ids.forEach { favorite(it) }
        try {
            main.findViewById<View>(R.id.tvFavorites)!!.performClick()
            val favorites = main.find<TVFavoriteMainFragment>()!!
            val grid = favorites.tvFavoriteFragment!!
            // Waits for more cards than the grid has columns, so a second row exists.
            val cards = await { grid.itemList.filterIsInstance<FavoriteData>().takeIf { it.size > grid.numColumns } }!!
            // The all tab's view is checked as the tab strip's visibility.
            val tabs = favorites.requireView().findViewById<View>(R.id.fav_allTab)!!
            // The sort button stands under the count, and the grid under it holds its first cards within the screen.
            val (count, sort, cardGrid) = listOf(R.id.favoritesCountText, R.id.favorite_sort, R.id.favoritesDataLayout).map { inWindow(favorites.requireView().findViewById(it)!!) }
            val card = await { views(favorites.requireView()).firstOrNull { it is BaseCardView && it.isShown } }!!
            // Sort under count, grid under sort, and the first shown card ending within both the
            // grid and the window.
            assertTrue(sort.top >= count.bottom && cardGrid.top >= sort.bottom && inWindow(card).bottom <= minOf(cardGrid.bottom, main.window.decorView.height))
            // cards[numColumns] is the first card of the second row: with 4 columns, index 4.
            grid.onItemSelected(null, cards[grid.numColumns], null, null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // Selecting it hides the tabs; selecting cards[0] after shows them again.
            assertFalse(tabs.isShown)
            grid.onItemSelected(null, cards[0], null, null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(tabs.isShown)
        } finally {
            // Every title added above is removed again, even when an assertion failed.
            ids.forEach { favorite(it, add = false) }
        }
    }

    @Test
    fun aFavoriteRemovedInTheFavoritesTabIsAddedAgainFromItsTitle() {
        val main = signedInMain()
        home(main)
        // favorite returns a value once the server and the app agree the title was added.
        assertNotNull(favorite(2100L))
        main.findViewById<View>(R.id.tvFavorites)!!.performClick()
        val favorites = main.find<TVFavoriteMainFragment>()!!.tvFavoriteFragment!!
        // Favorite cards are matched by their search model's title id.
        val card = await { favorites.itemList.filterIsInstance<FavoriteData>().firstOrNull { it.searchModel.title?.id == 2100L } }!!
        main.registerLongPress()
        favorites.onItemClicked(null, card, null, null)
        confirm(main)
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { 2100L !in it } })

        // Opens the title from the main screen and adds it back through its heart.
        addedAgainFromItsTitle(main, 2100L)
    }

    @Test
    fun aFavoriteRemovedInViewAllIsAddedAgainFromItsTitle() {
        val main = signedInMain()
        home(main)
        assertNotNull(favorite(1000L))
        // Opens view all for series with the query string it asks the server with.
        TVViewAllActivity.launchActivity(main, "Series", "made-for=1")
        val viewAll = open<TVViewAllActivity>(nextStarted(main))
        val data = await { viewAll.find<TVViewAllMainFragment>()?.tvViewAllDataFragment }!!
        // The card must be the title and already marked favorite in the list.
        val card = await { data.itemList.firstOrNull { it.title?.id == 1000L && it.title?.isFavorite == true } }!!
        viewAll.registerLongPress()
        data.onItemClicked(null, card, null, null)
        confirm(viewAll)
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { 1000L !in it } })

        // Opened from the view-all screen this time.
        addedAgainFromItsTitle(viewAll, 1000L)
    }

    /** The title's heart adds [titleId] again (the favorite is removed again afterwards). */
    private fun addedAgainFromItsTitle(from: Activity, titleId: Long) {
        // The title screen is started from whichever activity the removal happened in.
        TVTitleActivity.launchActivity(from, titleId)
        val title = open<TVTitleActivity>(nextStarted(from))
        val heart = await { title.findViewById<ImageView>(R.id.favoriteIcon) }!!
        heart.performClick()
        // The stand-in holds it, and the app's answer fills the heart.
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { titleId in it && shadowOf(heart.drawable).createdFromResId == R.drawable.ic_favorite_filled } })
        // Removed again through the app's provider, so the account ends the test without it.
        favorite(titleId, add = false)
    }

    @Test
    fun aFeatureWithNeitherPromosNorExtrasHidesThoseTabs() {
        val main = signedInMain()
        TVTitleActivity.launchActivity(main, 2100L)
        val title = open<TVTitleActivity>(nextStarted(main))
        // (nor talent: its credits tab goes too)
        for (tab in listOf(R.id.promosTabText, R.id.extraTabText, R.id.creditsTabText)) {
            // GONE, not INVISIBLE: each missing tab takes no room.
            assertNotNull(await { title.findViewById<View>(tab)?.takeIf { it.visibility == View.GONE } })
        }
    }

    @Test
    fun aFilmsPromosAndExtrasTabsAndASpecialEventListTheirAssets() {
        val main = signedInMain()
        TVTitleActivity.launchActivity(main, 2000L)
        val film = open<TVTitleActivity>(nextStarted(main))
        // Reads the page that fills tabDataContainer through its adapter's items; other adapter
        // types give null, and an empty list becomes null so the wait goes on.
        fun assets(title: TVTitleActivity) = title.find<TVTitleFragment>()?.childFragmentManager?.findFragmentById(R.id.tabDataContainer)
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.let {
                when (it) { is PromosListAdapter -> it.items; is ExtrasListAdapter -> it.items; is TVSpecialEventListAdapter -> it.items; else -> null }
            }?.map { it.assetId }?.takeIf { it.isNotEmpty() }
        // Promos then extras, each holding one asset.
        for ((tab, asset) in listOf(R.id.promosTabText to 6001L, R.id.extraTabText to 6002L)) {
            // Each tab becomes visible once the film's assets load; clicking it swaps the page in
            // tabDataContainer.
            await { film.findViewById<View>(tab)?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
            assertEquals(listOf(asset), await { assets(film)?.takeIf { asset in it } })
        }
        // A special event opens on its assets.
        TVTitleActivity.launchActivity(main, 3000L)
        val event = open<TVTitleActivity>(nextStarted(main))
        // The event opens on its asset list without a tab click.
        assertEquals(listOf(7000L, 7001L), await { assets(event) })
        // An asset's thumbnail lies in the layout its row's focus enlarges.
        val thumbnail = await { views(event.window.decorView).firstOrNull { it.id == R.id.thumbnail } }!!
        // Climbs from the thumbnail's parent and must meet an ancestor with the id
        // thumbnail_layout.
        assertTrue(generateSequence(thumbnail.parent as? View) { it.parent as? View }.any { it.id == R.id.thumbnail_layout })
    }

    @Test
    fun theSeasonButtonListsTheSeasonsInOrderAndOpensTheOneChosen() {
        val main = signedInMain()
        TVTitleActivity.launchActivity(main, 1000L)
        val title = open<TVTitleActivity>(nextStarted(main))
        val fragment = await { title.find<TVTitleFragment>() }!!
        // The season the screen opened on, waited for until it is above 0.
        val opened = await { fragment.selectedSeason.takeIf { it > 0 } }!!
        await { title.findViewById<View>(R.id.seasonButton)?.takeIf { it.hasOnClickListeners() } }!!.performClick()
        // Waits for the dialog's list to lay out exactly two rows.
        val seasons = await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.seasonList)?.takeIf { it.childCount == 2 } }!!
        // Seasons 1 and 2, in that order: the row of the other season opens it.
        val other = 3 - opened
        // Rows are indexed from 0, so season 1 is child 0.
        seasons.getChildAt(other - 1).performClick()
        assertEquals(other, fragment.selectedSeason)
        // Choosing a season also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun airTimesReadAsEasternAndCentralOnTheTwelveHourClock() {
        val times = mutableListOf<String>()
        // Each hour and minute, on the 24-hour clock, goes through the lambda, which appends its
        // text to times.
        for ((hour, minute) in listOf(0 to 0, 9 to 30, 20 to 30, 15 to 0, 11 to 0)) ComposeAirTimeLambda(times)(hour, minute)
        // Five inputs give four texts: (0, 0) adds none. 20:30 reads 8:30 with 7:30c, 15:00 drops
        // the minutes to read 3/2c, and 11:00 reads 11/10c.
        assertEquals(listOf("9:30/8:30c", "8:30/7:30c", "3/2c", "11/10c"), times)
    }

    @Test
    fun aTitleOpensWithItsTabsAndATalentWithItsFullBio() {
        val main = signedInMain()
        TVTitleActivity.launchActivity(main, 1000L)
        val title = open<TVTitleActivity>(nextStarted(main))
        val fragment = await { title.find<TVTitleFragment>() }!!
        // A series opens on a season's episodes.
        assertNotNull(await { fragment.selectedTab?.takeIf { it == TVTitleFragment.TAB.Episode } })
        // Waits for the credits tab, the last to become visible, before the layout is measured.
        await { title.findViewById<View>(R.id.creditsTabText)?.takeIf { it.visibility == View.VISIBLE } }
        // Its name, synopsis, buttons and tabs stand apart on the screen, beside the tab's page.
        assertApart(*listOf(R.id.titleDisplayName, R.id.titleSynopsis, R.id.readMoreSynopsis, R.id.episodeTabText, R.id.creditsTabText, R.id.tabDataContainer)
            .map { title.findViewById<View>(it)!! }.toTypedArray())
        // One press of right moves one tab along, in the tabs' order.
        val tabs = listOf(R.id.episodeTabText, R.id.promosTabText, R.id.extraTabText).map { title.findViewById<View>(it)!! }
        // Keeps the shadow's current focus in step with the real one, so the activity's key
        // handling sees which view holds focus.
        title.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { _, now -> shadowOf(title).setCurrentFocus(now) }
        tabs[0].requestFocusFromTouch()
        // A DPAD_RIGHT down and up pair goes to the activity as a remote's press would.
        title.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        title.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        // Focus must move from the episodes tab to promos, the next in the list.
        assertEquals(tabs[1], title.window.decorView.findFocus())
        await { title.findViewById<View>(R.id.creditsTabText)?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        // Clicking credits selects it on the fragment.
        assertEquals(TVTitleFragment.TAB.Credits, fragment.selectedTab)
        // The focused tab (Promos), the one shown (Credits) and the others each have their own colour.
        assertEquals(3, listOf(R.id.promosTabText, R.id.creditsTabText, R.id.episodeTabText).map { title.findViewById<TextView>(it)!!.currentTextColor }.distinct().size)
        // The heart shows its focus over its icon.
        val heart = title.findViewById<View>(R.id.favoriteIcon)!!
        assertTrue(heart.requestFocus())
        // A missing foreground, or one that is not a colour, counts as alpha 0 and fails.
        assertTrue(Color.alpha((heart.foreground?.current as? ColorDrawable)?.color ?: 0) > 0)
        // Read more opens the synopsis, whose close button shows its focus.
        await { title.findViewById<View>(R.id.readMoreSynopsis)!!.takeIf { it.hasOnClickListeners() } }!!.performClick()
        // open checks that read more started the synopsis screen.
        val close = open<TitleSynopsisActivity>(nextStarted(title)).findViewById<View>(R.id.close)!!
        assertTrue(close.requestFocusFromTouch() && Color.alpha((close.foreground?.current as? ColorDrawable)?.color ?: 0) > 0)
        // The page now in tabDataContainer, the credits.
        val credits = await { fragment.childFragmentManager.findFragmentById(R.id.tabDataContainer)?.view }!!
        assertNotNull(await { texts(credits).takeIf { "Mara Quinn" in it } })
        // The talent's name stands beside its photo.
        assertApart(views(credits).first { it.id == R.id.thumbnail }, views(credits).first { it is TextView && it.text.toString() == "Mara Quinn" })
        // Loaded, the screen shows no spinner of a loading view that the code never shows or hides.
        assertFalse(views(title.window.decorView).any { it is LoadingView && it.isShown })

        // Opens talent 401 directly from the title screen.
        TalentDetailActivity.launchActivity(title, 401L)
        val talent = open<TalentDetailActivity>(nextStarted(title))
        // The bio, which D-pad reaches above the titles, is lit when focused.
        val talentBio = await { talent.findViewById<TextView>(R.id.talentBio)?.takeIf { it.hasOnClickListeners() } }!!
        // The talent's picture, bio and title rows stand apart on the screen.
        assertApart(talent.findViewById(R.id.talentImage)!!, talentBio, talent.findViewById(R.id.talentTitleRowsContainer)!!)
        assertTrue(talentBio.requestFocus())
        // Focus lights the bio with the light_full colour.
        assertEquals(app.getColor(R.color.light_full), (talentBio.background?.current as? ColorDrawable)?.color)
        talentBio.performClick()
        val bio = open<TalentFullBioActivity>(nextStarted(talent))
        // More than 700 characters shows the whole bio came through.
        assertTrue(bio.findViewById<TextView>(R.id.talentFullBio)!!.text.length > 700)
    }

    @Test
    fun anEpisodeOnATalentsPageOpensItsSeriesAtItsSeason() {
        val main = signedInMain()
        TalentDetailActivity.launchActivity(main, 403L)
        val talent = open<TalentDetailActivity>(nextStarted(main))
        // Waits until the talent's row fragment has rows; its first is a ListRow of titles.
        val rows = await { talent.talentDetailFragment?.fragment?.takeIf { (it.mRowAdapter?.size() ?: 0) > 0 } }!!
        val row = rows.mRowAdapter!!.get(0) as ListRow
        // Clicks the row's first item through the fragment's listener, passing the row itself as
        // the last argument.
        rows.onItemViewClickedListener.onItemClicked(null, row.adapter.get(0), null, row)
        // The guest star's episode is in season 1 of Harbor Lights, a new title that otherwise opens on its last season.
        val title = open<TVTitleActivity>(nextStarted(talent))
        // The titleId extra, -1 when missing.
        assertEquals(1000L, title.intent.getLongExtra("titleId", -1))
        // seasonTitleId stays 0 or below until the season is chosen; 1001 must be the one chosen.
        val fragment = await { title.find<TVTitleFragment>()?.takeIf { it.seasonTitleId > 0 } }!!
        assertEquals(1001L, fragment.seasonTitleId)
        assertEquals(TVTitleFragment.TAB.Episode, fragment.selectedTab)
        // It shows that season's two episodes once they are in.
        val episodes = await {
            // Finds a shown RecyclerView in the episodes page with exactly two items, both laid
            // out as children.
            fragment.childFragmentManager.findFragmentById(R.id.tabDataContainer)?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()
                ?.firstOrNull { it.isShown && it.adapter?.itemCount == 2 && it.childCount == 2 }
        }!!
        // An episode row names its episode, and shows no text that TVEpisodeViewHolder never sets.
        assertNotNull(await { texts(episodes).takeIf { "Low Tide" in it } })
        assertFalse(texts(episodes).any { it == "Info1" || it == "Info2" })
    }

    @Test
    fun theFilmsTabOpenedOfflineTellsThereIsNoInternet() {
        val main = signedInMain()
        home(main)
        // With no active network the app sees itself offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.tvFilm)!!.performClick()
        // An error MessageDialog must appear.
        assertNotNull(await { main.find<MessageDialog>() })
    }

    @Test
    fun theFavoritesTabTheServerFailsToFillEndsItsShimmerOnTheEmptyState() {
        val main = signedInMain()
        home(main)
        // Counts the favorites requests so far, so the wait below passes only on a new one.
        val asked = server.requests().count { "title-user-subscription" in it }
        // The pattern is a regular expression: \\d+ matches any user id in the path.
        server.fail("user/\\d+/title-user-subscription")
        main.findViewById<View>(R.id.tvFavorites)!!.performClick()
        await { server.requests().count { "title-user-subscription" in it }.takeIf { it > asked } }
        server.fail(null)
        val favorites = main.find<TVFavoriteMainFragment>()!!.tvFavoriteFragment!!
        // The grid's adapter must hold exactly one item, a FavoriteNoData.
        assertNotNull(await { favorites.mAdapter?.takeIf { it.size() == 1 && it.get(0) is FavoriteNoData } })
        assertEquals(View.GONE, main.findViewById<View>(R.id.shimmer_view_container_favorite)!!.visibility)
    }

    @Test
    fun aTalentWhoseTitlesFailToLoadEndsItsShimmer() {
        val main = signedInMain()
        // Counts this talent's requests so far; the wait below passes only on a new one.
        val asked = server.requests().count { it.startsWith("GET /talent/402/") }
        // Fails every request under this talent's path.
        server.fail("talent/402/.*")
        TalentDetailActivity.launchActivity(main, 402L)
        val talent = open<TalentDetailActivity>(nextStarted(main))
        await { server.requests().count { it.startsWith("GET /talent/402/") }.takeIf { it > asked } }
        server.fail(null)
        // The shimmer must reach GONE.
        assertNotNull(await { talent.findViewById<View>(R.id.shimmer_view_container_talent)?.takeIf { it.visibility == View.GONE } })
    }

    @Test
    fun aTalentsCreatorCreditHasItsRow() {
        val main = signedInMain()
        TalentDetailActivity.launchActivity(main, 402L)
        val talent = open<TalentDetailActivity>(nextStarted(main))
        val rows = await { talent.talentDetailFragment?.fragment?.mRowAdapter?.takeIf { it.size() > 0 } }!!
        // Two rows, in this order, named by their headers.
        assertEquals(listOf("As Director", "As Creator"), (0 until rows.size()).map { (rows.get(it) as ListRow).headerItem.name })
    }

    @Test
    fun playingATitleFromItsScreenWritesItsWatchNextProgram() {
        val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        // A TV on Ethernet streams without asking.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED))
        // Signed in after the network is set, so the player sees it.
        val main = signedInMain()
        TVTitleActivity.launchActivity(main, 2100L)
        val title = open<TVTitleActivity>(nextStarted(main))
        // The first child of the feature list once laid out.
        val features = await { title.find<TVFeatureFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }!!
        features.performClick()
        // Builds the player from the intent the title screen started; the controller is kept to
        // pause it later.
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, nextStarted(title)).setup()
        // A duration above 0 shows the stream has loaded.
        val duration = await { screen.get().bitmovinPlayer?.duration?.takeIf { it > 0 } }!!
        // The details panel's "from beginning" plays the title from its start.
        val player = screen.get().bitmovinPlayer!!
        // Pauses and seeks to the middle, waiting until the position reaches it; the
        // from-beginning button must later bring it below that point.
        player.pause()
        player.seek(duration / 2)
        await { player.currentTime.takeIf { it >= duration / 2 } }!!
        val controls = screen.get().wbPlayerView.binding
        // Opens the details panel.
        controls.detailsView!!.performClick()
        // The shown panel's button stands out from the other's.
        assertNotEquals((controls.detailsView!!.background?.current as? ColorDrawable)?.color, (controls.playerInfoView!!.background?.current as? ColorDrawable)?.color)
        // The open panel lies clear of the play/pause, above its Details and Player info buttons.
        screen.get().wbPlayerView.forceShow()
        // Waits until both the panel and the play/pause button have been laid out with a height.
        val panel = inWindow(await { controls.detailsRootView!!.takeIf { it.height > 0 && controls.playerPausePlay.height > 0 } }!!)
        // The panel's rectangle must not overlap the play/pause button's.
        assertFalse(Rect.intersects(panel, inWindow(controls.playerPausePlay)))
        assertTrue(panel.bottom <= inWindow(controls.playerInfoView!!).top)
        // Its synopsis opens the whole synopsis in a dialog, on the dialog's screen and readable on its panel.
        controls.detailsRootView!!.findViewById<View>(com.wb.player.R.id.descriptionView)!!.performClick()
        // The latest dialog, while showing, once its synopsis text is laid out.
        val synopsis = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(com.wb.player.R.id.synopsisTextView)?.takeIf { it.height > 0 } }!!
        // The text is not blank and begins within the dialog's root view.
        assertTrue(synopsis.text.isNotBlank() && inWindow(synopsis).top < synopsis.rootView.height)
        // Contrast above 3 between the text and the dialog root's background colour.
        assertTrue(ColorUtils.calculateContrast(synopsis.currentTextColor, (synopsis.rootView.background as ColorDrawable).color) > 3)
        ShadowDialog.getLatestDialog().dismiss()
        // Rewind, whose icon fills it, shows its focus over its icon.
        val rewind = screen.get().findViewById<View>(com.wb.player.R.id.wbRew)!!
        // Focus must lay a colour with some alpha over the rewind icon.
        assertTrue(rewind.requestFocusFromTouch() && Color.alpha((rewind.foreground?.current as? ColorDrawable)?.color ?: 0) > 0)
        screen.get().wbPlayerView.binding.detailsRootView!!.findViewById<View>(R.id.fromBeginningButton)!!.performClick()
        // The position must drop below the middle.
        assertNotNull(await { player.currentTime.takeIf { it < duration / 2 } })
        // Leaving the player keeps the title in progress in the launcher's Watch Next row.
        screen.pause()
        // Exactly one Watch Next row must be written.
        val program = await { provider.tables["watch_next_program"]?.values?.singleOrNull() }!!
        assertEquals("Northern Line Feature", program.getAsString(TvContract.WatchNextPrograms.COLUMN_TITLE))
        // The duration times 1000 must equal the stored milliseconds: a duration of 90 gives
        // 90000.
        assertEquals(duration.toInt() * 1000, program.getAsInteger(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS))
    }

    @Test
    fun theDetailsPanelShowsATitleWhoseSynopsisIsOneWord() {
        val panel = TitleDetailView(ContextThemeWrapper(app, R.style.PlayerTheme))
        // The synopsis is one word with no spaces; the lambda passed last does nothing.
        panel.setData("", 5400.0, "Northern Line", Title(id = 2100, synopsis = "Documentary")) {}
        // The description must begin with that word.
        assertTrue(panel.findViewById<TextView>(com.wb.player.R.id.descriptionView)!!.text.startsWith("Documentary"))
    }

    @Test
    fun aPhonesCastLoadPlaysItsTitleOnTheTvAndOffersSendersItsAudioTrack() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED))
        // Signed in, so the player can fetch the title named in the load.
        signedInMain()
        // The media the phone's player sends for title 2100's feature (video 6100); Cast hands it to the TV app as a LOAD intent.
        val media = CustomMediaInfo(SenderApp.WMS_APP.id, "https://127.0.0.1/stream.mpd", "", CustomMediaInfo.TitleType.MOVIE, "Northern Line", "Northern Line",
            null, null, 2100, 6100, "", false, true, 0, false, null, false, false, false, null, false).build()
        // A LOAD action whose loadRequestData is JSON: media carries the content id, stream type,
        // content type and the customData built from the info above.
        val load = Intent(app, PlayerActivity::class.java).setAction("com.google.android.gms.cast.tv.action.LOAD")
            .putExtra("loadRequestData", JSONObject().put("media", JSONObject().put("contentId", media.contentId)
                .put("streamType", media.streamType).put("contentType", media.contentType).put("customData", media.customData)).toString())
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, load).setup()
        // finally destroys the player activity even when an assertion fails.
        try {
            assertNotNull(await { screen.get().bitmovinPlayer?.duration?.takeIf { it > 0 } })
            // The presenter found title 2100 and video 6100 from customData.
            assertEquals(2100L, screen.get().presenter.title?.id)
            assertEquals(6100L, screen.get().presenter.video?.id)
            // Senders are offered the stream's one (English) audio track.
            val tracks = await { CastReceiverContext.getInstance().mediaManager.mediaStatusModifier.mediaInfoModifier.mediaTracks.takeIf { it.isNotEmpty() } }
            // One audio track, in language en.
            assertEquals(listOf(MediaTrack.TYPE_AUDIO to "en"), tracks?.map { it.type to it.language })
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aCastLoadWithoutTheAppsDataShowsItsErrorAndLoadsNoVideo() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED))
        signedInMain()
        // A sender's load of a plain stream, with no custom data naming the app's title and video.
        val load = Intent(app, PlayerActivity::class.java).setAction("com.google.android.gms.cast.tv.action.LOAD")
            .putExtra("loadRequestData", JSONObject().put("media", JSONObject().put("contentId", "https://127.0.0.1/stream.mpd")
                .put("streamType", "BUFFERED").put("contentType", "application/dash+xml")).toString())
        // The same LOAD action with no customData in media.
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, load).setup()
        try {
            // The player's loading view text, once visible.
            val text = await { screen.get().findViewById<LoadingView>(com.wb.player.R.id.playerLoadingView)
                ?.findViewById<TextView>(com.wb.player.R.id.loading_view_text)?.takeIf { it.visibility == View.VISIBLE } }!!
            assertTrue(text.text.isNotBlank())
            // 500 ms later the text is still showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(View.VISIBLE, text.visibility)
            // No request for video 0 was sent.
            assertTrue(server.requests().none { it.startsWith("GET /asset/video/0") })
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun searchByKeyboardFindsTitlesAndANoMatchShowsTheEmptyState() {
        val search = signedInSearch()
        // Waits for the search field to exist.
        val field = await { search.findViewById<EditText>(R.id.searchView) }!!
        // the keyboard opens on its letters; its mode key names the pad it switches to
        assertEquals("!#$", search.findViewById<TextView>(R.id.tv_hashicon)!!.text.toString())
        // The on-screen keyboard's keys take focus, show it, and type: a letter, then backspace.
        val keyboard = search.findViewById<ViewGroup>(R.id.customKeyboardView)!!
        // Waits until the key pad has laid out more than one key.
        val keys = await { keyboard.findViewById<RecyclerView>(R.id.rv_keyPads)?.takeIf { it.childCount > 1 } }!!
        // A key is pressed by focusing it and sending a DPAD_CENTER key-up to the keyboard view.
        fun press(key: View) {
            assertTrue(key.requestFocus())
            keyboard.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        }
        press(keys.getChildAt(0))
        // The focused first key's colour differs from the second key's.
        assertNotEquals((keys.getChildAt(0).background?.current as? ColorDrawable)?.color, (keys.getChildAt(1).background?.current as? ColorDrawable)?.color)
        // The first key types a.
        assertEquals("a", field.text.toString())
        // img_cancle1 removes the a, leaving the field empty.
        press(keyboard.findViewById(R.id.img_cancle1)!!)
        assertEquals("", field.text.toString())
        // Its mode key, pressed, opens the symbols and then names the letters it goes back to.
        press(keyboard.findViewById(R.id.tv_hashicon)!!)
        // The mode key now reads the stringLowerS text.
        assertEquals(app.getString(StringIds.stringLowerS), search.findViewById<TextView>(R.id.tv_hashicon)!!.text.toString())
        // Setting the text searches without any key press.
        field.setText("harbor")
        val results = search.find<TVSearchMainFragment>()!!
        assertNotNull(await { results.tvSearchFragment?.itemList?.firstOrNull { it.browseTitle?.name == "Harbor Lights" } })
        // The field, the keyboard, the tabs and the results stand apart on the screen.
        assertApart(*listOf(R.id.searchView, R.id.customKeyboardView, R.id.search_allTab, R.id.sortDrawerOpen, R.id.search_datalayout)
            .map { search.findViewById<View>(it)!! }.toTypedArray())

        // A query nothing matches.
        field.setText("zzqx no such title")
        // The search loading view's text, once visible and not empty.
        val empty = await {
            search.findViewById<LoadingView>(R.id.searchLoadingView)
                ?.findViewById<TextView>(com.wb.player.R.id.loading_view_text)
                ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.ifEmpty { null }
        }
        // The empty state's text must be string_lower_e2.
        assertEquals(app.getString(R.string.string_lower_e2), empty)
    }

    @Test
    fun theSearchScreenClosedLeavesNoneOfItsKeyboardsViewsBehind() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSearch)!!.performClick()
        val screen = Robolectric.buildActivity(TVSearchActivity::class.java, nextStarted(main)).setup()
        // Waits until the keyboard has laid out its keys before the screen is closed.
        await { screen.get().findViewById<RecyclerView>(R.id.rv_keyPads)?.takeIf { it.childCount > 1 } }!!
        // Takes the search screen through pause, stop and destroy.
        screen.pause().stop().destroy()
        with(CustomMiniKeyboardView) {
            // These views are held on CustomMiniKeyboardView itself; after destroy every one must
            // be null, so listOfNotNull gives an empty list.
            assertEquals(emptyList<View>(), listOfNotNull(mRvKeys, tv_space, up_icon_img, img_clear, img_cancle, tv_space_image, img_capital, img_clear1, img_cancle1, tv_hashicon))
        }
    }

    @Test
    fun aSortChosenAgainAfterANewSearchSortsItsResults() {
        val search = signedInSearch()
        val field = await { search.findViewById<EditText>(R.id.searchView) }!!
        val results = search.find<TVSearchMainFragment>()!!
        // Waits until the result names equal expected exactly, order included.
        fun names(expected: List<String>) =
            await { results.tvSearchFragment?.itemList?.map { it.browseTitle?.name }?.takeIf { it == expected } }
        field.setText("in")
        // A sort row looks other when focused.
        val row = results.tvSortView!!.findViewById<View>(R.id.sortByZtoASheet)!!.background?.constantState?.newDrawable()
        // current is the drawable a state list shows for that state; its ColorDrawable colour is
        // compared.
        fun color(state: IntArray) = (row?.apply { setState(state) }?.current as? ColorDrawable)?.color
        // No state against focused must give different colours.
        assertNotEquals(color(intArrayOf()), color(intArrayOf(android.R.attr.state_focused)))
        // The sort view names its orders, each once.
        assertEquals(listOf("A to Z", "Newest", "Oldest", "Relevance", "Z to A"), texts(results.tvSortView!!).filter { it.isNotEmpty() })
        // Z to A over the two titles that match in.
        results.tvSortView!!.findViewById<View>(R.id.sortByZtoASheet)!!.performClick()
        assertNotNull(names(listOf("Spring Showcase", "Northern Line")))
        // A new text searches by relevance again; Z to A chosen once more sorts its results.
        field.setText("ng")
        // ng matches two titles, listed by relevance.
        assertNotNull(names(listOf("Spring Showcase", "The Long Night")))
        results.tvSortView!!.findViewById<View>(R.id.sortByZtoASheet)!!.performClick()
        // Z to A chosen again reverses them.
        assertNotNull(names(listOf("The Long Night", "Spring Showcase")))
    }

    @Test
    fun aLongPressOnACardOfTheNextResultsPageAddsItsTitle() {
        val search = signedInSearch()
        await { search.findViewById<EditText>(R.id.searchView) }!!.setText("in")
        val results = search.find<TVSearchMainFragment>()!!
        // The stand-in holds fewer titles than a page: the next page, which the grid asks for once
        // its selection is in the last row, is another text's first.
        results.searchQuery!!.apply { title = "harbor"; offset = -results.presenter.pageSize }
        // The query in matched two titles above, so a third card can only come from the page
        // fetched for harbor.
        val grid = results.tvSearchFragment!!
        // as? SearchModel yields null for other row types, so the wait goes on.
        val card = await { grid.mAdapter?.takeIf { it.size() == 3 }?.get(2) as? SearchModel }!!
        search.registerLongPress()
        grid.onItemClicked(null, card, null, null)
        // Confirms the add in the dialog.
        confirm(search)
        // The card's heart shows once the loading dialog is gone.
        assertNotNull(await { grid.itemList.getOrNull(2)?.title?.takeIf { it.isFavorite && search.find<LoadingDialog>() == null } })
        // The title is removed again so the account ends the test without it.
        favorite(card.title!!.id, add = false)
    }

    @Test
    fun voiceSearchAsksForTheDeclaredMicrophoneThenSearchesWhatItHeard() {
        val search = signedInSearch()
        // Tapping voice search asks for the microphone.
        await { search.findViewById<View>(R.id.voice_search) }!!.performClick()
        val microphone = android.Manifest.permission.RECORD_AUDIO
        // The one permission requested is RECORD_AUDIO.
        assertEquals(listOf(microphone), shadowOf(search).lastRequestedPermission.requestedPermissions.toList())
        // The system only asks for a permission that the manifest declares.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // The manifest must list RECORD_AUDIO among its requested permissions.
        assertTrue(microphone in declared!!)

        // The grant is recorded on the shadow, then the activity's callback is called by hand with
        // request code 1 and GRANTED.
        shadowOf(app).grantPermissions(microphone)
        search.onRequestPermissionsResult(1, arrayOf(microphone), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val results = search.find<TVSearchMainFragment>()!!
        // Granting starts listening.
        val recognizer = shadowOf(results.speechRecognizer!!)
        // in the app's language, as the recognizer reads it: a language tag
        assertEquals(Locale.getDefault().toLanguageTag(), recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Two hypotheses come back; the first must fill the field.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("harbor", "harbour"))
        })
        assertEquals("harbor", search.findViewById<EditText>(R.id.searchView)!!.text.toString())
        // The heard text searches, finding the series.
        assertNotNull(await { results.tvSearchFragment?.itemList?.firstOrNull { it.browseTitle?.name == "Harbor Lights" } })
    }

    @Test
    fun viewAllFromTheSeriesTab() {
        val main = signedInMain()
        home(main) // the user's id is known once the home has loaded
        main.findViewById<View>(R.id.tvTab)!!.performClick()
        val series = main.supportFragmentManager.findFragmentByTag("series") as TVListFragment
        // Waits for the series list to have any row.
        await { series.mapList.ifEmpty { null } }
        // The row's view-all tile shows its word and no placeholder.
        await { views(main.window.decorView).firstOrNull { it.id == R.id.viewAll && it.isShown } }!!
        // label_autosizeDisplayName must not appear among the window's texts.
        assertFalse(app.getString(R.string.label_autosizeDisplayName) in texts(main.window.decorView))
        // A FooterItem click stands for the view-all tile.
        series.onItemViewClickedListener.onItemClicked(null, FooterItem(), null, null)
        val viewAll = open<TVViewAllActivity>(nextStarted(main))
        // Its sort button has a word before an order is chosen.
        assertTrue(viewAll.findViewById<TextView>(R.id.sortDrawerOpen)!!.text.isNotEmpty())
        // The grid's items once the list is not empty.
        val grid = await { viewAll.find<TVViewAllMainFragment>()?.tvViewAllDataFragment?.itemList?.ifEmpty { null } }!!
        // Every item's madeForType serialises to 1, the value in the query.
        assertTrue(grid.all { it.browseTitle?.madeForType?.serializedValue == 1 })
        // Its sort button stands above the grid, which ends at the screen's bottom.
        val (sortButton, gridLayout) = listOf(R.id.sortDrawerOpen, R.id.viewAllDataLayout).map { inWindow(viewAll.findViewById(it)!!) }
        assertTrue(sortButton.bottom <= gridLayout.top && gridLayout.bottom == viewAll.window.decorView.height)
        // Its sort dialog holds its last order within the window, in text that reads on the dialog's colour.
        viewAll.findViewById<View>(R.id.sortDrawerOpen)!!.performClick()
        // The showing dialog that holds the Z to A row.
        val sortDialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.sortByZtoASheet) != null } }!!
        val zToA = sortDialog.findViewById<ViewGroup>(R.id.sortByZtoASheet)!!
        // The row has a height and ends within the dialog's window.
        assertTrue(zToA.height > 0 && inWindow(zToA).bottom <= sortDialog.window!!.decorView.height)
        val panel = (sortDialog.window!!.decorView.background as? ColorDrawable)?.color
        // The row's first child's text against the dialog window's background colour, contrast
        // above 3.
        assertTrue(panel != null && ColorUtils.calculateContrast((zToA.getChildAt(0) as TextView).currentTextColor, panel) > 3)
        sortDialog.dismiss()

        // A long press on a card offers to add its title to the favorites.
        val card = await { grid.firstOrNull { it.title != null } }!!
        // The first card with a title.
        val titleId = card.title!!.id
        // The title must not be a favorite yet, or the long press would offer removal.
        assertTrue(titleId !in server.favoritesOf("alice@example.com"))
        viewAll.registerLongPress()
        viewAll.find<TVViewAllMainFragment>()!!.tvViewAllDataFragment!!.onItemClicked(null, card, null, null)
        // Counts the shown hearts in the window.
        fun hearts() = views(viewAll.window.decorView).count { it.id == R.id.favIcon && it.isShown }
        // No heart before the add is confirmed.
        assertEquals(0, hearts())
        confirm(viewAll)
        assertNotNull(await { server.favoritesOf("alice@example.com").takeIf { titleId in it } })
        // Its card shows the favorite's heart, and so does its title, whose heart then removes it.
        assertNotNull(await { hearts().takeIf { it == 1 } })
        TVTitleActivity.launchActivity(viewAll, titleId)
        val heart = await { open<TVTitleActivity>(nextStarted(viewAll)).findViewById<ImageView>(R.id.favoriteIcon) }!!
        // The title screen's heart is drawn filled.
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(heart.drawable).createdFromResId)
        heart.performClick()
        // Clicking it removes the favorite; the wait holds out until the drawable is no longer the
        // filled heart.
        assertNotNull(await { heart.takeIf { shadowOf(it.drawable).createdFromResId != R.drawable.ic_favorite_filled } })
        // The server no longer holds the title.
        assertTrue(titleId !in server.favoritesOf("alice@example.com"))
    }

    @Test
    fun aViewAllPageThatFailsToLoadEndsItsSpinnerAndIsAskedForAgain() {
        val main = signedInMain()
        home(main)
        TVViewAllActivity.launchActivity(main, "Series", "made-for=1")
        val viewAll = open<TVViewAllActivity>(nextStarted(main))
        val fragment = viewAll.find<TVViewAllMainFragment>()!!
        // The spinner shown while another page loads.
        val spinner = viewAll.findViewById<View>(R.id.pagingLoadingView)!!
        // The grid's first card, the last of a short list, has asked for the next page: it came empty.
        val query = await { fragment.searchQuery?.takeIf { it.offset == 50 && spinner.visibility == View.GONE } }!!
        // Counts the grid's requests so far, so the wait below passes only on a new one.
        val asked = server.requests().count { "title/web/title" in it }
        server.fail("title/web/title")
        // true asks for the next page, as load-more does, while the server fails it.
        fragment.fetchData(query, true)
        // The wait passes once a new request was sent and the spinner is gone again.
        assertNotNull(await { spinner.takeIf { server.requests().count { "title/web/title" in it } > asked && it.visibility == View.GONE } })
        server.fail(null)
        // The next load-more asks for the page that failed.
        assertEquals(50, query.offset)
    }

    @Test
    fun aBrandFromTheEventsHomeListsItsTitlesAndSortsThemByName() {
        // Signs in with an account whose home is the events home.
        val main = signedInMain("carol@example.com", "carol-pass")
        val home = home(main)
        // The first brand key of the presenter's map.
        val brand = await { home.presenter.brandMap?.keys?.firstOrNull() }!!
        home.onItemViewClickedListener.onItemClicked(null, brand, null, null)
        val brandScreen = open<TVBrandTitleActivity>(nextStarted(main))
        val count = await { brandScreen.findViewById<TextView>(R.id.brandTitleCount)?.text?.toString()?.ifEmpty { null } }
        // The brand's count line for its two titles.
        assertEquals("2 Titles from Studio Drama", count)
        // The no-titles text stays hidden.
        assertFalse(brandScreen.findViewById<View>(R.id.noTitleText)!!.isShown)
        assertTrue(brandScreen.findViewById<TextView>(R.id.sortDrawerOpen)!!.text.isNotEmpty())
        // Its logo, count and sort button stand above its grid, which ends at the screen's bottom.
        val (sortButton, gridLayout) = listOf(R.id.sortDrawerOpen, R.id.brandTitleLayout).map { inWindow(brandScreen.findViewById(it)!!) }
        assertTrue(sortButton.bottom <= gridLayout.top && gridLayout.bottom == brandScreen.window.decorView.height)
        val grid = brandScreen.find<TVBrandTitleFragment>()!!
        val byName = listOf("Spring Showcase", "The Long Night")
        // Ascending then descending by name; the sheet is opened afresh for each.
        for ((order, names) in listOf(R.id.sortByTitleAsc to byName, R.id.sortByTitleDesc to byName.reversed())) {
            brandScreen.findViewById<View>(R.id.sortDrawerOpen)!!.performClick()
            // The sorting bottom sheet is a child fragment of the grid.
            val row = await { grid.childFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().firstOrNull()?.view }!!.findViewById<TextView>(order)!!
            // The order D-pad focuses stands out, its text readable on it.
            assertTrue(row.requestFocusFromTouch())
            val lit = (row.background?.current as? ColorDrawable)?.color
            // The focused row's text against its lit colour, contrast above 3.
            assertTrue(lit != null && ColorUtils.calculateContrast(row.currentTextColor, lit) > 3)
            row.performClick()
            // Waits until the adapter's EventTitle names equal the chosen order.
            assertEquals(names, await { (grid.adapter as ArrayObjectAdapter).unmodifiableList<EventTitle>().map { it.title?.name }.takeIf { it == names } })
            // Waits for the sheet to close before the next round opens it.
            await { grid.childFragmentManager.fragments.none { it is SortingBottomSheet }.takeIf { it } }
        }
    }

    @Test
    fun aLongPressOnAFavoriteOfTheEventsHomeRemovesIt() {
        home(signedInMain("carol@example.com", "carol-pass"))
        // Adds 2100 to this account's favorites through the app's provider.
        assertNotNull(favorite(2100L, email = "carol@example.com"))
        // The home opened again shows it in its favorites row.
        val main = Robolectric.buildActivity(TVMainActivity::class.java).setup().get()
        val home = home(main)
        val favorite = await {
            home.rowsAdapter?.unmodifiableList<CardListRow>()?.flatMap { it.cardRow?.favoriteCards.orEmpty() }?.firstOrNull { it.id == 2100L }
        }!!
        main.registerLongPress()
        home.onItemViewClickedListener.onItemClicked(null, favorite, null, null)
        // Confirms removal in the dialog.
        confirm(main)
        // The app has the answer too: the title is no longer one of its favorites.
        assertNotNull(await { server.favoritesOf("carol@example.com").takeIf { 2100L !in it && !FavoritesSingletonProvider.hasFavorite(2100L) } })
    }

    @Test
    fun theEventsHomeResumedShowsWhatWasWatchedMeanwhileToContinue() {
        // The first main screen only signs in; a second is built and its controller kept for pause
        // and resume.
        home(signedInMain("carol@example.com", "carol-pass"))
        val screen = Robolectric.buildActivity(TVMainActivity::class.java).setup()
        val home = home(screen.get())
        // The cards of the TYPE_RECENT row, or null while that row is missing.
        fun continueWatching() = home.rowsAdapter?.unmodifiableList<CardListRow>()
            ?.firstOrNull { it.cardRow?.type == RowItem.RowType.TYPE_RECENT }?.cardRow?.watchListCards
        // An episode of Harbor Lights watched on another device; back on the home, the row lists it.
        app.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
            .updateVideoInUserWatchList(1011, 5011, WatchListDetail(lastPosition = "600")).blockingGet()
        // Pause then resume brings the home back, which must reload the row.
        screen.pause().resume()
        // Exactly one card, for asset 5011.
        assertNotNull(await { continueWatching()?.singleOrNull { it.assetId == 5011L } })
    }

    @Test
    fun aLongPressOnAContinueWatchingCardOffersItsActionsAndRemoveTakesItOff() {
        home(signedInMain())
        val watchList = app.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
        // Progress on 5011 is written before the second main screen opens, so its recent row holds
        // the card.
        watchList.updateVideoInUserWatchList(1011, 5011, WatchListDetail(lastPosition = "600")).blockingGet()
        val main = Robolectric.buildActivity(TVMainActivity::class.java).setup().get()
        val home = home(main)
        val card = await { home.rowsAdapter?.unmodifiableList<CardListRow>()?.firstOrNull { it.cardRow?.type == RowItem.RowType.TYPE_RECENT }
            ?.cardRow?.watchListCards?.singleOrNull { it.assetId == 5011L } }!!
        main.registerLongPress()
        home.onItemViewClickedListener.onItemClicked(null, card, null, null)
        // The options list of the latest AlertDialog.
        val options = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView }!!
        // From the start, resume (it has progress), the title's details, remove
        assertEquals(4, options.adapter.count)
        // Position 3 is remove, the last of the four.
        options.performItemClick(null, 3, 0)
        // Waits for no LoadingDialog among the home's child fragments.
        assertNotNull(await { home.childFragmentManager.fragments.none { it is LoadingDialog }.takeIf { it } })
        // An error reading the entry back becomes an empty WatchListDetail; either way assetId
        // must be null.
        assertNull(watchList.getWatchListByVideoId(5011).onErrorReturnItem(WatchListDetail()).blockingGet().assetId)
    }

    @Test
    fun settingsReadAnFaqArticleSendFeedbackAndChangeTheLanguage() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))

        // Opens the FAQ.
        settings.findViewById<View>(R.id.faqLayout)!!.performClick()
        val question = "How do I sign in on a TV?"
        // Waits for the question among the window's texts.
        await { texts(settings.window.decorView).takeIf { question in it } }!!
        // The search keyboard's key keeps the query and its match.
        val search = settings.findViewById<EditText>(R.id.searchView)!!
        search.setText("sign in")
        // Presses the search field's keyboard action.
        pressKeyboardAction(search)
        assertEquals("sign in", search.text.toString())
        assertNotNull(await { texts(settings.window.decorView).takeIf { question in it } })
        // The words found are marked out from the screen, and the focused article row is lit.
        val screen = TypedValue().also { settings.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // Every BackgroundColorSpan in the text of any TextView in the window.
        val marks = views(settings.window.decorView).mapNotNull { (it as? TextView)?.text as? Spanned }.flatMap { it.getSpans(0, it.length, BackgroundColorSpan::class.java).toList() }
        // Some words must be marked, none in the screen's own colour.
        assertTrue(marks.isNotEmpty() && marks.none { it.backgroundColor == screen })
        // The question's TextView's parent is the row.
        val row = views(settings.window.decorView).first { it is TextView && it.text.toString() == question }.parent as View
        // Focusing the row must succeed.
        assertTrue(row.requestFocus())
        assertEquals(app.getColor(R.color.light_full), (row.background?.current as? ColorDrawable)?.color)
        // clickText climbs from the matching TextView to its first clickable ancestor.
        clickText(settings.window.decorView, question)
        val article = await { settings.find<TVArticleFragment>()?.view }!!
        // The article must contain the question.
        assertTrue(texts(article).contains(question))
        // Back from the article, the FAQ list is fetched and shown again.
        settings.onBackPressed()
        await { texts(settings.window.decorView).takeIf { question in it } }!!
        settings.onBackPressed()

        await { settings.findViewById<View>(R.id.feedbackLayout) }!!.performClick()
        // The topic and submit buttons' text can be read on the colours focus gives them.
        // (the topic button takes focus once the topics are loaded and it is enabled)
        val (topic, submit) = listOf(R.id.chooseTopic, R.id.submit).map { await { settings.findViewById<TextView>(it)?.takeIf { it.isEnabled } }!! }
        // Contrast above 3 between the text and the view's solid background.
        fun readable(v: TextView) = ColorUtils.calculateContrast(v.currentTextColor, (v.background as ColorDrawable).color) > 3
        // A form: its fields as wide as one another down the screen's left, the topic and submit buttons side by side under
        // them (D-pad goes down from the last field to the topic, then right to submit), the user's and device's lines beside.
        val fields = listOf(R.id.subject, R.id.message, R.id.inputEmail).map { settings.findViewById<EditText>(it)!! }
        val lines = listOf(R.id.userName, R.id.emailText, R.id.userIDText, R.id.deviceNameText, R.id.osVersionText, R.id.appVersionText)
        // Fields, both buttons and the user and device lines must not overlap one another.
        assertApart(*(fields + topic + submit + lines.map { settings.findViewById<View>(it)!! }).toTypedArray())
        // Every field as wide as the first and wider than a third of the window.
        assertTrue(fields.all { it.width == fields[0].width && it.width > settings.window.decorView.width / 3 })
        // focusSearch down from the last field finds the topic button; right from the topic finds
        // submit.
        assertEquals(topic, fields.last().focusSearch(View.FOCUS_DOWN))
        assertEquals(submit, topic.focusSearch(View.FOCUS_RIGHT))
        // Each field takes focus in turn, so each has had focus and lost it.
        fields.forEach { assertTrue(it.requestFocusFromTouch()) }
        submit.requestFocus()
        // Submit, once focused, reads well.
        assertTrue(readable(submit))
        // A field focus has left reads its hint and text on its colour.
        fields.forEach { assertTrue(readable(it) && ColorUtils.calculateContrast(it.currentHintTextColor, (it.background as ColorDrawable).color) > 3) }
        topic.requestFocus()
        // Topic focused, both buttons must read well.
        assertTrue(readable(topic) && readable(submit))
        topic.performClick()
        val topics = await { settings.find<TVContactChoiceListFragment>() }!!
        assertRowsRead(settings, ticked = emptyList())
        // Item 1 of the topics' adapter is chosen.
        topics.onItemClicked(null, topics.adapter.get(1), null, null)
        await { settings.findViewById<EditText>(R.id.subject)?.takeIf { it.isShown } }!!.setText("Playback")
        settings.findViewById<EditText>(R.id.message)!!.setText("The picture stutters.")
        settings.findViewById<View>(R.id.submit)!!.performClick()
        // The first ticket the server received.
        val ticket = await { server.tickets().firstOrNull() }!!
        // The ticket is also the failure message; it must carry the message and the topic's custom
        // field.
        assertTrue(ticket, ticket.contains("The picture stutters.") && ticket.contains("{\"name\":\"9\",\"value\":\"902\"}"))
        // The app's answer tells of the success (awaited, so it doesn't open in the next test); its button closes the form.
        assertEquals(app.getString(StringIds.submitSuccessTitle), await { settings.find<MessageDialog>()?.takeIf { it.dialog != null } }!!.arguments?.getString("title"))
        // Closes the success dialog.
        confirm(settings)

        await { settings.findViewById<View>(R.id.changeLocaleLayout) }!!.performClick()
        val locales = await { settings.find<TVLocaleListFragment>() }!!
        // A language's name lies on its row's background, which focus lights (the name turning dark).
        val name = await { locales.view?.let { views(it) }?.firstOrNull { it.id == R.id.languageName && (it as TextView).text.isNotEmpty() } }!!
        // The name's ancestors must include the mainLayout row.
        assertTrue(generateSequence(name.parent as? View) { it.parent as? View }.any { it.id == R.id.mainLayout })
        // The list reaches the screen's bottom (its rows, such as the second, English, lie within it).
        val english = await { views(locales.requireView()).firstOrNull { it.id == R.id.languageName && (it as TextView).text.toString() == "English" && it.height > 0 } }!!
        // The list's window rectangle.
        val list = inWindow(settings.findViewById(R.id.localeList)!!)
        // English ends within the list, and the list reaches the window's bottom.
        assertTrue(inWindow(english).bottom <= list.bottom && list.bottom == settings.window.decorView.height)
        locales.onItemClicked(null, Locale("de"), null, null)
        // The choice is read back from AppLanguageManager.
        assertEquals(Locale("de"), AppLanguageManager.from(app)?.locale)
    }

    @Test
    fun theLanguageListRecreatedAsTheSystemRestoresItStillListsTheLanguages() {
        val login = login()
        login.findViewById<View>(R.id.changeLocale)!!.performClick()
        val screen = Robolectric.buildActivity(TVLocaleActivity::class.java, nextStarted(login)).setup()
        await { screen.get().find<TVLocaleListFragment>() }!!
        // recreate() destroys and rebuilds the activity with its saved state, as the system does.
        screen.recreate()
        // Deutsch must show in the rebuilt list.
        assertNotNull(await { texts(screen.get().window.decorView).takeIf { "Deutsch" in it } })
        // one list, built anew, not the one the system restored without its languages under it
        assertEquals(1, all(screen.get().supportFragmentManager.fragments).filterIsInstance<TVLocaleListFragment>().size)
    }

    @Test
    fun aTalentAndAViewAllRecreatedAsTheSystemRestoresThemHoldOneListEach() {
        val main = signedInMain()
        TalentDetailActivity.launchActivity(main, 403L)
        val talent = Robolectric.buildActivity(TalentDetailActivity::class.java, nextStarted(main)).setup()
        // This view-all query also gives a page size.
        TVViewAllActivity.launchActivity(main, "Series", "title?size=50&made-for=1")
        val viewAll = Robolectric.buildActivity(TVViewAllActivity::class.java, nextStarted(main)).setup()
        listOf(talent, viewAll).forEach { screen ->
            await { screen.get().find<TVViewAllDataFragment>() ?: screen.get().find<TalentTitleRowFragment>() }!!
            screen.recreate()
            // Exactly one such fragment after the rebuild.
            assertEquals(1, all(screen.get().supportFragmentManager.fragments).count { it is TVViewAllDataFragment || it is TalentTitleRowFragment })
        }
    }

    @Test
    fun theMainScreenRecreatedOnTheSeriesTabShowsHomeAlone() {
        signedInMain()
        // A new main screen once signed in.
        val screen = Robolectric.buildActivity(TVMainActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.tvTab)!!.performClick()
        screen.recreate()
        // Waits until the visible fragments are exactly the home.
        assertNotNull(await { screen.get().supportFragmentManager.fragments.filter { it.isVisible }.takeIf { it.map { f -> f.javaClass } == listOf(TVHomeFragment::class.java) } })
    }

    @Test
    fun theFeedbackTopicsRecreatedAsTheSystemRestoresThemGoBackToTheForm() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = Robolectric.buildActivity(TVSettingsActivity::class.java, nextStarted(main)).setup()
        await { settings.get().findViewById<View>(R.id.feedbackLayout) }!!.performClick()
        // The topic button once enabled.
        await { settings.get().findViewById<View>(R.id.chooseTopic)?.takeIf { it.isEnabled } }!!.performClick()
        await { settings.get().find<TVContactChoiceListFragment>() }!!
        // Rebuilt while the topics list is open.
        settings.recreate()
        // the system's copy of the topics has neither the topics nor the form's listener: the form comes back by itself and opens them again
        await { settings.get().findViewById<View>(R.id.chooseTopic)?.takeIf { it.isShown && it.isEnabled } }!!.performClick()
        // The topics list has items again.
        assertNotNull(await { settings.get().find<TVContactChoiceListFragment>()?.takeIf { it.adapter.size() > 0 } })
    }

    @Test
    fun aFeedbackFormThatFailsToLoadSaysSoAndGoesBack() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))
        // Counts the priority requests so far.
        val asked = server.requests().count { it == "GET /support/priority" }
        // The form's priority request now fails.
        server.fail("support/priority")
        await { settings.findViewById<View>(R.id.feedbackLayout) }!!.performClick()
        await { server.requests().count { it == "GET /support/priority" }.takeIf { it > asked } }
        server.fail(null)
        val dialog = await { settings.find<MessageDialog>()?.takeIf { it.dialog != null } }!!
        // The dialog's title is loadFailureTitle.
        assertEquals(app.getString(StringIds.loadFailureTitle), dialog.arguments?.getString("title"))
        confirm(settings)
        // The settings row is back and the feedback fragment is gone.
        assertNotNull(await { settings.findViewById<View>(R.id.feedbackLayout)?.takeIf { settings.find<TVSettingsFeedbackFragment>() == null } })
    }

    @Test
    fun feedbackTheServerFailsToTakeSaysSoWithoutItsLoading() {
        val main = signedInMain()
        assertNotNull(await { WBDPreferences.from(app)?.userEmail }) // the form's email comes from the user's session details
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))
        await { settings.findViewById<View>(R.id.feedbackLayout) }!!.performClick()
        await { settings.findViewById<View>(R.id.chooseTopic)?.takeIf { it.isEnabled } }!!.performClick()
        val topics = await { settings.find<TVContactChoiceListFragment>() }!!
        topics.onItemClicked(null, topics.adapter.get(1), null, null)
        await { settings.findViewById<EditText>(R.id.subject)?.takeIf { it.isShown } }!!.setText("Playback")
        settings.findViewById<EditText>(R.id.message)!!.setText("The picture stutters.")
        // Counts the ticket posts so far.
        val asked = server.requests().count { it == "POST /support/ticket" }
        // The ticket post now fails.
        server.fail("support/ticket")
        settings.findViewById<View>(R.id.submit)!!.performClick()
        assertNotNull(await { server.requests().count { it == "POST /support/ticket" }.takeIf { it > asked } })
        server.fail(null)
        val dialog = await { settings.find<MessageDialog>()?.takeIf { it.dialog != null } }!!
        // The dialog's title is submitFailureTitle.
        assertEquals(app.getString(StringIds.submitFailureTitle), dialog.arguments?.getString("title"))
        // No LoadingDialog remains.
        assertNull(settings.find<LoadingDialog>())
        confirm(settings)
    }

    @Test
    fun feedbackFromAnAddressWithALongTopLevelDomainIsSent() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))
        await { settings.findViewById<View>(R.id.feedbackLayout) }!!.performClick()
        await { settings.findViewById<View>(R.id.chooseTopic)?.takeIf { it.isEnabled } }!!
        settings.findViewById<EditText>(R.id.subject)!!.setText("Playback")
        settings.findViewById<EditText>(R.id.message)!!.setText("The sound drops out.")
        // An address whose top-level domain runs past three letters.
        settings.findViewById<EditText>(R.id.inputEmail)!!.setText("alice@example.travel")
        settings.findViewById<View>(R.id.submit)!!.performClick()
        // Submitting sets no error on the e-mail field.
        assertNull(settings.findViewById<EditText>(R.id.inputEmail)!!.error)
        // The server must receive the ticket.
        assertNotNull(await { server.tickets().firstOrNull { it.contains("The sound drops out.") } })
        await { settings.find<MessageDialog>()?.takeIf { it.dialog != null } }!!
        confirm(settings)
    }

    @Test
    fun settingsPrivacyPolicyAndTermsOfUseShowTheirHeadingAndTheAddressToReadThemAt() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))
        // Opens a settings row, waits for the page's view and checks it holds exactly two texts:
        // the heading string, then one containing the address string.
        fun page(row: Int, heading: Int, url: Int, shown: () -> Fragment?) {
            await { settings.findViewById<View>(row) }!!.performClick()
            val view = await { shown()?.view }!!
            val texts = texts(view)
            assertTrue(texts.joinToString(), texts.size == 2 && texts[0] == app.getString(heading) && texts[1].contains(app.getString(url)))
            assertApart(*views(view).filterIsInstance<TextView>().toTypedArray())
            // Back to the settings list before the next page.
            settings.onBackPressed()
        }
        page(R.id.privacyLayout, R.string.label_privacyPolicy, R.string.urlPrivacy) { settings.find<TVSettingsPrivacyFragment>() }
        page(R.id.termsLayout, R.string.label_termsOfUse, R.string.urlTerms) { settings.find<TVSettingsTermsFragment>() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the buttons to see which is lit
    fun theTermsAfterSignInShowTheirLinksAndButtonsOnTheScreenAndFocusLightsEachButton() {
        val login = login()
        signIn(login, "alice@example.com", "alice-pass")
        val terms = open<TVTermsOfUseActivity>(nextStarted(login))
        // Waits for both buttons.
        val (accept, decline) = listOf(R.id.accept, R.id.decline).map { await { terms.findViewById<TextView>(it) }!! }
        assertApart(*listOf(R.id.logo, R.id.contentTerms, R.id.privacyPolicy, R.id.termsOfUse).map { terms.findViewById<View>(it)!! }.toTypedArray(), accept, decline)
        val light = app.getColor(R.color.light_full)
        // Two rounds: accept focused and decline not, then the other way round.
        for ((on, off) in listOf(accept to decline, decline to accept)) {
            assertTrue(on.requestFocusFromTouch())
            // The colour drawn inside each button's start edge.
            val (lit, unlit) = listOf(on, off).map { drawnAt(terms, it) }
            // The lit button's colour lies close to light_full, ratio under 1.2, the other clearly
            // apart, ratio over 1.4.
            assertTrue(ColorUtils.calculateContrast(lit, light) < 1.2 && ColorUtils.calculateContrast(unlit, light) > 1.4)
            // Each button's text must read on its own drawn colour.
            assertTrue(ColorUtils.calculateContrast(on.currentTextColor, lit) > 3 && ColorUtils.calculateContrast(off.currentTextColor, unlit) > 3)
        }
    }

    /** The colour drawn on [activity]'s screen inside [view]'s start edge, halfway down. */
    private fun drawnAt(activity: Activity, view: View): Int {
        // Lets 200 ms of pending work, such as focus changes, run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val screen = activity.window.decorView
        // A bitmap the size of the decor view, into which the whole window is drawn.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // 8 px in from the view's left edge, halfway down.
        return inWindow(view).let { bitmap.getPixel(it.left + 8, it.centerY()) }
    }

    @Test
    fun settingsClearTheCacheAndLogOut() {
        val main = signedInMain()
        main.findViewById<View>(R.id.tvSettings)!!.performClick()
        val settings = open<TVSettingsActivity>(nextStarted(main))
        // Each row shows its own focus: the row focus left is dark again, the focused one light, log out gold.
        val rows = listOf(R.id.changeLocaleLayout, R.id.deleteCacheLayout, R.id.btn_logout).map { settings.findViewById<View>(it)!! }
        // The rows read words, not their layouts' names.
        assertEquals(listOf("Language", "Clear cache"), rows.take(2).flatMap { texts(it) })
        // Focus goes to the first row and then to the second, so the first has been focused and
        // left.
        rows[0].requestFocus()
        rows[1].requestFocus()
        // Expected dark, light and gold for the three rows, read as each GradientDrawable's
        // default colour.
        assertEquals(listOf(R.color.dark_quarter, R.color.light_full, R.color.gold_full).map { app.getColor(it) },
            rows.map { (it.background as GradientDrawable).color?.defaultColor })
        // A file in the cache directory that clearing must delete.
        val cached = java.io.File(app.cacheDir, "cached.bin").apply { writeText("x") }
        settings.findViewById<View>(R.id.deleteCacheLayout)!!.performClick()
        // The dialog's second button, left by focus, writes its light text readably on its colour.
        val cancel = await { settings.find<MessageDialog>()?.dialog?.findViewById<MaterialButton>(com.wb.brainiac.R.id.secondButton) }!!
        // Calls the button's focus listener with false, as when focus leaves it.
        cancel.onFocusChangeListener.onFocusChange(cancel, false)
        // Text against the tint for the button's current drawable state.
        assertTrue(ColorUtils.calculateContrast(cancel.currentTextColor, cancel.backgroundTintList!!.getColorForState(cancel.drawableState, 0)) > 3)
        confirm(settings)
        // Confirms clearing and waits until the file is gone.
        assertNotNull(await { true.takeIf { !cached.exists() } })

        settings.findViewById<View>(R.id.btn_logout)!!.performClick()
        // Confirms log out.
        confirm(settings)
        val login = nextStarted(settings)
        assertEquals(TVLoginActivity::class.java.name, login?.component?.className)
        // The reason extra is LOGOUT.
        assertEquals(TVLoginActivity.Companion.Reason.LOGOUT, login?.getSerializableExtra("reason"))
        // The server holds no session for the account.
        assertTrue(server.sessionsOf("alice@example.com").isEmpty())
        assertTrue(!app.sessionHandler.isSessionStarted)
    }

    @Test
    fun aSessionTheServerNoLongerHoldsEndsAtLoginFromHome() {
        val main = signedInMain()
        home(main)
        // The server drops every session after sign-in.
        server.expireSessions()
        // The heartbeat a resumed fragment sends, while the home screen's callback is registered.
        com.wb.wbtvd.session.KeepAlive.startImmediately(main)
        // The failed heartbeat started the login screen.
        val login = nextStarted(main)
        assertEquals(TVLoginActivity::class.java.name, login?.component?.className)
        // The reason extra is SESSION_TIMEOUT.
        assertEquals(TVLoginActivity.Companion.Reason.SESSION_TIMEOUT, login?.getSerializableExtra("reason"))
        // Stops the keep-alive begun above.
        com.wb.wbtvd.session.KeepAlive.stop()
    }

    /** Takes the left (confirming) button of the message dialog on screen. */
    private fun confirm(activity: FragmentActivity) =
        await { activity.find<MessageDialog>()?.dialog?.findViewById<View>(com.wb.brainiac.R.id.firstButton) }!!.performClick()

    /**
     * Depth-first search for a TextView whose text equals text; from it, climbs to the nearest
     * clickable view and clicks it. Returns true when performClick reports a listener ran; a match
     * with no clickable ancestor returns false and the search goes on to the next child.
     */
    private fun clickText(root: View, text: String): Boolean {
        if (root is TextView && root.text.toString() == text) {
            var view: View? = root
            while (view != null && !view.isClickable) view = view.parent as? View
            return view?.performClick() ?: false
        }
        return root is ViewGroup && (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
    }

    @Test
    fun theScreensaverOpensWhenIdleAndClosesOnAKey() {
        val main = signedInMain()
        // Waits for the main screen's sleep timer.
        val timer = await { main.sleeptimer }!!
        // Moves the timer's start back by its wait time, converted from minutes, so it counts as
        // idle that long.
        timer.timerStart -= TimeUnit.MINUTES.toMillis(timer.wait_time.toLong())
        // The idle timer started the screensaver.
        val screen = open<ScreenSaverActivity>(nextStarted(main))
        // The logo is placed at least 90 px in from the edges (it moves about the screen).
        val logo = IntArray(2).also { screen.binding.imageLogo.getLocationInWindow(it) }
        // The logo's window position must be at least 90 on both axes; the coordinates are the
        // failure message.
        assertTrue(logo.joinToString(), logo[0] >= 90 && logo[1] >= 90)
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // A DPAD_CENTER press finishes the screensaver.
        assertTrue(screen.isFinishing)
    }
}
