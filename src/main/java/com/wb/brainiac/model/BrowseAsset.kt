/*
 * Holds one browse asset record as Moshi reads it from JSON, with each property bound through
 * @field:Json to the JSON key of the same name. Every property is nullable and defaults to null,
 * so a key missing from the payload leaves that property null. The class has no logic of its own;
 * as a data class it gets equals, hashCode, toString and copy from its constructor properties.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * The flags active, publishedToScreeners and hasDrm are typed Int, while mfaRequired is Boolean,
 * so they are read differently. createdDate and updatedDate are java.util.Date, which Moshi has no
 * built-in adapter for, so the Moshi instance that parses this class needs a Date adapter
 * registered.
 */
data class BrowseAsset (
	@field:Json(name  = "active")
	val active : Int? = null,

	@field:Json(name  = "assetGroup")
	val assetGroup : List<Long>? = null,

	@field:Json(name  = "assetName")
	val assetName : String? = null,

	@field:Json(name  = "displayTitle")
	val displayTitle : String? = null,

	@field:Json(name  = "mediaKey")
	val mediaKey : String? = null,

	@field:Json(name  = "mfaRequired")
	val mfaRequired : Boolean? = null,

	@field:Json(name  = "assetType")
	val assetType : Int? = null,

	@field:Json(name  = "browseTitleList")
	val browseTitleList : List<BrowseTitle>? = null,

	@field:Json(name  = "contentType")
	val contentType : String? = null,

	@field:Json(name  = "createdBy")
	val createdBy : String? = null,

	@field:Json(name  = "createdDate")
	val createdDate : Date? = null,

	@field:Json(name  = "displayAssetTypeName")
	val displayAssetTypeName : String? = null,

	@field:Json(name  = "id")
	val id : Long? = null,

	@field:Json(name  = "mamPublishRequest")
	val mamPublishRequest : Int? = null,

	@field:Json(name  = "publishedToScreeners")
	val publishedToScreeners : Int? = null,

	@field:Json(name  = "keyword")
	val keyword : String? = null,

	@field:Json(name  = "mediaAssetKeywordTerm")
	val mediaAssetKeywordTerm : List<String>? = null,

	@field:Json(name  = "secureUserGroup")
	val secureUserGroup : List<Long>? = null,

	@field:Json(name  = "updatedBy")
	val updatedBy : String? = null,

	@field:Json(name  = "updatedDate")
	val updatedDate : Date? = null,

	@field:Json(name  = "mediaFile")
	val mediaFile : String? = null,

	@field:Json(name  = "runtime")
	val runtime : String? = null,

	@field:Json(name  = "assetComment")
	val assetComment : String? = null,

	@field:Json(name  = "deliveryType")
	val deliveryType : Int? = null,

	@field:Json(name  = "hasDrm")
	val hasDrm : Int? = null
)
