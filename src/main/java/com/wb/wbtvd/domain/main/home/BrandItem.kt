/*
 * Home list item that carries the list of brands for one row.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.Brand

data class BrandItem(val brandList: List<Brand>) : HomeListAdapterItem()
