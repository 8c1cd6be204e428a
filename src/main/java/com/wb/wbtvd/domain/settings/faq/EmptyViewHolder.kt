/*
 * Supplies a placeholder row for the FAQ list. create inflates the item_empty layout under the
 * parent without attaching it, and the holder has no bind step.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

  companion object {

    fun create(parent: ViewGroup): EmptyViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return EmptyViewHolder(inflater.inflate(R.layout.item_empty, parent, false))
    }
  }
}
