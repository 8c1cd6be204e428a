/*
 * Adapter item that stands in for a talent row; its type defaults to TEXT_PLACEHOLDER.
 */
package com.wb.wbtvd.domain.title.talent

    data class TextPlaceholder(val placeholderType: Type = Type.TEXT_PLACEHOLDER) : TalentListAdapterItem()
