/*
 * Drives a RecyclerView listing an episode's title, synopsis and talent credits grouped by role.
 * Assigning title or talents, or calling loadingStarted or loadingFinished, rebuilds the whole
 * item list in generateNewList and passes it to submitList, where DIFF_CALLBACK compares the old
 * and new items. While a placeholder flag is set, that half of the list shows placeholder rows
 * instead of content. Each item's Type ordinal is its view type, which decides the holder that is
 * created and how it is bound.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.text.Html
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleTalent
import kotlin.properties.Delegates
import timber.log.Timber

internal class EpisodeSynopsisAdapter :
    ListAdapter<EpisodeSynopsisAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set by loadingStarted. While true, generateNewList emits header and message placeholders
     * instead of title content. Assigning title or calling loadingFinished clears it.
     */
    private var titlePlaceholder: Boolean = false
    /**
     * Set by loadingStarted. While true, three talent placeholders replace the credit groups.
     * Assigning talents or calling loadingFinished clears it.
     */
    private var talentsPlaceholder: Boolean = false

    /**
     * Any assignment, even of an equal value, clears only the title placeholder and rebuilds the
     * list. The talent half keeps its placeholders until talents is set or loading finishes.
     */
    var title: Title? by Delegates.observable<Title?>(null) { _, _, _ ->
        titlePlaceholder = false
        submitList(generateNewList())
    }

    var talents: List<TitleTalent> by Delegates.observable<List<TitleTalent>>(listOf()) { _, _, _ ->
        talentsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Rebuilds the full list from current state on every call. Example: a title with a
     * displayName, a blank synopsis and a non-blank shortSynopsis, plus talents of 2 directors and
     * 1 guest star, gives Header, Message, Section(DIRECTOR), Talent, Talent, Separator,
     * Section(GUEST_STAR), Talent, Separator, which is nine items.
     */
    private fun generateNewList(): List<EpisodeSynopsisAdapterItem> {
        val newList = ArrayList<EpisodeSynopsisAdapterItem>()

        if (titlePlaceholder) {
            newList.add(HeaderPlaceholder())
            newList.add(MessagePlaceholder())
        } else {
            // A null title or a null displayName adds no header. The synopsis checks below still
            // run and add nothing for a null title.
            title
                ?.displayName
                ?.let { newList.add(Header(it)) }

            // The full synopsis takes priority. shortSynopsis is used only when synopsis is null
            // or blank. Either one is parsed as HTML into styled text.
            if (!title?.synopsis.isNullOrBlank()) {
                newList.add(Message(Html.fromHtml(title?.synopsis)))
            } else if (!title?.shortSynopsis.isNullOrBlank()) {
                newList.add(Message(Html.fromHtml(title?.shortSynopsis)))
            }
        }

        if (talentsPlaceholder) {
            newList.add(TalentPlaceholder())
            newList.add(TalentPlaceholder())
            newList.add(TalentPlaceholder())
        } else {
            // Talents with any other role are dropped. Within each role, order follows the talents
            // list.
            val directors = talents.filter { it.roleInTitle == TitleTalent.RoleInTitleEnum.DIRECTOR }
            val writers = talents.filter { it.roleInTitle == TitleTalent.RoleInTitleEnum.WRITER }
            val guestStars = talents.filter { it.roleInTitle == TitleTalent.RoleInTitleEnum.GUEST_STAR }

            // A role with no talents gets neither a section row nor a separator. Every group that
            // has talents ends with one separator.
            if (directors.isNotEmpty()) {
                newList.add(Section(TitleTalent.RoleInTitleEnum.DIRECTOR))
                directors.forEach { newList.add(Talent(it)) }
                newList.add(Separator())
            }
            if (writers.isNotEmpty()) {
                newList.add(Section(TitleTalent.RoleInTitleEnum.WRITER))
                writers.forEach { newList.add(Talent(it)) }
                newList.add(Separator())
            }
            if (guestStars.isNotEmpty()) {
                newList.add(Section(TitleTalent.RoleInTitleEnum.GUEST_STAR))
                guestStars.forEach { newList.add(Talent(it)) }
                newList.add(Separator())
            }
        }
        return newList
    }

    /**
     * The view type is the ordinal of the item's Type. onCreateViewHolder maps it back to a holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Placeholders and separators have nothing to bind; any other item/holder mismatch is logged
        when {
            item is Header && holder is HeaderViewHolder -> holder.bind(item.header)
            item is HeaderPlaceholder && holder is HeaderPlaceholderViewHolder -> Unit
            item is Message && holder is MessageViewHolder -> holder.bind(item.message)
            item is MessagePlaceholder && holder is MessagePlaceholderViewHolder -> Unit
            item is Section && holder is SectionViewHolder -> holder.bind(item.role)
            item is SectionPlaceholder && holder is SectionPlaceholderViewHolder -> Unit
            item is Talent && holder is TalentViewHolder -> holder.bind(item.talent)
            item is TalentPlaceholder && holder is TalentPlaceholderViewHolder -> Unit
            item is Separator && holder is SeparatorViewHolder -> Unit
            else -> {
                Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Searches the values by ordinal instead of indexing values(). An out-of-range view type
        // therefore reaches the else branch rather than throwing.
        val viewHolder = when (EpisodeSynopsisAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            EpisodeSynopsisAdapterItem.Type.HEADER -> HeaderViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.HEADER_PLACEHOLDER -> HeaderPlaceholderViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.MESSAGE -> MessageViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.MESSAGE_PLACEHOLDER -> MessagePlaceholderViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.SECTION -> SectionViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.SECTION_PLACEHOLDER -> SectionPlaceholderViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.TALENT -> TalentViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.TALENT_PLACEHOLDER -> TalentPlaceholderViewHolder.create(parent)
            EpisodeSynopsisAdapterItem.Type.SEPARATOR -> SeparatorViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
        return viewHolder
    }

    /**
     * Clears both flags so the current title and talents are shown. If neither has been set, the
     * resulting list is empty.
     */
    fun loadingFinished() {
        titlePlaceholder = false
        talentsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Shows a header placeholder, a message placeholder and three talent placeholders. They stay
     * until the matching property is set or loadingFinished runs.
     */
    fun loadingStarted() {
        titlePlaceholder = true
        talentsPlaceholder = true
        submitList(generateNewList())
    }

    companion object {
        /**
         * Items are matched by id, so content rows are matched by the hash of their payload and
         * placeholders by their fixed id. Content is compared with the subclasses' equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeSynopsisAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: EpisodeSynopsisAdapterItem,
                newItem: EpisodeSynopsisAdapterItem
            ): Boolean = (oldItem.id == newItem.id)

            override fun areContentsTheSame(
                oldItem: EpisodeSynopsisAdapterItem,
                newItem: EpisodeSynopsisAdapterItem
            ): Boolean = (oldItem == newItem)
        }
    }
}
