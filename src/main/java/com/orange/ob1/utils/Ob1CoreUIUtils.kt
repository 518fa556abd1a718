package com.orange.ob1.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object Ob1CoreUIUtils {

    /**
     * The resource id (a drawable, for instance) that the theme attribute points to.
     */
    @JvmStatic
    fun getRessourceValue(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * The colour that the theme attribute holds, directly or through a colour resource.
     */
    @JvmStatic
    @ColorInt
    fun getRessourceColor(context: Context, @AttrRes attr: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    /**
     * dp in pixels on this screen, e.g. 21 dp at 480 dpi gives 63 px.
     */
    @JvmStatic
    fun getDimensionValuePixelSize(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    /**
     * The intent's extras as fragment arguments (an empty bundle when it has none).
     */
    @JvmStatic
    fun intentToFragmentArguments(intent: Intent?): Bundle {
        val arguments = Bundle()
        intent?.extras?.let { arguments.putAll(it) }
        return arguments
    }
}
