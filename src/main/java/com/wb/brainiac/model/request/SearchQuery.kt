/*
 * Carries title search filters and sends them to TitleWebApi, which returns a Single of search
 * results; the filters can be set field by field or built from a URL query string. fromUrlQuery
 * splits the query on '&', and private companion helpers pick each hyphenated key out of those
 * pieces, filling the data class constructor by position. The extension function then passes every
 * field on by name. Nested classes hold constants for the madeFor, sortDirection and sortFieldName
 * fields.
 */
package com.wb.brainiac.model.request

import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import java.io.Serializable

/**
 * Forwards all 44 fields by named argument, so the order of the API method's own parameters does
 * not matter here. The call resolves to the TitleWebApi member rather than back to this extension,
 * because a member wins over an extension when it fits these arguments. A new SearchQuery field is
 * only sent if it is added here as well as to the constructor and fromUrlQuery.
 */
fun TitleWebApi.searchWBTVDTitles(searchQuery: SearchQuery): Single<SearchResults<BrowseTitle>> =
        searchWBTVDTitles(
            mpmNumber = searchQuery.mpmNumber,
            decade = searchQuery.decade,
            year = searchQuery.year,
            title = searchQuery.title,
            startDateCreated = searchQuery.startDateCreated,
            endDateCreated = searchQuery.endDateCreated,
            timeFrame = searchQuery.timeFrame,
            startReleaseDate = searchQuery.startReleaseDate,
            endReleaseDate = searchQuery.endReleaseDate,
            operator = searchQuery.operator,
            sortDirection = searchQuery.sortDirection,
            startDateUpdated = searchQuery.startDateUpdated,
            endDateUpdated = searchQuery.endDateUpdated,
            genre = searchQuery.genre,
            genreOperator = searchQuery.genreOperator,
            genreNot = searchQuery.genreNot,
            theme = searchQuery.theme,
            themeOperator = searchQuery.themeOperator,
            country = searchQuery.country,
            startBoxOffice = searchQuery.startBoxOffice,
            endBoxOffice = searchQuery.endBoxOffice,
            language = searchQuery.language,
            languageOperator = searchQuery.languageOperator,
            talent = searchQuery.talent,
            talentOperator = searchQuery.talentOperator,
            standardId = searchQuery.standardId,
            standardIdOperator = searchQuery.standardIdOperator,
            scripted = searchQuery.scripted,
            unscripted = searchQuery.unscripted,
            screenerTitles = searchQuery.screenerTitles,
            titleCatalog = searchQuery.titleCatalog,
            new = searchQuery.new,
            returning = searchQuery.returning,
            library = searchQuery.library,
            download = searchQuery.download,
            titleId = searchQuery.titleId,
            offset = searchQuery.offset,
            size = searchQuery.size,
            category = searchQuery.category,
            sortFieldName = searchQuery.sortFieldName,
            active = searchQuery.active,
            actionType = searchQuery.actionType,
            madeFor = searchQuery.madeFor,
            subscriptionContentType = searchQuery.subscriptionContentType
        )

/**
 * Every property is a nullable var that defaults to null, so callers set only the filters they
 * need. fromUrlQuery passes its values by position, so it relies on this parameter order. Because
 * this is a data class, copy() copies the list references, so a copy and its source share the same
 * MutableList instances.
 */
data class SearchQuery(
    var mpmNumber: MutableList<String>? = null,
    var decade: MutableList<String>? = null,
    var year: Int? = null,
    var title: String? = null,
    var startDateCreated: String? = null,
    var endDateCreated: String? = null,
    var timeFrame: String? = null,
    var startReleaseDate: String? = null,
    var endReleaseDate: String? = null,
    var operator: String? = null,
    var sortDirection: String? = null,
    var startDateUpdated: String? = null,
    var endDateUpdated: String? = null,
    var genre: MutableList<String>? = null,
    var genreOperator: String? = null,
    var genreNot: Boolean? = null,
    var theme: MutableList<String>? = null, var themeOperator: String? = null,
    var country: MutableList<String>? = null,
    var startBoxOffice: Int? = null,
    var endBoxOffice: Int? = null,
    var language: MutableList<String>? = null,
    var languageOperator: String? = null,
    var talent: MutableList<String>? = null,
    var talentOperator: String? = null,
    var standardId: MutableList<Long>? = null,
    var standardIdOperator: String? = null,
    var scripted: Boolean? = null,
    var unscripted: Boolean? = null,
    var screenerTitles: Boolean? = null,
    var titleCatalog: MutableList<String>? = null,
    var new: Boolean? = null,
    var returning: Boolean? = null,
    var library: Boolean? = null,
    var download: Boolean? = null,
    var titleId: MutableList<Long>? = null,
    var offset: Int? = null,
    var size: Int? = null,
    var category: MutableList<Int>? = null, var sortFieldName: String? = null, var active: String? = null,
    var actionType: Int? = null, var madeFor: MutableList<Int>? = null, var subscriptionContentType: MutableList<Int>? = null
) : Serializable {
    companion object {
        /**
         * An absent key gives null. A present value becomes true only for 'true' in any letter
         * case, so 'scripted=yes' or 'scripted=' gives false, not null.
         */
        private fun parseBoolean(queryArgs: List<String>, name: String): Boolean? = parseString(queryArgs, name)?.toBoolean()
        /**
         * Absent and non-numeric values both give null: 'year=19x0' gives null, while 'year=1990'
         * gives 1990.
         */
        private fun parseInt(queryArgs: List<String>, name: String): Int? = parseString(queryArgs, name)?.toIntOrNull()
        /**
         * Collects every matching argument in query order and drops values that are not Ints, so
         * 'category=3&category=x&category=1' gives [3, 1]. With no match the result is an empty
         * list, never null.
         */
        private fun parseListInt(queryArgs: List<String>, name: String): MutableList<Int> = queryArgs
            .filter { queryArg -> queryArg.startsWith("${name}=") }
            .map { queryArg -> queryArg.replace("${name}=", "") }
            .mapNotNull { queryArg -> queryArg.toIntOrNull() }.toMutableList()
        /**
         * Works like parseListInt but for Long ids, so 'title-id=42&title-id=7' gives [42, 7].
         */
        private fun parseListLong(queryArgs: List<String>, name: String): MutableList<Long> = queryArgs
            .filter { queryArg -> queryArg.startsWith("${name}=") }
            .map { queryArg -> queryArg.replace("${name}=", "") }
            .mapNotNull { queryArg -> queryArg.toLongOrNull() }.toMutableList()
        /**
         * Keeps every matching value as written, including empty ones ('genre=' adds an empty
         * string), with no percent-decoding.
         */
        private fun parseListString(queryArgs: List<String>, name: String): MutableList<String> = queryArgs
            .filter { queryArg -> queryArg.startsWith("${name}=") }
            .map { queryArg -> queryArg.replace("${name}=", "") }.toMutableList()
        /**
         * Matching on the key plus '=' keeps 'title' from matching 'title-id' or 'title-catalog'.
         * Only the first match counts, so 'year=1990&year=2000' reads 1990. A present key with
         * nothing after '=' yields an empty string rather than null.
         */
        private fun parseString(queryArgs: List<String>, name: String): String? = queryArgs
            .find { queryArg -> queryArg.startsWith("${name}=") }
            ?.replace("${name}=", "")
        /**
         * A null query gives an empty argument list, so scalar fields come back null while list
         * fields come back as empty lists. The string must be the part after any '?', because a
         * leading '?' would stay on the first argument and stop its key from matching. Values are
         * passed by position and must stay in the constructor's order.
         */
        fun fromUrlQuery(query: String?): SearchQuery {
            val queryArgs = query?.split("&") ?: listOf()
            return SearchQuery(
                parseListString(queryArgs, "mpm-number"),
                parseListString(queryArgs, "decade"),
                parseInt(queryArgs, "year"),
                parseString(queryArgs, "title"),
                parseString(queryArgs, "start-date-created"),
                parseString(queryArgs, "end-date-created"),
                parseString(queryArgs, "time-frame"),
                parseString(queryArgs, "start-release-date"),
                parseString(queryArgs, "end-release-date"),
                parseString(queryArgs, "operator"),
                parseString(queryArgs, "sort-direction"),
                parseString(queryArgs, "start-date-updated"),
                parseString(queryArgs, "end-date-updated"),
                parseListString(queryArgs, "genre"),
                parseString(queryArgs, "genre-operator"),
                parseBoolean(queryArgs, "genre-not"),
                parseListString(queryArgs, "theme"),
                parseString(queryArgs, "theme-operator"),
                parseListString(queryArgs, "country"),
                parseInt(queryArgs, "start-box-office"),
                parseInt(queryArgs, "end-box-office"),
                parseListString(queryArgs, "language"),
                parseString(queryArgs, "language-operator"),
                parseListString(queryArgs, "talent"),
                parseString(queryArgs, "talent-operator"),
                parseListLong(queryArgs, "standard-id"),
                parseString(queryArgs, "standard-id-operator"),
                parseBoolean(queryArgs, "scripted"),
                parseBoolean(queryArgs, "unscripted"),
                parseBoolean(queryArgs, "screener-titles"),
                parseListString(queryArgs, "title-catalog"),
                parseBoolean(queryArgs, "new"),
                parseBoolean(queryArgs, "returning"),
                parseBoolean(queryArgs, "library"),
                parseBoolean(queryArgs, "download"),
                parseListLong(queryArgs, "title-id"),
                parseInt(queryArgs, "offset"),
                parseInt(queryArgs, "size"),
                parseListInt(queryArgs, "category"),
                parseString(queryArgs, "sort-field-name"),
                parseString(queryArgs, "active"),
                parseInt(queryArgs, "action-type"),
                parseListInt(queryArgs, "made-for"),
                parseListInt(queryArgs, "subscription-content-type")
            )
        }
    }
    // Int codes stored in madeFor and read from made-for arguments.
    class MadeFor {
        companion object {
            const val TV = 1
            const val FILM = 2
            const val HOME_VIDEO = 3
            const val WEB = 4
        }
    }
    // Values for the sortDirection field.
    class SortDirection {
        companion object {
            const val ASCENDING = "asc"
            const val DESCENDING = "desc"
        }
    }
    // Values for the sortFieldName field, kept exactly as written, brackets included.
    class SortFieldName {
        companion object {
            const val RELEVANCE = "[relevance]"
            const val RELEASE_DATE = "titleReleaseDate"
            const val SUBSCRIPTION_DATE = "subscriptiondate"
            const val NAME = "name"
            const val EPISODE_COUNT = "episodecount"
        }
    }
}
