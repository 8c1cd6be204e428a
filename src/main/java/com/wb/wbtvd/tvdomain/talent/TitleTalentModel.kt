/*
 * Groups an optional title role, title and root title with child, each null by default.
 */
package com.wb.wbtvd.tvdomain.talent

import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole

data class TitleTalentModel(
    val talentRole: TitleRole? = null,
    val title: Title? = null,
    val rootTitleWithChild: Title? = null
)
