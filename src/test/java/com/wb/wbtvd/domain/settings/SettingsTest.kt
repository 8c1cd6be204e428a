/*
 * Drives the settings, language, account, support, contact, privacy, schedule and log-out screens
 * end to end against the server held by StandInApiTestBase. Before each test, signIn expires
 * earlier sessions, walks through login, terms and main, and waits until the user's first name is
 * stored, so every test starts signed in with main open. Tests build further activities with open,
 * find the fragment in R.id.settings_container with shown, and drive it by clicking preferences or
 * views, running the main looper with idle after each step. The blocks given to await return null
 * until the awaited state exists. The server records requests and tickets, and it can be told to
 * fail a path until fail(null) is called.
 */
package com.wb.wbtvd.domain.settings

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.resources.StringIds
import app.widget.JsBridge
import app.widget.WidgetActivity
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.StandInApiTestBase
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.settings.account.AccountActivity
import com.wb.wbtvd.domain.settings.contact.ContactFragment
import com.wb.wbtvd.domain.settings.faq.ArticleFragment
import com.wb.wbtvd.domain.settings.faq.FaqFragment
import com.wb.wbtvd.domain.settings.locale.LocaleFragment
import com.wb.wbtvd.domain.settings.support.SupportActivity
import com.wb.wbtvd.domain.termsOfUse.TermsOfUseActivity
import com.wb.wbtvd.preferences.AuthPreferences
import language.AppLanguageManager
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.view.BottomTabView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * More's screens (settings, account, support, log out), begun behind the launcher's checks: the
 * user signs in on the login screen against the stand-in API, accepts the terms and reaches main.
 */
// The chat runs first: its widget and bridge keep the first application's context in static fields,
// and Robolectric gives each test a new application.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInApiTestBase() {
    /**
     * The MainActivity reached during sign-in; the log-out tests click its bottom tab and read the
     * intent it starts next.
     */
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        // alice's session from the test before would hit the session limit.
        server.expireSessions()
        // The FIRST_LAUNCH reason opens login as on a first start of the app.
        val login = Robolectric.buildActivity(
            LoginActivity::class.java, LoginActivity.newIntent(app, LoginActivity.Companion.Reason.FIRST_LAUNCH)
        ).setup().get()
        signIn(login, "alice@example.com", "alice-pass")
        // Each screen is built from the intent that the previous activity started, so login, terms
        // and main follow the app's own navigation; if no intent was started, next fails on its
        // !!.
        val terms = Robolectric.buildActivity(TermsOfUseActivity::class.java, next(login)).setup().get()
        terms.findViewById<View>(R.id.accept)!!.performClick()
        main = Robolectric.buildActivity(MainActivity::class.java, next(terms)).setup().get()
        // Waiting for the stored first name makes sure main has loaded the profile before any test
        // reads user data.
        await { WBDPreferences.from(app)?.userFirstName }
    }

    /**
     * Runs every task queued on the main looper, so work that clicks post (fragment transactions,
     * dialogs) finishes before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if the activity started nothing, so a missing navigation step fails at the step that
     * should have caused it.
     */
    private fun next(activity: Activity): Intent = nextStarted(activity)!!

    /**
     * setup takes the activity through create, start and resume; the idle afterwards commits
     * fragments that it added while being created.
     */
    private fun <A : FragmentActivity> open(type: Class<A>): A =
        Robolectric.buildActivity(type, Intent(app, type)).setup().get().also { idle() }

    /**
     * The as? cast yields null while the container holds a fragment of another type, so await
     * keeps waiting through a transaction that replaces one screen with the next.
     */
    private inline fun <reified F : Fragment> shown(activity: FragmentActivity): F =
        await { activity.supportFragmentManager.findFragmentById(R.id.settings_container) as? F }!!

    /**
     * Clicks the preference with this key; it throws if the key is absent from the current screen.
     */
    private fun PreferenceFragmentCompat.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        idle()
    }

    @Test
    fun wifiOnlyStreamingAndDownloadQualityAreKeptWhenTheScreenIsReopened() {
        val settings = open(SettingsActivity::class.java)
        val fragment = shown<SettingsFragment>(settings)
        // A single click turns streaming over Wi-Fi only off, which the reopened screen checks
        // below.
        fragment.click("streamWifiOnly")
        // The quality rows are views inside the preference list, so the test waits until the
        // RecyclerView has bound them.
        val quality = await { fragment.listView.findViewById<View>(R.id.quality1080) }!!
        // Each quality row names its quality, and no placeholder that no code replaces shows.
        assertEquals("1080p", texts(quality))
        // the heading stands over the rows, and each row's tick on its row
        assertTrue(inWindow((quality.parent as View).findViewById(android.R.id.title)!!).bottom <= inWindow(quality).top)
        val tick = fragment.listView.findViewById<View>(R.id.tick1080)!!
        // The tick must lie within the top and bottom of its own quality row.
        assertTrue(tick.top >= quality.top && tick.bottom <= quality.bottom)
        assertFalse(texts(fragment.listView).contains("Subtitle1080"))
        // the rows go up in quality, 540p to 1080p
        assertEquals(listOf("540p", "720p", "1080p"), listOf(R.id.quality1080, R.id.quality720, R.id.quality540)
            .map { fragment.listView.findViewById<View>(it)!! }.sortedBy { it.top }.map { texts(it) })
        // Clicking the 1080 row stores "1080" as the preferred video height.
        quality.performClick()

        // A new SettingsActivity reads what was stored, so these checks show that the values
        // persist and do not only live in the first screen.
        val again = shown<SettingsFragment>(open(SettingsActivity::class.java))
        val stream = again.findPreference<TwoStatePreference>("streamWifiOnly")!!
        assertFalse(stream.isChecked)
        // The switch's summary changes to the off string together with its state.
        assertEquals(app.getString(StringIds.streamWifiOnlyOff), stream.summary)
        assertFalse(WBDPreferences.from(app)!!.streamWifiOnly())
        assertEquals("1080", WBDPreferences.from(app)!!.preferredVideoHeight())
        // Only the stored quality is ticked.
        assertEquals(listOf(0f, 0f), listOf(R.id.tick540, R.id.tick720).map { await { again.listView.findViewById<View>(it) }!!.scaleX })
    }

    @Test
    fun theAppLanguageChosenIsKeptWhenTheScreenIsReopened() {
        val settings = open(SettingsActivity::class.java)
        // Clicking appLocale puts LocaleFragment in the same container in place of the settings
        // list.
        shown<SettingsFragment>(settings).click("appLocale")
        val list = shown<LocaleFragment>(settings).requireView().findViewById<ViewGroup>(R.id.recyclerView)!!
        val deutsch = await { row(list, "Deutsch") }!!
        // each language's tick sits at its row's end, beside its name
        val tick = deutsch.findViewById<View>(R.id.tick)!!
        assertTrue(tick.left >= deutsch.findViewById<View>(R.id.displayName)!!.right && tick.bottom <= deutsch.height)
        // Choosing the row sets AppLanguageManager's locale to Locale.GERMAN.
        deutsch.performClick()

        assertEquals(Locale.GERMAN, AppLanguageManager.from(app)!!.locale)
        val again = shown<SettingsFragment>(open(SettingsActivity::class.java))
        // The reopened summary shows the chosen language by its own name.
        assertEquals("Deutsch", again.findPreference<Preference>("appLocale")!!.summary)
    }

    @Test
    fun theLanguageScreenRecreatedOnRotationStaysAndBackShowsTheSettingsOnce() {
        // The controller is kept, not only the activity, so recreate can rebuild the screen as a
        // rotation would.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
        shown<SettingsFragment>(screen.get()).click("appLocale")
        shown<LocaleFragment>(screen.get())
        // recreate destroys the activity and builds it again from its saved state, fragment back
        // stack included.
        screen.recreate()
        shown<LocaleFragment>(screen.get())
        screen.get().onBackPressed()
        idle()
        // Exactly one SettingsFragment is left after back. A second settings fragment added during
        // recreation would appear here as an extra entry.
        assertEquals(listOf(SettingsFragment::class.java), screen.get().supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun theAppLanguageChosenIsForgottenAtLogOut() {
        val settings = open(SettingsActivity::class.java)
        shown<SettingsFragment>(settings).click("appLocale")
        // German is chosen first so the log-out below has an app language to clear.
        await { row(shown<LocaleFragment>(settings).requireView().findViewById<ViewGroup>(R.id.recyclerView)!!, "Deutsch") }!!.performClick()
        // The last bottom tab opens the screen that holds the log-out button.
        main.findViewById<BottomTabView>(R.id.bottomTab)!!.list.last().performClick()
        idle()
        main.findViewById<View>(R.id.moreLogoutButton)!!.performClick()
        // The confirmation dialog belongs to a fragment inside main, so the search goes through
        // each top-level fragment's child manager.
        val confirm = await { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MessageDialog>().firstOrNull() }!!
        // firstButton confirms the log-out.
        await { confirm.dialog }!!.findViewById<View>(R.id.firstButton)!!.performClick()

        val login = Robolectric.buildActivity(LoginActivity::class.java, next(main)).setup().get()
        // After log-out the app language is null again.
        assertEquals(null, AppLanguageManager.from(app)!!.locale)
        // With no app language, the login screen shows its English label.
        assertEquals("Sign in", texts(login.findViewById<View>(R.id.login)!!))
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheFolder() {
        // A file is written to the cache folder before the screen opens, so the clear has
        // something to delete.
        val file = java.io.File(app.cacheDir, "cached.bin").apply { writeText("x") }
        val settings = open(SettingsActivity::class.java)
        shown<SettingsFragment>(settings).click("clearCache")
        val confirm = await { settings.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull() }!!
        await { confirm.dialog }!!.findViewById<View>(R.id.firstButton)!!.performClick()
        // takeIf turns false into null, so await keeps waiting until the file is gone.
        assertEquals(true, await { (!file.exists()).takeIf { it } })
    }

    @Test
    fun accountShowsTheEmailAndNameFromTheStandIn() {
        // The account screen's fragment is found by the base type PreferenceFragmentCompat.
        val account = shown<PreferenceFragmentCompat>(open(AccountActivity::class.java))
        assertEquals("alice@example.com", account.findPreference<Preference>("userEmail")!!.summary)
        assertEquals("Alice Arden", account.findPreference<Preference>("userName")!!.summary)
        // Biometric sign-in asks the password on its own panel (its window is clear), not over the account's texts.
        account.findPreference<Preference>("bioLogin")!!.performClick()
        val bio = await { account.requireActivity().supportFragmentManager.fragments.filterIsInstance<BioPasswordDialog>().firstOrNull()?.dialog }!!
        // An alpha of 255 means the panel behind the password field is fully opaque.
        assertEquals(255, ((bio.findViewById<View>(R.id.password)!!.parent as View).background as? ColorDrawable)?.alpha)
    }

    @Test
    fun anFaqArticleIsRead() {
        val support = open(SupportActivity::class.java)
        shown<PreferenceFragmentCompat>(support).click("faq")
        // The list is found through the activity because FaqFragment fills the container.
        val list = support.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // the articles lie under the search field, not under its icon
        assertTrue(inWindow(support.findViewById(R.id.searchView)!!).bottom <= inWindow(list).top)
        // Clicking a question row opens its ArticleFragment in the same container.
        await { row(list, "How do I sign in?") }!!.performClick()

        val article = shown<ArticleFragment>(support)
        assertTrue(texts(article.requireView()).contains("Use the e-mail address and password of your account."))
        // Articles not tagged for this app stay out of the list.
        assertEquals(null, row(list, "Screeners on iPhone"))
        // Back on the list, a search that matches no article says so.
        support.onBackPressedDispatcher.onBackPressed()
        // After back, the list is fetched again from the FaqFragment now shown.
        val faq = shown<FaqFragment>(support).requireView()
        // A query set without submitting filters the list as typing would.
        faq.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView)!!.setQuery("zzzz", false)
        assertNotNull(await { row(faq.findViewById(R.id.recyclerView)!!, "No results found") })
    }

    /** Opens the contact form from Support, once its four topics are loaded. */
    private fun contactWithItsTopics(): ContactFragment {
        val support = open(SupportActivity::class.java)
        shown<PreferenceFragmentCompat>(support).click("contact")
        val contact = shown<ContactFragment>(support)
        // Waits until the topic field's adapter holds four entries, which means the topics have
        // arrived from the server.
        await { contact.requireView().findViewById<android.widget.AutoCompleteTextView>(R.id.topic)!!.adapter?.takeIf { it.count == 4 } }
        return contact
    }

    @Test
    fun aContactTicketIsStoredAndAnEmptyMessageRefused() {
        // The landscape qualifiers are set before the activity is built, so its layout loads for a
        // wide, short screen.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        val contact = contactWithItsTopics()
        val view = contact.requireView()
        val topic = view.findViewById<android.widget.AutoCompleteTextView>(R.id.topic)!!
        view.findViewById<TextView>(R.id.subject)!!.text = "Video stops"
        val message = view.findViewById<TextView>(R.id.message)!!
        val submit = view.findViewById<View>(R.id.submit)!!
        // in landscape the form scrolls to its submit button, shown whole
        submit.requestRectangleOnScreen(android.graphics.Rect(0, 0, submit.width, submit.height), true)
        assertTrue(submit.height > 0 && inWindow(submit).bottom <= submit.rootView.height)

        // the topic's label floats over its text, as the e-mail's does
        assertTrue(topic.paddingTop >= view.findViewById<View>(R.id.anonymousEmail)!!.paddingTop)
        // The first submit has no topic, so the topic field gets the selectTopic error.
        submit.performClick()
        assertEquals(app.getString(StringIds.selectTopic), topic.error?.toString())
        // The topics open from the field's end icon; Playback is the second.
        view.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        assertTrue(topic.isPopupShowing)
        // The completion's position 1 commits the adapter's second item as the chosen topic.
        topic.onCommitCompletion(android.view.inputmethod.CompletionInfo(0, 1, null))
        // With a topic chosen, the empty message becomes the only error, and no ticket reaches the
        // server.
        submit.performClick()
        assertEquals(null, topic.error)
        assertEquals(app.getString(StringIds.messageRequired), message.error?.toString())
        assertTrue(server.tickets().isEmpty())

        message.text = "The video stops after a minute."
        submit.performClick()
        // The ticket is sent asynchronously, so the test waits for the first one stored.
        val ticket = await { server.tickets().firstOrNull() }!!
        assertTrue(ticket.contains("The video stops after a minute."))
        assertTrue(ticket.contains("902"))
        // The answer's success dialog is awaited, so it doesn't open in the next test.
        await { contact.childFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull() }!!
    }

    @Test
    fun aContactScreenThatFailsToLoadSaysSoAndGoesBack() {
        // The failure is set before the screen opens, so the topics request fails.
        server.fail("support/priority")
        val support = open(SupportActivity::class.java)
        // Counting the requests made so far lets the await below match only requests made after
        // the click.
        val asked = server.requests().size
        shown<PreferenceFragmentCompat>(support).click("contact")
        val contact = shown<ContactFragment>(support)
        // Once the failed GET is seen, the failure is cleared so that later requests succeed.
        await { server.requests().drop(asked).lastOrNull { it == "GET /support/priority" } }
        server.fail(null)
        val dialog = await { contact.childFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.dialog }!!
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(StringIds.loadFailureMessage)))
        // After the failure, the progress bar is hidden.
        assertEquals(View.INVISIBLE, contact.requireView().findViewById<View>(R.id.progressBar)!!.visibility)
        // The dialog's button leaves the contact screen, so the fragment is no longer added.
        dialog.findViewById<View>(com.wb.brainiac.R.id.firstButton)!!.performClick()
        idle()
        assertFalse(contact.isAdded)
    }

    @Test
    fun aContactTicketTheServerFailsToTakeSaysSo() {
        val contact = contactWithItsTopics()
        val view = contact.requireView()
        val topic = view.findViewById<android.widget.AutoCompleteTextView>(R.id.topic)!!
        view.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        topic.onCommitCompletion(android.view.inputmethod.CompletionInfo(0, 1, null))
        view.findViewById<TextView>(R.id.subject)!!.text = "Video stops"
        view.findViewById<TextView>(R.id.message)!!.text = "The video stops after a minute."
        // The ticket count before the failing submit, compared again at the end.
        val tickets = server.tickets().size
        server.fail("support/ticket")
        val asked = server.requests().size
        view.findViewById<View>(R.id.submit)!!.performClick()
        // Waits for the failed POST, then clears the failure.
        await { server.requests().drop(asked).lastOrNull { it == "POST /support/ticket" } }
        server.fail(null)
        val dialog = await { contact.childFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.dialog }!!
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(StringIds.submitFailureMessage)))
        // The failed submit must not add a ticket.
        assertEquals(tickets, server.tickets().size)
    }

    @Test
    fun aContactTicketIsTakenWithAnAddressWhoseDomainEndingIsLong() {
        val contact = contactWithItsTopics()
        val view = contact.requireView()
        view.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        view.findViewById<android.widget.AutoCompleteTextView>(R.id.topic)!!.onCommitCompletion(android.view.inputmethod.CompletionInfo(0, 1, null))
        view.findViewById<TextView>(R.id.subject)!!.text = "Video stops"
        view.findViewById<TextView>(R.id.message)!!.text = "The video stops after a minute."
        // An address whose domain ending is several letters long must pass the form's check.
        view.findViewById<TextView>(R.id.anonymousEmail)!!.text = "alice@studio.example"
        val tickets = server.tickets().size
        view.findViewById<View>(R.id.submit)!!.performClick()
        // The e-mail field has no error right after the click.
        assertNull(view.findViewById<TextView>(R.id.anonymousEmail)!!.error)
        // Only tickets stored after the count above are considered.
        assertNotNull(await { server.tickets().drop(tickets).firstOrNull() })
        await { contact.childFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull() }!!
    }

    @Test
    fun sevenTapsOnTheAppVersionShowTheDeveloperOptions() {
        val support = open(SupportActivity::class.java)
        val fragment = shown<PreferenceFragmentCompat>(support)
        // The developer options stay hidden until the version has been tapped.
        assertFalse(fragment.findPreference<Preference>("developerOptions")!!.isVisible)
        fragment.click("about")
        val about = shown<PreferenceFragmentCompat>(support)
        // Each tap goes through click, which idles so every tap is handled before the next.
        repeat(6) { about.click("appVersion") }
        // six taps are not yet seven
        assertNotEquals("Developer options enabled", ShadowToast.getTextOfLatestToast())
        about.click("appVersion")
        assertEquals("Developer options enabled", ShadowToast.getTextOfLatestToast())
        // Navigating up returns to the first support screen, whose fragment now shows the
        // developer options.
        support.onSupportNavigateUp()
        idle()
        assertTrue(fragment.findPreference<Preference>("developerOptions")!!.isVisible)
    }

    @Test
    fun aChatPrivacyTermsAndScheduleOpenTheirPages() {
        val support = open(SupportActivity::class.java)
        // Waits until the app's widget has created its WebView.
        val page = await { app.widget.webView }!!
        // The chat page comes from the stand-in; it reports itself loaded through the bridge.
        assertTrue(java.net.URL(shadowOf(page).lastLoadedUrl).readText().contains("setVisitorInfo"))
        (shadowOf(page).getJavascriptInterface("AndroidWidgetEventListener") as JsBridge).onWidgetLoaded("true")
        shown<PreferenceFragmentCompat>(support).click("chatwithsupport")
        // The chat preference starts the widget's show action instead of opening a page directly.
        val chat = await { shadowOf(support).nextStartedActivity }!!
        assertEquals("com.dranorex.widget.ShowWidget", chat.action)
        // Building WidgetActivity from that intent makes it pass the signed-in user's name and
        // e-mail to the page.
        Robolectric.buildActivity(WidgetActivity::class.java, chat).setup()
        assertEquals("setVisitorInfo(\"Alice Arden\", \"alice@example.com\", \"\")", shadowOf(page).lastEvaluatedJavascript)

        val privacy = open(com.wb.wbtvd.domain.settings.privacy.PrivacyActivity::class.java)
        val pages = shown<PreferenceFragmentCompat>(privacy)
        pages.click("terms")
        // The terms preference starts an activity whose data is the urlTerms string resource.
        assertEquals(app.getString(R.string.urlTerms), shadowOf(privacy).nextStartedActivity?.data?.toString())
        pages.click("privacy")
        assertEquals(app.getString(R.string.urlPrivacy), shadowOf(privacy).nextStartedActivity?.data?.toString())

        val schedule = open(com.wb.wbtvd.domain.main.schedule.ScheduleActivity::class.java)
        val web = schedule.findViewById<android.webkit.WebView>(R.id.webview)!!
        // The schedule screen's WebView loads the mobile schedule URL from resources.
        assertEquals(app.getString(R.string.urlPrimetimeMidseasonScheduleMobile), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun logOutLandsOnLoginWithTheSessionGoneFromTheStandIn() {
        // The authorization token stored at sign-in, checked on the server before and after
        // log-out.
        val token = AuthPreferences.from(app)!!.authorization!!
        assertTrue(server.isSessionOpen(token))
        main.findViewById<BottomTabView>(R.id.bottomTab)!!.list.last().performClick()
        idle()
        main.findViewById<View>(R.id.moreLogoutButton)!!.performClick()
        val confirm = await { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MessageDialog>().firstOrNull() }!!
        await { confirm.dialog }!!.findViewById<View>(R.id.firstButton)!!.performClick()

        val login = next(main)
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The login intent carries LOGOUT as a serializable extra under "reason".
        assertEquals(LoginActivity.Companion.Reason.LOGOUT, login.getSerializableExtra("reason"))
        // The server must have closed the session, not just the app forgetting it.
        assertFalse(server.isSessionOpen(token))
        assertFalse(app.sessionHandler.isSessionStarted)
    }
}
