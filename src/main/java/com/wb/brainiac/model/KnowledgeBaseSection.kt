package com.wb.brainiac.model

import p7.g_2

/**
 * Only id is required. A null articles or categories list means the value was absent, which is
 * distinct from an empty list.
 */
data class KnowledgeBaseSection(

    /**
     * Value of `id` on `KnowledgeBaseSection`
     */
    @field:g_2(name = "id")
    val id: Int,

    /**
     * Value of `articles` on `KnowledgeBaseSection`
     */
    @field:g_2(name = "articles")
    val articles: List<KnowledgeBaseArticle>? = null,

    /**
     * Value of `name` on `KnowledgeBaseSection`
     */
    @field:g_2(name = "name")
    val name: String? = null,

    /**
     * Value of `categories` on `KnowledgeBaseSection`
     */
    @field:g_2(name = "categories")
    val categories: List<TicketCategory>? = null,

    /**
     * Value of `description` on `KnowledgeBaseSection`
     */
    @field:g_2(name = "description")
    val description: String? = null
)
