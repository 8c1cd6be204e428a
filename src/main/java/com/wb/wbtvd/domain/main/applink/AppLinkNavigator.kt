/*
 * Turns an incoming link URI into at most one listener call. It checks whether the URI's path
 * contains each Path value's text, in a fixed order, and the first match wins. Ids are read from
 * path segments, and everything else comes from query parameters. Because the checks are substring
 * tests, a path containing both videos and titles is handled as a player link.
 */
package com.wb.wbtvd.domain.main.applink

import android.net.Uri

@Suppress("PrivatePropertyName", "SpellCheckingInspection")
class AppLinkNavigator {

    companion object {
        const val authority = "www.video-portal.example"
        const val token = "secureToken"
        const val expiry = "expiry"
        const val device = "deviceName"
        const val appFeature = "appFeature"
        const val DOWNLOADS_ID = "DOWNLOADS"
        const val query = "q"
    }

    enum class Path(val path: String) {
        TITLE("titles"),
        PLAYER("videos"),
        HOMESCREEN("homescreen"),
        ACTIVATE("activate-device"),
        SEARCH("search"),
        OPEN("open"),
        ERROR("error")
    }

    var path: Path? = null
    var titleId: Long? = null
    var assetId: Long? = null

    fun resolveAction(data: Uri?, listener: AppLinkListener) {
        val path = data?.path

        if (data != null && path != null) {
            if (path.contains(Path.PLAYER.path)) {
                // Keeps only the numeric segments: for example, /titles/12/videos/34 yields [12,
                // 34] and calls onPlayer(12, 34), while any other count of numeric segments calls
                // nothing.
                val onlyDigits = data.pathSegments.filter { it?.toLongOrNull() != null }
                if (onlyDigits.size == 2) {
                    listener.onPlayer(onlyDigits[0].toLong(), onlyDigits[1].toLong())
                }
                Path.TITLE
            } else if (path.contains(Path.SEARCH.path)) {
                val queryParam = data.getQueryParameter(query).orEmpty()
                listener.onSearch(queryParam)
            } else if (path.contains(Path.TITLE.path)) {
                // The last segment is taken as the title id; if it is not numeric, null is passed.
                val element = data.pathSegments.last()
                listener.onTitle(element.toLongOrNull())
            } else if (path.contains(Path.HOMESCREEN.path)) {
                // Homescreen links resolve to no action
            } else if (path.contains(Path.ACTIVATE.path)) {
                val deviceName = data.getQueryParameter(device)
                val tokenExpiry = data.getQueryParameter(expiry)?.toDoubleOrNull()
                val secureToken = data.getQueryParameter(token)
                // Without a token the link is ignored; a missing device name, or an expiry that is
                // missing or unparseable, is passed on as null.
                if (secureToken != null)
                    listener.onValidToken(deviceName, tokenExpiry, secureToken)
            } else if (path.contains(Path.OPEN.path)) {
                val feature = data.getQueryParameter(appFeature).orEmpty()
                // Any other feature value, including an absent one, opens favorites.
                if (feature == DOWNLOADS_ID)
                    listener.onGoToDownloads()
                else
                    listener.onGoToFavorites()
            }
        }
    }
}
