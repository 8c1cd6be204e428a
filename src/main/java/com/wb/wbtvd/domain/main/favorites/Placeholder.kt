/*
 * A list item whose type is ITEM_PLACEHOLDER unless another is given.
 */
package com.wb.wbtvd.domain.main.favorites

data class Placeholder(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.ITEM_PLACEHOLDER
) : ListAdapterItem()
