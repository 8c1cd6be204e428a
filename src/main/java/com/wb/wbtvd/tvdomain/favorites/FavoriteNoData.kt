package com.wb.wbtvd.tvdomain.favorites

/**
 * Data class for no data favorite item
 */
data class FavoriteNoData(
    val type: DataType = DataType.NO_DATA
) : FavoriteItem()
