package com.wb.wbtvd.domain.login.locale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

/**
 * Fallback holder for view types the locale adapter does not recognise. It binds nothing.
 */
class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {

        fun create(parent: ViewGroup): EmptyViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
