package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.AssetToTalent
import com.wb.brainiac.model.ModelByte
import com.wb.brainiac.model.Talent
import com.wb.brainiac.model.TalentAKA
import com.wb.brainiac.model.TalentAssetDetail
import com.wb.brainiac.model.TalentAssetDetailV2
import com.wb.brainiac.model.TalentAssetSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.brainiac.model.TitleWeb

/**
 * Talent API End point
 */
interface TalentApi {
    // region Talent
    /**
     * Returns a paginated list of Talents.
     * @param name - filter responses by the name of the Talent
     * @param language - filter responses by the ISO-639-2 language tag for name
     * @param akaName - filter responses by the name of the Talent
     * @param sortFieldName - one of akaFullName, akaLanguage, akaType, akaOrderInTalent
     * @param sortDirection - one of asc, ascending, desc, descending
     * @param offset - optional offset from initial page, default 0
     * @param size - optional number of records in a page, default 999
     * @return List of [TalentAKA]
     */
    @GET("talent")
    fun getAllTalents(
        @Query("name") name: String?,
        @Query("language") language: String?,
        @Query("aka-name") akaName: String?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<TalentAKA>>


    /**
     * Searches for Talents
     *
     * @param akaName Restrict search to a name
     * @return List of [ModelByte]
     */
    @GET("talent/web/talent")
    fun searchTalentsAKA(
        @Query("aka-name") akaName: String?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("start-release-date")
        startReleaseDate: String?,
        @Query("end-release-date")
        endReleaseDate: String?,
        @Query("operator")
        operator: String?,
        @Query("action-type")
        actionType: Int?,
        @Query("made-for")
        madeFor: List<Int>?,
        @Query("genre")
        genre: List<String>?,
        @Query("genre-operator")
        genreOperator: String?,
        @Query("genre-not")
        genreNot: Boolean?,
        @Query("theme")
        theme: List<String>?,
        @Query("theme-operator")
        themeOperator: String?,
        @Query("country")
        country: List<String>?,
        @Query("start-box-office")
        startBoxOffice: Int?,
        @Query("end-box-office")
        endBoxOffice: Int?,
        @Query("language")
        language: List<String>?,
        @Query("language-operator")
        languageOperator: String?,
        @Query("standard-id")
        standardId: List<Long>?,
        @Query("standard-id-operator")
        standardIdOperator: String?,
        @Query("scripted")
        scripted: Boolean,
        @Query("Default value is FALSE. If True, then genre must not be Documentary, Educational, Entertainment, Factual, Game, Magazine, Reality, Talk Show, Stand-Up")
        defaultValueIsFALSEIfTrueCommaThenGenreMustNotBeDocumentaryCommaEducationalCommaEntertainmentCommaFactualCommaGameCommaMagazineCommaRealityCommaTalkShowCommaStandUp: Boolean,
        @Query("download")
        download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<ModelByte>>

    /**
     * Returns AKA details for TalentID
     * @return [TalentAKA]
     */
    @GET("talent/{talentId}/aka")
    fun getTalentAKAsByTalentId(@Path("talentId") talentId: Long): Single<TalentAKA>

    /**
     * Raw link records between this talent and its assets. The web/asset variants below take an
     * asset-type filter and return TalentAssetDetail models instead.
     */
    @GET("talent/{talentId}/asset")
    fun getAssetToTalentsByTalentId(@Path("talentId") talentId: Long): Single<List<AssetToTalent>>

    /**
     * Find a list of assets by talent_id from WEB EndPoint.
     * @param assetType - one of link, pdf, image, video, or package
     * @return List of [TalentAssetDetail]
     */
    @GET("talent/{talentId}/web/asset")
    fun getAssetsByTalentId(
        @Path("talentId") talentId: Long,
        @Query("asset-type") assetType: Int?
    ): Single<List<TalentAssetDetail>>


    /**
     * Find a list of assets by talent_id from WEB EndPoint.
     * @param assetType - one of link, pdf, image, video, or all
     * @return List of [TalentAssetDetail]
     */
    @GET("talent/{talentId}/web/asset")
    fun getAssetsByTalentIdV2(
        @Path("talentId") talentId: Long,
        @Query("asset-type") assetType: Int?
    ): Single<List<TalentAssetDetail>>

    /**
     * Find a list of assets by talent_id from WEB EndPoint.
     * @param assetType - one of link, pdf, image, video, or package
     * @return List of [TalentAssetDetailV2]
     */
    @GET("talent/{talentId}/web/asset")
    fun getAssetsByTalentIdV3(
        @Path("talentId") talentId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<TalentAssetDetailV2>>

    /**
     * Find a list of assets by talent_id from WEB EndPoint.
     * @return List of [TalentAssetSummary]
     */
    @GET("talent/{talentId}/asset-summary")
    fun findTalentAssetSummaryByTalentIdV2(@Path("talentId") talentId: Long): Single<List<TalentAssetSummary>>

    /**
     * Find a list of assets by talent_id from WEB EndPoint.
     * @return List of [TalentAssetSummary]
     */
    @GET("talent/{talentId}/asset-summary")
    fun findTalentAssetSummaryByTalentId(@Path("talentId") talentId: Long): Single<List<TalentAssetSummary>>

    /**
     * Returns a Talent record for the given Talent ID.
     *
     * @param talentId - Talent's unique ID
     * @return [Talent]
     */
    @GET("talent/{talentId}")
    fun getTalentByTalentId(@Path("talentId") talentId: Long): Single<Talent>

    /**
     * This endpoint provides a paginated list of Titles that are associated with the given Talent.
     *
     * @param talentId
     * @return [TitleRole]
     */
    @GET("talent/{talentId}/web/title-role")
    fun getTitleRolesByTalentIdForWeb(@Path("talentId") talentId: Long): Single<List<TitleRole>>


    /**
     * Get title roles by talentId
     *
     * @param talentId
     * @return [TitleRole]
     */
    @GET("talent/{talentId}/title-role")
    fun getTitleRolesByTalentId(@Path("talentId") talentId: Long): Single<List<TitleRole>>

    /**
     * Get title by talentId
     *
     * @param talentId
     * @return [Title]
     */
    @GET("talent/{talent-id}/title")
    fun getTitlesByTalentId(@Path("talent-id") talentId: Long): Single<List<Title>>

    /**
     * Get title web by talentId
     *
     * @return [TitleWeb]
     */
    @GET("talent/{talentId}/web/title")
    fun getTitleWebForTalentId(@Path("talentId") talentId: Long): Single<List<TitleWeb>>
    // endregion
}
