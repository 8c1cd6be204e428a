/*
 * Declares a ListAdapterItem whose type is ITEM_PLACEHOLDER unless another type is passed.
 */
package com.wb.wbtvd.domain.search

data class Placeholder(val placeholderType: ListAdapterItem.Type=ListAdapterItem.Type.ITEM_PLACEHOLDER): ListAdapterItem()
