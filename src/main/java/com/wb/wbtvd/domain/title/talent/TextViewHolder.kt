/*
 * Row holder for a talent name. create inflates the view binding with the parent's context, and
 * bind writes the talent's full display name into its text view.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ItemTitleTalentTextBinding

internal class TextViewHolder(
    val binding: ItemTitleTalentTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(talent: TitleTalent) {
        // A reused holder gets bind called again, so the name replaces whatever the previous
        // talent showed.
        binding.talentDisplayName.text = talent.displayTalentFullName
    }

    companion object {

        /**
         * Returns a new [TextViewHolder], inflated from [R.layout.item_title_talent_text]
         */
        fun create(parent: ViewGroup): TextViewHolder {
            val binding = ItemTitleTalentTextBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            return TextViewHolder(binding)
        }
    }
}
