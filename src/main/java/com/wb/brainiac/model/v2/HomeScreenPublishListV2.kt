/*
 * Moshi maps a home screen response into three nullable fields that default to null. contentType
 * is one of HomeScreenPublishListContentType, and homeTitleList is read from the JSON key
 * homeTitles.
 */
package com.wb.brainiac.model.v2

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.HomeScreenPublishList
import com.squareup.moshi.Json

data class HomeScreenPublishListV2(
        @Json(
                name = "homeScreenPublishLists"
        )
        val homeScreenPublishLists: List<HomeScreenPublishList>? = null,
        @Json(
                name = "contentType"
        )
        val contentType: HomeScreenPublishListContentType? = null,
        @field:Json(
                name = "homeTitles"
        )
        val homeTitleList: List<BrowseTitle>? = null
)
