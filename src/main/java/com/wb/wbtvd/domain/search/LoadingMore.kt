/*
 * Trailing row shown while more results load; instances with the same placeholderType are equal,
 * so the diff keeps it unchanged.
 */
package com.wb.wbtvd.domain.search

data class LoadingMore(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.LOADING_MORE
) : ListAdapterItem() {

    override fun equals(other: Any?) =
        if (other is LoadingMore) {
            placeholderType == other.placeholderType
        } else false

    override fun hashCode(): Int {
        var result = placeholderType.hashCode()
        return result
    }
}
