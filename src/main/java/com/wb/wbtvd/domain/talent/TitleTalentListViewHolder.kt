/*
 * Shows one role group on a talent page: a heading that names the role and a horizontal nested
 * list of that role's titles. create inflates the row and installs a child ListAdapter that starts
 * with placeholder cards. It also turns off item animations and adds horizontal spacing. bind then
 * sets the heading and assigns the titles to the adapter's items, which resubmits the child list.
 * bind depends on create having installed that adapter: with any other adapter the as? cast gives
 * null, and the titles are dropped without any error.
 */
package com.wb.wbtvd.domain.talent

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.StringIds
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleRole.RoleInTitleEnum
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemTitleTalentRoleItemBinding
import com.wb.wbtvd.domain.talent.child.ListAdapter
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class TitleTalentListViewHolder(val binding: ItemTitleTalentRoleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The when is used as a value, so it must cover every RoleInTitleEnum constant, and a new
     * constant will not compile until it has a string here. The title list is passed on unchanged,
     * and an empty list makes the child adapter show placeholders again.
     */
    fun bind(role: RoleInTitleEnum, allTitleList: List<TitleTalentModel>) {
        val context = binding.root.context
        binding.talentRole.text = when (role) {
            RoleInTitleEnum.ACTOR -> context.getString(StringIds.talentRoleActor)
            RoleInTitleEnum.DIRECTOR -> context.getString(StringIds.talentRoleDirector)
            RoleInTitleEnum.PRODUCER -> context.getString(StringIds.talentRoleProducer)
            RoleInTitleEnum.VOICE_TALENT -> context.getString(StringIds.talentRoleVoiceTalent)
            RoleInTitleEnum.HOST -> context.getString(StringIds.talentRoleHost)
            RoleInTitleEnum.WRITER -> context.getString(StringIds.talentRoleWriter)
            RoleInTitleEnum.MUSICIAN -> context.getString(StringIds.talentRoleMusician)
            RoleInTitleEnum.CHOREOGRAPHER -> context.getString(StringIds.talentRoleChoreographer)
            RoleInTitleEnum.EXECUTIVE_PRODUCER -> context.getString(StringIds.talentRoleExecutiveProducer)
            RoleInTitleEnum.GUEST_STAR -> context.getString(StringIds.talentRoleGuestStar)
            RoleInTitleEnum.AUTHOR -> context.getString(StringIds.talentRoleAuthor)
            RoleInTitleEnum.ANIMATED_CHARACTER -> context.getString(StringIds.talentRoleAnimatedCharacter)
            RoleInTitleEnum.MISC_CREW -> context.getString(StringIds.talentRoleMiscCrew)
            RoleInTitleEnum.CREATOR -> context.getString(StringIds.talentRoleCreator)
            RoleInTitleEnum.UNDEFINED -> context.getString(StringIds.talentRoleUndefined)
        }
        (binding.recyclerView.adapter as? ListAdapter)?.items = allTitleList
    }

    companion object {
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            onTitleClickListener: (TitleTalentModel) -> Unit
        ): TitleTalentListViewHolder {
            return TitleTalentListViewHolder(
                ItemTitleTalentRoleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ).apply {
                // This setup happens once per holder here rather than in bind, because
                // RecyclerView reuses holders and a decoration added on every bind would stack.
                binding.recyclerView.also { recycler ->
                    recycler.adapter = ListAdapter(glide = glide) {
                        onTitleClickListener(it)
                    }.apply {
                        // There are no items yet, so this fills the nested list with placeholder
                        // cards until bind supplies titles.
                        showPlaceholders()
                    }
                    // With no animator, swapping the placeholders for titles happens without
                    // change animations.
                    recycler.itemAnimator = null
                    recycler.addItemDecoration(
                        HorizontalSpaceItemDecoration(
                            recycler.context.resources.getDimensionPixelSize(ResourceIds.dimen.nestedChildListAdapterDivider)
                        )
                    )
                }
            }
        }
    }
}
