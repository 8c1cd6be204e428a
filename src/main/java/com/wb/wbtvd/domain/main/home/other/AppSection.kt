/*
 * Wraps one PublishListItemDisplayName as an app-section row in this list.
 */
package com.wb.wbtvd.domain.main.home.other

import com.wb.brainiac.model.PublishListItemDisplayName

data class AppSection(val item: PublishListItemDisplayName) : ListAdapterItem()
