/*
 * Builds a row of equally wide BottomTabItem cells from icon and label resource pairs and chains
 * them side by side. A gold bar, 4 dp high, marks the chosen tab and slides to the top edge of
 * each newly chosen one. addBottomTabs creates and tags each item, then lays out the chain and
 * creates the bar once the last item is added. Taps go through one shared click listener that asks
 * listener whether to accept the choice, and only then updates currentSelection, the selected
 * flags and the bar. setCurrentItem does the same without asking listener.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.wb.wbtvd.R
import com.wb.wbtvd.extension.dpToPx

class BottomTabView : ConstraintLayout {
    interface BottomTabListener {
        fun onItemSelected(item: View): Boolean
    }

    /**
     * Items are kept in the order they were added, and each item's tag holds its index in this
     * list.
     */
    var list: MutableList<BottomTabItem> = mutableListOf()
    var listener: BottomTabListener? = null
    var indicator: View? = null
    /**
     * Index into list; selectedItem reads list at this index.
     */
    var currentSelection = 0

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * A false or null answer, including having no listener at all, leaves the selection unchanged.
     * The clicked item is found by tag, which addBottomTabs set to its index.
     */
    private val onClick = OnClickListener {
        if (listener?.onItemSelected(it) == true) {
            val selected = list.first { item -> item.tag == it.tag }
            currentSelection = list.indexOf(selected)
            list.forEach { item ->
                item.isSelected = item == it
            }
            animateIndicator(it)
        }
    }

    /**
     * Clones the current constraints and pins the bar's start, top and end to the target view. It
     * applies them inside a 170 ms delayed transition so the bar animates rather than jumps.
     * Returns null while no bar exists.
     */
    private fun animateIndicator(v: View) = indicator?.let { indicatorView ->
        val transition = AutoTransition().apply { duration = 170 }
        val constraints = ConstraintSet().apply {
            clone(this@BottomTabView)
            connect(indicatorView.id, ConstraintSet.START, v.id, ConstraintSet.START)
            connect(indicatorView.id, ConstraintSet.TOP, v.id, ConstraintSet.TOP)
            connect(indicatorView.id, ConstraintSet.END, v.id, ConstraintSet.END)
        }
        TransitionManager.beginDelayedTransition(this, transition)
        constraints.applyTo(this)
    }

    /**
     * MATCH_CONSTRAINT with spread gives every item an equal share of the width, and each edge
     * links to a neighbour or the parent. Example with three items: item 0 runs from parent start
     * to item 1, item 1 from item 0 to item 2, and item 2 from item 1 to parent end. A single item
     * spans parent to parent.
     */
    private fun setViewConstraints() = list.forEachIndexed { index, bottomTabItem ->
        (bottomTabItem.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_CONSTRAINT
            height = LayoutParams.MATCH_PARENT
            matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_SPREAD
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            if (index == 0) {
                startToStart = LayoutParams.PARENT_ID
                if (list.size > 1) endToStart = list[1].id else endToEnd = LayoutParams.PARENT_ID
            } else if (index in 1 until list.lastIndex) {
                startToEnd = getChildAt(index - 1).id
                endToStart = getChildAt(index + 1).id
            } else if (index == list.lastIndex) {
                startToEnd = list[index - 1].id
                endToEnd = LayoutParams.PARENT_ID
            }
            bottomTabItem.layoutParams = this
        }
    }

    /**
     * Each pair is (icon drawable resource, label string resource). The tag is set after adding,
     * so it equals the item's index. An empty list adds nothing and creates no bar.
     */
    fun addBottomTabs(bottomTabs: List<Pair<Int, Int>>) = bottomTabs.forEachIndexed { index, pair ->
        val item = BottomTabItem(context).apply {
            setIcon(pair.first)
            setLabel(pair.second)
            setOnClickListener(onClick)
        }
        list.add(item)
        item.tag = list.indexOf(item)
        item.id = generateViewId()
        addView(item)
        if (index == bottomTabs.lastIndex) setViewConstraints().also {
            setIndicator()
        }
    }

    val selectedItem: BottomTabItem get() = list[currentSelection]

    fun hideTab(index: Int) {
        if (list.isNotEmpty() && list.size > index) list[index].visibility = GONE
    }

    fun hideTabs(totalTabs: Int) =
        (1..totalTabs).forEach { i -> list[i].visibility = GONE }

    fun isEmpty(): Boolean = list.isEmpty()

    fun isTabVisible(index: Int): Boolean =
        list.isNotEmpty() && list.size > index && list[index].visibility == VISIBLE

    fun remove() {
        // No-op.
    }

    /**
     * Works with child indices, so the tabs must be the first children, in list order. Returns
     * false only when there are no tabs.
     */
    fun setCurrentItem(index: Int): Boolean = if (list.isNotEmpty()) {
        currentSelection = index
        val child = getChildAt(index)
        animateIndicator(child)
        list.forEach { tab -> tab.isSelected = tab == list[currentSelection] }
        true
    } else false

    fun showAll() {
        list.forEach { tab -> tab.visibility = VISIBLE }
    }

    fun showTab(index: Int) {
        if (list.isNotEmpty() && list.size > index) list[index].visibility = VISIBLE
    }

    /**
     * The bar is added after all items, so child 0 is still the first tab. It starts aligned to
     * that tab's start, end and top.
     */
    private fun setIndicator() {
        indicator = View(context).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.gold_full
                )
            )
            id = generateViewId()
        }
        addView(indicator)
        indicator?.let { indicatorView ->
            val params = (indicatorView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_CONSTRAINT
                height = 4.dpToPx(context)
                startToStart = getChildAt(0).id
                endToEnd = getChildAt(0).id
                topToTop = getChildAt(0).id
            }
            indicatorView.layoutParams = params
        }
    }

}
