/*
 * Marker list item for the extras list's placeholder state.
 */
package com.wb.wbtvd.domain.title.extras

internal data class Placeholder(val placeholderType: ExtrasListAdapterItem.Type = ExtrasListAdapterItem.Type.PLACEHOLDER) : ExtrasListAdapterItem()
