/*
 * Gives tabs already in the layout a custom text view with a title and an icon drawn above it,
 * filling them in index order.
 */
package com.orange.radio.horizon.search.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.orange.radio.horizon.R

class TabLayoutWithImages @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private var tabsCount: Int = 0

    @SuppressLint("InflateParams")
    fun addTab(titleResId: Int, iconResId: Int): Int? {
        // Only decorates a tab that already exists. If there is no tab at index tabsCount, it
        // returns null without advancing the counter. The first successful call returns 0 and
        // moves tabsCount to 1.
        val tab = this.getTabAt(tabsCount)
                ?: return null
        val customView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null) as TextView
        customView.text = customView.resources.getString(titleResId)
        customView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0)

        customView.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, customView.resources.displayMetrics).toInt()

        tab.customView = customView
        return tabsCount++
    }
}
