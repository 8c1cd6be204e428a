/*
 * Empty grid cell, shown twenty at a time before titles arrive.
 */
package com.wb.wbtvd.domain.main.viewAll

data class Placeholder(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.ITEM_PLACEHOLDER
) : ListAdapterItem()
