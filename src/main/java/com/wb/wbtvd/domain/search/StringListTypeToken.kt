/*
 * Captures ArrayList<String> as a Gson type token for generic deserialization.
 */
package com.wb.wbtvd.domain.search

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>() {}
