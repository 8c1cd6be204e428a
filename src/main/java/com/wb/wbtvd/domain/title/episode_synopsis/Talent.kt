/*
 * Adapter item that wraps one TitleTalent for a talent row.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import com.wb.brainiac.model.TitleTalent

data class Talent(
    val talent: TitleTalent
) : EpisodeSynopsisAdapterItem()
