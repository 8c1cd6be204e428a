/*
 * Defines the row kinds of the favorites grid and derives two values from each subclass: a fixed
 * id used for diffing and a Type whose ordinal serves as the RecyclerView view type. Subclasses
 * must supply their own equality, which content comparison relies on.
 */
package com.wb.wbtvd.domain.main.favorites

sealed class ListAdapterItem {
  enum class Type {
    ITEM,
    ITEM_PLACEHOLDER,
    LOADING_MORE,
    BOTTOM_PADDING,
    NO_DATA
  }

  val id: Long
    get() = when (this) {
      is Item -> item.id
      is Placeholder -> -1L
      is LoadingMore -> -2L
      is BottomPadding -> -3L
      is NoData -> -4L
    }

  val type: Type
    get() = when (this) {
      is Item -> Type.ITEM
      is Placeholder -> Type.ITEM_PLACEHOLDER
      is LoadingMore -> Type.LOADING_MORE
      is BottomPadding -> Type.BOTTOM_PADDING
      is NoData -> Type.NO_DATA
    }

  abstract override fun equals(other: Any?): Boolean
  abstract override fun hashCode(): Int
}
