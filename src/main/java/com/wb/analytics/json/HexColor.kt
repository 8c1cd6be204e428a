package com.wb.analytics.json

import com.squareup.moshi.JsonQualifier

/**
 * marker annotation for integer colors as they may need a converter
 */
@JsonQualifier
annotation class HexColor
