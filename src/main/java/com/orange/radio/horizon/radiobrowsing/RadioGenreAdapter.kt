/*
 * Shows one row per genre, each holding a view-all layout of that genre's radios. Rows are indexed
 * by the iteration order of a map from genre to resource. Binding shows the radios when the
 * genre's resource succeeded and collapses the row otherwise, and each bind passes the current
 * connectivity from the constructor callback. Tapping view-all reports the genre at the row's
 * position.
 */
package com.orange.radio.horizon.radiobrowsing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.carousels.radio.RadiosViewAllLayout
import kotlinx.android.synthetic.main.item_genre_radio.view.*

class RadioGenreAdapter(private val onViewAllClickListener: (GenrePresentation) -> (Unit),
                        private val isConnnected: () -> Boolean) : RecyclerView.Adapter<RadioGenreAdapter.ViewHolder>() {

    // Row order is the map's iteration order. Keys and values lists taken from the same unchanged
    // map line up by index, so the owner must notify the adapter after any change that can reorder
    // the map.
    val items = hashMapOf<GenrePresentation, Resource<List<RadioPresentation>>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_genre_radio, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position picks the key by index in the map's key list; the value at 447 comes from the
        // same index of its value list.
        var currentHashMapKey = items.keys.toList()[position]
        with(holder.itemView) {
                    (viewAllViewRadio as RadiosViewAllLayout).setTitle(currentHashMapKey.name)

            val resourceItem = items.values.toList()[position]
           // Non-success rows get zero height and GONE so they take no space. A later successful
           // bind of the same holder restores WRAP_CONTENT and VISIBLE.
           if(resourceItem.state == Resource.State.SUCCESS) {
                (viewAllViewRadio as RadiosViewAllLayout).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (viewAllViewRadio as RadiosViewAllLayout).visibility = View.VISIBLE
                (viewAllViewRadio as RadiosViewAllLayout).setItems(resourceItem.values)

            } else {
                (viewAllViewRadio as RadiosViewAllLayout).layoutParams.height = 0
                (viewAllViewRadio as RadiosViewAllLayout).visibility = View.GONE
            }
                    (viewAllViewRadio as RadiosViewAllLayout).setConnected(isConnnected())
                }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
                    (itemView.viewAllViewRadio as RadiosViewAllLayout)
                            .setOnViewAllClickListener {
                    // The NO_POSITION check skips taps when the holder has no adapter position.
                    // Otherwise the genre is looked up by the same map-order index used in
                    // binding.
                    if (adapterPosition != RecyclerView.NO_POSITION) onViewAllClickListener(items.keys.toList()[adapterPosition])
                }
            }
    }

}
