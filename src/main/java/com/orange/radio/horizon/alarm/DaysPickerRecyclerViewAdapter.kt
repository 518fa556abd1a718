/*
 * Shows the days of the week as selectable circles and records which ones the user taps. Labels
 * come from the dayOfweek string array, loaded once at construction into a map keyed from 1.
 * Selection is tracked by 0-based adapter position in selectedItems. Each bind draws the selected
 * or unselected circle when enabled, or a grey disabled circle otherwise. It also installs a click
 * listener that toggles that position in the set and redraws the row.
 */
package com.orange.radio.horizon.alarm

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orange.radio.horizon.R

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class DaysPickerRecyclerViewAdapter(private var context: Context) :
    RecyclerView.Adapter<DaysPickerRecyclerViewAdapter.DaysPickerRecyclerViewHolder>() {
    /**
     * Built from context while the adapter is constructed, so its size fixes the item count from
     * then on.
     */
    private var items = getDaysOfWeek()
    /**
     * Holds 0-based adapter positions in the order they were added; the private setter blocks
     * reassignment, but the set itself stays mutable.
     */
    var selectedItems: MutableSet<Int> =
        LinkedHashSet()
        private set
    private var isEnabled = true

    /**
     * Only stores the flag; rows already bound keep their look until they are bound again.
     */
    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DaysPickerRecyclerViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.days_picker, viewGroup, false)
        return DaysPickerRecyclerViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(dayOfWeekPickerViewHolder: DaysPickerRecyclerViewHolder, i: Int) {
        // Positions start at 0 but map keys start at 1, so position i shows key i + 1; with seven
        // labels, position 6 shows key 7.
        val selectedItem = items[i + 1]
        val dayOfWeek = dayOfWeekPickerViewHolder.itemView.findViewById<TextView>(R.id.dayOfWeek)
        dayOfWeek.text = selectedItem.toString()
        if (isEnabled) {
            if (selectedItems.contains(i)) {
                dayOfWeekPickerViewHolder.selectItem(true)
            } else dayOfWeekPickerViewHolder.selectItem(false)
        } else {
            // Disabled rows stay in selectedItems but are drawn grey whatever their selection.
            dayOfWeekPickerViewHolder.itemView.findViewById<TextView>(R.id.dayOfWeek).background =
                dayOfWeekPickerViewHolder.itemView.context.getDrawable(R.drawable.day_picker_circle_disabled)
            dayOfWeekPickerViewHolder.itemView.findViewById<TextView>(R.id.dayOfWeek).setTextColor(
                Color.GRAY)
        }
        dayOfWeekPickerViewHolder.itemView.isEnabled = isEnabled
        dayOfWeekPickerViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Uses the position captured at bind time and redraws this row directly without
                // notifying the adapter.
                if (selectedItems.contains(i)) {
                    selectedItems.remove(i)
                    dayOfWeekPickerViewHolder.selectItem(false)
                } else {
                    selectedItems.add(i)
                    dayOfWeekPickerViewHolder.selectItem(true)
                }
            }
        })
    }

    inner class DaysPickerRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Sets both background and text colour, so each call fully replaces the row's previous
         * look.
         */
        fun selectItem(select: Boolean) {
            if (select) {
                itemView.findViewById<TextView>(R.id.dayOfWeek).background =
                    itemView.context.getDrawable(R.drawable.day_picker_circle_selected)
                itemView.findViewById<TextView>(R.id.dayOfWeek)
                    .setTextColor(Color.WHITE)
            } else {
                itemView.findViewById<TextView>(R.id.dayOfWeek).background =
                    itemView.context.getDrawable(R.drawable.day_picker_circle_unselected)
                itemView.findViewById<TextView>(R.id.dayOfWeek)
                    .setTextColor(Color.BLACK)
            }
        }
    }

    fun getDaysOfWeek(): Map<Int, String> {
        val dayOfWeekMap: MutableMap<Int, String> =
            LinkedHashMap() // insertion order is guaranteed
        val arDaysOfWeek = context.applicationContext.resources.getStringArray(R.array.dayOfweek)
        for (i in 0 until arDaysOfWeek.size) {
            // Writes each 1-based key and its label to standard output.
            println("i : " + (i + 1) + " ,value: " + arDaysOfWeek.get(i))
            dayOfWeekMap[i + 1] = arDaysOfWeek.get(i)
        }
        return dayOfWeekMap
    }

}
