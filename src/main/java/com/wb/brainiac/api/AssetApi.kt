/*
 * Declares the Retrofit GET endpoints for single-asset lookup, filtered document, video and image
 * searches, export, DRM tokens and downloads. Each method describes one request relative to the
 * Retrofit base URL and returns a cold Single that runs the call only when subscribed. The Single
 * emits the body as decoded by the instance's converter, or an error. The search methods share one
 * long filter list: a null scalar is left out of the URL, each list filter becomes one repeated
 * key per non-null element, and every non-null Boolean is always sent. Methods returning
 * Response<Unit> hand status and headers to the caller instead of a body.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.wb.brainiac.model.BrowseAsset
import com.wb.brainiac.model.DownloadExecution
import com.wb.brainiac.model.Group
import com.wb.brainiac.model.ModelByte
import com.wb.brainiac.model.NewThisWeek
import com.wb.brainiac.model.drm.DrmToken

interface AssetApi {

    /**
     * Replaces {assetId} with the id, so 42 requests asset/42; path and placeholder are identical
     * to getBrowseAssetById, so both send the same request. A non-2xx status reaches the
     * subscriber as an error, not as a BrowseAsset.
     */
    @GET("asset/{assetId}")
    @JvmSuppressWildcards
    fun getBrowseAssetByIdV2(@Path("assetId")assetId: Long): Single<BrowseAsset>

    /**
     * Builds the document search query in parameter order, which matches getDocumentsByParameters
     * exactly, so the same arguments give the same URL. The five Boolean flags (include-inactive,
     * genre-not, scripted, unscripted, download) are non-null and always appear: with all flags
     * false, offset = 0, size = 20 and everything else null, the query is those five set to false
     * plus offset=0&size=20.
     */
    @GET("asset/web/document")
    @JvmSuppressWildcards
    fun getDocumentsByParametersV2(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("content-type") contentType: List<String?>?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    /**
     * Searches the plain asset path rather than asset/web/...; unlike the web searches it takes
     * asset-type and has no genre, talent, box-office or release-date filters. include-inactive is
     * the only key always sent. An empty contentType list adds no content-type key, the same as
     * passing null.
     */
    @GET("asset")
    @JvmSuppressWildcards
    fun getAssetsByParameters(
        @Query("asset-name") assetName: String?,
        @Query("asset-type") assetType: Long?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    /**
     * Same path, query names and order as getAssetsByParameters, so the two build identical
     * requests; a change to one method's query names does not carry over to the other.
     */
    @GET("asset")
    @JvmSuppressWildcards
    fun getAssetsByParametersV2(
        @Query("asset-name") assetName: String?,
        @Query("asset-type") assetType: Long?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    @GET("asset/{assetId}")
    @JvmSuppressWildcards
    fun getBrowseAssetById(@Path("assetId") assetId: Long): Single<BrowseAsset>
    
    /**
     * Null list elements and null scalars are both skipped: genre = listOf("drama", null,
     * "comedy") with genreOperator = null yields genre=drama&genre=comedy and no genre-operator
     * key. The operator parameters are passed through as given, with no local check.
     */
    @GET("asset/web/document")
    @JvmSuppressWildcards
    fun getDocumentsByParameters(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("content-type") contentType: List<String?>?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>
    
    /**
     * Differs from the document search in its path asset/web/video and in the extra
     * content-super-type list. Here include-inactive precedes content-type, so even with the same
     * values the key order in the URL differs from the document methods.
     */
    @GET("asset/web/video")
    @JvmSuppressWildcards
    fun getVideosByParameters(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("content-super-type") contentSuperType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    /**
     * Same path, filters and order as getVideosByParameters, including content-super-type, so both
     * produce the same URL for the same arguments.
     */
    @GET("asset/web/video")
    @JvmSuppressWildcards
    fun getVideosByParametersV2(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("content-super-type") contentSuperType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>
    
    /**
     * Uses the filters and order of getVideosByParameters without content-super-type, on
     * asset/web/image; include-inactive again comes before content-type.
     */
    @GET("asset/web/image")
    @JvmSuppressWildcards
    fun getImagesByParameters(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    /**
     * Identical in path, query names and order to getImagesByParameters.
     */
    @GET("asset/web/image")
    @JvmSuppressWildcards
    fun getImagesByParametersV2(
        @Query("asset-name") assetName: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("catalog-id") catalogId: Long?,
        @Query("operator") operator: String?,
        @Query("include-inactive") includeInactive: Boolean,
        @Query("content-type") contentType: List<String?>?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int?>?,
        @Query("genre") genre: List<String?>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean,
        @Query("theme") theme: List<String?>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String?>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String?>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String?>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long?>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseAsset>>

    /**
     * asset-type is nullable and omitted when null, so exportAsset(null) requests bare
     * asset/export. It is an Int here, while the search methods take asset-type as a Long. The
     * converter decodes the body as a list of ModelByte.
     */
    @GET("asset/export")
    @JvmSuppressWildcards
    fun exportAsset(@Query("asset-type") assetType: Int?): Single<List<ModelByte>>
    
    @GET("asset/{asset-id}/catalog")
    @JvmSuppressWildcards
    fun getAllGroupsByAssetId(
        @Path("asset-id") assetId: Long
    ): Single<List<Group>>

    /**
     * minutes and persistent are non-null, so both always appear in the query: videoId 7, minutes
     * 30, persistent false gives asset/video/7/drm-token?minutes=30&persistent=false.
     */
    @GET("asset/video/{videoId}/drm-token")
    @JvmSuppressWildcards
    fun getDrmToken(
        @Path("videoId") videoId : Long,
        @Query("minutes") minutes: Int,
        @Query("persistent") persistent: Boolean
    ): Single<DrmToken>

    /**
     * Every filter is nullable and dropped when null; order-item-id repeats once per non-null id.
     * Because the return type is Response<Unit>, the Single emits for any HTTP status and the body
     * is discarded. Callers must check the status and headers themselves, since only transport
     * failures reach onError.
     */
    @GET("asset/download")
    @JvmSuppressWildcards
    fun downloadFile(
            @Query("asset-id") assetId: Long?,
            @Query("order-id") orderId: Long?,
            @Query("order-item-id") orderItemId: List<Long?>?,
            @Query("rendition-type") renditionType: String?,
            @Query("threaded") threaded: Boolean?
    ): Single<Response<Unit>>

    /**
     * Shares the asset/download-execution/{jobId} prefix and the job id with
     * getDownloadExecutionsStatusByJobId; this method adds /file and decodes the body as ModelByte
     * items, so a non-2xx status becomes an error.
     */
    @GET("asset/download-execution/{jobId}/file")
    @JvmSuppressWildcards
    fun downloadZipFile(
            @Path("jobId") jobId: Long
    ): Single<List<ModelByte>>

    /**
     * Emits the DownloadExecution for the job id. Unlike downloadFile, an HTTP error status
     * arrives here as a Single error.
     */
    @GET("asset/download-execution/{jobId}")
    @JvmSuppressWildcards
    fun getDownloadExecutionsStatusByJobId(
            @Path("jobId") jobId: Long
    ): Single<DownloadExecution>

    /**
     * Like downloadFile, it emits the raw Response for any status with the body dropped, so
     * anything the caller needs must come from the status or headers.
     */
    @GET("asset/{assetId}/download-url")
    @JvmSuppressWildcards
    fun download(
            @Path("assetId") assetId: Long
    ): Single<Response<Unit>>

    /**
     * Takes no parameters, so the request is always the bare asset/new-this-week path.
     */
    @GET("asset/new-this-week")
    @JvmSuppressWildcards
    fun getNewThisWeek(): Single<NewThisWeek>
}
