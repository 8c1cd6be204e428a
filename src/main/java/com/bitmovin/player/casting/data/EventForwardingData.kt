/*
 * Holds a list of event names, and compares instances by the contents of that array rather than by
 * array reference.
 */
package com.bitmovin.player.casting.data

internal data class EventForwardingData(
    val eventForwarding: Array<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventForwardingData

        // A data class compares array properties by reference by default, so two instances with
        // equal names would otherwise be unequal.
        if (!eventForwarding.contentEquals(other.eventForwarding)) return false

        return true
    }

    override fun hashCode(): Int {
        return eventForwarding.contentHashCode()
    }
}
