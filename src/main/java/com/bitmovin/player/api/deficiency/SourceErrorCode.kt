/*
 * Source errors 2000 to 2004, between the player and offline ranges.
 */
package com.bitmovin.player.api.deficiency

enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(2000),
    DrmGeneral(2001),
    DrmUnsupported(2002),
    DrmRequestFailed(2003),
    DrmKeyExpired(2004),
}
