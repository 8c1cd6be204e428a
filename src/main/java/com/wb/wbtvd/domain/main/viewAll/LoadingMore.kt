/*
 * Row shown at the end of the list while more titles load.
 */
package com.wb.wbtvd.domain.main.viewAll

data class LoadingMore(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.LOADING_MORE
) : ListAdapterItem()
