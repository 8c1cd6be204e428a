/*
 * A ListAdapterItem entry that holds only a ListAdapterItem.Type and no content item.
 */
package com.wb.wbtvd.domain.main.home.billboard

data class ItemPlaceholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
