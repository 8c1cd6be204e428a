/*
 * Marks a talent-list row as a section placeholder through its default type tag.
 */
package com.wb.wbtvd.domain.title.talent

data class SectionPlaceholder(val placeholderType: TalentListAdapterItem.Type = TalentListAdapterItem.Type.SECTION_PLACEHOLDER) : TalentListAdapterItem()
