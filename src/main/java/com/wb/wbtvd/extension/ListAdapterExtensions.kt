/*
 * Helpers an adapter calls while binding, to pad the last row's bottom and to find which position
 * is the last.
 */
package com.wb.wbtvd.extension

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.addBottomPadding(holder: RecyclerView.ViewHolder) {
    val paddingBottom = holder.itemView.resources.getDimensionPixelSize(R.dimen.adapterBottomPadding)
    holder.itemView.setPadding(0, 0, 0, paddingBottom)
}

/**
 * Resets all four paddings to zero, so any other padding on the item view is lost.
 */
fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.removeBottomPadding(holder: RecyclerView.ViewHolder) {
    holder.itemView.setPadding(0, 0, 0, 0)
}

/**
 * With itemCount 5, only position 4 gives true.
 */
fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.isLastPosition(position: Int): Boolean = position + 1 == itemCount
