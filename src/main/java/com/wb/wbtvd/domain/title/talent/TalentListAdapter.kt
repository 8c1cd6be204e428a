/*
 * Turns a title's talent into a sectioned RecyclerView list, with a loading skeleton and an empty
 * state. Setting items, loadingStarted and loadingFinished each rebuild every row in
 * generateNewList and pass them to submitList, where DIFF_CALLBACK matches rows by id and by
 * equality. The itemsPlaceholder flag decides whether skeleton rows or real rows are built. Each
 * row's Type ordinal is its view type, so getItemViewType and onCreateViewHolder must agree on
 * that mapping.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleTalent
import kotlin.properties.Delegates
import timber.log.Timber

class TalentListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (TitleTalent) -> Unit
) : ListAdapter<TalentListAdapterItem, ViewHolder>(DIFF_CALLBACK) {
    // Setting new talent ends the placeholder state and rebuilds the list
    var items: List<TitleTalent> by Delegates.observable(
        listOf()
    ) { _, _, _ ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }
    /**
     * When true, generateNewList ignores items and builds the skeleton. In this class only
     * loadingStarted sets it, and both a new items value and loadingFinished clear it.
     */
    var itemsPlaceholder: Boolean = false

    /**
     * Builds the rows from scratch on each call. Example: items A, B, C, where actors A (order 2)
     * and C (order 1) and B has another role R, give Section(ACTOR), Photo(C), Photo(A),
     * Separator, Section(R), Text(B), Separator, because roles follow the order in which they
     * first appear in items.
     */
    internal fun generateNewList(): MutableList<TalentListAdapterItem> {
        val talentListItems = mutableListOf<TalentListAdapterItem>()
        // The skeleton is one section placeholder and eight photo placeholders, whatever items
        // holds.
        if (itemsPlaceholder) {
            talentListItems.apply {
                add(SectionPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
                add(PhotoPlaceholder())
            }
        } else {
            // One section per role, talent sorted by order in title, followed by a separator
            items.mapNotNull { it.roleInTitle }.distinct().forEach { talentType ->
                items.filter { it.roleInTitle == talentType }
                    .sortedBy { it.orderInTitle }.let { filteredTalent ->
                        talentListItems.apply {
                            add(Section(talentType))
                            filteredTalent.forEach {
                                // The roles listed here get photo rows, and any other non-null
                                // role gets a text row.
                                when (it.roleInTitle) {
                                    TitleTalent.RoleInTitleEnum.ACTOR,
                                    TitleTalent.RoleInTitleEnum.VOICE_TALENT,
                                    TitleTalent.RoleInTitleEnum.HOST,
                                    TitleTalent.RoleInTitleEnum.GUEST_STAR -> add(
                                        Photo(
                                            it
                                        )
                                    )

                                    null -> Timber.w("Received talent with no role: id `${it.talentId}`")

                                    else -> add(Text(it))
                                }
                            }
                            add(Separator())
                        }
                    }
            }
        }

        // This is reached when there is no talent, or when no talent has a role. The list then
        // shows one empty-state row rather than nothing.
        if (talentListItems.isEmpty()) {
            talentListItems.add(NoData())
        }

        return talentListItems

    }

    /**
     * Example: a Photo row returns PHOTO.ordinal, which is 2, and onCreateViewHolder maps 2 back
     * to a PhotoViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Shows the skeleton at once. The next items assignment or loadingFinished replaces it.
     */
    fun loadingStarted() {
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = getItem(position)
        // Each branch needs both the row kind and the holder kind to match. A mismatch falls
        // through to the warning and leaves the holder unbound.
        when {
            currentItem is Section && holder is SectionViewHolder -> holder.bind(currentItem.role)
            currentItem is SectionPlaceholder && holder is SectionPlaceholderViewHolder -> {
            }

            currentItem is Photo && holder is PhotoViewHolder -> holder.bind(
                glide,
                currentItem.talent
            ) { onClickListener(it) }

            currentItem is PhotoPlaceholder && holder is PhotoPlaceholderViewHolder -> {
            }

            currentItem is Text && holder is TextViewHolder -> holder.bind(currentItem.talent)
            currentItem is TextPlaceholder && holder is TextPlaceholderViewHolder -> {
            }

            currentItem is Separator && holder is SeparatorViewHolder -> {

            }

            currentItem is NoData && holder is NoDataViewHolder -> {

            }

            // onCreateViewHolder gives section placeholders a SectionViewHolder, so this pairing
            // is the one that matches them, and it binds nothing.
            currentItem is SectionPlaceholder && holder is SectionViewHolder -> {
            }

            else -> {
                Timber.w("Unmatched viewholder with: type '${currentItem::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The Type is found by ordinal instead of by indexing values(), so a view type outside the
        // range reaches the else branch instead of throwing.
        return when (TalentListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            TalentListAdapterItem.Type.SECTION -> SectionViewHolder.create(parent)
            TalentListAdapterItem.Type.SECTION_PLACEHOLDER -> SectionViewHolder.create(parent)
            TalentListAdapterItem.Type.PHOTO -> PhotoViewHolder.create(parent)
            TalentListAdapterItem.Type.PHOTO_PLACEHOLDER -> PhotoPlaceholderViewHolder.create(parent)
            TalentListAdapterItem.Type.TEXT -> TextViewHolder.create(parent)
            TalentListAdapterItem.Type.TEXT_PLACEHOLDER -> TextPlaceholderViewHolder.create(parent)
            TalentListAdapterItem.Type.SEPARATOR -> SeparatorViewHolder.create(parent)
            TalentListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)

            else -> {
                Timber.w("Unsupported view type '${viewType}'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {
        /**
         * Photo and text ids come from the talent's hashCode, so a talent whose hashCode changes
         * is diffed as a removal plus an insertion.
         */
        internal val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TalentListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: TalentListAdapterItem,
                newItem: TalentListAdapterItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: TalentListAdapterItem,
                newItem: TalentListAdapterItem
            ) = oldItem == newItem
        }
    }
}
