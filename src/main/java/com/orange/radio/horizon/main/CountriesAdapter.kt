/*
 * Spinner adapter for countries, built the same way as the continent adapter with its own items
 * list and one shared layout. resetItems restores the list to just the placeholder entry, and it
 * also runs at construction. The view builder skips text for positions past the list.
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
import horizon.radio.orange.com.domain.model.country.Country
import kotlinx.android.synthetic.main.select_country_continent_item.view.*

class CountriesAdapter(context: Context) :
    ArrayAdapter<Country>(context, R.layout.select_country_continent_item) {

    // Switches every row between mid grey (false) and black (true).
    var isSelected: Boolean = false
    var items = ArrayList<Country>()

    init {
        resetItems()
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

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val textView = convertView as ConstraintLayout? ?: LayoutInflater.from(context)
            .inflate(R.layout.select_country_continent_item, parent, false) as ConstraintLayout
        textView.textViewCountryInContient.setTextColor(
            ContextCompat.getColor(
                context,
                if (!isSelected) R.color.mid_grey_text else R.color.black
            )
        )

        // For a position past the list, the view keeps its previous text. For example, with one
        // item and position 2, the text is left unchanged.
        if (!items.isEmpty() && (position < items.size)) {
            textView.textViewCountryInContient.text = items[position].name
            textView.textViewCountryInContient.isRtlAlignment(items[position].name)
        }

        return textView
    }

    override fun getCount(): Int {
        return items.size
    }

    // After this, items has size 1 and index 0 is the placeholder.
    fun resetItems() {
        this.items.clear()
        this.items.add(Country(name = context.getString(R.string.country)))
    }

    // Returns the first index whose code equals code, or -1 when none does.
    fun getItemPosition(code: String?): Int {
        for (i in items.indices) {
            if (items[i].code == code) {
                return i
            }
        }
        return -1
    }
}
