/*
 * Defines the serialized shape of a cue event: start and end times, optional text, html and image,
 * and the vtt properties.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault NEVER drops text, html and image from the output when they hold their null
 * default. image and vtt have no fallback, so the module must register Bitmap and VttProperties
 * serializers.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.CueEventSurrogate")
internal data class CueEventSurrogate(
    private val start: Double,
    private val end: Double,
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val text: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val html: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @Contextual private val image: Bitmap? = null,
    @Contextual private val vtt: VttProperties
)
