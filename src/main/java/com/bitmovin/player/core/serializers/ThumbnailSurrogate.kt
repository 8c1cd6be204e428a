/*
 * Holds one thumbnail entry for serialization: a time range, an image URI resolved through a
 * contextual serializer, a text, and optional x, y, w and h values whose setters clamp negatives
 * to -1.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Position and size fields use -1 for "unset" and are left out of the output in that case.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    val start: Double,
    val end: Double,
    @SerialName("url")
    @Contextual
    val uri: Uri,
    val text: String,
) {
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var x = -1
        set(value) {
            // Any negative input is stored as -1, so -7 and -1 both mean unset, while 0 is a real
            // position and is written.
            field = if (value >= 0) value else -1
        }
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var y = -1
        set(value) {
            field = if (value >= 0) value else -1
        }
    @SerialName("w")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var width = -1
        set(value) {
            field = if (value >= 0) value else -1
        }
    @SerialName("h")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var height = -1
        set(value) {
            field = if (value >= 0) value else -1
        }

    /**
     * Assigns through the property setters, so negative arguments become -1 here too; the primary
     * constructor leaves all four at -1.
     */
    constructor(
        start: Double,
        end: Double,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String,
    ) : this(start, end, uri, text) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }
}
