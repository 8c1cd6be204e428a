/*
 * Adapter item for an empty photo slot, typed PHOTO_PLACEHOLDER by default.
 */
package com.wb.wbtvd.domain.title.talent

data class PhotoPlaceholder(
    val placeholderType: TalentListAdapterItem.Type = TalentListAdapterItem.Type.PHOTO_PLACEHOLDER
) :
    TalentListAdapterItem()
