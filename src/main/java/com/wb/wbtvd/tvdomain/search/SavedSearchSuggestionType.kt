package com.wb.wbtvd.tvdomain.search

import com.google.gson.reflect.TypeToken

/**
 * Type token for the saved search suggestion list.
 */
internal typealias SavedSearchSuggestionType = TypeToken<ArrayList<String>>
