package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Not a data class, so instances compare by identity. fileSize and lastModifiedDate are kept as
 * unparsed strings.
 */
class LoginContent(

    /**
     * The name of the file.
     */
    @field:Json(name = "fileName")
    val fileName: String? = null,

    /**
     * The size of the file.
     */
    @field:Json(name = "fileSize")
    val fileSize: String? = null,

    /**
     * The last date the file was modified.
     */
    @field:Json(name = "lastModifiedDate")
    val lastModifiedDate: String? = null,

    /**
     * The URL of the file.
     */
    @field:Json(name = "url")
    val url: String? = null
)
