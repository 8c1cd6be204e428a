package com.wb.wbtvd.domain.title.talent

import com.wb.brainiac.model.TitleTalent

// view items
data class Section(val role: TitleTalent.RoleInTitleEnum) : TalentListAdapterItem()
