/*
 * Shows a section heading in the synopsis list: create inflates the view-binding, and bind turns a
 * talent role into a localized label in sectionName. The label is read through the root view's
 * context, so it follows that view's resources and locale.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import app.resources.StringIds

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.TitleTalent.RoleInTitleEnum
import com.wb.wbtvd.databinding.ItemTitleSynopsisSectionBinding

class SectionViewHolder(
    val binding: ItemTitleSynopsisSectionBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Called on every bind, so the heading is fully replaced for reused holders; each enum value
     * maps to its own string resource.
     */
    fun bind(
        role: RoleInTitleEnum
    ) {
        // Taken from the root view so string lookups use the same context the row was inflated
        // with.
        val context = binding.root.context
        binding.apply {
            // The when is an expression with no else branch, so it must cover every
            // RoleInTitleEnum value; a new value fails compilation here until a branch is added.
            sectionName.text = when(role) {
                RoleInTitleEnum.ANIMATED_CHARACTER -> {
                    context.getString(StringIds.roleAnimatedCharacter)
                }
                RoleInTitleEnum.ACTOR -> {
                    context.getString(StringIds.roleActor)
                }
                RoleInTitleEnum.AUTHOR -> {
                    context.getString(StringIds.roleAuthor)
                }
                RoleInTitleEnum.CHOREOGRAPHER -> {
                    context.getString(StringIds.roleChoreographer)
                }
                RoleInTitleEnum.CREATOR -> {
                    context.getString(StringIds.roleCreator)
                }
                RoleInTitleEnum.DIRECTOR -> {
                    context.getString(StringIds.roleDirector)
                }
                RoleInTitleEnum.EXECUTIVE_PRODUCER -> {
                    context.getString(StringIds.roleExecutiveProducer)
                }
                RoleInTitleEnum.GUEST_STAR -> {
                    context.getString(StringIds.roleGuestStar)
                }
                RoleInTitleEnum.HOST -> {
                    context.getString(StringIds.roleHost)
                }
                RoleInTitleEnum.MISC_CREW -> {
                    context.getString(StringIds.roleMiscCrew)
                }
                RoleInTitleEnum.MUSICIAN -> {
                    context.getString(StringIds.roleMusician)
                }
                RoleInTitleEnum.PRODUCER -> {
                    context.getString(StringIds.roleProducer)
                }
                // UNDEFINED still gets its own label rather than leaving the heading blank.
                RoleInTitleEnum.UNDEFINED -> {
                    context.getString(StringIds.roleUndefined)
                }
                RoleInTitleEnum.VOICE_TALENT -> {
                    context.getString(StringIds.roleVoiceTalent)
                }
                RoleInTitleEnum.WRITER -> {
                    context.getString(StringIds.roleWriter)
                }
            }
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false so RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): SectionViewHolder {
            val binding = ItemTitleSynopsisSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SectionViewHolder(binding)
        }
    }
}
