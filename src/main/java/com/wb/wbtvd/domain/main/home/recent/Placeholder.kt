/*
 * An empty row; placeholders of the same type compare equal.
 */
package com.wb.wbtvd.domain.main.home.recent

internal data class Placeholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
