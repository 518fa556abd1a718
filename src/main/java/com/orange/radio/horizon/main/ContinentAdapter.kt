/*
 * Spinner adapter for continents that uses one layout for both the closed view and the dropdown
 * rows. It keeps its own items list, starting with a placeholder entry, and getCount reports that
 * list's size instead of ArrayAdapter's internal list. isSelected sets the text colour, and
 * getItemPosition turns a continent code into an index.
 */
package com.orange.radio.horizon.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import horizon.radio.orange.com.domain.model.continent.Continent
import kotlinx.android.synthetic.main.select_country_continent_item.view.*

class ContinentAdapter (context: Context) :
    ArrayAdapter<Continent>(context, R.layout.select_country_continent_item) {
    // When false, every row is drawn mid grey. When true, every row is drawn black, not only the
    // chosen one.
    var isSelected: Boolean = false
    var items = ArrayList<Continent>()

    init {
        // Index 0 holds a placeholder named from R.string.continent until items is changed.
        this.items.add(Continent(name = context.getString(R.string.continent)))
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getCount(): Int {
        return items.size
    }

    private fun createViewFromResource(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view must be a ConstraintLayout, because this adapter only inflates that
        // layout.
        val textView = convertView as ConstraintLayout?
            ?: LayoutInflater.from(context).inflate(R.layout.select_country_continent_item, parent, false) as ConstraintLayout
        textView.textViewCountryInContient.setTextColor(
            ContextCompat.getColor(
                context,
                if (!isSelected) R.color.mid_grey_text else R.color.black
            )
        )

        if (!items.isEmpty()) {
            textView.textViewCountryInContient.text = items[position].name
            textView.textViewCountryInContient.isRtlAlignment(items[position].name)
        }
        return textView
    }

    // A linear scan that returns the first match or -1. Kotlin == handles null, so a null code
    // matches only an item whose code is null.
    fun getItemPosition(code: String?): Int {
        for (i in items.indices) {
            if (items[i].code == code) {
                return i
            }
        }
        return -1
    }
}
