/*
 * Shows a knowledge-base section name as a FAQ list row. create inflates the row binding without
 * attaching it to the parent. bind must run on every reuse so the shown name is replaced.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.KnowledgeBaseSection
import com.wb.wbtvd.databinding.ItemSettingsFaqSectionBinding

class SectionViewHolder(val binding: ItemSettingsFaqSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            val binding = ItemSettingsFaqSectionBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(binding)
        }
    }

    fun bind(section: KnowledgeBaseSection) {
        binding.displayName.text = section.name
    }
}
