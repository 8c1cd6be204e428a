/*
 * Names the four phases of a connection: two settled and two in transition.
 */
package com.bitmovin.player.core.connection

internal enum class ConnectionState {
    Disconnected,
    Disconnecting,
    Connecting,
    Connected,
}
