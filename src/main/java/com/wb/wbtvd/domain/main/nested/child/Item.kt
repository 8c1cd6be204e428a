/*
 * A child list entry that wraps one publish list item for the adapter.
 */
package com.wb.wbtvd.domain.main.nested.child

import com.wb.brainiac.model.PublishListItemDisplayName

data class Item(val item: PublishListItemDisplayName) : ListAdapterItem()
