/*
 * Supplies a media route controller dialog whose media control area is an empty frame sized to
 * wrap its content, so the dialog adds no custom playback controls of its own.
 */
package com.wb.player.cast.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.mediarouter.app.MediaRouteControllerDialog

class BasicMediaRouteControllerDialog(context: Context): MediaRouteControllerDialog(context) {
    override fun onCreateMediaControlView(savedInstanceState: Bundle?): View {
        return FrameLayout(context).apply { 
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
