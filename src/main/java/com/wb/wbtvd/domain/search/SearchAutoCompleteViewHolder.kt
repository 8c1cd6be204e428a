/*
 * Builds and binds a single autocomplete row in the search results. The create factory chooses the
 * TV or non-TV layout based on isTelevision. bind fills the row's one TextView and sends clicks
 * and focus changes to the caller's lambdas. On focus it also sets the selected state and switches
 * the text colour; losing focus reverses both.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.SearchAutoComplete
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.R

class SearchAutoCompleteViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView){

   companion object {
       fun create(parent: ViewGroup): SearchAutoCompleteViewHolder {
           // attachToRoot is false because RecyclerView attaches the returned view itself.
           val view=if(!parent.context.isTelevision())
               LayoutInflater.from(parent.context).inflate(R.layout.item_search_auto_complete_list_item, parent, false)
           else LayoutInflater.from(parent.context).inflate(R.layout.item_search_auto_complete_list_item_tv, parent, false)
           return SearchAutoCompleteViewHolder(view)
       }
   }

    fun bind(searchedItem: SearchAutoComplete, onClickListener: (View) -> Unit, onSelectListener:(View)->Unit){
        with(searchedItem){
            with(containerView){
                // The !! throws if the inflated layout has no view with this id.
                val searchSAutoCompleteText = findViewById<TextView>(R.id.searchSAutoCompleteText)!!
                // Display name followed by the release year, or the plain display value
                val text= if (displayName != null) (titleReleaseDate?.split("-")?.get(0)?.let { "$displayName ($it)" } ?: "$displayName") else displayValue
                // For example, displayName "Title" with titleReleaseDate "2019-10-04" keeps only
                // the part before the first hyphen, giving "Title (2019)". A null date gives just
                // "Title". A null displayName falls back to displayValue.
                searchSAutoCompleteText.text = text
                searchSAutoCompleteText.setOnClickListener {
                    onClickListener.invoke(it)
                }

                // Each bind replaces the previous focus listener, so a recycled row reports only
                // its current item.
                searchSAutoCompleteText.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        v.isSelected = true
                        onSelectListener.invoke(v)
                        searchSAutoCompleteText?.setTextColor(ContextCompat.getColor(v.context, R.color
                                .dark_blue_full))
                    } else {
                        v.isSelected = false
                        searchSAutoCompleteText?.setTextColor(ContextCompat.getColor(v.context, R.color
                                .light_full))
                    }
                }
            }
        }
    }
}
