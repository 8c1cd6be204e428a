package com.wb.brainiac.model

import p7.g_2
import java.util.Date

/**
 * Every field is nullable and defaults to null, so an instance can always be built when any key is
 * absent; callers must handle null everywhere, titleId included. Each serialized name is fixed by
 * its annotation, so renaming a property keeps its key unchanged. active and hasAccess are held as
 * Int, not Boolean.
 */
data class TitleWeb(

    @g_2(name = "active")
    val active: Int? = null,

    @g_2(name = "defaultImageBannerFullResolutionUrl")
    val defaultImageBannerFullResolutionUrl: String? = null,

    @g_2(name = "defaultImageBannerId")
    val defaultImageBannerId: Long? = null,

    @g_2(name = "defaultImageBannerPreviewUrl")
    val defaultImageBannerPreviewUrl: String? = null,

    @g_2(name = "defaultImageBannerThumbnailUrl")
    val defaultImageBannerThumbnailUrl: String? = null,

    @g_2(name = "defaultImageHorizontalFullResolutionUrl")
    val defaultImageHorizontalFullResolutionUrl: String? = null,

    @g_2(name = "defaultImageHorizontalId")
    val defaultImageHorizontalId: Long? = null,

    @g_2(name = "defaultImageHorizontalPreviewUrl")
    val defaultImageHorizontalPreviewUrl: String? = null,

    @g_2(name = "defaultImageHorizontalThumbnailUrl")
    val defaultImageHorizontalThumbnailUrl: String? = null,

    @g_2(name = "defaultImagePortraitFullResolutionUrl")
    val defaultImagePortraitFullResolutionUrl: String? = null,

    @g_2(name = "defaultImagePortraitId")
    val defaultImagePortraitId: Long? = null,

    @g_2(name = "defaultImagePortraitPreviewUrl")
    val defaultImagePortraitPreviewUrl: String? = null,

    @g_2(name = "defaultImagePortraitThumbnailUrl")
    val defaultImagePortraitThumbnailUrl: String? = null,

    @g_2(name = "displayName")
    val displayName: String? = null,

    @g_2(name = "hasAccess")
    val hasAccess: Int? = null,

    @g_2(name = "releaseDate")
    val releaseDate: Date? = null,

    @g_2(name = "seasonName")
    val seasonName: String? = null,

    @g_2(name = "seasonNumber")
    val seasonNumber: Int? = null,

    @g_2(name = "titleId")
    val titleId: Long? = null
)
