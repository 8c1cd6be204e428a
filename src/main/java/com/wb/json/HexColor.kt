package com.wb.json

import p7.JsonQualifier

/**
 * Runtime retention lets Moshi see this qualifier and route tagged values through ColorAdapter.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
