/*
 * Consumes a pair of user session detail and home screen publish list. It stores the list on the
 * presenter, copies the user's profile fields into preferences, sends a login analytics event and
 * sets the player's user id. It then either asks the presenter to fetch events or tells the view
 * to load data from the publish list, never both.
 */
package com.wb.wbtvd.domain.main.home

import android.content.Context
import com.wb.brainiac.model.UserSessionDetail
import com.wb.brainiac.model.v2.HomeScreenPublishListContentType
import com.wb.brainiac.model.v2.HomeScreenPublishListV2
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.preferences.WBDPreferences
import timber.log.Timber

internal class UserSessionFetchHandler(
    private val context: Context,
    private val presenter: HomePresenter,
) : (Pair<UserSessionDetail, HomeScreenPublishListV2>) -> Unit {

    override fun invoke(pair: Pair<UserSessionDetail, HomeScreenPublishListV2>) {
        // Save to preferences
        val wbdPreferences = WBDPreferences.from(context)
        val userSessionDetail = pair.first
        val homeScreenPublishList = pair.second

        // The list is stored before the branch below, so whichever path runs afterward can read it
        // from the presenter.
        presenter.homeScreenPublishListV2 = homeScreenPublishList

        // WBDPreferences.from may return null; in that case these writes are skipped, but the
        // analytics and player steps still run.
        wbdPreferences?.userId = userSessionDetail.userId
        wbdPreferences?.userFirstName = userSessionDetail.firstName
        wbdPreferences?.userLastName = userSessionDetail.lastName
        wbdPreferences?.userEmail = userSessionDetail.emailAddress
        wbdPreferences?.isUserAnonymous = userSessionDetail.isAnonymous
        wbdPreferences?.isUserTokenized = userSessionDetail.isTokenized

        WMSApplication.getInstance().brainiacAnalytics
            .sendLoginEvent(userId = userSessionDetail.userId)
        PlayerActivityProvider.userId = userSessionDetail.userId

        Timber.d("Successfully fetched UserId in Home screen")

        userSessionDetail.eventIds?.let { eventIds ->
            // Events are only fetched for title-based publish lists
            if (eventIds.isNotEmpty() &&
                (homeScreenPublishList.contentType == HomeScreenPublishListContentType.SINGLE_TITLE ||
                    homeScreenPublishList.contentType == HomeScreenPublishListContentType.MULTIPLE_TITLES)
            ) {
                presenter.getEvents(eventIds)
                // Returning here skips onFetchDataFromPublishList. For example, one event id with
                // contentType SINGLE_TITLE takes this branch, while null or empty eventIds, or any
                // other content type, fall through to the view call below.
                return
            }
        }
        presenter.mvpView?.onFetchDataFromPublishList()
    }
}
