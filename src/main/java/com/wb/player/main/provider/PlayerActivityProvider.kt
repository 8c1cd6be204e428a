package com.wb.player.main.provider

import androidx.fragment.app.FragmentActivity

import com.wb.player.cast.SenderApp
import com.wb.player.dto.UserDto

/**
 * Object providing access to data needed for base functionality for the player
 */
object PlayerActivityProvider {
    /**
     * Entry point for tve login flow.
     */
    var tvChannelEntryPoint: Class<out FragmentActivity>? = null

    /**
     * Used to populate favorite state of the content
     */
    var showFavorite: Boolean = false

    /**
     * Provides info to SDK if streaming is
     * allowed on cellular network.
     */
    var streamOnCellular: Boolean = false

    /**
     * Used as authorization header parameter in calls in some parts of SDK
     */
    var authToken: String = ""

    /**
     * Partner ID used in some parts of SDK
     */
    var partnerId: String = ""

    /**
     * Should contain the Database representation of the current user.
     * Currently used to determine if the user is anonymous in [byPassMfa]
     */
    var userInfo: UserDto? = null

    /**
     * Contains information about the release version of the application
     */
    var appVersion: String = ""

    /**
     * Id of the current user.
     * Defaults to -1
     * Used in some parts of SDK
     */
    var userId = -1

    /**
     * Contains environment data for Mux analytics
     */
    var muxEnvironmentKey: String = ""

    /**
     * Provider for a specific application that will have implementation of [AnalyticsProvider]
     */
    var analyticsProvider: AnalyticsProvider? = null

    /**
     * Provider for a specific application that will have implementation of [ViewProvider]
     */
    var viewProvider: ViewProvider? = null

    /**
     * Contains Cast Sender app id to call if it should be changed
     */
    var castSenderId: SenderApp = SenderApp.NONE

    /**
     * Declare if the user is anonymous and should authorize with PIN and MFA or skip it
     */
    fun byPassMfa(): Boolean {
        // A null userInfo gives false, so MFA is skipped only when a user is set and is anonymous
        // or tokenized; either one is enough.
        return userInfo?.isAnonymous == true || userInfo?.isTokenized == true
    }

    /**
     * Only the two app-supplied providers are cleared. Tokens, ids, userInfo and flags keep their
     * values, so the next session must overwrite any that changed.
     */
    fun destroy() {
        analyticsProvider = null
        viewProvider = null
    }
}
