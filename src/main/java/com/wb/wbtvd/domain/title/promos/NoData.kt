/*
 * Adapter entry for an empty list, tagged with NO_DATA.
 */
package com.wb.wbtvd.domain.title.promos

data class NoData(val placeholderType: PromosListAdapterItem.Type = PromosListAdapterItem.Type.NO_DATA) : PromosListAdapterItem()
