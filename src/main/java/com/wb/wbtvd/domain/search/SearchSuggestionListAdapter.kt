/*
 * Shows search rows in a RecyclerView, either previously searched suggestion strings or
 * autocomplete results. It rebuilds them into one flat item list and hands that list to
 * ListAdapter's diffing through submitList. Each add call clears both source lists before setting
 * one, so the rows it produces are all of one kind. The view type is the item's Type ordinal,
 * which onCreateViewHolder maps back to a holder. Binding wires each row's click, focus and remove
 * events to the four constructor lambdas, and DIFF_CALLBACK matches rows by id and then by
 * equality.
 */
package com.wb.wbtvd.domain.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.SearchAutoComplete
import kotlin.properties.Delegates
import timber.log.Timber

internal class SearchSuggestionListAdapter(
    private val onAutoSuggestionClick: (seasonId: Long, searchedTitleName: String, isTalent: Boolean) -> Unit,
    private val onSearchedSuggestionClick: (suggestionText: String) -> Unit,
    private val onSearchSuggestionSelect: (index: Int, listSize: Int) -> Unit,
    private val onRemoveListener: (position: Int, removedSuggestion: String) -> Unit
) : ListAdapter<SearchSuggestionListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Raw suggestion strings, which are rendered as SuggestionItem rows ahead of any autocomplete
     * rows.
     */
    var suggestionList: List<String> by Delegates.observable(emptyList()) { _, _, _ ->
    }

    /**
     * Autocomplete results, which are rendered as AutoCompleteItem rows after the suggestion rows.
     */
    var autoCompleteList: List<SearchAutoComplete> by Delegates.observable(emptyList()) { _, _, _ ->
    }

    /**
     * Builds the adapter items from the suggestion list followed by the autocomplete list.
     */
    private fun generateList() = arrayListOf<SearchSuggestionListAdapterItem>().apply {
        // For example, suggestions ["a","b"] and one autocomplete entry x give [SuggestionItem(a),
        // SuggestionItem(b), AutoCompleteItem(x)]. An empty source adds nothing.
        if (suggestionList.isNotEmpty()) addAll(suggestionList.map { SuggestionItem(it) })
        if (autoCompleteList.isNotEmpty()) addAll(
            autoCompleteList.map {
                AutoCompleteItem(
                    it
                )
            }
        )
    }

    /**
     * Replaces every row with autocomplete results only, because any suggestions are cleared
     * first.
     */
    fun addAutoCompleteList(allautoCompleteList: List<SearchAutoComplete>) {
        suggestionList = emptyList()
        autoCompleteList = emptyList() // we need to reset list to properly generate generateList
        autoCompleteList = allautoCompleteList
        // generateList returns a new ArrayList on each call, so ListAdapter always sees a
        // different list instance and runs the diff.
        submitList(generateList())
    }

    /**
     * Replaces every row with suggestion strings only, because any autocomplete results are
     * cleared first.
     */
    fun addSuggestions(allSuggestions: List<String>) {
        suggestionList = emptyList()
        autoCompleteList = emptyList() // we need to reset list to properly generate generateList
        suggestionList = allSuggestions
        submitList(generateList())
    }

    /**
     * onCreateViewHolder turns this ordinal back into a Type, so both sides stay consistent
     * whatever the enum order.
     */
    override fun getItemViewType(position: Int): Int = this.getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is SuggestionItem && holder is SearchSuggestionViewHolder) {
            holder.bind(
                suggestionText = item.suggestionText,
                onClickListener = {
                    onSearchedSuggestionClick.invoke(item.suggestionText)
                },
                onSelectListener = {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        // adapterPosition is read when the event fires rather than captured at
                        // bind time, so the index stays correct after earlier rows are removed.
                        // NO_POSITION means the row is leaving the list, and then no callback
                        // fires.
                        onSearchSuggestionSelect.invoke(currentPosition, itemCount)
                    }
                },
                onRemoveListener = {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onRemoveListener.invoke(currentPosition, item.suggestionText)
                    }
                }
            )
        } else if (item is SeparatorItem && holder is SearchSeparatorViewHolder) {
            // Separator rows need no binding
        } else if (item is AutoCompleteItem && holder is SearchAutoCompleteViewHolder) {
            holder.bind(
                searchedItem = item.searchedItem,
                onClickListener = {
                    val suggestion = item.searchedItem
                    if (suggestion.titleId != null) {
                        // A non-null titleId takes priority and is reported with isTalent false.
                        // If displayName is null, nothing is reported.
                        suggestion.displayName?.let { displayName ->
                            onAutoSuggestionClick(suggestion.titleId!!, displayName, false)
                        }
                    } else {
                        // A talent row converts talentId to Long, reports displayValue instead of
                        // displayName, and sets isTalent true. If either value is null, no
                        // callback fires.
                        suggestion.talentId?.let { talentId ->
                            val talentLongId = talentId.toLong()
                            suggestion.displayValue?.let { displayValue ->
                                onAutoSuggestionClick(
                                    talentLongId,
                                    displayValue,
                                    true
                                )
                            }
                        }
                    }
                },
                onSelectListener = {
                    onSearchSuggestionSelect.invoke(position, itemCount)
                }
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (SearchSuggestionListAdapterItem.Type.values().getOrNull(viewType)) {
        SearchSuggestionListAdapterItem.Type.SUGGESTION_ITEM -> SearchSuggestionViewHolder.create(parent)
        SearchSuggestionListAdapterItem.Type.SEPARATOR -> SearchSeparatorViewHolder.create(parent)
        SearchSuggestionListAdapterItem.Type.AUTOSUGGESTION_ITEM -> SearchAutoCompleteViewHolder.create(parent)
        else -> {
            Timber.w("Unsupported view type '$viewType'")
            // Unknown types log a warning and get an empty holder instead of throwing.
            EmptyViewHolder.create(parent)
        }
    }

    /**
     * The caller passes the already shortened suggestion list. autoCompleteList is left unchanged,
     * so any autocomplete rows remain after the suggestions.
     */
    fun remove(searchSuggestionList: List<String>, position: Int) {
        suggestionList = searchSuggestionList
        submitList(generateList())
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchSuggestionListAdapterItem>() {
            // A suggestion's id is the hash of its text, so two suggestions with the same text
            // count as the same item.
            override fun areItemsTheSame(oldItem: SearchSuggestionListAdapterItem, newItem: SearchSuggestionListAdapterItem) = oldItem.id == newItem.id

            // Contents are compared with the subclasses' own equals implementations.
            override fun areContentsTheSame(oldItem: SearchSuggestionListAdapterItem, newItem: SearchSuggestionListAdapterItem) = oldItem == newItem
        }
    }
}
