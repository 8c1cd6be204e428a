/*
 * Shows a section heading in the talent list by turning a title-talent role into its localized
 * label. create inflates the row's binding against the parent without attaching it. bind then sets
 * the heading text each time the row is reused for another section.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources.StringIds

import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ItemTitleTalentSectionBinding

class SectionViewHolder(val binding: ItemTitleTalentSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            // Passing false leaves attaching to the RecyclerView, and passing the parent lets the
            // row's layout params be resolved against it.
            val binding = ItemTitleTalentSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(binding)
        }
    }

    /**
     * The when is an expression with no else branch, so it must cover every RoleInTitleEnum
     * constant. Adding a constant stops this from compiling until a label is mapped here. Each
     * label is read from the view's own context, so it follows that context's locale and
     * configuration.
     */
    fun bind(role: TitleTalent.RoleInTitleEnum) {
        val context = binding.root.context
        val section = binding.sectionName
        section.text = when (role) {
            TitleTalent.RoleInTitleEnum.WRITER -> context.getString(StringIds.roleWriter)
            TitleTalent.RoleInTitleEnum.DIRECTOR -> context.getString(StringIds.roleDirector)
            TitleTalent.RoleInTitleEnum.CREATOR -> context.getString(StringIds.roleCreator)
            TitleTalent.RoleInTitleEnum.ACTOR -> context.getString(StringIds.roleActor)
            TitleTalent.RoleInTitleEnum.UNDEFINED -> context.getString(StringIds.roleUndefined)
            TitleTalent.RoleInTitleEnum.PRODUCER -> context.getString(StringIds.roleProducer)
            TitleTalent.RoleInTitleEnum.ANIMATED_CHARACTER -> context.getString(StringIds.roleAnimatedCharacter)
            TitleTalent.RoleInTitleEnum.HOST -> context.getString(StringIds.roleHost)
            TitleTalent.RoleInTitleEnum.AUTHOR -> context.getString(StringIds.roleAuthor)
            TitleTalent.RoleInTitleEnum.MUSICIAN -> context.getString(StringIds.roleMusician)
            TitleTalent.RoleInTitleEnum.CHOREOGRAPHER -> context.getString(StringIds.roleChoreographer)
            TitleTalent.RoleInTitleEnum.VOICE_TALENT -> context.getString(StringIds.roleVoiceTalent)
            TitleTalent.RoleInTitleEnum.EXECUTIVE_PRODUCER -> context.getString(StringIds.roleExecutiveProducer)
            TitleTalent.RoleInTitleEnum.GUEST_STAR -> context.getString(StringIds.roleGuestStar)
            TitleTalent.RoleInTitleEnum.MISC_CREW -> context.getString(StringIds.roleMiscCrew)
        }
    }

}
