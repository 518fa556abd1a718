/*
 * Spinner adapter that shows a list of Float playback speeds. The closed spinner inflates a
 * LinearLayout row and each drop-down entry inflates a ConstraintLayout row. Both paths end in
 * createViewFromResource, which writes the speed's toString into tvFormatRadioQuality. Drop-down
 * rows also get a background chosen by their position.
 */
package com.orange.radio.horizon.podcastdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.orange.radio.horizon.R

class PodcastPlayBackSpeedSpinnerAdapter(
    context: Context,
    private val itemLayoutResource: Int,
    private val dropDownListLayoutResource: Int,
    private var item: ArrayList<Float>,
) : ArrayAdapter<Float>(context, dropDownListLayoutResource, itemLayoutResource, item) {

    /**
     * A recycled convertView must be a LinearLayout, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? =
        createViewFromResource(position, convertView as LinearLayout? ?: LayoutInflater.from(context).inflate(
            itemLayoutResource, parent, false) as LinearLayout, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view =
            convertView as ConstraintLayout? ?: LayoutInflater.from(context).inflate(dropDownListLayoutResource, parent, false) as ConstraintLayout
        // With one speed the drop-down row is hidden, and its background is left untouched.
        if(item.size == 1) {
            view.visibility = View.GONE
        }else{
        // Round the top corners of the first entry and the bottom corners of the last one
        if(position == 0) {
            view.background = context.getDrawable(R.drawable.radio_format_quality_border_top)
            }else if (position == item.size - 1) {
            view.background = context.getDrawable(R.drawable.radio_format_quality_border_bottom)
            }else {
            // Middle rows clear the background because a recycled view may still hold a rounded
            // drawable. With three speeds, position 0 gets the top border, 2 the bottom border and
            // 1 none.
            view.background = null
            }
        }
        return createViewFromResource(position, view, parent)
    }

   /**
    * If the view lacks a TextView with that id, it is returned unchanged.
    */
   private fun createViewFromResource(position: Int, convertView: View?, parent: ViewGroup): View? {
        (convertView?.findViewById(R.id.tvFormatRadioQuality) as? TextView)?.text =
            item[position].toString()
        return convertView
    }
}
