/*
 * Sealed list-row model; each row's id and view type come from matching on its concrete subclass.
 */
package com.wb.wbtvd.domain.talent.child

sealed class ListAdapterItem {

    enum class Type {
        ITEM,
        ITEM_PLACEHOLDER
    }

    /**
     * A null talent role or title id throws here, and every placeholder shares id -1.
     */
    val id: Long
        get() = when (this) {
            is Item -> item.talentRole?.titleId!!
            is Placeholder -> -1
        }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.ITEM_PLACEHOLDER
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

}
