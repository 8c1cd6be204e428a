/*
 * Placeholder row tagged with a view type; equality comes from the data class.
 */
package com.wb.wbtvd.domain.talent.child

data class Placeholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
