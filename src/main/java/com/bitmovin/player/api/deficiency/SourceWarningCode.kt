/*
 * Source warnings 2000 to 2008; WarningCode.fromValue(2007) gives MediaFiltered, since no player
 * or offline warning has 2007.
 */
package com.bitmovin.player.api.deficiency

enum class SourceWarningCode(override val value: Int) : WarningCode {
    General(2000),
    UnsupportedCodecOrFormat(2001),
    SubtitleLoadingFailed(2002),
    SubtitleParsingFailed(2003),
    ThumbnailLoadingFailed(2004),
    ThumbnailParsingFailed(2005),
    MetadataParsingFailed(2006),
    MediaFiltered(2007),
    DrmSecurityLevelEnforcementFailed(2008),
}
