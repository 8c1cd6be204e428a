package com.bitmovin.player.model.drm

/**
 * Represents DRM data. A type indicates the interpretation of data bytes.
 */
data class DrmData(val data: ByteArray, val type: Type) {

    // Compares the array contents rather than the array references.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DrmData
        if (!data.contentEquals(other.data)) return false
        return type == other.type
    }

    /**
     * Hashes the array contents, so two instances that are equal under equals also get the same
     * hash code.
     */
    override fun hashCode(): Int = data.contentHashCode() * 31 + type.hashCode()

    /**
     * Type of data.
     */
    enum class Type {
        /**
         * Data enclosed in a PSSH box.
         */
        PSSH_BOX
    }
}
