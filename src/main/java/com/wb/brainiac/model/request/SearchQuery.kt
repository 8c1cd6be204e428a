package com.wb.brainiac.model.request

import H7.p_2
import com.wb.brainiac.api.TitleWebApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults

/**
 * Forwards every SearchQuery property to the matching named parameter of searchWBTVDTitles and
 * returns that result unchanged. Named arguments keep the mapping independent of parameter order.
 * A property added to SearchQuery is not sent until it is also listed here. Any property passed as
 * null reaches the call as null. This function adds no defaults, checks or validation of its own.
 */
fun TitleWebApi.searchWBTVDTitles(searchQuery: SearchQuery): p_2<SearchResults<BrowseTitle>> =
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
