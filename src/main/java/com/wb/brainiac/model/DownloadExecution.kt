/*
 * Moshi-mapped data class for one download job: its id and user, a status, a file name, a progress
 * message, a total and a current file count, and created/updated audit fields. Each property is
 * bound to the JSON key of the same name through @field:Json, and each is nullable with a null
 * default, so an instance can be built with any subset of fields set.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class DownloadExecution(
    @field:Json(name = "downloadExecutionId")
    val downloadExecutionId: Long? = null,
    @field:Json(name = "userId")
    val userId: Long? = null,
    @field:Json(name = "status")
    val status: StatusEnum? = null,
    @field:Json(name = "fileName")
    val fileName: String? = null,
    @field:Json(name = "progressMessage")
    val progressMessage: String? = null,
    @field:Json(name = "totalFileCount")
    val totalFileCount: Int? = null,
    @field:Json(name = "currentFileCount")
    val currentFileCount: Int? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null
) {

    enum class StatusEnum {
        @Json(name = "START")
        START,

        @Json(name = "RUNNING")
        RUNNING,

        @Json(name = "COMPLETED")
        COMPLETED,

        @Json(name = "FAILED")
        FAILED,

    }

}
