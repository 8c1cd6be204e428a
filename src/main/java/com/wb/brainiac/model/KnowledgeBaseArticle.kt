package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Only id must be given; every other field defaults to null, so an absent value stays distinct
 * from an empty list or string. As a data class, equality and copy cover every field, including
 * the lists. relatedArticles holds untyped elements, so each element's type must be checked before
 * use.
 */
data class KnowledgeBaseArticle(

    /**
     * Attachments
     */
    @field:Json(name = "attachments")
    val attachments: List<Attachment>? = null,

    /**
     * Language
     */
    @field:Json(name = "language")
    val language: Language? = null,

    /**
     * Value of `views` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "views")
    val views: Int? = null,

    /**
     * Value of `lastUpdatedAt` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "lastUpdatedAt")
    val lastUpdatedAt: String? = null,

    /**
     * Value of `fullUrl` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "fullUrl")
    val fullUrl: String? = null,

    /**
     * Value of `tags` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "tags")
    val tags: List<String>? = null,

    /**
     * Value of `relatedArticles` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "relatedArticles")
    val relatedArticles: List<Any>? = null,

    /**
     * Value of `id` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "id")
    val id: Int,

    /**
     * Value of `title` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "title")
    val title: String? = null,

    /**
     * Value of `slug` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "slug")
    val slug: String? = null,

    /**
     * Value of `contents` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "contents")
    val contents: String? = null,

    /**
     * Value of `sectionName` on `KnowledgeBaseArticle`
     */
    @field:Json(name = "sectionName")
    val sectionName: String? = null
)
