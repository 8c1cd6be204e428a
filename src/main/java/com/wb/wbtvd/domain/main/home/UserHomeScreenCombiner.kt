/*
 * Two-argument function that pairs the session detail given at construction with the home screen
 * publish list it receives; the second argument, a list of titles, is not used.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.Title
import com.wb.brainiac.model.UserSessionDetail
import com.wb.brainiac.model.v2.HomeScreenPublishListV2

internal class UserHomeScreenCombiner(
    private val detail: UserSessionDetail,
) : (HomeScreenPublishListV2, List<Title>) -> Pair<UserSessionDetail, HomeScreenPublishListV2> {

    override fun invoke(
        homeScreen: HomeScreenPublishListV2,
        zip: List<Title>
    ): Pair<UserSessionDetail, HomeScreenPublishListV2> = detail to homeScreen
}
