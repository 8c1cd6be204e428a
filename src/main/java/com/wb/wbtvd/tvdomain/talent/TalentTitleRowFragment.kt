/*
 * Shows one talent's title credits as Leanback rows, with one horizontal row per role kind.
 * Callers fill shared mutable state through addAllItems (roles merged by titleId and roleInTitle),
 * addTitle and addRootTitle (titles keyed by id). They then call addAllData, which joins these
 * into TitleTalentModel entries sorted by fullRunningOrder and assigns itemList. That assignment
 * makes displayData rebuild every adapter. Clicks report the title id and running order, and
 * selections report the row's index among the rows built.
 */
package com.wb.wbtvd.tvdomain.talent

import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.extension.replaceFirst
import com.wb.wbtvd.tvdomain.presenter.TalentTitleCardPresenter
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Both callbacks are plain properties. A fragment the system recreates through the no-arg
 * constructor has them null until a caller sets them again.
 */
class TalentTitleRowFragment : RowsSupportFragment {
    /**
     * Replaced for every row in displayData, so afterwards it holds only the last row's card
     * adapter.
     */
    var mItemAdapter: ArrayObjectAdapter? = null
    /**
     * Holds the ListRows in display order; the selection listener looks rows up here to get their
     * index.
     */
    var mRowAdapter: ArrayObjectAdapter? = null

    /**
     * Delegates.observable runs the callback after every assignment, even of an equal list, so
     * each set rebuilds all rows.
     */
    var itemList: List<TitleTalentModel> by Delegates.observable(emptyList()) { _, _, _ ->
        displayData()
    }

    var forceRefresh: Boolean = false


    constructor() : super()

    var onTitleClick: ((Long, String) -> Unit)? = null
    var onItemSelect: ((Int) -> Unit)? = null

    /**
     * The first argument becomes onTitleClick and receives title id and running order; the second
     * becomes onItemSelect and receives a row index.
     */
    constructor(onItemClick: (Long, String) -> Unit, onTitleSelect: (Int) -> Unit) : this() {
        onTitleClick = onItemClick
        onItemSelect = onTitleSelect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires only for TitleTalentModel cards whose title and id are non-null; a null running
        // order is passed as "".
        onItemViewClickedListener =
            OnItemViewClickedListener { _, item, _, _ ->
                if (item is TitleTalentModel) {
                    item.title?.id?.let { onTitleClick?.invoke(it, item.talentRole?.fullRunningOrder ?: "") }
                }
            }
        // The index depends on which rows exist: with only actor and director credits, a card in
        // the director row reports 1. If mRowAdapter is null nothing is reported.
        onItemViewSelectedListener = OnItemViewSelectedListener { _, _, _, row ->
            val index = mRowAdapter?.indexOf(row)
            if (index != null) {
                onItemSelect?.invoke(index)
            }
        }

    }

    /**
     * Must run after addAllItems, addTitle and addRootTitle, because lookups made here are not
     * refreshed later.
     */
    fun addAllData() {
        Timber.d("rootTitleToast: addAllData called in rootsTitles ${rootsTitles.size}")
        val newList = mutableListOf<TitleTalentModel>()
        // Each role is copied. Title and root title are looked up by the role's titleId and are
        // null when no matching addTitle or addRootTitle call was made.
        newList.addAll(items.map { TitleTalentModel(it.copy(), titles[it.titleId], rootsTitles[it.titleId]) })
        // sortedBy compares the strings as text with nulls first, so "10" sorts before "9". Ties
        // keep insertion order. Assigning itemList triggers displayData.
        itemList = newList.sortedBy {it.talentRole?.fullRunningOrder }
    }

    /**
     * Only updates items. Nothing is displayed until addAllData runs.
     */
    fun addAllItems(list: List<TitleRole>) {
        list.forEach { role ->
            if (!this.items.replaceFirst({ it.titleId == role.titleId && it.roleInTitle == role.roleInTitle }, role)) {
                this.items.add(role)
            }
        }
    }

    /**
     * Keyed by the child's title id, which is the titleId addAllData uses; a later call for the
     * same id overwrites.
     */
    fun addRootTitle(childTitleID: Long, title: Title) {
        rootsTitles[childTitleID] = title
    }

    /**
     * A later title with the same id overwrites the earlier one.
     */
    fun addTitle(title: Title) {
        titles[title.id] = title
    }

    /**
     * items is keyed by titleId and role through addAllItems. titles and rootsTitles are looked up by the
     * same id in addAllData.
     */
    val items = mutableListOf<TitleRole>()
    private val titles = mutableMapOf<Long, Title>()
    val rootsTitles = mutableMapOf<Long, Title>()

    /**
     * Builds fresh adapters on every call and never reuses the previous rows. The presenter is
     * created only when the fragment has a context.
     */
    fun displayData() {
        mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
        mRowAdapter = ArrayObjectAdapter(ListRowPresenter(1, false))
        Timber.d("TalentTitleRowFragment =  ${itemList.size}")

        var actorList = mutableListOf<TitleTalentModel>()
        var directorList = mutableListOf<TitleTalentModel>()
        var producerList = mutableListOf<TitleTalentModel>()
        var voiceTalentList = mutableListOf<TitleTalentModel>()
        var hostList = mutableListOf<TitleTalentModel>()
        var writerList = mutableListOf<TitleTalentModel>()
        var musicianList = mutableListOf<TitleTalentModel>()
        var choreographerList = mutableListOf<TitleTalentModel>()
        var execProducerList = mutableListOf<TitleTalentModel>()
        var guestStarList = mutableListOf<TitleTalentModel>()
        var authorList = mutableListOf<TitleTalentModel>()
        var AnimatedCharacterList = mutableListOf<TitleTalentModel>()
        var miscCrewList = mutableListOf<TitleTalentModel>()
        var creatorList = mutableListOf<TitleTalentModel>()

        // Entries whose role is null or not one of the fourteen handled values are dropped. Each
        // bucket keeps itemList's sorted order.
        itemList.forEach {
            when (it.talentRole?.roleInTitle) {
                TitleRole.RoleInTitleEnum.ACTOR -> {
                    actorList.add(it)
                }

                TitleRole.RoleInTitleEnum.DIRECTOR -> {
                    directorList.add(it)
                }

                TitleRole.RoleInTitleEnum.PRODUCER -> {
                    producerList.add(it)
                }

                TitleRole.RoleInTitleEnum.VOICE_TALENT -> {
                    voiceTalentList.add(it)
                }

                TitleRole.RoleInTitleEnum.HOST -> {
                    hostList.add(it)
                }

                TitleRole.RoleInTitleEnum.WRITER -> {
                    writerList.add(it)
                }

                TitleRole.RoleInTitleEnum.MUSICIAN -> {
                    musicianList.add(it)
                }

                TitleRole.RoleInTitleEnum.CHOREOGRAPHER -> {
                    choreographerList.add(it)
                }

                TitleRole.RoleInTitleEnum.EXECUTIVE_PRODUCER -> {
                    execProducerList.add(it)
                }

                TitleRole.RoleInTitleEnum.GUEST_STAR -> {
                    guestStarList.add(it)
                }

                TitleRole.RoleInTitleEnum.AUTHOR -> {
                    authorList.add(it)
                }

                TitleRole.RoleInTitleEnum.ANIMATED_CHARACTER -> {
                    AnimatedCharacterList.add(it)
                }

                TitleRole.RoleInTitleEnum.MISC_CREW -> {
                    miscCrewList.add(it)
                }

                TitleRole.RoleInTitleEnum.CREATOR -> {
                    creatorList.add(it)
                }

                else -> {}
            }
        }


        // Rows appear in this fixed role order whatever the order of itemList, and empty roles get
        // no row. For example, two actor entries and one director entry give row 0 "As Actor" with
        // two cards and row 1 "As Director" with one.
        if (actorList.isNotEmpty()) {
            // Each row needs its own card adapter; sharing one would put every role's cards in
            // every row.
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Actor")
            // The adapter is new and empty, so inserting at 0 just fills it in list order.
            mItemAdapter?.addAll(0, actorList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (directorList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Director")
            mItemAdapter?.addAll(0, directorList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (producerList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Producer")
            mItemAdapter?.addAll(0, producerList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (voiceTalentList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Voice Talent")
            mItemAdapter?.addAll(0, voiceTalentList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (hostList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Host")
            mItemAdapter?.addAll(0, hostList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (writerList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Writer")
            mItemAdapter?.addAll(0, writerList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (musicianList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Musician")
            mItemAdapter?.addAll(0, musicianList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (choreographerList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Choreographer")
            mItemAdapter?.addAll(0, choreographerList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (execProducerList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Executive Producer")
            mItemAdapter?.addAll(0, execProducerList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (guestStarList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Guest Star")
            mItemAdapter?.addAll(0, guestStarList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (authorList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Author")
            mItemAdapter?.addAll(0, authorList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (AnimatedCharacterList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Animated Character")
            mItemAdapter?.addAll(0, AnimatedCharacterList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (miscCrewList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Misc Crew")
            mItemAdapter?.addAll(0, miscCrewList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        if (creatorList.isNotEmpty()) {
            mItemAdapter = ArrayObjectAdapter(context?.let { TalentTitleCardPresenter(it) })
            val header = HeaderItem("As Creator")
            mItemAdapter?.addAll(0, creatorList)
            mRowAdapter?.add(ListRow(header, mItemAdapter))
        }
        // Swaps in the whole new row set, replacing anything shown before.
        adapter = mRowAdapter
    }

    /**
     * Row 0 is the first non-empty role in the order above, not necessarily actors; true requests
     * a smooth scroll.
     */
    fun setFirstItemFocus() {
        setSelectedPosition(0, true)
    }
}
