/*
 * Sealed base for the episode list's rows, deriving an id and a Type tag from the concrete
 * subclass so callers need no casts. Episodes take their id from the summary's hash; placeholder
 * and no-data rows use fixed ids -1 and -2.
 */
package com.wb.wbtvd.domain.title.episodes

sealed class EpisodesListAdapterItem {

    /** Unique ID of the item. */
    val id: Long
        get() = when (this) {
            is Episode -> episode.hashCode().toLong()
            is EpisodePlaceholder -> -1L
            is NoData -> -2L
        }

    val type: Type
        get() = when (this) {
            is Episode -> Type.EPISODE
            is EpisodePlaceholder -> Type.EPISODE_PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    enum class Type {
        EPISODE,
        EPISODE_PLACEHOLDER,
        NO_DATA
    }
}
