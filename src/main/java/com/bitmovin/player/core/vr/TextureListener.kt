package com.bitmovin.player.core.vr

import android.graphics.SurfaceTexture

/**
 * Listener that receives a [SurfaceTexture].
 */
interface TextureListener {
    /**
     * Receives the surface texture each time it is updated.
     */
    fun onTextureUpdated(texture: SurfaceTexture)
}
