/*
 * FAQ list item pairing a matched article with its search query.
 */
package com.wb.wbtvd.domain.settings.faq

import com.wb.brainiac.model.KnowledgeBaseArticle

data class SearchedData(
    val article: KnowledgeBaseArticle,
    val searchQuery: String
) : FaqListAdapterItem()
