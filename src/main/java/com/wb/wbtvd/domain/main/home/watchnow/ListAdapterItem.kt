/*
 * Base type for adapter rows. The sealed subclasses decide each row's view type and its DiffUtil
 * id, and each subclass must define its own equality.
 */
package com.wb.wbtvd.domain.main.home.watchnow

sealed class ListAdapterItem {

    enum class Type {
        ITEM,
        ITEM_PLACEHOLDER
    }

    val type: Type
        get() {
            return when (this) {
                is WatchNowItem -> Type.ITEM
                is ItemPlaceholder -> Type.ITEM_PLACEHOLDER
            }
        }

    /**
     * Uses the browse title id, so two rows with the same browse title are treated as one.
     */
    val id: Long
        get() {
            return when (this) {
                is WatchNowItem -> this.browseTitle.id
                is ItemPlaceholder -> -1L
            }
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
