package com.wb.wbtvd.domain.title.feature

/**
 * Represents a tile shown when there is no data
 */
data class NoData(val placeholderType: FeatureListAdapterItem.Type = FeatureListAdapterItem.Type.NO_DATA) : FeatureListAdapterItem()
