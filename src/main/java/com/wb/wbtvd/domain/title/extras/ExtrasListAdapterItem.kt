/*
 * Gives each adapter row a stable id for DiffUtil and a type whose ordinal serves as the
 * RecyclerView view type.
 */
package com.wb.wbtvd.domain.title.extras

sealed class ExtrasListAdapterItem {
    /**
     * All placeholder rows share -1.
     */
    val id: Long
        get() = when (this) {
            is Item -> asset.hashCode().toLong()
            is Placeholder -> -1L
            is NoData -> -2L
        }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int

    enum class Type {
        ITEM,
        PLACEHOLDER,
        NO_DATA
    }

}
