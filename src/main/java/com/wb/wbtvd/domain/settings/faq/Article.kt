/*
 * Wraps a knowledge base article as one item in the FAQ list adapter.
 */
package com.wb.wbtvd.domain.settings.faq

import com.wb.brainiac.model.KnowledgeBaseArticle

data class Article(val article: KnowledgeBaseArticle) : FaqListAdapterItem()
