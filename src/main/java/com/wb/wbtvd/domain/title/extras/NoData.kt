/*
 * Marker list item for the extras list's no-data state.
 */
package com.wb.wbtvd.domain.title.extras

internal data class NoData(val placeholderType: ExtrasListAdapterItem.Type = ExtrasListAdapterItem.Type.NO_DATA) : ExtrasListAdapterItem()
