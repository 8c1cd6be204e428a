/*
 * Customizes the Cast expanded controller screen: three button slots become closed-caption, rewind
 * and forward controls, and an UpNextHelper is created in onCreate, detached in onPause and
 * attached again in onResume. The options menu inflates its own menu and hands it to
 * BasicMediaRouteDialogFactory.init.
 */
package com.wb.player.cast

import android.os.Bundle
import android.view.Menu
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.wb.player.R
import com.wb.player.cast.dialog.BasicMediaRouteDialogFactory

class ExpandedControlsActivity : ExpandedControllerActivity() {
    companion object {
        /**
         * Skip step shared by the rewind and forward buttons: 15000 ms, i.e. 15 seconds.
         */
        const val REWIND_FORWARD_MS = 15000L
    }

    var upNextHelper: UpNextHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getButtonImageViewAt(1).apply {
            setImageResource(R.drawable.ic_cast_rewind_selector)
            uiMediaController.bindViewToRewind(this, REWIND_FORWARD_MS)
        }

        getButtonImageViewAt(2).apply {
            setImageResource(R.drawable.ic_cast_forward_selector)
            uiMediaController.bindViewToForward(this, REWIND_FORWARD_MS)
        }

        getButtonImageViewAt(0).apply {
            setImageResource(R.drawable.ic_cast_setting_selector)
            uiMediaController.bindViewToClosedCaption(this)
        }

        // initCallback and initListener run once per creation; after that only attach and detach
        // follow the activity's resume and pause.
        upNextHelper = UpNextHelper(this, false)
        upNextHelper?.initCallback()
        upNextHelper?.initListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        BasicMediaRouteDialogFactory.init(applicationContext, menu)
        return true
    }

    override fun onPause() {
        upNextHelper?.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        upNextHelper?.attach()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Every focus change turns immersive mode off, and the superclass handler is not called.
        setImmersive(false)
    }
}
