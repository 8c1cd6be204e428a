/*
 * Fragment that makes the controller dialog the basic one defined alongside it.
 */
package com.wb.player.cast.dialog

import android.content.Context
import android.os.Bundle

import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class BasicMediaRouteControllerDialogFragment() : MediaRouteControllerDialogFragment() {
    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog {
        // The dialog is built from requireContext() rather than the context argument, so the
        // fragment must be attached when this runs.
        return BasicMediaRouteControllerDialog(requireContext())
    }
}
