package com.wb.wbtvd.tvdomain.favorites

import com.wb.wbtvd.tvdomain.search.SearchModel

/**
 * Data class for favorite item with data type
 */
data class FavoriteData(
    val type: DataType = DataType.DATA,
    val searchModel: SearchModel
) : FavoriteItem()
