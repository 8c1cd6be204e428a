/*
 * Checks how AppLinkNavigator.resolveAction turns a parsed link into calls on an AppLinkListener.
 * Each test parses a link string with Robolectric's Uri and lets a new navigator call a recording
 * listener. It then compares the ordered list of calls recorded, so a link that triggers no call
 * yields an empty list and a link that triggered two calls would show both.
 */
package com.wb.wbtvd.domain.main.applink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The links MainActivity hands to MainPresenter.resolveDeepLinking, as AppLinkNavigator reads them. */
@RunWith(RobolectricTestRunner::class)
class AppLinkNavigatorTest {

    /**
     * Records each callback as one string of its name and arguments, so a whole dispatch can be
     * compared as one list. A null argument prints as "null" through the string template.
     */
    private class Calls : AppLinkListener {
        val seen = mutableListOf<String>()
        override fun onHomescreen() { seen += "home" }
        override fun onTitle(titleId: Long?) { seen += "title $titleId" }
        override fun onGoToFavorites() { seen += "favorites" }
        override fun onGoToDownloads() { seen += "downloads" }
        override fun onPlayer(titleId: Long, assetId: Long) { seen += "player $titleId $assetId" }
        override fun onSearch(query: String) { seen += "search $query" }
        override fun onValidToken(deviceName: String?, expireAt: Double?, secureToken: String) {
            // expireAt is narrowed to Long so the recorded string shows a whole number, not a
            // Double's decimal form.
            seen += "token $deviceName ${expireAt?.toLong()} $secureToken"
        }
    }

    /**
     * A new navigator and recorder for each call keep the calls made for one link out of the next
     * link's result.
     */
    private fun resolve(link: String): List<String> =
        Calls().also { AppLinkNavigator().resolveAction(Uri.parse(link), it) }.seen

    @Test
    fun activationLinkOfATvHandsOnItsDeviceExpiryAndToken() {
        // Built as the TV's sign-in screen builds its QR code.
        val link = "https://www.mediaportal.example/activate-device?deviceName=Living room&secureToken=123456&expiry=1765800000000"
        // The space in the device name is left unencoded in the link, yet it reaches the listener
        // as written.
        assertEquals(listOf("token Living room 1765800000000 123456"), resolve(link))
        // Without a token there is nothing to approve.
        assertEquals(emptyList<String>(), resolve("https://www.mediaportal.example/activate-device?deviceName=TV&expiry=1"))
    }

    /**
     * The token is still handed on here; only the expiry arrives as null.
     */
    @Test
    fun activationLinkWithAnEmptyExpiryIsHandedOnWithoutOne() {
        // The presenter takes a missing expiry as expired.
        assertEquals(listOf("token TV null 123456"), resolve("https://www.mediaportal.example/activate-device?deviceName=TV&secureToken=123456&expiry="))
    }

    @Test
    fun otherLinksOpenTheirScreens() {
        // Under videos, the first path segment becomes the title id and the second the asset id,
        // in the listener's argument order.
        assertEquals(listOf("player 1000 5000"), resolve("https://www.video-portal.example/videos/1000/5000"))
        assertEquals(listOf("title 2000"), resolve("https://www.video-portal.example/titles/2000"))
        assertEquals(listOf("search night"), resolve("https://www.video-portal.example/search?q=night"))
        assertEquals(listOf("downloads"), resolve("https://www.video-portal.example/open?appFeature=DOWNLOADS"))
        assertEquals(listOf("favorites"), resolve("https://www.video-portal.example/open?appFeature=FAVORITES"))
    }
}
