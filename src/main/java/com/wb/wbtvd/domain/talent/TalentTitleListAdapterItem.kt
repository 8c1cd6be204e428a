/*
 * Defines the kinds of rows in the talent title list and gives each one an id for diffing and a
 * Type whose ordinal serves as the view type.
 */
package com.wb.wbtvd.domain.talent

sealed class TalentTitleListAdapterItem {

    enum class Type {
        TALENT_TITLE, TALENT_TITLE_PLACEHOLDER, NO_DATA
    }

    val id: Long
        get() = when (this) {
            is TalentTitle -> this.roleEnum.hashCode().toLong()
            is TalentTitlePlaceHolder -> -1L
            is NoData -> -2L
        }

    val type: Type
        get() = when (this) {
            is TalentTitle -> Type.TALENT_TITLE
            is TalentTitlePlaceHolder -> Type.TALENT_TITLE_PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    /**
     * Abstract so that every subclass supplies the equality used by areContentsTheSame.
     */
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
