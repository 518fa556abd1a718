/*
 * Lists tracks with image, song, artist and a favourite button whose icon follows each track's
 * flag. A click looks up the track at the holder's current position and calls the remove callback
 * if it is already a favourite, or the add callback otherwise. The adapter never changes the flag
 * itself. addItems appends tracks and drops repeats by permalink.
 */
package com.orange.radio.horizon.radiodetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.model.track.TrackPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.loadUrlWithFade

import kotlinx.android.synthetic.main.item_track.view.*

internal class TracksAdapter(
    private val onAddFavouriteBtnClicked: (position: Int, track: TrackPresentation) -> Unit,
    private val onRemoveFavouriteBtnClicked: (position: Int, track: TrackPresentation) -> Unit
) : RecyclerView.Adapter<TracksAdapter.ViewHolder>() {

    var items = ArrayList<TrackPresentation>()
        private set

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.btnAddFavoriteSong.setOnClickListener {
                // adapterPosition can be -1 while a row is being removed or rebound, and getOrNull
                // turns that into a silent no-op.
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener

                // A null isFavourite counts as not favourite, both here and for the icon.
                if (item.isFavourite == true) {
                    onRemoveFavouriteBtnClicked.invoke(adapterPosition, item)
                } else {
                    onAddFavouriteBtnClicked.invoke(adapterPosition, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_track, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.run {
            imgTrackIcon.loadUrlWithFade(item.urlImage)

            tvTrackName.text = item.song
            tvTrackArtist.text = item.artist

            tvTrackName.isRtlAlignment(tvTrackName.text.toString())
            tvTrackArtist.isRtlAlignment(tvTrackArtist.text.toString())

            btnAddFavoriteSong.setImageDrawable(ContextCompat.getDrawable(context, if (item.isFavourite == true) R.drawable.ic_favorite_black else R.drawable.ic_not_favorite))
        }
    }

    fun addItems(list: List<TrackPresentation>) {
        items.addAll(list)

        //to avoid duplicated
        val set = HashSet<Any?>()
        // HashSet.add returns false for a permalink it has already seen, so only the first track
        // per permalink is kept, in order. For example, [a, b] plus [b, c] gives [a, b, c]. The
        // list is replaced and no change is notified.
        items = ArrayList(items.filter { set.add(it.permalink) })
    }
}
