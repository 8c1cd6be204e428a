package com.wb.brainiac.model

import p7.g_2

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
    @field:g_2(name = "attachments")
    val attachments: List<Attachment>? = null,

    /**
     * Language
     */
    @field:g_2(name = "language")
    val language: Language? = null,

    /**
     * Value of `views` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "views")
    val views: Int? = null,

    /**
     * Value of `lastUpdatedAt` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "lastUpdatedAt")
    val lastUpdatedAt: String? = null,

    /**
     * Value of `fullUrl` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "fullUrl")
    val fullUrl: String? = null,

    /**
     * Value of `tags` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "tags")
    val tags: List<String>? = null,

    /**
     * Value of `relatedArticles` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "relatedArticles")
    val relatedArticles: List<Any>? = null,

    /**
     * Value of `id` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "id")
    val id: Int,

    /**
     * Value of `title` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "title")
    val title: String? = null,

    /**
     * Value of `slug` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "slug")
    val slug: String? = null,

    /**
     * Value of `contents` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "contents")
    val contents: String? = null,

    /**
     * Value of `sectionName` on `KnowledgeBaseArticle`
     */
    @field:g_2(name = "sectionName")
    val sectionName: String? = null
)
