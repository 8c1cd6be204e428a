/*
 * Base for every recent-list row, either Item or Placeholder; the abstract equals and hashCode
 * make each subclass define equality, which the adapter's content diff uses.
 */
package com.wb.wbtvd.domain.main.home.recent

internal sealed class ListAdapterItem {
    enum class Type {
        ITEM,
        ITEM_PLACEHOLDER
    }

    override abstract fun equals(other: Any?): Boolean
    override abstract fun hashCode(): Int

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.ITEM_PLACEHOLDER
        }

    val id: Long
        get() = when (this) {
            is Item -> item.watchListId
            is Placeholder -> -1L
        }

}
