/*
 * A parent list entry that marks a row as a loading placeholder.
 */
package com.wb.wbtvd.domain.main.nested

data class Placeholder(
    val placeholderType: ParentListAdapterItem.Type = ParentListAdapterItem.Type.PARENT_LIST_PLACEHOLDER
) : ParentListAdapterItem()
