package com.bitmovin.player.api.deficiency

/**
 * A numbered deficiency the player reports; [value] is unique across all error codes and across all
 * warning codes.
 */
interface DeficiencyCode {
    val value: Int
}

/** A deficiency that stops the player, a source or a download. */
interface ErrorCode : DeficiencyCode

/** A deficiency that the player, a source or a download works around. */
interface WarningCode : DeficiencyCode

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
