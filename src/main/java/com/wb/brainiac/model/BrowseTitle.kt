/*
 * Models one title record that is exchanged as JSON through Moshi, with each property mapped to
 * its JSON key by its @Json name. Every property except id is nullable and defaults to null, so a
 * payload may leave out any field except id and still produce an instance. Two mutable transient
 * properties hold client-side state that JSON decoding never fills and encoding never writes. The
 * nested enum limits localizedMetadata entries to a fixed set of codes, which Moshi matches by
 * their @Json names.
 */
package com.wb.brainiac.model

import com.wb.brainiac.model.common.ImageUrl
import com.squareup.moshi.Json
import kotlin.jvm.Transient

data class BrowseTitle(

        @Json(name = "active")
        val active: Int? = null,

        @Json(name = "brmProductNumber")
        val brmProductNumber: String? = null,

        @Json(name = "category")
        val category: Int? = null,

        @Json(name = "categoryName")
        val categoryName: String? = null,

        @Json(name = "countOfChildSeasons")
        val countOfChildSeasons: Int? = null,

        @Json(name = "createdBy")
        val createdBy: String? = null,

        @Json(name = "createdDate")
        val createdDate: java.util.Date? = null,

        @Json(name = "defaultImageBannerId")
        val defaultImageBannerId: Long? = null,

        @Json(name = "defaultImageHorizontalId")
        val defaultImageHorizontalId: Long? = null,

        @Json(name = "defaultImagePortraitId")
        val defaultImagePortraitId: Long? = null,

        @Json(name = "defaultVideoId")
        val defaultVideoId: Long? = null,

        @Json(name = "displayName")
        val displayName: String? = null,

        @Json(name = "episodeCount")
        val episodeCount: Int? = null,

        @Json(name = "fieldStatusValues")
        val fieldStatusValues: List<TitleStatus>? = null,

        @Json(name = "fullRunningOrder")
        val fullRunningOrder: String? = null,

        @Json(name = "genres")
        val genres: List<String>? = null,

        @Json(name = "hasScreenersVideo")
        val hasScreenersVideo: Int? = null,

        @Json(name = "id")
        val id: Long,

        @Json(name = "languages")
        val languages: List<String>? = null,

        @Json(name = "madeForType")
        val madeForType: Title.MadeForTypeEnum? = null,

        @Json(name = "mpmNumber")
        val mpmNumber: String? = null,

        @Json(name = "name")
        val name: String? = null,

        @Json(name = "parentTitleDisplayName")
        val parentTitleDisplayName: String? = null,

        @Json(name = "parentTitleId")
        val parentTitleId: Long? = null,

        @Json(name = "runningOrder")
        val runningOrder: Int? = null,

        @Json(name = "runTime")
        val runTime: Int? = null,

        @Json(name = "season")
        val season: Int? = null,

        @Json(name = "titleReleaseDate")
        val titleReleaseDate: java.util.Date? = null,

        @Json(name = "titleReleaseDateType")
        val titleReleaseDateType: Int? = null,

        @Json(name = "updatedBy")
        val updatedBy: String? = null,

        @Json(name = "updatedDate")
        val updatedDate: java.util.Date? = null,

        @Json(name = "year")
        val year: Int? = null,

        @Json(name = "totalActiveChildImageCount")
        val totalActiveChildImageCount: Int? = null,

        @Json(name = "totalActiveChildAudioCount")
        val totalActiveChildAudioCount: Int? = null,

        @Json(name = "totalActiveChildVideoCount")
        val totalActiveChildVideoCount: Int? = null,

        @Json(name = "totalActiveChildDocumentCount")
        val totalActiveChildDocumentCount: Int? = null,

        @Json(name = "totalActiveChildMerchandiseCount")
        val totalActiveChildMerchandiseCount: Int? = null,

        @Json(name = "titleHierarchyPermissionList")
        val titleHierarchyPermissionList: List<TitleHierarchyPermission>? = null,

        @Json(name = "languageAvailabilityList")
        val languageAvailabilityList: List<TitleLanguageAvailability>? = null,

        @Json(name = "nonTheatricalRights")
        val nonTheatricalRights: String? = null,

        @Json(name = "localizedMetadata")
        val localizedMetadata: List<LocalizedMetadataEnum>? = null,

        @Json(name = "aka1")
        val aka1: String? = null,

        @Json(name = "aka2")
        val aka2: String? = null,

        @Json(name = "alternativeTitle1")
        val alternativeTitle1: String? = null,

        @Json(name = "alternativeTitle2")
        val alternativeTitle2: String? = null,

        @Json(name = "ika1")
        val ika1: String? = null,

        @Json(name = "ika2")
        val ika2: String? = null,

        @Json(name = "pka1")
        val pka1: String? = null,

        @Json(name = "pka2")
        val pka2: String? = null,

        @Json(name = "log180Lines")
        val log180Lines: String? = null,

        @Json(name = "log60Lines")
        val log60Lines: String? = null,

        @Json(name = "shortSynopsis")
        val shortSynopsis: String? = null,

        @Json(name = "synopsis")
        val synopsis: String? = null,

        @Json(name = "presentationCredits")
        val presentationCredits: String? = null,

        @field:Json(name = "programLegalline")
        val programLegalLine: String? = null,

        @field:Json(name = "promotionalLegalline")
        val promotionalLegalLine: String? = null,

        @Transient
        var defaultImagePortraitThumbnailUrl: ImageUrl? = null,

        @Transient
        var isFavorite: Boolean = false
) {

    /**
     * Gets or Sets localizedMetadata
     */
    enum class LocalizedMetadataEnum {

        @Json(name = "FI")
        FI,

        @Json(name = "DA")
        DA,

        @Json(name = "NL")
        NL,

        @Json(name = "FR")
        FR,

        @Json(name = "FR_CA")
        FR_CA,

        @Json(name = "GER")
        GER,

        @Json(name = "ITA")
        ITA,

        @Json(name = "SPA")
        SPA,

        @Json(name = "SPA_LAT")
        SPA_LAT,

        @Json(name = "EN")
        EN,

        @Json(name = "JPN")
        JPN,

        @Json(name = "POR_BR")
        POR_BR,

        @Json(name = "POR")
        POR,

        @Json(name = "ZH_HANS")
        ZH_HANS,

        @Json(name = "KO")
        KO,

        @Json(name = "EL")
        EL,

        @Json(name = "TR")
        TR,

        @Json(name = "AR")
        AR,

        @Json(name = "CMN")
        CMN,

        @Json(name = "CS")
        CS,

        @Json(name = "FA")
        FA,

        @Json(name = "HE")
        HE,

        @Json(name = "HIF")
        HIF,

        @Json(name = "HR")
        HR,

        @Json(name = "HU")
        HU,

        @Json(name = "ID")
        ID,

        @Json(name = "NO")
        NO,

        @Json(name = "PA")
        PA,

        @Json(name = "PL")
        PL,

        @Json(name = "PRS")
        PRS,

        @Json(name = "RO")
        RO,

        @Json(name = "RU")
        RU,

        @Json(name = "SV")
        SV,

        /**
         * The JSON string TAMIL decodes to TA, and TA encodes back as TAMIL, so the Kotlin name TA
         * never appears on the wire.
         */
        @Json(name = "TAMIL")
        TA,

        @Json(name = "TH")
        TH,

        @Json(name = "TL")
        TL,

        @Json(name = "UR")
        UR,

        @Json(name = "VI")
        VI,

        /**
         * Declaration order sets each constant's ordinal, so inserting a constant before ZLM
         * shifts the ordinals of every constant after it. That only matters to code that stores or
         * compares ordinals.
         */
        @Json(name = "ZLM")
        ZLM
    }
}
