/*
 * Adapter item whose type defaults to NO_DATA and which carries no other data.
 */
package com.wb.wbtvd.domain.talent

data class NoData(val placeholderType: TalentTitleListAdapterItem.Type = TalentTitleListAdapterItem.Type.NO_DATA) : TalentTitleListAdapterItem()
