package com.wb.wbtvd.domain.title.promos

/**
 * Item to be displayed on the [PromosListAdapter] if it is not populated yet.
 */
data class Placeholder(val placeholderType: PromosListAdapterItem.Type = PromosListAdapterItem.Type.PLACEHOLDER) : PromosListAdapterItem()
