/*
 * Row without brand data, tagged with the row type it stands for.
 */
package com.wb.wbtvd.domain.main.home.brand

data class Placeholder(val placeholderType: ListAdapterItem.Type) : ListAdapterItem()
