/*
 * Holds one title asset record read from JSON through Moshi, where each @Json name matches its
 * property name. createdDate is a java.util.Date, which Moshi can read only if a Date adapter is
 * registered on the Moshi instance in use.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a JSON object that omits any key still
 * builds an instance, and callers must null-check each field.
 */
data class TitleAssetSummary(
    @Json(name = "assetComment")
    val assetComment: String? = null,
    @Json(name = "assetId")
    val assetId: Long? = null,
    @Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @Json(name = "assetType")
    val assetType: String? = null,
    @Json(name = "contentType")
    val contentType: String? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @Json(name = "isActive")
    val isActive: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @Json(name = "runtime")
    val runtime: String? = null,
    @Json(name = "titleId")
    val titleId: Long? = null,
    @Json(name = "mediaFile")
    val mediaFile: String? = null
)
