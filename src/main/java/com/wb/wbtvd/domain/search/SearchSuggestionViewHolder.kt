/*
 * Binds one previous-search row: it sets the text, sends row clicks to the click callback and
 * close-button clicks to the remove callback, and restyles the row on focus changes. When the row
 * gains focus, the text is marked selected, the selection is reported, and the text and close icon
 * turn dark blue. When the row loses focus, the text returns to gold and the icon to light. The
 * close button has its own focus listener, so it is recoloured when it gains or loses focus
 * itself. create chooses a phone or TV layout from the context.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.R

internal class SearchSuggestionViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    fun bind(
        suggestionText: String,
        onClickListener: (View) -> Unit,
        onSelectListener: (View) -> Unit,
        onRemoveListener: (View) -> Unit
    ) {
        // Bind the data to the views inside the item.
        val suggestionTextView = containerView.findViewById<TextView>(R.id.searchSuggestionText)!!
        // The non-null assertions throw if the inflated layout lacks either id, so both the phone
        // and TV layouts must define searchSuggestionText and searchSuggestionClose.
        val suggestionCloseImageView = containerView.findViewById<ImageButton>(R.id.searchSuggestionClose)!!

        suggestionTextView.text = suggestionText

        // Listeners are set again on every bind, so a recycled holder calls the lambdas of the
        // item it currently shows.
        containerView.setOnClickListener {
            onClickListener(it)
        }
        containerView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // The selected state follows focus, set before the selection is reported and the
                // colours change.
                suggestionTextView.isSelected = true
                onSelectListener(view)
                // change colors of the text view and search close button image view
                suggestionTextView.setTextColor(ContextCompat.getColor(view.context, R.color.dark_blue_full))
                suggestionCloseImageView?.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        R.color.dark_blue_full
                    )
                )
            } else {
                // Losing focus clears the selected state and restores the resting colours.
                suggestionTextView.isSelected = false
                // change colors of the text view and search close button image view
                suggestionTextView.setTextColor(ContextCompat.getColor(view.context, R.color.gold_full))
                suggestionCloseImageView?.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        R.color.light_full
                    )
                )
            }
        }
        suggestionCloseImageView.setOnFocusChangeListener { view, hasFocus ->
            // change color of the close button when it gains or loses focus
            if (view is ImageButton) {
                if (hasFocus) {
                    view.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            R.color.dark_blue_full
                        )
                    )
                } else {
                    view.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            R.color.light_full
                        )
                    )
                }
            }
        }
        // Clicking the close button reports a removal. Clicking the row itself reports a search.
        suggestionCloseImageView.setOnClickListener{
            onRemoveListener(it)
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, because RecyclerView attaches item views
         * itself. The TV layout is used when isTelevision is true.
         */
        fun create(parent: ViewGroup): SearchSuggestionViewHolder = SearchSuggestionViewHolder(
            if (!parent.context.isTelevision())
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_suggestion_list_item, parent, false)
            else
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_suggestion_list_item_tv, parent, false)
        )
    }
}
