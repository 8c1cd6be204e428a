/*
 * Writes a Bitmap as a single string holding a PNG data URI; reading one back is not supported and
 * always throws.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

object BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    /**
     * The Nothing return type tells callers this path never produces a value.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Bitmap not implemented")
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, and Android ignores the quality argument for it.
        value.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        // Base64.NO_WRAP keeps the output free of line breaks inside the data URI
        // string.
        encoder.encodeString("data:image/png;base64,${Base64.encodeToString(byteArray, Base64.NO_WRAP)}")
    }
}
