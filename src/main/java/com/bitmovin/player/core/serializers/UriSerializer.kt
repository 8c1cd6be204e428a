/*
 * Represents android.net.Uri as one primitive string. serialize writes Uri.toString(), and
 * deserialize passes the decoded text to Uri.parse.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UriSerializer : KSerializer<Uri> {
    /**
     * The STRING primitive kind makes formats write the Uri as a plain string value rather than as
     * a nested structure.
     */
    override val descriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uri {
        return Uri.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }
}
