/*
 * Placeholder adapter item for an empty episode list, typed NO_DATA by default.
 */
package com.wb.wbtvd.domain.title.episodes

data class NoData(
    val placeholderType: EpisodesListAdapterItem.Type = EpisodesListAdapterItem.Type.NO_DATA
) : EpisodesListAdapterItem()
