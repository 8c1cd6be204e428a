/*
 * Adapter item wrapping one TitleTalent to be shown as a photo.
 */
package com.wb.wbtvd.domain.title.talent

import com.wb.brainiac.model.TitleTalent

data class Photo(val talent: TitleTalent) : TalentListAdapterItem()
