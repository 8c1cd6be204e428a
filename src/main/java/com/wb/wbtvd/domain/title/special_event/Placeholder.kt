/*
 * Row type with fixed id -1 and view type PLACEHOLDER.
 */
package com.wb.wbtvd.domain.title.special_event

data class Placeholder(val placeholderType: FeatureListAdapterItem.Type = FeatureListAdapterItem.Type.PLACEHOLDER) : FeatureListAdapterItem()
