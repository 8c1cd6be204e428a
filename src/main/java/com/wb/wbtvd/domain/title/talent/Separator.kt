/*
 * Marks a talent-list row as a separator through its default type tag.
 */
package com.wb.wbtvd.domain.title.talent

data class Separator(val placeholderType: TalentListAdapterItem.Type = TalentListAdapterItem.Type.SEPARATOR) : TalentListAdapterItem()
