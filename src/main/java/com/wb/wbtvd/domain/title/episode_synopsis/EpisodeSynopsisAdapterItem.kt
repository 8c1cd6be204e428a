/*
 * Defines the kinds of row in the episode synopsis list as a sealed hierarchy. Each item derives
 * its diff id and view Type through exhaustive when branches over the subclasses, so adding a
 * subclass requires a branch in both.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import androidx.core.util.ObjectsCompat

sealed class EpisodeSynopsisAdapterItem {
    /**
     * Each ordinal also serves as a RecyclerView view type, so reordering the constants changes
     * those numbers.
     */
    enum class Type {
        HEADER,
        HEADER_PLACEHOLDER,
        MESSAGE,
        MESSAGE_PLACEHOLDER,
        SECTION,
        SECTION_PLACEHOLDER,
        TALENT,
        TALENT_PLACEHOLDER,
        SEPARATOR
    }

    /**
     * Content rows take the hash of their payload, so two rows with equal payloads share an id.
     * Placeholders and separators use one fixed negative id per kind.
     */
    val id: Int
        get() = when (this) {
            is Header -> ObjectsCompat.hashCode(header)
            is HeaderPlaceholder -> -1
            is Message -> ObjectsCompat.hashCode(message)
            is MessagePlaceholder -> -2
            is Section -> ObjectsCompat.hashCode(role)
            is SectionPlaceholder -> -3
            is Talent -> ObjectsCompat.hashCode(talent)
            is TalentPlaceholder -> -4
            is Separator -> -5
        }

    val type: Type
        get() = when (this) {
            is Header -> Type.HEADER
            is HeaderPlaceholder -> Type.HEADER_PLACEHOLDER
            is Message -> Type.MESSAGE
            is MessagePlaceholder -> Type.MESSAGE_PLACEHOLDER
            is Section -> Type.SECTION
            is SectionPlaceholder -> Type.SECTION_PLACEHOLDER
            is Talent -> Type.TALENT
            is TalentPlaceholder -> Type.TALENT_PLACEHOLDER
            is Separator -> Type.SEPARATOR
        }

    /**
     * Abstract so that every subclass must define equality, which areContentsTheSame relies on.
     */
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int
}
