package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.ProductionCompany
import com.wb.brainiac.model.RelatedTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.SeriesTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetCountV2
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.TitleAssetDetailForImage
import com.wb.brainiac.model.TitleAssetDetailV3
import com.wb.brainiac.model.BrowseUser
import com.wb.brainiac.model.VamSeasion

import retrofit2.Response



/**
 * Title queries, asset lists, exports and search index refreshes. Several methods share a path and
 * differ only in parameters or response model. "title" serves both getTitlesByParameters and
 * getRootTitleByTitleId. "title/{titleId}/web/asset" serves four asset methods, and
 * getAssetsByTitleForImage sends content-type as Int values rather than String.
 * "title/{titleId}/episode-list" serves both getEpisodeList and downloadEpisodeListXLS. A change
 * to one of these paths affects every method that uses it.
 */
interface TitleApi {
    // region Title

    /**
     * This endpoint returns a paginated list of Titles matching the given criteria for which the current user has permission to view.
     *
     * @param mpmNumber megagroup products marketing API  used in Supply
     * @param category one of (Feature Film,Television,Game,Short,Vignette,Movie of the Week,Limited Series,Mini-Series)
     * @param productionYear the year the title was made TitleInstance
     * @param titleOnly the title string for the Title, without season/episode suffix, season/episode comes from parentTitleId
     * @param startDateCreated restrict the search to titles created after this date
     * @param endDateCreated restrict the search to titles created before this date
     * @param timeframe values are 1f, 1w, 2w, 1m, 3m, 6m, 1y, 2y
     * @param startDate restrict the search to titles released after this date
     * @param endDate restrict the search to titles released before this date
     * @param dateOperator optional operator to combine dates with displayReleaseDate, valid values are || and &&
     * @param sortFieldName sort by a particular column one of (titleOnly, category)
     * @param sortDirection one of (asc, ascending, desc, descending)
     * @param active filter based on active status
     * @param startDateUpdated filter by created date
     * @param endDateUpdated filter by updated date
     * @param titleIds (Underlying Elasticsearch Plugin potentially does not support filter, verify before use)
     * @param size optionally supply another size
     * @param offset optionally supply an offset
     * @return [BrowseTitle]
     */
    @GET("title")
    fun getTitlesByParameters(
        @Query("mpm-number") mpmNumber: List<String>?,
        @Query("category") category: Int?,
        @Query("year") productionYear: Int?,
        @Query("title") titleOnly: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeframe: String?,
        @Query("start-release-date") startDate: String?,
        @Query("end-release-date") endDate: String?,
        @Query("operator") dateOperator: String?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("active") active: String?,
        @Query("start-date-updated") startDateUpdated: String?,
        @Query("end-date-updated") endDateUpdated: String?,
        @Query("title-id") titleIds: List<Long>?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseTitle>>

    /**
     * This endpoint returns season and episodes Titles based on the parent title ID.
     *
     * @param parentTitleId Title ID for top-level Title
     * @param active whether to retrieve both active and inactive titles. The default is true, that is, active titles only.
     * @return List of the given title's Season Titles. Will return Episode Titles under each Season based on provided title
     * parameters for titles of category Television.
     */
    @GET("title/{titleId}/season-list")
    fun getSeasonList(@Path("titleId") parentTitleId: Long,
                      @Query("active") active: Boolean): Single<SeriesTitleSummary>

    /**
     * This endpoint returns season and episodes Titles based on the parent title ID.
     *
     * @param parentTitleId Title ID for top-level Title
     * @param active whether to retrieve both active and inactive titles. The default is true, that is, active titles only.
     * @return List of the given title's Season Titles. Will return Episode Titles under each Season based on provided title
     */
    @GET("title/{titleId}/episode-list")
    fun getEpisodeList(@Path("titleId") parentTitleId: Long,
                       @Query("active") active: Boolean): Single<SeasonTitleSummary>

    /**
     * This endpoint returns a Title record for the given Title ID.
     *
     * @param titleId - Title's unique ID
     * @return [Title]
     */
    @GET("title/{titleId}")
    fun getTitleByTitleId(@Path("titleId") titleId: Long): Single<Title>

    /**
     * endpoint returns a list of all users for a title ID.
     * where a user is each person assigned to a group role on a title.
     *
     * @param titleId
     * @param offset Optional offset from initial page, default 0
     * @param size Optional number of records in a page, default 999
     * @param firstname Optional Filter Field
     * @param lastname Optional Filter Field
     * @param email Optional Filter Field
     * @param operator Required if searching by 2 or more fields, valid values are && and ||, default ||
     * @return [BrowseUser]
     */
    @GET("title/{titleId}/user")
    fun getAllUsersByTitleId(@Path("titleId") titleId: Long,
                             @Query("offset") offset: Int?,
                             @Query("size") size: Int?,
                             @Query("first-name") firstname: String?,
                             @Query("last-name") lastname: String?,
                             @Query("email") email: String?,
                             @Query("operator") operator: String?): Single<List<BrowseUser>>

    /**
     * This endpoint returns the Titles matching the given Title ID.
     *
     * @param titleId Title's unique ID
     * @return [SearchResults] of [BrowseTitle]
     */
    @GET("title")
    fun getRootTitleByTitleId(
        @Query("title-id") titleId: Long
    ): Single<SearchResults<BrowseTitle>>

    /**
     * This endpoint returns series and episodes Titles based on the parent title ID.
     *
     * @param parentTitleId of series the episodes belongs to.
     * @param active whether to retrieve both active and inactive titles. The default is true, that is, active titles only.
     * @return List of the given title's Titles
     */
    @GET("title/{titleId}/season-episode-list")
    fun getAllSeasonsAndEpisodesByParentTitleId(@Path("titleId") parentTitleId: Long,
                                                @Query("active") active: Boolean?): Single<SeriesTitleSummary>

    /**
     * This endpoint returns a asset list for the given Title ID.
     *
     * @param titleId
     * @return [TitleAssetDetail]
     */
    @GET("title/{titleId}/web/asset")
    fun getAssetsByTitle(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<String>?
    ): Single<List<TitleAssetDetail>>

    /**
     * This endpoint returns a asset list for the given Title ID.
     *
     * @param titleId
     * @param assetType [Int] optional param
     * @param contentType [List] of [Int]
     * @return [TitleAssetDetailForImage]
     */
    @GET("title/{titleId}/web/asset")
    fun getAssetsByTitleForImage(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<Int>?
    ): Single<List<TitleAssetDetailForImage>>

    /**
     * This endpoint returns a asset list for the given Title ID.
     *
     * @param titleId
     * @return [TitleAssetDetail]
     */
    @GET("title/{titleId}/web/asset")
    fun getAssetsByTitleV2(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<String>?
    ): Single<List<TitleAssetDetail>>

    /**
     * This endpoint returns a asset list for the given Title ID.
     *
     * @param titleId
     * @return [TitleAssetDetailV3]
     */
    @GET("title/{titleId}/web/asset")
    fun getAssetsByTitleV3(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<String>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
    ): Single<List<TitleAssetDetailV3>>

    /**
     * @param titleId
     * @param assetId it's parent asset id to get title stack asset
     * @return [TitleAssetDetailV3]
     */
    @GET("title/{titleId}/web/asset/{asset-id}/stack-asset")
    fun getStackAssetsTitle(
        @Path("titleId") titleId: Long,
        @Path("asset-id") assetId: Long
    ): Single<List<TitleAssetDetailV3>>

    /**
     * Asset counts for a series and its seasons, filtered by asset type and content types. Only
     * the status is read: the Unit body is discarded, and getTitleSeriesAssetCountV2 decodes the
     * counts.
     */
    @GET("title/{titleId}/web/series-season-count")
    fun getTitleSeriesAssetCount(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<String>?
    ): Single<Response<Unit>>

    /**
     * Takes the same filters as getTitleSeriesAssetCount, but the body is decoded into a list of
     * TitleAssetCountV2.
     */
    @GET("title/{titleId}/web/series-season-count")
    fun getTitleSeriesAssetCountV2(
        @Path("titleId") titleId: Long,
        @Query("asset-type") assetType: Int?,
        @Query("content-type") contentType: List<String>?
    ): Single<List<TitleAssetCountV2>>

    /**
     * This endpoint returns a list of production companies and their detail records for the given Title ID.
     *
     * @param titleId
     * @return [ProductionCompany]
     */
    @GET("title/{title-id}/production-companies")
    fun getProductionCompanyByTitleId(@Path("title-id") titleId: Long): Single<List<ProductionCompany>>

    /**
     * This endpoint returns related Titles for the given parent Title.
     *
     * @param parentTitleId
     * @param active whether to retrieve both active and inactive titles. The default is true, that is, active titles only.
     * @return [RelatedTitle]
     */
    @GET("title/{titleId}/related-title")
    fun getRelatedTitleByParentTitleId(
        @Path("titleId") parentTitleId: Long,
        @Query("active") active: Boolean
    ): Single<List<RelatedTitle>>

    //-----PUBLISH LISTS------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * This endpoint returns the published list of titles for VAM.
     *
     * @param publishListVAMId
     * @return [VamSeasion]
     */
    @GET("title/vam-status/{publish-list-id}")
    fun getPublishedVAMTitleList(@Path("publish-list-id") publishListVAMId: Long): Single<List<VamSeasion>>

    // -----Others--------------------------------------------------------------------------------------------------------------------------------------------------
    // This endpoint exports the title list of a release company or title catalog.
    @GET("title/export")
    fun export(@Query("release-company-id") releaseCompanyId: Long?, @Query("title-catalog-id") catalogId: Long?): Single<Response<Unit>>
    // This endpoint export Episode list of the title.
    @GET("title/{titleId}/episode-list")
    fun downloadEpisodeListXLS(@Path("titleId") titleId: Long): Single<Response<Unit>>
    // This endpoint export Synopsis.
    @GET("title/{titleId}/synopsis")
    fun episodesSynopsis(@Path("titleId") titleId: Long): Single<Response<Unit>>
    // This endpoint export Factsheet.
    @GET("title/{titleId}/fact-sheet-all")
    fun factSheetAll(@Path("titleId") titleId: Long, @Query("threaded") threaded: Boolean?): Single<Response<Unit>>
    // This endpoint export FactsheetOne.
    @GET("title/{titleId}/fact-sheet")
    fun factsheet(@Path("titleId") titleId: Long): Single<Response<Unit>>
    // This is for admin use only to update the ElasticSearch index with all Titles, use with caution as it can take a while to run.
    @GET("title/refresh-es")
    fun refreshES(@Query("force") force: Boolean?, @Query("incremental-commit") incrementalCommit: Boolean?,
                  @Query("delete-index") deleteIndex: Boolean?): Single<Response<Unit>>

    // This is for admin use only for one given Title instance. Will not be updated if the data has not changed.
    @GET(value = "title/{titleId}/refresh-es")
    fun refreshESTitleInstance(@Path(value = "titleId") titleId: Long): Single<Response<Unit>>
    // endregion

}
