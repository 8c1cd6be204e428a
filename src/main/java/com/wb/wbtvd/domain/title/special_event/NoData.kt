/*
 * Row type with fixed id -2 and view type NO_DATA.
 */
package com.wb.wbtvd.domain.title.special_event

data class NoData(val placeholderType: FeatureListAdapterItem.Type = FeatureListAdapterItem.Type.NO_DATA) : FeatureListAdapterItem()
