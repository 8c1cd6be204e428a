/*
 * Turns a list of TitleTalent into a flat RecyclerView list of role section headers, talent rows
 * and separators, then draws each entry with a view holder picked by its item type. Assigning
 * items or calling loadingFinished rebuilds the flat list in generateNewList and hands it to
 * ListAdapter, which diffs it with DIFF_CALLBACK. The view type of each position is the ordinal of
 * its Type, and onCreateViewHolder maps that number back to a holder factory.
 */
package com.wb.wbtvd.tvdomain.title.talent

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleTalent
import com.wb.brainiac.model.TitleTalent.RoleInTitleEnum
import com.wb.wbtvd.domain.title.talent.EmptyViewHolder
import com.wb.wbtvd.domain.title.talent.NoData
import com.wb.wbtvd.domain.title.talent.NoDataViewHolder
import com.wb.wbtvd.domain.title.talent.Photo
import com.wb.wbtvd.domain.title.talent.PhotoPlaceholder
import com.wb.wbtvd.domain.title.talent.Section
import com.wb.wbtvd.domain.title.talent.SectionPlaceholder
import com.wb.wbtvd.domain.title.talent.SectionViewHolder
import com.wb.wbtvd.domain.title.talent.Separator
import com.wb.wbtvd.domain.title.talent.SeparatorViewHolder
import com.wb.wbtvd.domain.title.talent.TalentListAdapterItem
import com.wb.wbtvd.domain.title.talent.TalentListAdapterItem.Type
import com.wb.wbtvd.domain.title.talent.Text
import com.wb.wbtvd.domain.title.talent.TextPlaceholder
import kotlin.properties.Delegates
import timber.log.Timber

class TalentListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (TitleTalent) -> Unit
) : ListAdapter<TalentListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set by loadingStarted and cleared by both callers of generateNewList just before they
     * rebuild.
     */
    private var itemsPlaceholder = false

    // Groups talents by role into sections, each sorted by order and followed by a separator.
    private fun generateNewList(): List<TalentListAdapterItem> {
        val newList = mutableListOf<TalentListAdapterItem>()
        // distinct keeps the order of first appearance, so items with roles WRITER, ACTOR, WRITER
        // give a WRITER section followed by an ACTOR section.
        val roles = items.mapNotNull { it.roleInTitle }.distinct()
        roles.forEach { currentRole ->
            val roleTalents = items.filter { it.roleInTitle == currentRole }.sortedBy { it.orderInTitle }
            newList.add(Section(currentRole))
            roleTalents.forEach {
                // Actors, voice talent, hosts and guest stars become Photo rows; the other listed
                // roles become Text rows.
                when (it.roleInTitle) {
                    null -> Timber.w("Received talent with no role: id `${it.talentId}`")
                    RoleInTitleEnum.ACTOR -> newList.add(Photo(it))
                    RoleInTitleEnum.DIRECTOR, RoleInTitleEnum.PRODUCER -> newList.add(Text(it))
                    RoleInTitleEnum.VOICE_TALENT, RoleInTitleEnum.HOST -> newList.add(Photo(it))
                    RoleInTitleEnum.WRITER, RoleInTitleEnum.MUSICIAN, RoleInTitleEnum.CHOREOGRAPHER,
                    RoleInTitleEnum.EXECUTIVE_PRODUCER -> newList.add(Text(it))
                    RoleInTitleEnum.GUEST_STAR -> newList.add(Photo(it))
                    RoleInTitleEnum.AUTHOR, RoleInTitleEnum.ANIMATED_CHARACTER, RoleInTitleEnum.MISC_CREW,
                    RoleInTitleEnum.CREATOR, RoleInTitleEnum.UNDEFINED -> newList.add(Text(it))
                    else -> Unit
                }
            }
            // Every section is closed by a separator, the last one included.
            newList.add(Separator())
        }
        // The no-data row appears only when no role produced a section.
        if (newList.isEmpty() && !itemsPlaceholder) newList.add(NoData())
        return newList
    }

    /**
     * The ordinal is decoded in onCreateViewHolder, so both methods must read the same Type enum.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * Any assignment, even of an equal list, rebuilds and resubmits the whole list.
     */
    var items: List<TitleTalent> by Delegates.observable(emptyList()) { property, oldValue, newValue ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Clears the placeholder flag and rebuilds from the current items.
     */
    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        itemsPlaceholder = true
    }

    /**
     * Each branch needs both the item class and the holder class to match; on a mismatch a warning
     * is logged and the holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Section && holder is TVSectionViewHolder -> holder.bind(item.role)
            item is SectionPlaceholder && holder is TVSectionPlaceholderViewHolder -> Unit
            // Clicks on a photo row pass that row's talent to the adapter's click listener.
            item is Photo && holder is TVPhotoViewHolder -> holder.bind(glide, item.talent) { onClickListener(it) }
            item is PhotoPlaceholder && holder is TVPhotoPlaceholderViewHolder -> Unit
            item is Text && holder is TVTextViewHolder -> holder.bind(item.talent)
            item is TextPlaceholder && holder is TVTextPlaceholderViewHolder -> Unit
            item is Separator && holder is SeparatorViewHolder -> Unit
            item is NoData && holder is NoDataViewHolder -> Unit
            item is SectionPlaceholder && holder is SectionViewHolder -> Unit
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType with no matching ordinal yields null, which falls through to the else branch.
        val type = TalentListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }
        return when (type) {
            Type.SECTION -> TVSectionViewHolder.create(parent)
            Type.SECTION_PLACEHOLDER -> TVSectionPlaceholderViewHolder.create(parent)
            Type.PHOTO -> TVPhotoViewHolder.create(parent)
            Type.PHOTO_PLACEHOLDER -> TVPhotoPlaceholderViewHolder.create(parent)
            Type.TEXT -> TVTextViewHolder.create(parent)
            Type.TEXT_PLACEHOLDER -> TVTextPlaceholderViewHolder.create(parent)
            Type.SEPARATOR -> SeparatorViewHolder.create(parent)
            Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TalentListAdapterItem>() {
            // Rows with equal ids count as the same row and can be moved or updated rather than
            // removed and reinserted.
            override fun areItemsTheSame(oldItem: TalentListAdapterItem, newItem: TalentListAdapterItem): Boolean =
                oldItem.id == newItem.id

            // Data-class style equality decides whether a matched row must be rebound.
            override fun areContentsTheSame(oldItem: TalentListAdapterItem, newItem: TalentListAdapterItem): Boolean =
                oldItem == newItem
        }
    }
}
