/*
 * Hooks the basic controller dialog into the cast menu button. init sets up the menu item through
 * the Cast framework, and when the item's action view is a MediaRouteButton it is given this
 * factory, whose controller fragment is the basic one.
 */
package com.wb.player.cast.dialog

import android.content.Context
import android.view.Menu

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

import com.google.android.gms.cast.framework.CastButtonFactory
import com.wb.player.R
import com.wb.player.extensions.isCastAvailable

class BasicMediaRouteDialogFactory() : MediaRouteDialogFactory() {
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        return BasicMediaRouteControllerDialogFragment()
    }
    
    companion object {
        fun init(appContext: Context, menu: Menu) {
            // When cast is not available, nothing is set up and the menu item is left as it is.
            if (appContext.isCastAvailable()) {
                // Swap in the basic controller dialog on the cast button
                CastButtonFactory.setUpMediaRouteButton(
                    appContext,
                    menu,
                    R.id.mediaRouteMenuItem
                ).actionView?.let {
                    (it as? MediaRouteButton)?.dialogFactory = BasicMediaRouteDialogFactory()
                }
            }
        }
    }
}
