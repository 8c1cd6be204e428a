/*
 * Forwards selected-route queries and callback registration directly to an AndroidX MediaRouter
 * behind the CastMediaRouter interface, adding no behaviour of its own.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

internal class MediaRouterWrapper(private val mediaRouter: MediaRouter) : CastMediaRouter {
    override fun getSelectedRoute(): MediaRouter.RouteInfo = mediaRouter.selectedRoute

    override fun removeCallback(callback: MediaRouter.Callback) = mediaRouter.removeCallback(callback)

    override fun addCallback(selector: MediaRouteSelector, callback: MediaRouter.Callback) =
        mediaRouter.addCallback(selector, callback)
}
