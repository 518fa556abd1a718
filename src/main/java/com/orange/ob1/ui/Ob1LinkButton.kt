/*
 * Draws a button as a link whose text is underlined while it is pressed, or all the time when
 * linkAlwaysUnderlined is true; that flag is read once from the XML attribute at construction.
 */
package com.orange.ob1.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.orange.ob1.R

/**
 * Link button style component
 *
 */
class Ob1LinkButton(context: Context, attributeSet: AttributeSet) :
    AppCompatButton(context, attributeSet) {

    var linkAlwaysUnderlined: Boolean = false

    init {
        val a: TypedArray =
            getContext().obtainStyledAttributes(attributeSet, R.styleable.Ob1LinkButton)

        if (a.hasValue(R.styleable.Ob1LinkButton_linkAlwaysUnderlined)) {
            linkAlwaysUnderlined =
                a.getBoolean(R.styleable.Ob1LinkButton_linkAlwaysUnderlined, false)
        }
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // The underline is worked out again on every draw, so setting linkAlwaysUnderlined in code
        // shows only after the next redraw.
        paint.isUnderlineText =
            isPressed || linkAlwaysUnderlined
        super.onDraw(canvas)
    }
}
