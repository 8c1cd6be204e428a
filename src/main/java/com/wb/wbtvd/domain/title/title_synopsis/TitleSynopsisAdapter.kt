/*
 * Turns a Title, or a loading state, into a list of TitleSynopsisAdapterItem rows and hands it to
 * ListAdapter, which diffs old and new lists with DIFF_CALLBACK. Two pieces of state, title and
 * titlePlaceholder, drive generateNewList. Setting title, loadingStarted and loadingFinished each
 * rebuild and resubmit the whole list. View types are the ordinals of each item's Type, which
 * onCreateViewHolder maps back to a holder and onBindViewHolder checks against the item class.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.text.Html
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.Title
import kotlin.properties.Delegates
import timber.log.Timber

class TitleSynopsisAdapter :
    ListAdapter<TitleSynopsisAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is true, generateNewList ignores title and emits only the two placeholder rows.
     */
    internal var titlePlaceholder: Boolean = false

    /**
     * The observer runs on every assignment, even of the same value, so each set clears the
     * placeholder state and resubmits.
     */
    var title: Title? by Delegates.observable(null) { _, _, _ ->
        titlePlaceholder = false
        submitList(generateNewList())
    }

    internal fun generateNewList(): List<TitleSynopsisAdapterItem> {
        val result = mutableListOf<TitleSynopsisAdapterItem>()
        // For example, displayName "A" with a blank synopsis and shortSynopsis "<b>B</b>" gives
        // Header("A") then Message(B parsed as HTML). When both synopses are blank, only the
        // header is added. A null title gives an empty list.
        when {
            titlePlaceholder -> {
                result.add(HeaderPlaceholder())
                result.add(MessagePlaceholder())
            }

            else -> {

                title?.displayName?.let {
                    result.add(Header(it))
                }

                if (!(title?.synopsis.isNullOrBlank()))
                    result.add(Message(Html.fromHtml(title?.synopsis)))
                else if (!(title?.shortSynopsis.isNullOrBlank())) {
                    result.add(Message(Html.fromHtml(title?.shortSynopsis)))
                }
            }
        }
        return result
    }

    fun loadingFinished() {
        titlePlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        titlePlaceholder = true
        submitList(generateNewList())
    }

    /**
     * For example, a Message row yields MESSAGE.ordinal, which is 2.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TitleSynopsisAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            TitleSynopsisAdapterItem.Type.HEADER -> HeaderViewHolder.create(parent)
            TitleSynopsisAdapterItem.Type.HEADER_PLACEHOLDER -> HeaderPlaceholderViewHolder.create(
                parent
            )
            TitleSynopsisAdapterItem.Type.MESSAGE -> MessageViewHolder.create(parent)
            TitleSynopsisAdapterItem.Type.MESSAGE_PLACEHOLDER -> MessagePlaceholderViewHolder.create(
                parent
            )
            TitleSynopsisAdapterItem.Type.SECTION -> SectionViewHolder.create(parent)
            TitleSynopsisAdapterItem.Type.SECTION_PLACEHOLDER -> SectionPlaceholderViewHolder.create(
                parent
            )
            TitleSynopsisAdapterItem.Type.SEPARATOR -> SeparatorViewHolder.create(parent)

            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Binding happens only when the item class and holder class agree. Placeholder and
        // separator rows carry no data. Any mismatch is logged and the holder is left as created.
        when {
            item is Header && holder is HeaderViewHolder -> holder.bind(
                item.header
            )
            item is HeaderPlaceholder && holder is HeaderPlaceholderViewHolder -> Unit /* No-op */
            item is Message && holder is MessageViewHolder -> holder.bind(
                item.message
            )
            item is MessagePlaceholder && holder is MessagePlaceholderViewHolder -> Unit /* No-op */
            item is Section && holder is SectionViewHolder -> holder.bind(
                item.role
            )
            item is SectionPlaceholder && holder is SectionPlaceholderViewHolder -> Unit /* No-op */
            item is Separator && holder is SeparatorViewHolder -> Unit /* No-op */
            else -> {
                Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }

    companion object {
        /**
         * The id of a content row is the hash of its text, so changed text counts as a different
         * item rather than an updated one. Placeholders keep fixed ids from list to list.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TitleSynopsisAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: TitleSynopsisAdapterItem,
                newItem: TitleSynopsisAdapterItem
            ): Boolean = (oldItem.id == newItem.id)

            override fun areContentsTheSame(
                oldItem: TitleSynopsisAdapterItem,
                newItem: TitleSynopsisAdapterItem
            ): Boolean = (oldItem == newItem)
        }
    }
}
