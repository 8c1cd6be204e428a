/*
 * Shows one focusable key per string passed to setKeyData and, whenever a key gains focus, stores
 * its adapter position in a companion field. That field is static, so every adapter instance
 * shares it, and it keeps its last value after the keys are replaced.
 */
package com.wb.wbtvd.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.ResourceIds

/**
 * The keys of [CustomMiniKeyboardView]'s grid, one label each; the position of the key last
 * focused is kept in [newKeyBoardItemPosition] for the search screen's focus moves.
 */
class KeyboardsAdapter : RecyclerView.Adapter<KeyboardsAdapter.KeyViewHolder>() {

    private var keyData: List<String> = emptyList()

    class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyPad: TextView = itemView.findViewById(ResourceIds.id.tv_keyPad)!!
    }

    fun setKeyData(keys: List<String>) {
        keyData = keys
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = keyData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds.layout.key_pad_item, parent, false)
        // Each key must be focusable, or the focus listener bound in onBindViewHolder would never
        // fire.
        view.isFocusable = true
        return KeyViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        holder.keyPad.text = keyData[position]
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // bindingAdapterPosition is read when focus arrives, so a key that moved after
                // binding reports its current index; it is -1 (NO_POSITION) once the holder has
                // left the adapter.
                setNewKeyBoardItemPosition(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        @JvmField
        var newKeyBoardItemPosition = 0

        @JvmStatic
        fun setNewKeyBoardItemPosition(position: Int) {
            newKeyBoardItemPosition = position
        }
    }
}
