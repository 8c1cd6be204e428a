/*
 * Sealed model for the rows of the synopsis list. Each subclass maps to a Type, used as the
 * RecyclerView view type, and to an id, used for diffing.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import androidx.core.util.ObjectsCompat

sealed class TitleSynopsisAdapterItem {
    enum class Type {
        HEADER,
        HEADER_PLACEHOLDER,
        MESSAGE,
        MESSAGE_PLACEHOLDER,
        SECTION,
        SECTION_PLACEHOLDER,
        SEPARATOR,
    }

    /**
     * Content rows hash their payload. Placeholder and separator rows use fixed negative
     * constants, so each stays the same item across submitted lists.
     */
    val id: Int
        get() = when (this) {
            is Header -> ObjectsCompat.hashCode(header)
            is HeaderPlaceholder -> -1
            is Message -> ObjectsCompat.hashCode(message)
            is MessagePlaceholder -> -2
            is Section -> ObjectsCompat.hashCode(role)
            is SectionPlaceholder -> -3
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
            is Separator -> Type.SEPARATOR
        }

    /**
     * Declaring equals abstract makes every subclass define the equality that areContentsTheSame
     * relies on.
     */
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
