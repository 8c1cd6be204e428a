/*
 * Adapter item for the no-data row, typed NO_DATA by default.
 */
package com.wb.wbtvd.domain.title.talent

data class NoData(val placeholderType: TalentListAdapterItem.Type = TalentListAdapterItem.Type.NO_DATA) :
    TalentListAdapterItem()
