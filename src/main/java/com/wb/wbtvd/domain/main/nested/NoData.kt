package com.wb.wbtvd.domain.main.nested

/*
 * Placeholder for no data
 */
data class NoData(val placeholderType: ParentListAdapterItem.Type = ParentListAdapterItem.Type.NO_DATA) : ParentListAdapterItem()
