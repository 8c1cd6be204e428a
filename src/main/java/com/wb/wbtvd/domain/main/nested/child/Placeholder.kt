/*
 * Loading row; two placeholders with the same type compare equal.
 */
package com.wb.wbtvd.domain.main.nested.child

data class Placeholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
