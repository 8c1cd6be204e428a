/*
 * RecyclerView adapter for season names in a dialog. The entry at index selected is shown in bold
 * gold, and taps are reported by adapter position through onChoiceClickListener. The context field
 * is captured from the parent in onCreateViewHolder and must be set before onBindViewHolder or
 * getCornerRadii reads it. getCornerRadii rounds the top corners of the first row and the bottom
 * corners of the last row.
 */
package com.wb.wbtvd.domain.title

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R
import com.wb.wbtvd.extension.dpToPx

class SeasonsDialogAdapter(
        private val choices: Array<String>,
        private val selected: Int,
        private val onChoiceClickListener: (selection: Int) -> Unit
) : RecyclerView.Adapter<SeasonsDialogAdapter.SeasonDialogViewHolder>() {


    inner class SeasonDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fails at once if item_dialog_season has no seasonText TextView.
         */
        var seasonText: TextView = itemView.findViewById<TextView>(R.id.seasonText)!!

        /**
         * Returns eight values: x and y radii for the top-left, top-right, bottom-right and
         * bottom-left corners, in the standard Android corner-radii order. With a single choice,
         * position 0 matches the first branch, so only the top corners are rounded.
         */
        fun getCornerRadii(): FloatArray {
            // Converts 25 dp to pixels using the adapter's captured context.
            val densityCornerRadius = 25.dpToPx(context).toFloat()
            return when (absoluteAdapterPosition) {
                0 -> floatArrayOf(
                        densityCornerRadius, densityCornerRadius,
                        densityCornerRadius, densityCornerRadius,
                        0f, 0f, 0f, 0f)
                choices.lastIndex -> floatArrayOf(
                        0f, 0f, 0f, 0f,
                        densityCornerRadius, densityCornerRadius,
                        densityCornerRadius, densityCornerRadius)
                else -> floatArrayOf(
                        0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f)
            }
        }

        init {
            itemView.setOnClickListener {
                // The position can be RecyclerView.NO_POSITION (-1) if the row is tapped while it
                // is being removed.
                onChoiceClickListener(absoluteAdapterPosition)
            }
        }
    }

    /**
     * Set in onCreateViewHolder; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: SeasonDialogViewHolder, position: Int) {
        with(holder.seasonText) {
            text = choices[position]
            // Font and color both depend on position == selected, so a selected value outside the
            // choices range highlights no row.
            typeface = ResourcesCompat.getFont(
                    context,
                    if (position == selected) com.wb.brainiac.R.font.inter_bold else com.wb.brainiac.R.font.inter_regular
            )
            setTextColor(
                    ContextCompat.getColor(
                            context,
                            if (position == selected) R.color.gold_full else R.color.light_full
                    )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonDialogViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_dialog_season, parent, false)
        return SeasonDialogViewHolder(view)
    }

    override fun getItemCount(): Int = choices.size

}
