package com.wb.wbtvd.domain.main.home

/**
 * Placeholder for error and empty state message with additional image.
 *
 * @property[backgroundUrl] URL of large, background image
 * @property[placeholderType] Type of the Placeholder
 */
data class NoData(val backgroundUrl: String? = null,
                  val placeholderType: HomeListAdapterItem.Type = HomeListAdapterItem.Type.NO_DATA)
    : HomeListAdapterItem()
