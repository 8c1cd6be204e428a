/*
 * Turns a talent role into a localized heading. create inflates the section row binding. bind
 * picks the string resource that matches the role and writes it into the section name view.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources.StringIds
import com.wb.brainiac.model.TitleTalent.RoleInTitleEnum
import com.wb.wbtvd.databinding.ItemTitleEpisodesSynopsisSectionBinding

class SectionViewHolder(
    val binding: ItemTitleEpisodesSynopsisSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            // Inflates the row without attaching it to parent. RecyclerView attaches it later, and
            // parent still supplies the layout params.
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleEpisodesSynopsisSectionBinding.inflate(inflater, parent, false)
            return SectionViewHolder(binding)
        }
    }

    /**
     * The when is an expression over the enum with no else branch, so it must cover every
     * constant. Adding a role to RoleInTitleEnum stops compilation here until that role is mapped
     * to a string. Strings come from the row's own context, so they follow that context's locale
     * and configuration.
     */
    fun bind(role: RoleInTitleEnum) {
        val context = binding.root.context
        binding.sectionName.text = when (role) {
            RoleInTitleEnum.ACTOR -> context.getString(StringIds.roleActor)
            RoleInTitleEnum.DIRECTOR -> context.getString(StringIds.roleDirector)
            RoleInTitleEnum.PRODUCER -> context.getString(StringIds.roleProducer)
            RoleInTitleEnum.VOICE_TALENT -> context.getString(StringIds.roleVoiceTalent)
            RoleInTitleEnum.HOST -> context.getString(StringIds.roleHost)
            RoleInTitleEnum.WRITER -> context.getString(StringIds.roleWriter)
            RoleInTitleEnum.MUSICIAN -> context.getString(StringIds.roleMusician)
            RoleInTitleEnum.CHOREOGRAPHER -> context.getString(StringIds.roleChoreographer)
            RoleInTitleEnum.EXECUTIVE_PRODUCER -> context.getString(StringIds.roleExecutiveProducer)
            RoleInTitleEnum.GUEST_STAR -> context.getString(StringIds.roleGuestStar)
            RoleInTitleEnum.AUTHOR -> context.getString(StringIds.roleAuthor)
            RoleInTitleEnum.ANIMATED_CHARACTER -> context.getString(StringIds.roleAnimatedCharacter)
            RoleInTitleEnum.MISC_CREW -> context.getString(StringIds.roleMiscCrew)
            RoleInTitleEnum.CREATOR -> context.getString(StringIds.roleCreator)
            // UNDEFINED still gets its own label rather than an empty heading.
            RoleInTitleEnum.UNDEFINED -> context.getString(StringIds.roleUndefined)
        }
    }
}
