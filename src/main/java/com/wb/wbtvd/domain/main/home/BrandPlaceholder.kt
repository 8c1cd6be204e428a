/*
 * Home list item that stands for a brand-list placeholder row.
 */
package com.wb.wbtvd.domain.main.home

data class BrandPlaceholder(
    val placeholderType: HomeListAdapterItem.Type = HomeListAdapterItem.Type.BRAND_PLACEHOLDER
) : HomeListAdapterItem()
