/*
 * Holds a text-only talent row. create inflates the binding and adds a focus listener that scales
 * the row to 110% while it has focus and back to 100% when focus leaves. bind writes only the
 * talent's display name.
 */
package com.wb.wbtvd.tvdomain.title.talent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.databinding.ItemTvTitleTalentTextBinding

class TVTextViewHolder(val binding: ItemTvTitleTalentTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TVTextViewHolder {

            val inflater = LayoutInflater.from(parent.context)

            return TVTextViewHolder(
                ItemTvTitleTalentTextBinding.inflate(inflater, parent, false))
                .also {
                    it.binding.root.setOnFocusChangeListener { view, hasFocus ->
                        view.animate().scaleX(if (hasFocus) 1.1f else 1f)
                            .scaleY(if (hasFocus) 1.1f else 1f)
                            .start()
                    }
                }
        }
    }

    /**
     * Only the name is set here; the row gets no click listener.
     */
    fun bind(talent: TitleTalent) {
        binding.talentDisplayName.text = talent.displayTalentFullName
    }

}
