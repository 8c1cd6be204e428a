/*
 * Qualifier that routes marked color values through ColorAdapter's hex-string conversion.
 */
package com.wb.json

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
