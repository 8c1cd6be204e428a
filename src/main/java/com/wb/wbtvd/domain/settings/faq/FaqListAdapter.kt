/*
 * Feeds a RecyclerView of FAQ section headers and articles, with loading and empty placeholder
 * rows, and filters it by a search query. Setting sections or calling loadingStarted or
 * loadingFinished rebuilds the flat list through generateNewList and stores it in mListRef, whose
 * setter submits it to ListAdapter. getFilter builds a search result from mListRef and submits
 * that instead, so the screen shows either the full list or the last search result until mListRef
 * changes again. View types are Type ordinals, which onCreateViewHolder maps back to view holders.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.brainiac.model.KnowledgeBaseSection
import com.wb.wbtvd.domain.settings.faq.FaqListAdapterItem.Type
import com.wb.wbtvd.extension.containsWithIgnoreCaseInList
import kotlin.properties.Delegates
import timber.log.Timber

class FaqListAdapter(private val onArticleClickListener: (KnowledgeBaseArticle) -> Unit) :
        ListAdapter<FaqListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), Filterable
{
    companion object {

        /**
         * Rows with equal ids count as the same row, so an Article and a SearchedData for one
         * article are the same item with different contents, and placeholder rows use fixed
         * negative ids.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FaqListAdapterItem>() {
            override fun areItemsTheSame(oldItem: FaqListAdapterItem, newItem: FaqListAdapterItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FaqListAdapterItem, newItem: FaqListAdapterItem): Boolean = oldItem == newItem
        }
    }

    // The observer runs after the new value is stored, so submitList gets the new list; assigning
    // an equal list submits nothing.
    var mListRef: List<FaqListAdapterItem> by Delegates.observable<List<FaqListAdapterItem>>(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) submitList(mListRef)
    }

    // The last list produced by generateNewList or by the filter.
    var mFilteredList: List<FaqListAdapterItem>? = null

    // When true, generateNewList yields only a Loading row.
    var sectionsPlaceholder = false

    // An empty section list shows the loading placeholder
    var sections: List<KnowledgeBaseSection> by Delegates.observable<List<KnowledgeBaseSection>>(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            sectionsPlaceholder = newValue.isEmpty()
            mListRef = generateNewList()
        }
    }

    // Flattens sections into headers, each followed by its articles: A with a1 and a2 plus B with
    // none gives Section A, Article a1, Article a2, Section B. A null article list adds no rows.
    // NoData appears only when the placeholder is off and there are no sections, as after
    // loadingFinished with an empty list.
    fun generateNewList() : List<FaqListAdapterItem>
    {
        val list = ArrayList<FaqListAdapterItem>()

        if (sectionsPlaceholder)
        {
            list.add(Loading())
        }
        else
        {
            sections.forEach { section ->
                list.add(Section(section))
                section.articles?.iterator()?.forEach { article ->
                    list.add(Article(article))
                }
            }

            if (list.isEmpty()) list.add(NoData())
        }

        mFilteredList = list

        return list
    }

    override fun getFilter(): Filter = object : Filter()
    {
        override fun performFiltering(charSequence: CharSequence?): FilterResults
        {
            // Case is folded and surrounding spaces trimmed, so an all-space query shows the full
            // list.
            val query = charSequence.toString().lowercase().trim()

            if (query.isEmpty()) {
                mFilteredList = mListRef
            }
            else
            {
                // Only Section rows are read, and matches are rebuilt from each section's own
                // articles as SearchedData. Article and placeholder rows are skipped, so searching
                // a Loading list always gives NoSearchedData.
                mFilteredList = arrayListOf<FaqListAdapterItem>().also { l ->
                    mListRef.forEach { item ->
                        when (item)
                        {
                            is Section -> {
                                // The section header is kept if any of its articles matches
                                var sectionIsFound = false

                                // This first pass only decides whether to keep the header, so the
                                // header lands before its matches.
                                item.section.articles?.iterator()?.forEach {

                                    val isExistedInTitle = it.title?.contains(query, ignoreCase = true) ?: false
                                    val isExistedInContent = it.contents?.contains(query, ignoreCase = true) ?: false

                                    val isExistedInTags = query.containsWithIgnoreCaseInList(it.tags)

                                    if (isExistedInTitle || isExistedInContent || isExistedInTags)
                                    {
                                        sectionIsFound = true
                                    }
                                }

                                if (sectionIsFound) l.add(Section(item.section))

                                item.section.articles?.iterator()?.forEach {

                                    val isExistedInTitle = it.title?.contains(query, ignoreCase = true) ?: false
                                    val isExistedInContent = it.contents?.contains(query, ignoreCase = true) ?: false

                                    val isExistedInTags = query.containsWithIgnoreCaseInList(it.tags)

                                    if (isExistedInTitle || isExistedInContent || isExistedInTags)
                                    {
                                        l.add(SearchedData(it, query))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }

                    // Also reached when mListRef holds no sections at all.
                    if (l.isEmpty()) l.add(NoSearchedData())
                }
            }

            return FilterResults().apply { values = mFilteredList }
        }

        override fun publishResults(charSequence: CharSequence?, result: FilterResults?)
        {
            mFilteredList = result?.values as List<FaqListAdapterItem>
            // This replaces whatever was shown. The next change to mListRef submits the full list
            // and drops the search result.
            submitList(mFilteredList)
        }
    }

    // The ordinal is the view type, and onCreateViewHolder maps it back by ordinal, so the two
    // stay in step if Type is reordered.
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    // Clearing the flag shows the sections, or NoData when there are none.
    fun loadingFinished() {
        sectionsPlaceholder = false
        mListRef = generateNewList()
    }

    // Replaces all content with one Loading row; sections are kept for the next loadingFinished.
    fun loadingStarted() {
        sectionsPlaceholder = true
        mListRef = generateNewList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val item = getItem(position)
        // Placeholder rows have nothing to bind, and an item paired with the wrong holder is only
        // logged.
        when
        {
            item is Section && holder is SectionViewHolder -> holder.bind(item.section)
            item is Article && holder is ArticleViewHolder -> holder.bind(item.article) { onArticleClickListener(item.article) }
            item is SearchedData && holder is SearchDataViewHolder -> holder.bind(item.article, item.searchQuery) { onArticleClickListener(item.article) }
            item is Loading && holder is LoadingViewHolder -> {}
            item is NoData && holder is NoDataViewHolder -> {}
            item is NoSearchedData && holder is NoSearchedDataViewHolder -> {}
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (FaqListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
                Type.SECTION -> SectionViewHolder.create(parent)
                Type.ARTICLE -> ArticleViewHolder.create(parent)
                Type.SEARCHED_DATA -> SearchDataViewHolder.create(parent)
                Type.LOADING -> LoadingViewHolder.create(parent)
                Type.NO_DATA -> NoDataViewHolder.create(parent)
                Type.NO_SEARCHED_DATA -> NoSearchedDataViewHolder.create(parent)
                else -> {
                    Timber.w("Unsupported view type '${viewType}'")
                    EmptyViewHolder.create(parent)
                }
            }
}
