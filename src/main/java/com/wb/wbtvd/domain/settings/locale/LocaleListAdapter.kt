/*
 * Turns a fixed set of locales into rows for the locale settings list. The constructor builds the
 * row list once, English first and the rest by tag, and submits it. getItemViewType and
 * onCreateViewHolder map each row's Type ordinal to a holder, and onBindViewHolder forwards row
 * clicks to the callback. Unknown types get an empty holder and a log warning instead of a crash.
 */
package com.wb.wbtvd.domain.settings.locale

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.wb.extension.getBcp47Tag

import java.util.Locale

import timber.log.Timber

class LocaleListAdapter(
    private val items: List<Locale>,
    private val selectedLocale: Locale,
    private val onLocaleClickListener: (locale: Locale) -> Unit
) : ListAdapter<LocaleListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    init {
        // The list is submitted once, with selection fixed to selectedLocale. This adapter never
        // resubmits, so clicks do not move the tick by themselves.
        super.submitList(generateNewList())
    }

    // English always comes first, the remaining locales follow sorted by their BCP 47 tag
    private fun generateNewList(): List<LocaleListAdapterItem> {
        val newList = mutableListOf<LocaleListAdapterItem>()

        // English is always present even if items lacks it. If selectedLocale is not listed, no row
        // is ticked.
        val englishItem = Item(locale = Locale.ENGLISH, selected = Locale.ENGLISH == selectedLocale)
        newList.add(englishItem)
        // Example: items [fr, en, de] with de selected gives en, de (ticked), fr; duplicates in
        // items are kept.
        newList.addAll(
            items
                .filter { it != Locale.ENGLISH }
                .sortedBy { it.getBcp47Tag() }
                .map { locale ->
                    Item(locale = locale, selected = locale == selectedLocale)
                }
        )

        return newList
    }

    override fun getItemViewType(position: Int): Int {
        // The Type ordinal serves as the view type; onCreateViewHolder reverses this lookup.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item is Item && holder is ItemViewHolder) {
            holder.bind(item.locale, item.selected) { locale -> onLocaleClickListener.invoke(locale) }
        } else {
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType outside the enum's ordinals yields null and falls through to the empty
        // holder.
        val type = LocaleListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }

        if (type != null) {
            when (type) {
                LocaleListAdapterItem.Type.ITEM -> {
                    return ItemViewHolder.create(parent)
                }
            }
        }

        Timber.w("Unsupported view type '$viewType'")
        return EmptyViewHolder.create(parent)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocaleListAdapterItem>() {
            override fun areItemsTheSame(oldItem: LocaleListAdapterItem, newItem: LocaleListAdapterItem): Boolean {
                // Rows match by locale hash, so a changed selected flag counts as the same row
                // with new contents.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LocaleListAdapterItem, newItem: LocaleListAdapterItem): Boolean {
                // Data class equality compares locale and selected together.
                return oldItem == newItem
            }
        }

    }
}
