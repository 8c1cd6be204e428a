package com.wb.brainiac.model.v2

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.HomeScreenPublishList
import p7.g_2

/**
 * Every field is nullable and defaults to null, so an instance may carry no lists, titles or
 * content type.
 */
data class HomeScreenPublishListV2(
        @g_2(
                name = "homeScreenPublishLists"
        )
        val homeScreenPublishLists: List<HomeScreenPublishList>? = null,
        @g_2(
                name = "contentType"
        )
        val contentType: HomeScreenPublishListContentType? = null,
        @g_2(
                name = "homeTitles"
        )
        val homeTitleList: List<BrowseTitle>? = null
)
