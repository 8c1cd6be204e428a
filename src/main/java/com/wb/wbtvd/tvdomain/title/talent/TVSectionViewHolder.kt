/*
 * Shows a section header row that names a talent role. create inflates the binding and installs a
 * focus listener once per holder. The header grows to 110% while it has focus and returns to full
 * size when focus leaves. The listener sits on the root view, so it stays in place through every
 * later bind. bind maps each RoleInTitleEnum value to its string resource and writes it into the
 * section name.
 */
package com.wb.wbtvd.tvdomain.title.talent

import app.resources.StringIds

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ItemTvTitleTalentSectionBinding

class TVSectionViewHolder(
    val binding: ItemTvTitleTalentSectionBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TVSectionViewHolder {

            val inflater = LayoutInflater.from(parent.context)

            return TVSectionViewHolder(
                ItemTvTitleTalentSectionBinding.inflate(inflater, parent, false)
            ).also {
                // ViewPropertyAnimator starts from the current scale, so a quick focus change
                // blends from wherever the last animation stopped instead of jumping.
                it.binding.root.setOnFocusChangeListener { view, hasFocus ->
                    view.animate().scaleX(if (hasFocus) 1.1f else 1f)
                        .scaleY(if (hasFocus) 1.1f else 1f)
                        .start()
                }
            }
        }
    }

    fun bind(role: TitleTalent.RoleInTitleEnum) {

        // The row view's context is used, so the strings resolve with that view's resources and
        // locale.
        val context = binding.root.context

        // The when has no else branch and covers every enum constant. Adding a constant therefore
        // fails to compile until a string is chosen for it.
        binding.sectionName.text = when (role) {
            TitleTalent.RoleInTitleEnum.ACTOR -> context.getString(StringIds.roleActor)
            TitleTalent.RoleInTitleEnum.DIRECTOR -> context.getString(StringIds.roleDirector)
            TitleTalent.RoleInTitleEnum.PRODUCER -> context.getString(StringIds.roleProducer)
            TitleTalent.RoleInTitleEnum.VOICE_TALENT -> context.getString(StringIds.roleVoiceTalent)
            TitleTalent.RoleInTitleEnum.HOST -> context.getString(StringIds.roleHost)
            TitleTalent.RoleInTitleEnum.WRITER -> context.getString(StringIds.roleWriter)
            TitleTalent.RoleInTitleEnum.MUSICIAN -> context.getString(StringIds.roleMusician)
            TitleTalent.RoleInTitleEnum.CHOREOGRAPHER -> context.getString(StringIds.roleChoreographer)
            TitleTalent.RoleInTitleEnum.EXECUTIVE_PRODUCER -> context.getString(StringIds.roleExecutiveProducer)
            TitleTalent.RoleInTitleEnum.GUEST_STAR -> context.getString(StringIds.roleGuestStar)
            TitleTalent.RoleInTitleEnum.AUTHOR -> context.getString(StringIds.roleAuthor)
            TitleTalent.RoleInTitleEnum.ANIMATED_CHARACTER -> context.getString(StringIds.roleAnimatedCharacter)
            TitleTalent.RoleInTitleEnum.MISC_CREW -> context.getString(StringIds.roleMiscCrew)
            TitleTalent.RoleInTitleEnum.CREATOR -> context.getString(StringIds.roleCreator)
            TitleTalent.RoleInTitleEnum.UNDEFINED -> context.getString(StringIds.roleUndefined)
        }
    }
}
