/*
 * A ListAdapterItem entry that carries only a ListAdapterItem.Type, with no download.
 */
package com.wb.wbtvd.domain.main.home.downloads

data class ItemPlaceholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
