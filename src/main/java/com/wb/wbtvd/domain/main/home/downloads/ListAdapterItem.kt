/*
 * Wraps the downloads list's rows: each subclass maps to a stable id and a view-type Type, and
 * each subclass must define its own equals and hashCode.
 */
package com.wb.wbtvd.domain.main.home.downloads

sealed class ListAdapterItem {

  enum class Type { ITEM, ITEM_PLACEHOLDER }

  val id: Long
    inline get() = when (this) {
      is DownloadItemList -> item.assetId
      is ItemPlaceholder -> -1L
    }

  val type: Type
    inline get() = when (this) {
      is DownloadItemList -> Type.ITEM
      is ItemPlaceholder -> Type.ITEM_PLACEHOLDER
    }

  abstract override fun equals(other: Any?): Boolean
  abstract override fun hashCode(): Int
}
