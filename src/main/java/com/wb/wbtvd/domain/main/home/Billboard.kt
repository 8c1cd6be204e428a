/*
 * Pairs a home-screen publish list with its nested entries as one home list item.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName

data class Billboard(
    val publishList: HomeScreenPublishList,
    val nestedList: List<PublishListItemDisplayName>
) : HomeListAdapterItem()
