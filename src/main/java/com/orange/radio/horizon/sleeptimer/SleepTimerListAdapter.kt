/*
 * setTimeSlots must be called before anything shows, since the slots start empty; it loads six
 * fixed durations and redraws all rows. Each row's check mark is set from selectedPosition at bind
 * time, so a tap rebinds the old and new rows instead of toggling the views directly.
 */
package com.orange.radio.horizon.sleeptimer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView
import com.orange.radio.horizon.R

/**
 * Shows the sleep timer slots, in minutes, as a single-choice list. A tap checks that slot and
 * hands its position to onItemSelected; positions follow the order of setTimeSlots.
 */
class SleepTimerListAdapter(
    private val context: Context,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<SleepTimerListAdapter.SleepTimerViewHolder>() {

    private var timeSlots: List<Int> = emptyList()
    /**
     * NO_POSITION until the first tap, so no row starts checked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setTimeSlots() {
        timeSlots = listOf(5, 10, 15, 30, 45, 60)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SleepTimerViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, viewGroup, false)
        return SleepTimerViewHolder(v)
    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, i: Int) {
        // Position 3 shows 30 through the sleep_timer_minutes format.
        holder.slot.text = context.getString(R.string.sleep_timer_minutes, timeSlots[i])
        holder.slot.isChecked = i == selectedPosition
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // Taken from the holder when tapped, since the bound i can be stale once rows move.
            selectedPosition = holder.absoluteAdapterPosition
            // On the first tap there is no earlier row to uncheck.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onItemSelected(selectedPosition)
        }
    }

    inner class SleepTimerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val slot: CheckedTextView = view.findViewById(android.R.id.text1)
    }
}
