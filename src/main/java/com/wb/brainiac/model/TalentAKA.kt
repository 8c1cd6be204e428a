package com.wb.brainiac.model

import java.util.Date

/**
 * Every property is nullable with a null default, so callers must handle null for each, including
 * id and talentId. fullName is stored, not built from prefix, first, middle and last names, so it
 * can disagree with them. Data-class equality compares all 22 properties.
 */
data class TalentAKA (       
		@p7.g_2(name="createdBy") 						val createdBy:String? = null,
		@p7.g_2(name="createdDate") 						val createdDate:Date? = null,
		@p7.g_2(name="displayOrder") 						val displayOrder:Int? = null,
		@p7.g_2(name="defaultImageHorizontalId") 						val defaultImageHorizontalId:Long? = null,
		@p7.g_2(name="defaultImagePortraitId") 						val defaultImagePortraitId:Long? = null,
		@p7.g_2(name="firstName") 						val firstName:String? = null,
		@p7.g_2(name="id") 						val id:Long? = null,
		@p7.g_2(name="lastName") 						val lastName:String? = null,
		@p7.g_2(name="middleName") 						val middleName:String? = null,
		@p7.g_2(name="prefix") 						val prefix:String? = null,
		@p7.g_2(name="suffix") 						val suffix:String? = null,
		@p7.g_2(name="talentId") 						val talentId:Long? = null,
		@p7.g_2(name="updatedBy") 						val updatedBy:String? = null,
		@p7.g_2(name="updatedDate") 						val updatedDate:Date? = null,
		@p7.g_2(name="defaultImageHorizontalFullResolutionUrl") 						val defaultImageHorizontalFullResolutionUrl:String? = null,
		@p7.g_2(name="defaultImageHorizontalPreviewUrl") 						val defaultImageHorizontalPreviewUrl:String? = null,
		@p7.g_2(name="defaultImageHorizontalThumbnailUrl") 						val defaultImageHorizontalThumbnailUrl:String? = null,
		@p7.g_2(name="defaultImagePortraitFullResolutionUrl") 						val defaultImagePortraitFullResolutionUrl:String? = null,
		@p7.g_2(name="defaultImagePortraitPreviewUrl") 						val defaultImagePortraitPreviewUrl:String? = null,
		@p7.g_2(name="defaultImagePortraitThumbnailUrl") 						val defaultImagePortraitThumbnailUrl:String? = null,
		@p7.g_2(name="languageCode") 						val languageCode:TalentAKA.LanguageCodeEnum? = null,
		@p7.g_2(name="fullName") 						val fullName:String? = null
	) {
	// Each annotation name matches its constant's identifier; renaming a constant without its
	// string would split them.
	enum class LanguageCodeEnum {
		@p7.g_2(name="FR")
		FR,		@p7.g_2(name="GER")
		GER,		@p7.g_2(name="ITA")
		ITA,		@p7.g_2(name="SPA")
		SPA,		@p7.g_2(name="SPA_LAT")
		SPA_LAT,		@p7.g_2(name="EN")
		EN,		@p7.g_2(name="JPN")
		JPN,		@p7.g_2(name="POR")
		POR,		@p7.g_2(name="ZH_HANS")
		ZH_HANS,		@p7.g_2(name="KO")
		KO
	}


}
