package com.wb.brainiac.model

import p7.g_2

/**
 * Not a data class, so instances compare by identity. fileSize and lastModifiedDate are kept as
 * unparsed strings.
 */
class LoginContent(

    /**
     * The name of the file.
     */
    @field:g_2(name = "fileName")
    val fileName: String? = null,

    /**
     * The size of the file.
     */
    @field:g_2(name = "fileSize")
    val fileSize: String? = null,

    /**
     * The last date the file was modified.
     */
    @field:g_2(name = "lastModifiedDate")
    val lastModifiedDate: String? = null,

    /**
     * The URL of the file.
     */
    @field:g_2(name = "url")
    val url: String? = null
)
