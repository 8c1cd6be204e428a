/*
 * Loading-row item; because it is a data class with a fixed default, all instances are equal.
 */
package com.wb.wbtvd.domain.talent

data class TalentTitlePlaceHolder(
    val placeholderType: TalentTitleListAdapterItem.Type = TalentTitleListAdapterItem.Type.TALENT_TITLE_PLACEHOLDER
) : TalentTitleListAdapterItem()
