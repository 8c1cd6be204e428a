/*
 * Shows a download group's header, a title with a chevron icon, that callers fill through two
 * setters. The view registers itself as its own touch listener and consumes every touch.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.wb.wbtvd.R

import timber.log.Timber

class DownloadGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener{


    private val groupTitle:TextView
    private val groupChevron:ImageView
    init {
        LayoutInflater.from(context).inflate(R.layout.item_download_group, this, true)
        groupTitle = findViewById(R.id.groupTitle)!!
        groupChevron = findViewById(R.id.groupChevron)!!

        // onTouch returns true for every event, so the view's own onTouchEvent is not reached, and
        // with it any click listener set on this view. An ACTION_BUTTON_PRESS event only writes a
        // log line.
        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_BUTTON_PRESS -> {
                Timber.i("PRESSING THE VIEW")
            }
        }
        return true
    }

    fun setGroupChevron(iconResId:Int){
         groupChevron.setImageResource(iconResId)
    }

    fun setGroupTitle(title: String) {
        groupTitle.text = title
    }
}
