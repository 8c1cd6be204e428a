package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ID3 PRIV frame.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.PrivFrameSurrogate")
internal data class PrivFrameSurrogate(
    /**
     * An ID for the frame content, this is usually a key that is a URL that contains the schema.
     */
    val owner: String,
    /**
     * The private data of the frame.
     */
    val privateData: ByteArray,
    /**
     * The decoded four letter identifier of the ID3 frame.
     */
    val id: String,
    /**
     * The type of metadata.
     */
    val type: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivFrameSurrogate) return false

        if (owner != other.owner) return false
        if (!privateData.contentEquals(other.privateData)) return false
        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Fields are combined with the factor 31 in the same order as in equals. The byte array adds
     * its content hash, so arrays with equal bytes hash alike.
     */
    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + privateData.contentHashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
