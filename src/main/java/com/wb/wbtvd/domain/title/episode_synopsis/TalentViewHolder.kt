/*
 * Holds a talent row binding and, on bind, shows the talent's full display name in its one text
 * view.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ItemTitleEpisodesSynopsisTalentBinding

class TalentViewHolder(
    val binding: ItemTitleEpisodesSynopsisTalentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TalentViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleEpisodesSynopsisTalentBinding.inflate(inflater, parent, false)
            return TalentViewHolder(binding)
        }
    }

    /**
     * Reads only displayTalentFullName from the talent, and each rebind of a recycled holder
     * overwrites the name view.
     */
    fun bind(talent: TitleTalent) {
        binding.talentDisplayName.text = talent.displayTalentFullName
    }

}
