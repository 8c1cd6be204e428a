package com.wb.brainiac.model

import java.util.Date
import json.FieldName

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields, and the JVM also gets a no-argument constructor. Readers must handle null for each one.
 * The generated equals and hashCode cover every field, including the mutable Date values, so
 * changing a shared Date changes equality and hash.
 */
data class BrowseAsset (
	@field:FieldName(name  = "active")
	val active : Int? = null,

	@field:FieldName(name  = "assetGroup")
	val assetGroup : List<Long>? = null,

	@field:FieldName(name  = "assetName")
	val assetName : String? = null,

	@field:FieldName(name  = "displayTitle")
	val displayTitle : String? = null,

	@field:FieldName(name  = "mediaKey")
	val mediaKey : String? = null,

	@field:FieldName(name  = "mfaRequired")
	val mfaRequired : Boolean? = null,

	@field:FieldName(name  = "assetType")
	val assetType : Int? = null,

	@field:FieldName(name  = "browseTitleList")
	val browseTitleList : List<BrowseTitle>? = null,

	@field:FieldName(name  = "contentType")
	val contentType : String? = null,

	@field:FieldName(name  = "createdBy")
	val createdBy : String? = null,

	@field:FieldName(name  = "createdDate")
	val createdDate : Date? = null,

	@field:FieldName(name  = "displayAssetTypeName")
	val displayAssetTypeName : String? = null,

	@field:FieldName(name  = "id")
	val id : Long? = null,

	@field:FieldName(name  = "mamPublishRequest")
	val mamPublishRequest : Int? = null,

	@field:FieldName(name  = "publishedToScreeners")
	val publishedToScreeners : Int? = null,

	@field:FieldName(name  = "keyword")
	val keyword : String? = null,

	@field:FieldName(name  = "mediaAssetKeywordTerm")
	val mediaAssetKeywordTerm : List<String>? = null,

	@field:FieldName(name  = "secureUserGroup")
	val secureUserGroup : List<Long>? = null,

	@field:FieldName(name  = "updatedBy")
	val updatedBy : String? = null,

	@field:FieldName(name  = "updatedDate")
	val updatedDate : Date? = null,

	@field:FieldName(name  = "mediaFile")
	val mediaFile : String? = null,

	@field:FieldName(name  = "runtime")
	val runtime : String? = null,

	@field:FieldName(name  = "assetComment")
	val assetComment : String? = null,

	@field:FieldName(name  = "deliveryType")
	val deliveryType : Int? = null,

	@field:FieldName(name  = "hasDrm")
	val hasDrm : Int? = null
)
