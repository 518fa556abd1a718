/*
 * Adapts a list of strings for a spinner, with one layout for the closed selection and another for
 * dropdown rows. Both paths reuse or inflate a row and pass it to createViewFromResource, which
 * writes the string for that position into the tvFormatRadioQuality text view. Dropdown rows also
 * get a border by position.
 */
package com.orange.radio.horizon.radiodetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.orange.radio.horizon.R

class RadioFormatQualitySpinnerAdapter (context: Context, @LayoutRes private val itemLayoutResource: Int, @LayoutRes private val dropDownListLayoutResource: Int, private var item : List<String>) : ArrayAdapter<String> (context, dropDownListLayoutResource, itemLayoutResource, item) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        // Reused views are cast to LinearLayout, so the item layout's root must be a LinearLayout
        // or the cast throws.
        val inflatedView = convertView as LinearLayout?
                ?: LayoutInflater.from(context).inflate(itemLayoutResource, parent, false) as LinearLayout

        return createViewFromResource(position, inflatedView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {

        // The dropdown layout's root must likewise be a ConstraintLayout.
        val inflatedView = convertView as ConstraintLayout?
                ?: LayoutInflater.from(context).inflate(dropDownListLayoutResource, parent, false) as ConstraintLayout

        // With one entry there is nothing to pick, so the row is hidden. With three entries,
        // position 0 gets the top border, position 2 the bottom border and position 1 none.
        if (item.size == 1) {
            inflatedView.visibility = View.GONE
        } else if (position == 0) {
            inflatedView.background = context.getDrawable(R.drawable.radio_format_quality_border_top)
        } else if (position == item.size -1){
            inflatedView.background = context.getDrawable(R.drawable.radio_format_quality_border_bottom)
        } else {
            // Clearing the background removes a border left on a recycled row.
            inflatedView.background = null
        }

        return createViewFromResource(position, inflatedView, parent)
    }

    /**
     * Returns the view unchanged, or null if it was null, after setting its text when the text
     * view exists.
     */
    private fun createViewFromResource(position: Int, view: View?, parent: ViewGroup): View? {

        if (view != null) {
            view.findViewById<TextView>(R.id.tvFormatRadioQuality)?.text = item[position]
        }

        return view
    }
}
