/*
 * Wraps a single display-name item as a ListAdapterItem entry.
 */
package com.wb.wbtvd.domain.main.home.billboard

import com.wb.brainiac.model.PublishListItemDisplayName

data class AppSection(val item: PublishListItemDisplayName) : ListAdapterItem()
