package com.wb.brainiac.model

import com.wb.brainiac.model.common.ImageUrl
import p7.g_2
import kotlin.jvm.Transient

data class BrowseTitle(

        @g_2(name = "active")
        val active: Int? = null,

        @g_2(name = "brmProductNumber")
        val brmProductNumber: String? = null,

        @g_2(name = "category")
        val category: Int? = null,

        @g_2(name = "categoryName")
        val categoryName: String? = null,

        @g_2(name = "countOfChildSeasons")
        val countOfChildSeasons: Int? = null,

        @g_2(name = "createdBy")
        val createdBy: String? = null,

        @g_2(name = "createdDate")
        val createdDate: java.util.Date? = null,

        @g_2(name = "defaultImageBannerId")
        val defaultImageBannerId: Long? = null,

        @g_2(name = "defaultImageHorizontalId")
        val defaultImageHorizontalId: Long? = null,

        @g_2(name = "defaultImagePortraitId")
        val defaultImagePortraitId: Long? = null,

        @g_2(name = "defaultVideoId")
        val defaultVideoId: Long? = null,

        @g_2(name = "displayName")
        val displayName: String? = null,

        @g_2(name = "episodeCount")
        val episodeCount: Int? = null,

        @g_2(name = "fieldStatusValues")
        val fieldStatusValues: List<TitleStatus>? = null,

        @g_2(name = "fullRunningOrder")
        val fullRunningOrder: String? = null,

        @g_2(name = "genres")
        val genres: List<String>? = null,

        @g_2(name = "hasScreenersVideo")
        val hasScreenersVideo: Int? = null,

        @g_2(name = "id")
        val id: Long,

        @g_2(name = "languages")
        val languages: List<String>? = null,

        @g_2(name = "madeForType")
        val madeForType: Title.MadeForTypeEnum? = null,

        @g_2(name = "mpmNumber")
        val mpmNumber: String? = null,

        @g_2(name = "name")
        val name: String? = null,

        @g_2(name = "parentTitleDisplayName")
        val parentTitleDisplayName: String? = null,

        @g_2(name = "parentTitleId")
        val parentTitleId: Long? = null,

        @g_2(name = "runningOrder")
        val runningOrder: Int? = null,

        @g_2(name = "runTime")
        val runTime: Int? = null,

        @g_2(name = "season")
        val season: Int? = null,

        @g_2(name = "titleReleaseDate")
        val titleReleaseDate: java.util.Date? = null,

        @g_2(name = "titleReleaseDateType")
        val titleReleaseDateType: Int? = null,

        @g_2(name = "updatedBy")
        val updatedBy: String? = null,

        @g_2(name = "updatedDate")
        val updatedDate: java.util.Date? = null,

        @g_2(name = "year")
        val year: Int? = null,

        @g_2(name = "totalActiveChildImageCount")
        val totalActiveChildImageCount: Int? = null,

        @g_2(name = "totalActiveChildAudioCount")
        val totalActiveChildAudioCount: Int? = null,

        @g_2(name = "totalActiveChildVideoCount")
        val totalActiveChildVideoCount: Int? = null,

        @g_2(name = "totalActiveChildDocumentCount")
        val totalActiveChildDocumentCount: Int? = null,

        @g_2(name = "totalActiveChildMerchandiseCount")
        val totalActiveChildMerchandiseCount: Int? = null,

        @g_2(name = "titleHierarchyPermissionList")
        val titleHierarchyPermissionList: List<TitleHierarchyPermission>? = null,

        @g_2(name = "languageAvailabilityList")
        val languageAvailabilityList: List<TitleLanguageAvailability>? = null,

        @g_2(name = "nonTheatricalRights")
        val nonTheatricalRights: String? = null,

        @g_2(name = "localizedMetadata")
        val localizedMetadata: List<LocalizedMetadataEnum>? = null,

        @g_2(name = "aka1")
        val aka1: String? = null,

        @g_2(name = "aka2")
        val aka2: String? = null,

        @g_2(name = "alternativeTitle1")
        val alternativeTitle1: String? = null,

        @g_2(name = "alternativeTitle2")
        val alternativeTitle2: String? = null,

        @g_2(name = "ika1")
        val ika1: String? = null,

        @g_2(name = "ika2")
        val ika2: String? = null,

        @g_2(name = "pka1")
        val pka1: String? = null,

        @g_2(name = "pka2")
        val pka2: String? = null,

        @g_2(name = "log180Lines")
        val log180Lines: String? = null,

        @g_2(name = "log60Lines")
        val log60Lines: String? = null,

        @g_2(name = "shortSynopsis")
        val shortSynopsis: String? = null,

        @g_2(name = "synopsis")
        val synopsis: String? = null,

        @g_2(name = "presentationCredits")
        val presentationCredits: String? = null,

        @g_2(name = "programLegalline")
        val programLegalLine: String? = null,

        @g_2(name = "promotionalLegalline")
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

        /**
         * Each constant here has the same name as its annotation value, except TA. Keep the two
         * equal when adding entries so that name still gives the annotated string. Entries are
         * listed in this order, so inserting one shifts the ordinal of every entry after it.
         */
        @g_2(name = "FI")
        FI,

        @g_2(name = "DA")
        DA,

        @g_2(name = "NL")
        NL,

        @g_2(name = "FR")
        FR,

        @g_2(name = "FR_CA")
        FR_CA,

        @g_2(name = "GER")
        GER,

        @g_2(name = "ITA")
        ITA,

        @g_2(name = "SPA")
        SPA,

        @g_2(name = "SPA_LAT")
        SPA_LAT,

        @g_2(name = "EN")
        EN,

        @g_2(name = "JPN")
        JPN,

        @g_2(name = "POR_BR")
        POR_BR,

        @g_2(name = "POR")
        POR,

        @g_2(name = "ZH_HANS")
        ZH_HANS,

        @g_2(name = "KO")
        KO,

        @g_2(name = "EL")
        EL,

        @g_2(name = "TR")
        TR,

        @g_2(name = "AR")
        AR,

        @g_2(name = "CMN")
        CMN,

        @g_2(name = "CS")
        CS,

        @g_2(name = "FA")
        FA,

        @g_2(name = "HE")
        HE,

        @g_2(name = "HIF")
        HIF,

        @g_2(name = "HR")
        HR,

        @g_2(name = "HU")
        HU,

        @g_2(name = "ID")
        ID,

        @g_2(name = "NO")
        NO,

        @g_2(name = "PA")
        PA,

        @g_2(name = "PL")
        PL,

        @g_2(name = "PRS")
        PRS,

        @g_2(name = "RO")
        RO,

        @g_2(name = "RU")
        RU,

        @g_2(name = "SV")
        SV,

        /**
         * This is the only entry whose constant name differs from its annotated value: "TAMIL"
         * maps to TA. TA.name returns "TA", not "TAMIL", so code that builds the string from name
         * instead of the annotation will not give back the annotated value.
         */
        @g_2(name = "TAMIL")
        TA,

        @g_2(name = "TH")
        TH,

        @g_2(name = "TL")
        TL,

        @g_2(name = "UR")
        UR,

        @g_2(name = "VI")
        VI,

        @g_2(name = "ZLM")
        ZLM
    }
}
