/*
 * Renders each genre in a map as one row holding a podcast carousel. The row's own button is
 * hidden, and the carousel's view-all callback hands the genre back to the caller. Row order
 * follows the HashMap's iteration order rather than insertion order.
 */
package com.orange.radio.horizon.ui.podcastsGenres

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.carousels.podcast.PodcastsViewAllLayout

class PodcastGenreAdapter(private val onViewAllClickListener:(GenrePresentation)->Unit, private val isConnnected: ()->Boolean)
    : RecyclerView.Adapter<PodcastGenreAdapter.ViewHolder>() {

    /**
     * Filled and cleared by the owning fragment, which then calls notifyDataSetChanged. While the
     * map is unchanged, keys and values iterate in the same order, so index i of each refers to
     * the same entry.
     */
    val items: HashMap<GenrePresentation, Resource<List<PodcastPresentation>>> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_genre_podcast, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Copies every key into a list on each bind, so one bind costs time in proportion to the
        // map size.
        val genreRes = items.keys.toList()[position]
        holder.itemView.apply {
            findViewById<PodcastsViewAllLayout>(R.id.viewAllView).setTitle(genreRes.name)
            findViewById<Button>(R.id.btnViewAll).apply {
                // Hidden on every bind; clicks reach the caller only through the carousel listener
                // set in ViewHolder.
                visibility = View.GONE
            }
            items.values.toList()[position].run {
                findViewById<PodcastsViewAllLayout>(R.id.viewAllView)
                    .setItems(values)
                // Connectivity is read once, at bind time, so a row shows a new state only after
                // it is rebound.
                findViewById<PodcastsViewAllLayout>(R.id.viewAllView).setConnected(isConnnected())

            }
        }
    }

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<PodcastsViewAllLayout>(R.id.viewAllView).setOnViewAllClickListener {
                // Looks the genre up when clicked, using adapterPosition. At -1 (NO_POSITION) or
                // past the end, getOrNull yields null and no callback fires.
                items.keys.toList().getOrNull(adapterPosition)?.apply { onViewAllClickListener(this) }
            }
        }
    }
}
