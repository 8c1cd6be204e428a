package com.wb.wbtvd.domain.title.promos

/**
 * The base adapter item contract for the Promos adapter.
 */
sealed class PromosListAdapterItem {

    /**
     * Used by the diff callback to compare item contents.
     */
    abstract override fun equals(other: Any?): Boolean

    /**
     * Declared abstract together with equals so that subclasses keep the two consistent.
     */
    abstract override fun hashCode(): Int

    /**
     * Returns the unique identifier of this list item.
     */
    val id: Long
        get() = when (this) {
            is Item -> asset.hashCode().toLong()
            is Placeholder -> -1L
            is NoData -> -2L
        }

    /**
     * Returns [Type] for this item.
     */
    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    /**
     * The type of item.
     */
    enum class Type {
        /**
         * The declaration order matters because the ordinal is used as the RecyclerView view type.
         */
        ITEM,
        PLACEHOLDER,
        NO_DATA
    }

}
