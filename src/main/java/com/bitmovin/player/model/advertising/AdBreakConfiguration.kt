package com.bitmovin.player.model.advertising

interface AdBreakConfiguration : AdTagConfiguration {
    val id: String?

    val position: String

    /**
     * A value of -1 makes the break non-skippable, as derived by skippable.
     */
    val skippableAfter: Double?

    /** `null` without [skippableAfter], `false` if [skippableAfter] is -1. */
    val skippable: Boolean?
        get() = skippableAfter?.let { it != -1.0 }
}
