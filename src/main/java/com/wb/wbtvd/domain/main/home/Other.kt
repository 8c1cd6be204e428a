/*
 * Home list item that carries one publish list together with its nested display-name items.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName

data class Other(val publishList: HomeScreenPublishList,
                   val nestedList: List<PublishListItemDisplayName>) :
    HomeListAdapterItem()
