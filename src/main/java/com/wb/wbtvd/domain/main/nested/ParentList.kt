/*
 * Holds one parent list entry and its child entries as one adapter row.
 */
package com.wb.wbtvd.domain.main.nested

import com.wb.brainiac.model.PublishListItemDisplayName

data class ParentList(
	val parentList: PublishListItemDisplayName,
	val childList: List<PublishListItemDisplayName>
) : ParentListAdapterItem()
