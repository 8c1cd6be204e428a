package com.bitmovin.player.core.connection

import com.bitmovin.player.core.connection.ConnectionState.Connected
import com.bitmovin.player.core.connection.ConnectionState.Connecting
import com.bitmovin.player.core.connection.ConnectionState.Disconnecting

/**
 * Returns true if the connection state is either [Connecting] or [Connected].
 */
internal fun ConnectionState.isConnectingOrConnected() = this == Connected || this == Connecting

/**
 * Returns true if the connection state is either [Connected] or [Disconnecting].
 */
internal fun ConnectionState.isConnectedOrDisconnecting() = this == Connected || this == Disconnecting
