package com.bitmovin.player.api.deficiency

/**
 * A numbered deficiency the player reports; [value] is unique across all error codes and across all
 * warning codes.
 */
interface DeficiencyCode {
    val value: Int
}

/** A deficiency that stops the player, a source or a download. */
interface ErrorCode : DeficiencyCode {
    companion object {
        /** The error code of [value]; an unknown value throws [NoSuchElementException]. */
        @JvmStatic
        fun fromValue(value: Int): ErrorCode =
            (PlayerErrorCode.entries + SourceErrorCode.entries + OfflineErrorCode.entries).first { it.value == value }
    }
}

/** A deficiency that the player, a source or a download works around. */
interface WarningCode : DeficiencyCode {
    companion object {
        /** The warning code of [value]; an unknown value throws [NoSuchElementException]. */
        @JvmStatic
        fun fromValue(value: Int): WarningCode =
            (PlayerWarningCode.entries + SourceWarningCode.entries + OfflineWarningCode.entries)
                .first { it.value == value }
    }
}

/** An error event: its [code], a readable [message] and optional [data] on the cause. */
interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}

/** A warning event: its [code] and a readable [message]. */
interface WarningEvent {
    val code: WarningCode
    val message: String
}
