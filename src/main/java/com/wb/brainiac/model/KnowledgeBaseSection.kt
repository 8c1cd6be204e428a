package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Only id is required. A null articles or categories list means the value was absent, which is
 * distinct from an empty list.
 */
data class KnowledgeBaseSection(

    /**
     * Value of `id` on `KnowledgeBaseSection`
     */
    @field:Json(name = "id")
    val id: Int,

    /**
     * Value of `articles` on `KnowledgeBaseSection`
     */
    @field:Json(name = "articles")
    val articles: List<KnowledgeBaseArticle>? = null,

    /**
     * Value of `name` on `KnowledgeBaseSection`
     */
    @field:Json(name = "name")
    val name: String? = null,

    /**
     * Value of `categories` on `KnowledgeBaseSection`
     */
    @field:Json(name = "categories")
    val categories: List<TicketCategory>? = null,

    /**
     * Value of `description` on `KnowledgeBaseSection`
     */
    @field:Json(name = "description")
    val description: String? = null
)
