/*
 * Placeholder list entry that carries only the type of row it stands for.
 */
package com.wb.wbtvd.domain.main.home.watchnow

data class ItemPlaceholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
