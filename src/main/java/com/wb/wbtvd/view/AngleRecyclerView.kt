/*
 * Keeps a RecyclerView from claiming touch gestures that run along an axis its layout manager
 * cannot scroll, so a parent can take them instead. A scroll listener set up in the constructor
 * tracks whether the list is still moving. onInterceptTouchEvent records the down point and reads
 * that flag on each new touch. It then compares each move against that point to find the dominant
 * axis.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Only the three-argument constructor registers the scroll listener. The other two constructors
 * delegate to it, so every view updates scrolling.
 */
class AngleRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // The flag is true while dragging or settling and false only at idle; the ACTION_DOWN
        // branch below reads it.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrolling = newState != SCROLL_STATE_IDLE
            }
        })
    }

    private var scrolling: Boolean = false
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var orientation: Int = LinearLayoutManager.VERTICAL

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Without a layout manager there is no axis to check, so the default interception runs
        // unchanged.
        val layoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)
        when (e?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // A down that lands while the list is still moving is handed to the base class as
                // an up event instead. The copy from obtain is recycled once its result is read.
                if (scrolling) {
                    val upEvent = MotionEvent.obtain(e)
                    upEvent.action = MotionEvent.ACTION_UP
                    val intercepted = super.onInterceptTouchEvent(upEvent)
                    upEvent.recycle()
                    return intercepted
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float = e.x - lastX
                val dy: Float = e.y - lastY
                // Movement is measured from the down point, not the previous move. Example: dx =
                // 30, dy = 10 counts as horizontal, so a vertical-only layout returns false. A tie
                // also counts as horizontal.
                if (abs(dy) > abs(dx)) {
                    if (!layoutManager.canScrollVertically()) {
                        return false
                    }
                } else {
                    if (!layoutManager.canScrollHorizontally()) {
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        if (layout is LinearLayoutManager) {
            orientation = layout.orientation
        }
    }
}
