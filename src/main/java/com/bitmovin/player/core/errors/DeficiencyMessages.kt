/*
 * Turns error and warning codes into localized message text. resolveMessage picks the error or
 * warning table by the code's type and looks up the Android string resource by the code's integer
 * value. It then reads that string through the given Context and fills numbered "{{n}}"
 * placeholders with the replacement arguments. A code found in neither table yields an empty
 * string. Both lookup maps are built once with the object and only read afterwards.
 */
package com.bitmovin.player.core.errors

import android.content.Context
import androidx.annotation.StringRes
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

/**
 * Resolves localized deficiency messages from error and warning codes.
 */
public object DeficiencyMessages {
    public fun resolveMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String {
        // ErrorCode is tested before WarningCode, so a code that is both uses the error table, and
        // a code of neither type falls through to null.
        val resourceId = when (deficiencyCode) {
            is ErrorCode -> errorResourceIds[deficiencyCode.value]
            is WarningCode -> warningResourceIds[deficiencyCode.value]
            else -> null
        }

        // An unmapped code returns an empty string and ignores the replacements, so callers get
        // blank message text rather than an exception.
        return if (resourceId != null) {
            formatMessage(context, resourceId, replacements.toList())
        } else {
            ""
        }
    }

    /**
     * Placeholders go from index 0 in argument order, and any placeholder without a matching
     * argument stays literal: "Failed {{0}} ({{1}})" with ["x"] gives "Failed x ({{1}})". Extra
     * arguments are dropped, and text inserted by an earlier step is searched again in later
     * steps.
     */
    private fun formatMessage(
        context: Context,
        @StringRes resourceId: Int,
        replacements: List<String>,
    ): String {
        // Replaces each "{{index}}" placeholder with the replacement at that index.
        return replacements.foldIndexed(context.getString(resourceId)) { index, string, replacement ->
            string.replace(
                oldValue = "{{$index}}",
                newValue = replacement,
            )
        }
    }

    /**
     * Player, source and offline error codes share one map keyed by integer value, so their values
     * must differ, and for a repeated key mapOf keeps the later pair. Several codes may point to
     * the same string, as both DRM general codes do.
     */
    private val errorResourceIds = mapOf(
        // player error codes
        PlayerErrorCode.General.value to R.string.player_general_error,
        PlayerErrorCode.LicenseKeyNotFound.value to R.string.license_key_not_found,
        PlayerErrorCode.LicenseAuthenticationFailed.value to R.string.license_authentication_failed,

        // source error codes
        SourceErrorCode.General.value to R.string.source_general_error,
        SourceErrorCode.DrmGeneral.value to R.string.drm_general,
        SourceErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
        SourceErrorCode.DrmRequestFailed.value to R.string.drm_request_failed,
        SourceErrorCode.DrmKeyExpired.value to R.string.drm_key_expired,

        // offline error codes
        OfflineErrorCode.General.value to R.string.offline_general_error,
        OfflineErrorCode.DownloadFailed.value to R.string.offline_download_failed,
        OfflineErrorCode.InsufficientStorage.value to R.string.offline_insufficient_storage,
        OfflineErrorCode.FileAccessDenied.value to R.string.file_access_denied,
        OfflineErrorCode.FolderLocked.value to R.string.folder_locked,
        OfflineErrorCode.DeadLock.value to R.string.dead_lock,
        OfflineErrorCode.NoOptionsAvailable.value to R.string.no_options_available,
        OfflineErrorCode.DrmGeneral.value to R.string.drm_general,
        OfflineErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
    )

    /**
     * Kept separate from the error map so that an error and a warning with the same integer value
     * cannot overwrite each other.
     */
    private val warningResourceIds: Map<Int, Int> = mapOf(
        // player warning codes
        PlayerWarningCode.General.value to R.string.player_general_warning,

        // source warning codes
        SourceWarningCode.UnsupportedCodecOrFormat.value to R.string.unsupported_codec_or_format,
        SourceWarningCode.ThumbnailLoadingFailed.value to R.string.thumbnail_loading_failed,
        SourceWarningCode.ThumbnailParsingFailed.value to R.string.thumbnail_parsing_failed,
        SourceWarningCode.SubtitleLoadingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.SubtitleParsingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.MetadataParsingFailed.value to R.string.metadata_parsing_failed,
        SourceWarningCode.DrmSecurityLevelEnforcementFailed.value to
            R.string.drm_security_level_enforcement_failed,

        // offline warning codes
        OfflineWarningCode.General.value to R.string.offline_general_warning,
    )
}
