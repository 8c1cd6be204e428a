/*
 * Player errors 1000 to 1002, searched first by ErrorCode.fromValue.
 */
package com.bitmovin.player.api.deficiency

enum class PlayerErrorCode(override val value: Int) : ErrorCode {
    General(1000),
    LicenseKeyNotFound(1001),
    LicenseAuthenticationFailed(1002),
}
