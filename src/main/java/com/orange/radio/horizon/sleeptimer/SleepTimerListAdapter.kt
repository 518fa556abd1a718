package com.orange.radio.horizon.sleeptimer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the sleep timer's time slots (5, 10, 15, 30, 45 and 60 minutes) as single-choice rows.
 * A tap checks that row and passes its position to onItemSelected.
 */
class SleepTimerListAdapter(
    private val context: Context,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<SleepTimerListAdapter.TimeSlotViewHolder>() {

    private var timeSlots = listOf<Int>()
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setTimeSlots() {
        timeSlots = listOf(5, 10, 15, 30, 45, 60)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return TimeSlotViewHolder(view)
    }

    override fun getItemCount(): Int = timeSlots.size

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        holder.textView.text = "${timeSlots[position]} min"
        holder.textView.isChecked = position == selectedPosition
    }

    inner class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: CheckedTextView = itemView as CheckedTextView

        init {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val previous = selectedPosition
                selectedPosition = position
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(position)
                onItemSelected(position)
            }
        }
    }
}
