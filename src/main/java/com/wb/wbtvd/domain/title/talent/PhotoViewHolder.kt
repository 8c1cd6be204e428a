/*
 * Shows one talent's full name, character name and portrait thumbnail in a RecyclerView row.
 * create inflates the binding unattached, and bind fills it each time the holder is reused.
 */
package com.wb.wbtvd.domain.title.talent

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleTalentPhotoBinding
import com.wb.wbtvd.extension.toGlideUrl

class PhotoViewHolder(val binding: ItemTitleTalentPhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): PhotoViewHolder {
            val binding =
                ItemTitleTalentPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return PhotoViewHolder(binding)
        }
    }

    fun bind(glide: RequestManager, talent: TitleTalent, onClickListener: (TitleTalent) -> Unit) {
        binding.talentDisplayName.text = talent.displayTalentFullName
        binding.characterDisplayName.text = talent.characterNameInTitle
        // A null portrait URL skips toGlideUrl and passes null to Glide. A failed load shows the
        // grey user icon, and the image is center-cropped and cross-faded in.
        glide
            .load(talent.defaultImagePortraitThumbnailUrl?.toGlideUrl())
            .error(R.drawable.ic_user_grey_24dp)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.thumbnail)

        // The listener is replaced on each bind, so a click reports the talent bound last.
        binding.root.setOnClickListener { onClickListener(talent) }
    }
}
