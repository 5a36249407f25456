package com.valnozo.lite.util

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** A GridView that, once expanded, is as tall as all its rows, to sit inside a scrolling screen. */
class ExpandableHeightGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    private var expanded = false

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (expanded) {
            // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can carry, since its top two
            // bits hold the mode. AT_MOST lets the grid measure every row.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
            // measuredHeight is written into layoutParams so the parent lays the grid out at full
            // height. layoutParams must already be set.
            layoutParams.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
