/*
 * Sealed row model for the list adapter, where each row is an Item or a Placeholder and its id and
 * view Type follow from which one it is.
 */
package com.wb.wbtvd.domain.main.nested.child

sealed class ListAdapterItem {
  enum class Type {
    ITEM,
    ITEM_PLACEHOLDER,
  }

  abstract override fun equals(other: Any?): Boolean

  abstract override fun hashCode(): Int

  // Placeholders all share the id -1
  val id get() = when (this) {
    is Item -> item.id
    is Placeholder -> -1L
  }

  val type get() = when (this) {
    is Item -> Type.ITEM
    is Placeholder -> Type.ITEM_PLACEHOLDER
  }
}
