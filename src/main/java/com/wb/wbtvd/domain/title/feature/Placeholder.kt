package com.wb.wbtvd.domain.title.feature

/**
 * Represents a placeholder tile of the given type
 */
data class Placeholder(val placeholderType: FeatureListAdapterItem.Type = FeatureListAdapterItem.Type.PLACEHOLDER) : FeatureListAdapterItem()
