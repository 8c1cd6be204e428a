/*
 * Base of every FAQ list row, with id and type derived by an exhaustive when over its six
 * subclasses. Content rows take their id from the section or article, while placeholders use -1,
 * -2 and -3. Abstract equals and hashCode make each subclass define the equality that the DiffUtil
 * contents check relies on.
 */
package com.wb.wbtvd.domain.settings.faq

sealed class FaqListAdapterItem
{
    val id: Long
        get() = when (this)
        {
            is Section -> this.section.id.toLong()
            is Article -> this.article.id.toLong()
            is SearchedData -> this.article.id.toLong()
            is Loading -> -1
            is NoData -> -2
            is NoSearchedData -> -3
        }

    val type: Type
        get() = when (this)
        {
            is Section -> Type.SECTION
            is Article -> Type.ARTICLE
            is SearchedData -> Type.SEARCHED_DATA
            is Loading -> Type.LOADING
            is NoData -> Type.NO_DATA
            is NoSearchedData -> Type.NO_SEARCHED_DATA
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    enum class Type {
        SECTION, ARTICLE, SEARCHED_DATA, LOADING, NO_DATA, NO_SEARCHED_DATA
    }
}
