package com.wb.wbtvd.domain.main.home

sealed class HomeListAdapterItem {
    /**
     * Each single-instance row gets its own fixed negative id; only Other takes its id from its
     * publish list. Both whens are exhaustive, so a new subclass must be added here and in
     * type.
     */
    val id: Long
        get() = when (this) {
            is Billboard -> -1
            is Other -> publishList.id
            is Recent -> -2
            is BillboardPlaceholder -> -3
            is Download -> -11
            is RecentPlaceholder -> -5
            is Favorite -> -10
            is NoData -> -6
            is WatchNow -> -9
            is BrandItem -> -7
            is BrandPlaceholder -> -8
            is OtherPlaceholder -> -4
        }

    val type: Type
        get() = when (this) {
            is Billboard -> Type.BILLBOARD
            is Other -> Type.OTHER
            is Recent -> Type.RECENT
            is BillboardPlaceholder -> Type.BILLBOARD_PLACEHOLDER
            is Download -> Type.DOWNLOAD
            is RecentPlaceholder -> Type.RECENT_PLACEHOLDER
            is Favorite -> Type.FAVORITE
            is NoData -> Type.NO_DATA
            is WatchNow -> Type.WATCH_NOW
            is BrandItem -> Type.BRAND
            is BrandPlaceholder -> Type.BRAND_PLACEHOLDER
            is OtherPlaceholder -> Type.OTHER_PLACEHOLDER
        }

    enum class Type {
        WATCH_NOW, BILLBOARD, BRAND, OTHER, RECENT, FAVORITE, DOWNLOAD,
        BRAND_PLACEHOLDER, BILLBOARD_PLACEHOLDER, OTHER_PLACEHOLDER,
        RECENT_PLACEHOLDER,
        FAVORITE_PLACEHOLDER, NO_DATA
    }
}
