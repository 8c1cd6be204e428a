/*
 * Wraps a display-name item as a ListAdapterItem, and data-class equality follows the wrapped
 * item.
 */
package com.wb.wbtvd.domain.main.home.billboard

import com.wb.brainiac.model.PublishListItemDisplayName

data class Item(val item: PublishListItemDisplayName) : ListAdapterItem()
