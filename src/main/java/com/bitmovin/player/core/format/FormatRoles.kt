package com.bitmovin.player.core.format

import androidx.media3.common.C
import androidx.media3.common.Format
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.tracks.TrackRole

/** The DASH role scheme whose values [TrackRole] names. */
private const val DASH_ROLE_SCHEME = "urn:mpeg:dash:role:2011"

/** The role flag a forced subtitle carries (see getSubtitleFormat). */
internal const val ROLE_FLAG_FORCED_SUBTITLE = 1 shl 20

private val rolesByFlag = listOf(
    C.ROLE_FLAG_MAIN to TrackRole.Main,
    C.ROLE_FLAG_ALTERNATE to TrackRole.Alternate,
    C.ROLE_FLAG_SUPPLEMENTARY to TrackRole.Supplementary,
    C.ROLE_FLAG_COMMENTARY to TrackRole.Commentary,
    C.ROLE_FLAG_DUB to TrackRole.Dub,
    C.ROLE_FLAG_EMERGENCY to TrackRole.Emergency,
    C.ROLE_FLAG_CAPTION to TrackRole.Caption,
    C.ROLE_FLAG_SUBTITLE to TrackRole.Subtitle,
    C.ROLE_FLAG_SIGN to TrackRole.Sign,
    C.ROLE_FLAG_DESCRIBES_VIDEO to TrackRole.Description,
    ROLE_FLAG_FORCED_SUBTITLE to TrackRole.ForcedSubtitle,
    C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY to TrackRole.EnhancedAudioIntelligibility,
)

/** The DASH roles that the format's role flags stand for, in the order of [TrackRole]. */
internal fun extractRoles(format: Format): List<MediaTrackRole> =
    rolesByFlag.filter { (flag, _) -> format.roleFlags and flag != 0 }
        .map { (_, role) -> MediaTrackRole(DASH_ROLE_SCHEME, role.value) }
