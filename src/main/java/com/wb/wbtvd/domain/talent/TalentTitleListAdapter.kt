/*
 * Shows a talent's titles grouped by role, one row per role. Callers pass in roles with
 * addAllParentItem, titles with addTitle and parent titles with addRootTitle, then call
 * addAllData, which joins these into per-role child lists and submits the rows. loadingStarted and
 * loadingFinished swap in placeholder rows or a no-data row. Every submitted list is rebuilt from
 * scratch out of the shared state parentList, childLists and parentListPlaceholder, and DiffUtil
 * works out what changed.
 */
package com.wb.wbtvd.domain.talent

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.domain.main.nested.NoDataViewHolder
import com.wb.wbtvd.domain.title.episodes.EmptyViewHolder
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel
import kotlin.properties.Delegates
import timber.log.Timber

class TalentTitleListAdapter(
    private val glide: RequestManager,
    private val onTitleClickListener: (Title, String) -> Unit
) :
    ListAdapter<TalentTitleListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Any assignment, even of an equal list, clears the placeholder flag, so setting roles ends
     * the loading state for the next submitted list.
     */
    var parentList: List<TitleRole.RoleInTitleEnum> by Delegates.observable(
        emptyList(),
        { _, _, _ -> parentListPlaceholder = false })
    private var parentListPlaceholder: Boolean = false
    /**
     * Holds every TitleRole ever passed to addAllParentItem; it only grows, and addAllData scans
     * all of it for each role.
     */
    private val childTitleRole: MutableList<TitleRole> = mutableListOf()
    private val childTitle: MutableList<Title> = mutableListOf()
    /**
     * Maps a child title's id to its parent title; a missing id gives a null parent in
     * TitleTalentModel.
     */
    private val rootTitle: MutableMap<Long, Title> = mutableMapOf()
    /**
     * Entries stay after their role leaves parentList, but they are then not shown.
     */
    private val childLists: MutableMap<
            TitleRole.RoleInTitleEnum, List<TitleTalentModel>
            > = mutableMapOf()


    /**
     * Joins roles, title roles and titles by titleId, one role at a time; a role with no matching
     * title gets an empty list and so no row. The nested scans cost roles times title roles times
     * titles. Duplicates are removed by TitleTalentModel equality.
     */
    fun addAllData() {
        parentList.forEach { roleEnum ->
            val listOfTitle: MutableList<TitleTalentModel> = mutableListOf()
            childTitleRole.forEach { titleRole ->
                if (titleRole.roleInTitle == roleEnum) {
                    childTitle.forEach { title ->
                        if (titleRole.titleId == title.id) {
                            listOfTitle.add(
                                TitleTalentModel(
                                    titleRole, title,
                                    rootTitle[titleRole.titleId]
                                )
                            )
                        }
                    }
                }
            }

            addChildList(roleEnum, listOfTitle.distinct().toList())
        }
        submitList(generateNewList())
    }


    /**
     * Replaces any earlier list for the role rather than appending to it.
     */
    fun addChildList(roleEnum: TitleRole.RoleInTitleEnum, childList: List<TitleTalentModel>) {
        childLists[roleEnum] = childList.distinct()
    }

    fun addTitle(titleRole: Title) {
        childTitle.add(titleRole)
    }

    /**
     * Keeps every given role for later joining, but sets parentList to just the roles in this
     * batch that were not in it before, without duplicates and skipping nulls. Example: parentList
     * [A] with batch roles A, B, B, null gives parentList [B].
     */
    fun addAllParentItem(titleRoleList: List<TitleRole>) {
        val newList: MutableList<TitleRole.RoleInTitleEnum> = mutableListOf()
        childTitleRole.addAll(titleRoleList)
        for (y in titleRoleList) {
            var check = false
            for (x in parentList) {
                if (x == y.roleInTitle) check = true
            }
            if (!check) {
                y.roleInTitle?.let { newList.add(it) }
            }
        }
        parentList = newList.distinct().toList()
    }

    fun addRootTitle(childTitleID: Long, titleRoot: Title) {
        rootTitle[childTitleID] = titleRoot
    }

    /**
     * Shows eight placeholder rows until loadingFinished runs or parentList is reassigned.
     */
    fun loadingStarted() {
        parentListPlaceholder = true
        submitList(generateNewList())
    }

    fun loadingFinished() {
        parentListPlaceholder = false
        // Passing true makes an empty result show one no-data row instead of nothing.
        submitList(generateNewList(true))
    }

    private fun generateNewList(
        checkEmpty: Boolean = false
    ): MutableList<TalentTitleListAdapterItem> {
        val newList = mutableListOf<TalentTitleListAdapterItem>()
        if (parentListPlaceholder) {
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
            newList.add(TalentTitlePlaceHolder())
        } else {
            newList.addAll(
                parentList
                    .sortedBy { it.serializedValue }
                    .mapNotNull {
                        val list = childLists[it] ?: listOf()
                        if (list.isNotEmpty()) {
                            TalentTitle(
                                it,
                                list
                            )
                        } else {
                            null
                        }
                    }
            )
        }
        // Only loadingFinished asks for this, so an empty result from addAllData shows no row at
        // all.
        if (checkEmpty && newList.isEmpty()) {
            newList.add(NoData())
        }
        return newList
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder maps it back the same way.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TalentTitleListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            // Clicks on rows with no title are dropped; the role's full running order is passed as
            // text, which is "null" when talentRole is null.
            TalentTitleListAdapterItem.Type.TALENT_TITLE -> TitleTalentListViewHolder.create(
                parent = parent,
                glide = glide,
                onTitleClickListener = {
                    it.title?.let { title ->
                        onTitleClickListener.invoke(
                            title,
                            it.talentRole?.fullRunningOrder.toString()
                        )
                    }
                }
            )
            TalentTitleListAdapterItem.Type.TALENT_TITLE_PLACEHOLDER ->
                TalentTitleListPlaceholderViewHolder.create(parent, glide)
            TalentTitleListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(
                parent
            )
            else -> {
                // Unknown types get an empty holder after a warning instead of crashing.
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of the wrong class for its item is left unbound.
        when (val item = getItem(position)) {
            is TalentTitle -> if (holder is TitleTalentListViewHolder) {
                holder.bind(item.roleEnum, item.allTitleList)
            }
            is TalentTitlePlaceHolder -> if (holder is TalentTitleListPlaceholderViewHolder) {
                // Nothing to do here as the adapter is constant.
            }
            is NoData -> if (holder is NoDataViewHolder) {
                // for this holder no data needed
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TalentTitleListAdapterItem>() {

            // Role rows match by role, so a role's row keeps its identity when its titles change.
            override fun areItemsTheSame(
                oldItem: TalentTitleListAdapterItem,
                newItem: TalentTitleListAdapterItem
            ): Boolean = oldItem.id == newItem.id

            // Relies on the equals that each item subclass must define.
            override fun areContentsTheSame(
                oldItem: TalentTitleListAdapterItem,
                newItem: TalentTitleListAdapterItem
            ): Boolean = oldItem == newItem
        }
    }
}
