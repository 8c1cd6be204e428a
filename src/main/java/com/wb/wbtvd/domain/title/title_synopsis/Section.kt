/*
 * An adapter item holding the role a section row displays.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import com.wb.brainiac.model.TitleTalent.RoleInTitleEnum

data class Section(
    val role: RoleInTitleEnum
) : TitleSynopsisAdapterItem()
