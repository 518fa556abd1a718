/*
 * Shows programme schedule entries in a RecyclerView, each row with the entry's name and a time
 * range made from its begin and end dates. Both texts are aligned by their own content.
 */
package com.orange.radio.horizon.radiodetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment

import horizon.radio.orange.com.di.getHourTime
import horizon.radio.orange.com.presentation.model.epg.EpgPresentation

import kotlinx.android.synthetic.main.item_programming.view.*

internal class EpgsAdapter : RecyclerView.Adapter<EpgsAdapter.ViewHolder>() {

    // Callers fill this list directly, and no method here notifies the RecyclerView, so the caller
    // must do that after changing it.
    val items = ArrayList<EpgPresentation>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_programming, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.run {
            tvProgramTitle.text = item.name
            tvProgramTitle.isRtlAlignment(tvProgramTitle.text.toString())
            // Formats the program_date string resource with the hour forms of the begin date and
            // the end date, passed in that order.
            tvDate.text = String.format(context.getString(R.string.program_date), getHourTime(item.beginDate), getHourTime(item.endDate))
            tvDate.isRtlAlignment(tvDate.text.toString())
        }
    }

}
