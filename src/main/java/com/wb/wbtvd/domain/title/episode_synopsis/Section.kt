/*
 * Adapter item that holds the role whose label a section row shows.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import com.wb.brainiac.model.TitleTalent.RoleInTitleEnum

data class Section(
    val role: RoleInTitleEnum
) : EpisodeSynopsisAdapterItem()
