/*
 * Sealed list-item model whose subtypes each map to a fixed view Type and a Long id; episodes
 * derive the id from their asset's hash, and placeholders use constant negative ids.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

sealed class EpisodeFeatListAdapterItem {
    enum class Type { EPISODE, EPISODE_PLACEHOLDER, NO_DATA }

    val id: Long
        get() = when (this) {
            is Episode -> asset.hashCode().toLong()
            is NoData -> -2L
            is EpisodePlaceholder -> -1L
        }

    val type: Type
        get() = when (this) {
            is Episode -> Type.EPISODE
            is EpisodePlaceholder -> Type.EPISODE_PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    /**
     * Abstract, so every subtype must define its own equality.
     */
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int
}
