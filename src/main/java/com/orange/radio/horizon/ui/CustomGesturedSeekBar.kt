/*
 * Keeps system gestures from taking over drags on the thumb by recomputing the exclusion
 * rectangles after layout changes and after every draw, when the thumb may have moved.
 */
package com.orange.radio.horizon.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * [AppCompatSeekBar] whose system gesture exclusion area is limited
 * to the bounds of its thumb.
 */
class CustomGesturedSeekBar(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * This two-argument form is the one XML inflation uses, and it falls back to the platform seek
     * bar style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.seekBarStyle)

    private val gestureExclusionRects = mutableListOf<Rect>()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            updateGestureExclusion()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress changes move the thumb and cause a redraw, so the bounds are refreshed here as
        // well.
        updateGestureExclusion()
    }

    private fun updateGestureExclusion() {
        // systemGestureExclusionRects exists only from API 29, so older devices skip the update.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

        gestureExclusionRects.clear()
        // With no thumb the list stays empty, which clears any previous exclusion.
        thumb?.apply {
            gestureExclusionRects.add(copyBounds())
        }
        systemGestureExclusionRects = gestureExclusionRects
    }
}
