/*
 * Shows the Cast expanded media controller with a Cast route button placed in its options menu.
 */
package com.wb.wbtvd.cast

import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.wb.wbtvdistribution.R

class ExpandedControlsActivity : ExpandedControllerActivity(){

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        // Binds the framework's route button to the mediaRouteMenuItem inflated just above, so the
        // inflate must run first.
        CastButtonFactory.setUpMediaRouteButton(
                this,
                menu,
                R.id.mediaRouteMenuItem)
        // Returning true makes the menu display. The value from super is ignored.
        return true
    }
}
