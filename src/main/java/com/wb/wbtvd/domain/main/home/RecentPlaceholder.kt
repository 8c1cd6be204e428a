/*
 * Marks a home-list entry that shows the recent-list placeholder row.
 */
package com.wb.wbtvd.domain.main.home

data class RecentPlaceholder(
    val placeholderType: HomeListAdapterItem.Type = HomeListAdapterItem.Type.RECENT_PLACEHOLDER
) : HomeListAdapterItem()
