/*
 * FAQ list item wrapping one knowledge-base section for display.
 */
package com.wb.wbtvd.domain.settings.faq

import com.wb.brainiac.model.KnowledgeBaseSection

data class Section(
    val section: KnowledgeBaseSection
) : FaqListAdapterItem()
