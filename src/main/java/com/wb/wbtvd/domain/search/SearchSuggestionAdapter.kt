/*
 * Shows search suggestion strings in a RecyclerView and reports taps and focus to a
 * SearchedItemClickListener. The secondary constructor copies the initial list and stores the
 * context and listener. addMoreData later swaps the whole list and refreshes every row. The row
 * layout is chosen by device type when a row is created, and each bind reattaches the click and
 * focus handlers.
 */
package com.wb.wbtvd.domain.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.R

/**
 * With the no-argument constructor the listener stays null, so clicks and focus changes are
 * ignored.
 */
class SearchSuggestionAdapter() : RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder>() {

    private var context: Context? = null
    private val searchedList = mutableListOf<String>()
    private var clickListener: SearchedItemClickListener? = null

    constructor(context: Context, allCategoryList: List<String>?,clickListener: SearchedItemClickListener) : this() {
        this.context = context
        if (allCategoryList != null) {
            searchedList.addAll(allCategoryList)
        }
        this.clickListener = clickListener
    }

    /**
     * Replaces the current list rather than appending to it. A null list leaves it unchanged; an
     * empty list clears it.
     */
    fun addMoreData(categoryList: List<String>?) {
        if (categoryList != null) {
            searchedList.clear()
            searchedList.addAll(categoryList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = searchedList.size

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        holder.searchedItemText.text = searchedList[position]
        holder.searchedItemText.setOnClickListener {
            clickListener?.searchItemClick(searchedList[position])
        }
        holder.searchedItemText.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // Reports the adapter position given at bind time, not the suggestion text.
                clickListener?.searchItemSelect(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        val view = if (parent.context.isTelevision())
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tv_search_suggestion_list_item, parent, false)
        else
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_suggestion_list_item, parent, false)
        return SearchSuggestionViewHolder(view)
    }

    inner class SearchSuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The !! throws if the chosen layout has no searchSuggestionText view.
         */
        var searchedItemText: TextView = view.findViewById(R.id.searchSuggestionText)!!
    }

    interface SearchedItemClickListener{
        fun searchItemClick(text: String)

        fun searchItemSelect(position: Int)
    }
}
