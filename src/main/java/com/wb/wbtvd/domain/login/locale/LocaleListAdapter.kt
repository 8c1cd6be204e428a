package com.wb.wbtvd.domain.login.locale

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.extension.getBcp47Tag
import com.wb.wbtvd.domain.login.locale.LocaleListAdapterItem.Type
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

/**
 * The list is built once in init from the constructor arguments. After a pick, the activity is
 * recreated and builds a new adapter.
 */
class LocaleListAdapter(
    private val items: List<Locale>,
    private val selectedLocale: Locale,
    private val onLocaleClickListener: (Locale) -> Unit
) : ListAdapter<LocaleListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocaleListAdapterItem>() {
            override fun areContentsTheSame(
                oldItem: LocaleListAdapterItem,
                newItem: LocaleListAdapterItem
            ): Boolean {
                // Item is a data class, so this compares both locale and selected.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: LocaleListAdapterItem,
                newItem: LocaleListAdapterItem
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    init {
        submitList(generateNewList())
    }

    /**
     * English is always first, even when items lacks it. Any English in items is dropped, and the
     * rest are sorted by BCP 47 tag, e.g. [fr, en, de] becomes en, de, fr.
     */
    private fun generateNewList(): List<LocaleListAdapterItem> {
        val sortedLocales = ArrayList<LocaleListAdapterItem>().apply {
            add(Item(Locale.ENGLISH, Locale.ENGLISH == selectedLocale))
            addAll(
                items.filter { it != Locale.ENGLISH }
                    .sortedBy { it.getBcp47Tag() }
                    .map { Item(locale = it, selected = it == selectedLocale) }
            )
        }

        return sortedLocales
    }

    /**
     * The view type is the Type ordinal. onCreateViewHolder maps it back the same way.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
            .ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A mismatched item and holder pair is only logged, and the row stays unbound.
        if (item is Item && holder is ItemViewHolder) {
            holder.bind(item.locale, item.selected) {
                onLocaleClickListener.invoke(it)
            }
        } else {
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown type is logged and gets an empty holder instead of throwing.
        val type = Type.values().firstOrNull { it.ordinal == viewType }

        return when (type) {
            Type.ITEM -> {
                ItemViewHolder.create(parent)
            }
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }
}
