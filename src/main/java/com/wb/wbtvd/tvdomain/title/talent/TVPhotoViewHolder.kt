/*
 * Holds one talent photo row. create inflates the generated view binding. bind fills the name and
 * character text views, sends clicks on the whole row to the caller's listener with that talent,
 * and loads the portrait thumbnail through the Glide request manager it is given.
 */
package com.wb.wbtvd.tvdomain.title.talent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvTitleTalentPhotoBinding
import com.wb.wbtvd.extension.toGlideUrl

class TVPhotoViewHolder(val binding: ItemTvTitleTalentPhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TVPhotoViewHolder {

            return TVPhotoViewHolder(
                ItemTvTitleTalentPhotoBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false))
        }
    }

    fun bind(glide: RequestManager, talent: TitleTalent, onClickListener: (TitleTalent) -> Unit) {

            binding.talentDisplayName.text = talent.displayTalentFullName

            binding.characterDisplayName.text = talent.characterNameInTitle

            // The listener is replaced on every bind, so a recycled row reports the talent it
            // currently shows.
            binding.root.setOnClickListener { onClickListener(talent) }

        // The placeholder drawable fills the thumbnail until the image arrives, and loading into
        // the same view again replaces any earlier request for it.
        glide.load(talent.defaultImagePortraitThumbnailUrl?.toGlideUrl())
            .placeholder(R.drawable.talent_placeholder)
            .into(binding.thumbnail)


    }

}
