/*
 * List item marking the footer row, typed FOOTER by default.
 */
package com.wb.wbtvd.domain.main.nested

data class Footer (
        val footerType: ParentListAdapterItem.Type = ParentListAdapterItem.Type.FOOTER
) : ParentListAdapterItem()
