/*
 * Holds the current VR renderer and passes every assignment, even of the same renderer, to an
 * optional listener along with the old renderer.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.Delegates

internal class VrRendererHolder(renderer: VrRenderer?) {
    var renderer by Delegates.observable(renderer) { _, oldValue, newValue ->
        rendererChangeListener?.invoke(oldValue, newValue)
    }
    var rendererChangeListener: ((VrRenderer?, VrRenderer?) -> Unit)? = null
}
