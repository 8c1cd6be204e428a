package com.wb.wbtvd.tvdomain.favorites

/**
 * Sealed class FavoriteItem to represent either favorite data or no data
 */
sealed class FavoriteItem
