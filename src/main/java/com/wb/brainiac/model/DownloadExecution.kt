package com.wb.brainiac.model

import p7.g_2
import java.util.Date

/**
 * Every property is nullable with a null default, so any field may be absent; nothing ties
 * currentFileCount to totalFileCount.
 */
data class DownloadExecution(
    @field:g_2(name = "downloadExecutionId")
    val downloadExecutionId: Long? = null,
    @field:g_2(name = "userId")
    val userId: Long? = null,
    @field:g_2(name = "status")
    val status: StatusEnum? = null,
    @field:g_2(name = "fileName")
    val fileName: String? = null,
    @field:g_2(name = "progressMessage")
    val progressMessage: String? = null,
    @field:g_2(name = "totalFileCount")
    val totalFileCount: Int? = null,
    @field:g_2(name = "currentFileCount")
    val currentFileCount: Int? = null,
    @field:g_2(name = "createdBy")
    val createdBy: String? = null,
    @field:g_2(name = "createdDate")
    val createdDate: Date? = null,
    @field:g_2(name = "updatedBy")
    val updatedBy: String? = null,
    @field:g_2(name = "updatedDate")
    val updatedDate: Date? = null
) {

    /**
     * Each annotation name spells its constant exactly; keep both in step when renaming.
     */
    enum class StatusEnum {
        @g_2(name = "START")
        START,

        @g_2(name = "RUNNING")
        RUNNING,

        @g_2(name = "COMPLETED")
        COMPLETED,

        @g_2(name = "FAILED")
        FAILED,

    }

}
