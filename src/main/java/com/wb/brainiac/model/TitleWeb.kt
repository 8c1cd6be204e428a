/*
 * Holds one title record read from JSON with Moshi. It carries the display name, season name and
 * number, release date, and the active and access flags, which are stored as integers. It also
 * carries three default images (banner, horizontal and portrait), each described by an id plus
 * full-resolution, preview and thumbnail URLs.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class TitleWeb(

    @Json(name = "active")
    val active: Int? = null,

    @Json(name = "defaultImageBannerFullResolutionUrl")
    val defaultImageBannerFullResolutionUrl: String? = null,

    @Json(name = "defaultImageBannerId")
    val defaultImageBannerId: Long? = null,

    @Json(name = "defaultImageBannerPreviewUrl")
    val defaultImageBannerPreviewUrl: String? = null,

    @Json(name = "defaultImageBannerThumbnailUrl")
    val defaultImageBannerThumbnailUrl: String? = null,

    @Json(name = "defaultImageHorizontalFullResolutionUrl")
    val defaultImageHorizontalFullResolutionUrl: String? = null,

    @Json(name = "defaultImageHorizontalId")
    val defaultImageHorizontalId: Long? = null,

    @Json(name = "defaultImageHorizontalPreviewUrl")
    val defaultImageHorizontalPreviewUrl: String? = null,

    @Json(name = "defaultImageHorizontalThumbnailUrl")
    val defaultImageHorizontalThumbnailUrl: String? = null,

    @Json(name = "defaultImagePortraitFullResolutionUrl")
    val defaultImagePortraitFullResolutionUrl: String? = null,

    @Json(name = "defaultImagePortraitId")
    val defaultImagePortraitId: Long? = null,

    @Json(name = "defaultImagePortraitPreviewUrl")
    val defaultImagePortraitPreviewUrl: String? = null,

    @Json(name = "defaultImagePortraitThumbnailUrl")
    val defaultImagePortraitThumbnailUrl: String? = null,

    @Json(name = "displayName")
    val displayName: String? = null,

    @Json(name = "hasAccess")
    val hasAccess: Int? = null,

    @Json(name = "releaseDate")
    val releaseDate: Date? = null,

    @Json(name = "seasonName")
    val seasonName: String? = null,

    @Json(name = "seasonNumber")
    val seasonNumber: Int? = null,

    @Json(name = "titleId")
    val titleId: Long? = null
)
