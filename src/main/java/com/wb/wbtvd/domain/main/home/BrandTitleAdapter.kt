/*
 * Shows a grid of event titles for one brand as cards, each with a poster image, a name, a
 * favourite marker, and click and long-press callbacks that pass the title id. The list is held in
 * eventTitles, and each view holder reads its item by adapter position when bound. The public
 * helpers change that list in place or replace it, then send the matching notify call so
 * RecyclerView rebinds only the affected positions.
 */
package com.wb.wbtvd.domain.main.home

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.EventTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemBrandTitleItemBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.utils.SizeUtils

/**
 * The two callbacks get the title id of the card. Long press also gets its current favourite flag.
 * Cards whose titleId is null never call either one.
 */
class BrandTitleAdapter(
    var brand: Brand?,
    var eventTitles: MutableList<EventTitle>,
    val onItemClickListener: (view: View, Long) -> Unit,
    val onLongPressListener: (Long, Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when the first holder is created, so it is always ready before any bind, which uses it
     * for Glide.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return eventTitles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds for all positions.
        val myHolder = holder as BrandTitleViewHolder
        myHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return BrandTitleViewHolder(ItemBrandTitleItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class BrandTitleViewHolder(val binding: ItemBrandTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Card size only needs setting once per holder, and recycled holders keep it across later
         * binds.
         */
        private var initialized = false

        private fun showGenericStyle(show: Boolean) {
            binding.thumbnailLogo.visibility = if (show) View.VISIBLE else View.GONE
            binding.thumbnailTitle.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun bind() {
            // Reads the holder's own current position, so binds after inserts or removals still
            // pick the right item.
            val title = eventTitles[bindingAdapterPosition]

            val displayTitle = title.title?.name ?: ""

            // 텍스트 설정
            binding.titleName.text = displayTitle
            // The text overlay stays hidden until the image fails, then it stands in for the
            // poster.
            binding.thumbnailTitle.text = displayTitle //예외케이스용 미리 저장

            //이미지 설정
            Glide.with(context)
                .load(title.title?.defaultImagePortraitPreviewUrl?.toGlideUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        //이미지 로드 실패
                        showGenericStyle(true)
                        // Returning false lets Glide still run its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        //이미지 로드 성공
                        showGenericStyle(false)
                        // Returning false lets Glide put the drawable into brandImage itself.
                        return false
                    }
                }).into(binding.brandImage)

            // 즐겨찾기된 타이틀일 때
            if (title.isFavorite) {
                val favIcon = binding.favIcon
                favIcon.scaleIn(250L)
                favIcon.visibility = View.VISIBLE
            } else binding.favIcon.visibility = View.GONE

            //클릭 이벤트 설정
            itemView.setOnClickListener { view ->
                view.blockDoubleClick()
                title.titleId?.let {
                    onItemClickListener(view, it)
                }
            }

            itemView.setOnLongClickListener {
                it.blockDoubleClick()
                title.titleId?.let { onLongPressListener(it, title.isFavorite) }
                // Returning true consumes the long press, so the normal click does not also fire.
                true
            }

            // Click listeners and favourite state are set on every bind because the item changes,
            // but layout params are set only once.
            if (initialized) return

            // 레이아웃 초기화
            val layoutParams = itemView.layoutParams as GridLayoutManager.LayoutParams
            // Card width is computed from the item view, and the height follows the content.
            layoutParams.width = SizeUtils.calculateCardWidth(itemView)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams

            initialized = true
        }
    }

    fun removeItem(title: Title, eventTitle: EventTitle) {
        // Matches by identity, so only the exact same EventTitle instance is removed, not an equal
        // copy.
        eventTitles.find { it === eventTitle }?.let {
            val removeIdx = eventTitles.indexOf(it)
            eventTitles.removeAt(removeIdx)
            notifyItemRemoved(removeIdx)
        }
    }

    fun sortBrandTitles(sortType: Int) {
        // sortedBy puts null keys first, so names "B", null, "A" ascending become null, "A", "B",
        // and descending puts the null last. Unknown ids keep the current order.
        val sortedList = when (sortType) {
            R.id.sortByTitleAsc -> {
                eventTitles.sortedBy { it.title?.name }
            }

            R.id.sortByDateAsc -> {
                eventTitles.sortedBy { it.title?.titleReleaseDate }
            }

            R.id.sortByTitleDesc -> {
                eventTitles.sortedByDescending { it.title?.name }
            }

            R.id.sortByDateDesc -> {
                eventTitles.sortedByDescending { it.title?.titleReleaseDate }
            }

            else -> eventTitles
        }
        // The adapter gets a new list, so outside references to the old one no longer change the
        // grid.
        this.eventTitles = sortedList.toMutableList()
        // The item count is unchanged, so all positions are rebound with their new items.
        notifyItemRangeChanged(0, eventTitles.size)
    }

    fun updateItem(title: Title, eventTitle: EventTitle) {
        eventTitles.find { it === eventTitle }?.let { item ->
            val position = eventTitles.indexOf(item)
            // A title whose action type is UNDEFINED is dropped from the grid instead of updated.
            if (title.actionType == Title.ActionTypeEnum.UNDEFINED) {
                // 아무 액션 없는 케이스, 리스트에서 삭제
                eventTitles.removeAt(position)
                notifyItemRemoved(position)
            } else {
                // 기타 UPDATE 케이스는 반영, 즐겨찾기 정보 업데이트
                item.title = title
                // The favourite flag is recomputed from the shared favourites map by the item's
                // id, not taken from the incoming title.
                item.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(item.titleId)
                notifyItemChanged(position)
            }
        }
    }

    fun updateItem(titleId: Long) {
        // Only the first item with this id is refreshed. An unknown id does nothing.
        eventTitles.find { it.titleId == titleId }?.let { item ->
            val position = eventTitles.indexOf(item)
            item.isFavorite = FavoritesSingletonProvider.favoritesMap.containsKey(titleId)
            notifyItemChanged(position)
        }
    }
}
