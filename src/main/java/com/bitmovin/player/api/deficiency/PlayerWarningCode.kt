/*
 * Player warnings 1000 to 1003, searched first by WarningCode.fromValue.
 */
package com.bitmovin.player.api.deficiency

enum class PlayerWarningCode(override val value: Int) : WarningCode {
    General(1000),
    IncorrectApiUsage(1001),
    RemotePlaybackFailed(1002),
    AdvertisingGeneral(1003),
}
