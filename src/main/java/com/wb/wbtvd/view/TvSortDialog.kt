/*
 * Shows five sort rows (relevance, newest, oldest, A to Z, Z to A), each a clickable FrameLayout
 * paired with a tick ImageView, in a vertical layout. Each of the three constructors inflates the
 * layout and wires the same click handlers. Tapping a row whose tick is hidden hides every tick,
 * shows that row's tick, records its index in selectedPos and then calls the matching Callback
 * method. Tapping the row that is already ticked does nothing. hideRelevanceRow and inAdvanceMode
 * only change which rows are shown, and resetToRowRelevance moves the tick back to relevance
 * without calling the Callback.
 */
package com.wb.wbtvd.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.wb.wbtvd.R

class TvSortDialog : LinearLayout {

    /**
     * Each method fires once per tap that changes the selection, after the tick has moved, so an
     * implementation sees the view already showing the new choice.
     */
    interface Callback {
        fun onSortByRelevance()

        fun onSortByNewest()

        fun onSortByOldest()

        fun onSortByAtoZ()

        fun onSortByZtoA()
    }

    /**
     * Holds a single listener that addCallback replaces. While it is null, taps still move the
     * ticks and selectedPos but nobody is told.
     */
    private var listener: Callback? = null

    /**
     * Row index of the current tick: 0 relevance, 1 newest, 2 oldest, 3 A to Z, 4 Z to A. The
     * click handlers and resetToRowRelevance write it.
     */
    private var selectedPos: Int = 0

    /**
     * Only inAdvanceMode writes this; true shows the two date rows and false removes them.
     */
    private var inAdvanceMode = false

    /**
     * Used when the view is built in code. Each lookup with !! throws if the inflated layout lacks
     * that id, so the ids here and in clearAllTicks must match the layout.
     */
    constructor(context: Context) : super(context) {
        View.inflate(this.context, R.layout.advance_sorting_tv_dialog, this)
        // Asks the parent for full width and a height that wraps the rows.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        val sortByRelevanceSheet = findViewById<FrameLayout>(R.id.sortByRelevanceSheet)!!
        val sortByDateNewSheet = findViewById<FrameLayout>(R.id.sortByDateNewSheet)!!
        val sortByDateOldSheet = findViewById<FrameLayout>(R.id.sortByDateOldSheet)!!
        val sortByAtoZSheet = findViewById<FrameLayout>(R.id.sortByAtoZSheet)!!
        val sortByZtoASheet = findViewById<FrameLayout>(R.id.sortByZtoASheet)!!

        // Only the index starts at relevance; no tick is set here, so which image shows at first
        // comes from the layout.
        selectedPos = 0

        // Returning early on an already visible tick keeps a repeated tap on the current sort from
        // calling the listener again. For example, a second tap on relevance stops at the check
        // and calls nothing.
        sortByRelevanceSheet.setOnClickListener {
            val sortByRelevanceImage = findViewById<ImageView>(R.id.sortByRelevanceImage)!!
            if (sortByRelevanceImage.visibility == View.VISIBLE)
                return@setOnClickListener
            // Clearing must come before showing the new tick; the other order would hide the image
            // just made visible.
            clearAllTicks()
            selectedPos = 0
            sortByRelevanceImage.visibility = View.VISIBLE
            listener?.onSortByRelevance()
        }

        sortByDateNewSheet.setOnClickListener {
            val sortByDateNewImage = findViewById<ImageView>(R.id.sortByDateNewImage)!!
            if (sortByDateNewImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 1
            sortByDateNewImage.visibility = View.VISIBLE
            listener?.onSortByNewest()
        }

        sortByDateOldSheet.setOnClickListener {
            val sortByDateOldImage = findViewById<ImageView>(R.id.sortByDateOldImage)!!
            if (sortByDateOldImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 2
            sortByDateOldImage.visibility = View.VISIBLE
            listener?.onSortByOldest()
        }

        sortByAtoZSheet.setOnClickListener {
            val sortByAtoZImage = findViewById<ImageView>(R.id.sortByAtoZImage)!!
            if (sortByAtoZImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 3
            sortByAtoZImage.visibility = View.VISIBLE
            listener?.onSortByAtoZ()
        }

        sortByZtoASheet.setOnClickListener {
            val sortByZtoAImage = findViewById<ImageView>(R.id.sortByZtoAImage)!!
            if (sortByZtoAImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 4
            sortByZtoAImage.visibility = View.VISIBLE
            listener?.onSortByZtoA()
        }
    }

    /**
     * Uses INVISIBLE, not GONE, so each tick keeps its space and the row text does not shift when
     * the selection moves.
     */
    private fun clearAllTicks() {
        findViewById<ImageView>(R.id.sortByRelevanceImage)!!.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sortByDateNewImage)!!.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sortByDateOldImage)!!.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sortByAtoZImage)!!.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sortByZtoAImage)!!.visibility = View.INVISIBLE
    }

    /**
     * A later call replaces the earlier listener; only one is ever notified.
     */
    fun addCallback(listener: Callback) {
        this.listener = listener
    }

    companion object {
        /**
         * Builds a cancelable AlertDialog with the SortTvDialog style. No content view is set
         * here.
         */
        fun createDialog(context: Context): AlertDialog {
            return AlertDialog.Builder(context, R.style.SortTvDialog)
                .setCancelable(true)
                .create()
        }
    }

    /**
     * Constructor used when the view is inflated from XML with attributes. It does the same
     * inflation and wiring as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(this.context, R.layout.advance_sorting_tv_dialog, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        val sortByRelevanceSheet = findViewById<FrameLayout>(R.id.sortByRelevanceSheet)!!
        val sortByDateNewSheet = findViewById<FrameLayout>(R.id.sortByDateNewSheet)!!
        val sortByDateOldSheet = findViewById<FrameLayout>(R.id.sortByDateOldSheet)!!
        val sortByAtoZSheet = findViewById<FrameLayout>(R.id.sortByAtoZSheet)!!
        val sortByZtoASheet = findViewById<FrameLayout>(R.id.sortByZtoASheet)!!

        selectedPos = 0

        sortByRelevanceSheet.setOnClickListener {
            val sortByRelevanceImage = findViewById<ImageView>(R.id.sortByRelevanceImage)!!
            if (sortByRelevanceImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 0
            sortByRelevanceImage.visibility = View.VISIBLE
            listener?.onSortByRelevance()
        }

        sortByDateNewSheet.setOnClickListener {
            val sortByDateNewImage = findViewById<ImageView>(R.id.sortByDateNewImage)!!
            if (sortByDateNewImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 1
            sortByDateNewImage.visibility = View.VISIBLE
            listener?.onSortByNewest()
        }

        sortByDateOldSheet.setOnClickListener {
            val sortByDateOldImage = findViewById<ImageView>(R.id.sortByDateOldImage)!!
            if (sortByDateOldImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 2
            sortByDateOldImage.visibility = View.VISIBLE
            listener?.onSortByOldest()
        }

        sortByAtoZSheet.setOnClickListener {
            val sortByAtoZImage = findViewById<ImageView>(R.id.sortByAtoZImage)!!
            if (sortByAtoZImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 3
            sortByAtoZImage.visibility = View.VISIBLE
            listener?.onSortByAtoZ()
        }

        sortByZtoASheet.setOnClickListener {
            val sortByZtoAImage = findViewById<ImageView>(R.id.sortByZtoAImage)!!
            if (sortByZtoAImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 4
            sortByZtoAImage.visibility = View.VISIBLE
            listener?.onSortByZtoA()
        }
    }

    /**
     * Removes the relevance row from layout with GONE but leaves its tick and selectedPos as they
     * were.
     */
    fun hideRelevanceRow() {
        val sortByRelevanceSheet = findViewById<View>(R.id.sortByRelevanceSheet)!!
        sortByRelevanceSheet.visibility = GONE
    }

    /**
     * Hides or shows both date rows together. The tick does not move, so a hidden date row can
     * still hold the current tick and selectedPos 1 or 2.
     */
    fun inAdvanceMode(inAdvance: Boolean) {
        this.inAdvanceMode = inAdvance
        val sortByDateNewSheet = findViewById<FrameLayout>(R.id.sortByDateNewSheet)!!
        val sortByDateOldSheet = findViewById<FrameLayout>(R.id.sortByDateOldSheet)!!
        if (inAdvanceMode) {
            sortByDateNewSheet.visibility = View.VISIBLE
            sortByDateOldSheet.visibility = View.VISIBLE
        } else {
            sortByDateNewSheet.visibility = View.GONE
            sortByDateOldSheet.visibility = View.GONE
        }
    }

    /**
     * Constructor that also takes a default style attribute. It does the same inflation and wiring
     * as the other two.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(this.context, R.layout.advance_sorting_tv_dialog, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        val sortByRelevanceSheet = findViewById<FrameLayout>(R.id.sortByRelevanceSheet)!!
        val sortByDateNewSheet = findViewById<FrameLayout>(R.id.sortByDateNewSheet)!!
        val sortByDateOldSheet = findViewById<FrameLayout>(R.id.sortByDateOldSheet)!!
        val sortByAtoZSheet = findViewById<FrameLayout>(R.id.sortByAtoZSheet)!!
        val sortByZtoASheet = findViewById<FrameLayout>(R.id.sortByZtoASheet)!!

        selectedPos = 0

        sortByRelevanceSheet.setOnClickListener {
            val sortByRelevanceImage = findViewById<ImageView>(R.id.sortByRelevanceImage)!!
            if (sortByRelevanceImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 0
            sortByRelevanceImage.visibility = View.VISIBLE
            listener?.onSortByRelevance()
        }

        sortByDateNewSheet.setOnClickListener {
            val sortByDateNewImage = findViewById<ImageView>(R.id.sortByDateNewImage)!!
            if (sortByDateNewImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 1
            sortByDateNewImage.visibility = View.VISIBLE
            listener?.onSortByNewest()
        }

        sortByDateOldSheet.setOnClickListener {
            val sortByDateOldImage = findViewById<ImageView>(R.id.sortByDateOldImage)!!
            if (sortByDateOldImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 2
            sortByDateOldImage.visibility = View.VISIBLE
            listener?.onSortByOldest()
        }

        sortByAtoZSheet.setOnClickListener {
            val sortByAtoZImage = findViewById<ImageView>(R.id.sortByAtoZImage)!!
            if (sortByAtoZImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 3
            sortByAtoZImage.visibility = View.VISIBLE
            listener?.onSortByAtoZ()
        }

        sortByZtoASheet.setOnClickListener {
            val sortByZtoAImage = findViewById<ImageView>(R.id.sortByZtoAImage)!!
            if (sortByZtoAImage.visibility == View.VISIBLE)
                return@setOnClickListener
            clearAllTicks()
            selectedPos = 4
            sortByZtoAImage.visibility = View.VISIBLE
            listener?.onSortByZtoA()
        }
    }

    /**
     * Works like a tap on the relevance row but does not call the listener, and it also gives
     * focus to that row. If relevance is already ticked it returns before requestFocus, so focus
     * stays where it was.
     */
    fun resetToRowRelevance() {
        val sortByRelevanceImage = findViewById<ImageView>(R.id.sortByRelevanceImage)!!
        if (sortByRelevanceImage.visibility == View.VISIBLE)
            return
        clearAllTicks()
        selectedPos = 0
        sortByRelevanceImage.visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.sortByRelevanceSheet)!!.requestFocus()
    }
}
