package com.bitmovin.player.cast.data

/**
 * The event forwarding data received via the custom Cast namespace.
 * @property eventForwarding The events that should be forwarded.
 */
internal data class EventForwardingData(
    val eventForwarding: Array<String>
) {
    /**
     * Arrays compare by identity by default, so equality and hashCode compare contents to keep
     * them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventForwardingData

        if (!eventForwarding.contentEquals(other.eventForwarding)) return false

        return true
    }

    override fun hashCode(): Int {
        return eventForwarding.contentHashCode()
    }
}
