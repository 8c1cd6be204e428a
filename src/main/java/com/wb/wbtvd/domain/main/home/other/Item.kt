/*
 * Wraps one PublishListItemDisplayName as a plain item row in this list.
 */
package com.wb.wbtvd.domain.main.home.other

import com.wb.brainiac.model.PublishListItemDisplayName

data class Item(val item: PublishListItemDisplayName) : ListAdapterItem()
