/*
 * View holder for a loading placeholder row in the TV episode list, built from its own layout and
 * with no bind logic.
 */
package com.wb.wbtvd.tvdomain.title.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class TVEpisodePlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): TVEpisodePlaceholderViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_tv_title_episodes_itemplaceholder,
                parent,
                false
            )

            return TVEpisodePlaceholderViewHolder(view)
        }
    }
}
