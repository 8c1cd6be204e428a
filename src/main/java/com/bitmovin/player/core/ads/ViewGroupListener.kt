/*
 * Callback that receives the new ViewGroup when the ad view group changes.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup

internal interface ViewGroupListener {
    fun onViewGroupChanged(viewGroup: ViewGroup)
}
