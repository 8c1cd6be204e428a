/*
 * Defines the kinds of row in the talent list. Each row derives a diff id and a view-type Type
 * from its concrete subclass.
 */
package com.wb.wbtvd.domain.title.talent

sealed class TalentListAdapterItem {
    /**
     * These are abstract so that every subclass supplies its own equality, which DIFF_CALLBACK
     * uses to spot changed contents.
     */
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int

    /**
     * Constant rows have fixed negative ids, so repeated placeholders of one kind all share a
     * single id.
     */
    val id: Long
        get() = when (this) {
            is Photo -> talent.hashCode().toLong()
            is Text -> talent.hashCode().toLong()

            is Section -> role.serializedValue.toLong()

            is SectionPlaceholder -> -1L
            is PhotoPlaceholder -> -2L
            is TextPlaceholder -> -3L
            is Separator -> -4L
            is NoData -> -5L
        }

    val type: Type
        get() = when (this) {
            is Section -> Type.SECTION
            is SectionPlaceholder -> Type.SECTION_PLACEHOLDER
            is Photo -> Type.PHOTO
            is PhotoPlaceholder -> Type.PHOTO_PLACEHOLDER
            is Text -> Type.TEXT
            is TextPlaceholder -> Type.TEXT_PLACEHOLDER
            is Separator -> Type.SEPARATOR
            is NoData -> Type.NO_DATA
        }

    /**
     * Declaration order matters, because the ordinals serve as RecyclerView view types.
     */
    enum class Type {
        SECTION,

        SECTION_PLACEHOLDER,
        PHOTO,
        PHOTO_PLACEHOLDER,
        TEXT,
        TEXT_PLACEHOLDER,
        SEPARATOR,
        NO_DATA,
    }
}
