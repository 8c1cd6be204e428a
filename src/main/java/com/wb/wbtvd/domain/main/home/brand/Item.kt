/*
 * Wraps a possibly null brand as one adapter row for the brand list.
 */
package com.wb.wbtvd.domain.main.home.brand

import com.wb.brainiac.model.Brand

data class Item(val brandObject: Brand?) : ListAdapterItem()
