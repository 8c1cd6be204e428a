/*
 * Creates the view holder for a separator row in the search list. create inflates
 * item_search_separator_list_item without attaching it to the parent. No data is bound, so the row
 * shows its layout as-is.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class SearchSeparatorViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView){

   companion object {
       fun create(parent: ViewGroup): SearchSeparatorViewHolder{
           val view= LayoutInflater.from(parent.context).
               inflate(R.layout.item_search_separator_list_item,parent,false)
           return SearchSeparatorViewHolder(view)
       }
   }
}
