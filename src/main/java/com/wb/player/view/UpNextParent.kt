/*
 * Abstract ConstraintLayout base left implementing UpNextInterface; its three constructors forward
 * to the superclass, so subclasses can be built in code or inflated from XML.
 */
package com.wb.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class UpNextParent : ConstraintLayout, UpNextInterface {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)
}
