package com.wb.wbtvd.domain.title.talent

import com.wb.brainiac.model.TitleTalent

  /**
   * [TalentListAdapterItem] implementations
   */
    data class Text(val talent: TitleTalent) : TalentListAdapterItem()
