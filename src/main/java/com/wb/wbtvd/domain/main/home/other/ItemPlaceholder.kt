/*
 * Placeholder row for this list that carries the row type it stands in for.
 */
package com.wb.wbtvd.domain.main.home.other

data class ItemPlaceholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
