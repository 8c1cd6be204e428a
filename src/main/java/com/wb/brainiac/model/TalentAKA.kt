/*
 * Models one alternate-name record for a talent as Moshi reads and writes it in JSON, with each
 * property bound to the key in its @Json annotation. The record points to its talent through
 * talentId, and the nested enum limits languageCode to a fixed set of strings.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that
 * property null, and an instance can be built with no arguments.
 */
data class TalentAKA (       
		@Json(name="createdBy") 						val createdBy:String? = null,
		@Json(name="createdDate") 						val createdDate:Date? = null,
		@Json(name="displayOrder") 						val displayOrder:Int? = null,
		@Json(name="defaultImageHorizontalId") 						val defaultImageHorizontalId:Long? = null,
		@Json(name="defaultImagePortraitId") 						val defaultImagePortraitId:Long? = null,
		@Json(name="firstName") 						val firstName:String? = null,
		@Json(name="id") 						val id:Long? = null,
		@Json(name="lastName") 						val lastName:String? = null,
		@Json(name="middleName") 						val middleName:String? = null,
		@Json(name="prefix") 						val prefix:String? = null,
		@Json(name="suffix") 						val suffix:String? = null,
		@Json(name="talentId") 						val talentId:Long? = null,
		@Json(name="updatedBy") 						val updatedBy:String? = null,
		@Json(name="updatedDate") 						val updatedDate:Date? = null,
		@Json(name="defaultImageHorizontalFullResolutionUrl") 						val defaultImageHorizontalFullResolutionUrl:String? = null,
		@Json(name="defaultImageHorizontalPreviewUrl") 						val defaultImageHorizontalPreviewUrl:String? = null,
		@Json(name="defaultImageHorizontalThumbnailUrl") 						val defaultImageHorizontalThumbnailUrl:String? = null,
		@Json(name="defaultImagePortraitFullResolutionUrl") 						val defaultImagePortraitFullResolutionUrl:String? = null,
		@Json(name="defaultImagePortraitPreviewUrl") 						val defaultImagePortraitPreviewUrl:String? = null,
		@Json(name="defaultImagePortraitThumbnailUrl") 						val defaultImagePortraitThumbnailUrl:String? = null,
		@Json(name="languageCode") 						val languageCode:TalentAKA.LanguageCodeEnum? = null,
		@Json(name="fullName") 						val fullName:String? = null
	) {
	// Moshi's standard enum adapter matches the exact @Json strings, which here equal the constant
	// names; any other string makes parsing throw.
	enum class LanguageCodeEnum {
		@Json(name="FR")
		FR,		@Json(name="GER")
		GER,		@Json(name="ITA")
		ITA,		@Json(name="SPA")
		SPA,		@Json(name="SPA_LAT")
		SPA_LAT,		@Json(name="EN")
		EN,		@Json(name="JPN")
		JPN,		@Json(name="POR")
		POR,		@Json(name="ZH_HANS")
		ZH_HANS,		@Json(name="KO")
		KO
	}


}
