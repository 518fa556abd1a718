/*
 * Shows favourite songs in a RecyclerView, binding the song title, artist and image into each row.
 * Each row's dots icon opens a popup. The visibility of its first item follows deezerIsConnect,
 * and both item titles are replaced with strings from getResourcesForCurrentLanguage. Only the
 * remove choice reaches a callback, songRemoveFromFavourites. Taking the row out of the list is
 * left to removeFavoriteSong, which needs items to be an ArrayList.
 */
package com.orange.radio.horizon.favouritesongs

import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.track.TrackPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import kotlinx.android.synthetic.main.songs_favorite_item_list.view.*

class FavoriteSongsAdapter(

    private val songRemoveFromFavourites: (track: TrackPresentation, position: Int) -> Unit,
    private val getResourcesForCurrentLanguage: () -> Resources?,


    ) : RecyclerView.Adapter<FavoriteSongsAdapter.ViewHolder>() {

    var items: List<TrackPresentation> = arrayListOf()
    // Controls whether the popup's first item is visible. It starts true and nothing in this class
    // changes it.
    private var deezerIsConnect: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.songs_favorite_item_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size


    // Casts items to ArrayList, so another List type throws ClassCastException. notifyItemRemoved
    // lets RecyclerView update only that row.
    fun removeFavoriteSong(position: Int) {
        (items as ArrayList).removeAt(position)
        notifyItemRemoved(position)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items
        if (model.isNullOrEmpty()) {
            holder.itemView.textViewSongFavoriteName.text = ""
        } else {
            model[position].also { track ->

                holder.itemView.textViewSongFavoriteName.text = track.song
                holder.itemView.textViewSongFavoriteName.isRtlAlignment(track.song)
                holder.itemView.textViewFavoriteSongArtiest.text = track.artist
                holder.itemView.textViewFavoriteSongArtiest.isRtlAlignment(track.artist)
                Glide.with(holder.itemView.imageViewSongIcon.context)
                    .load(track.urlImage)
                    .error(R.drawable.white_square)
                    .centerCrop()
                    .into(holder.itemView.imageViewSongIcon)
            }
        }

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.IVDotsFavoriteSong.setOnClickListener {
                createOptionMenu(it)
            }
        }


        private fun createOptionMenu(v: View?) {
            // Guards against a row that is being removed or not yet laid out, where items[-1]
            // would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val trackCur = items[adapterPosition]
            val ctx = itemView.context
            var menu = PopupMenu(ctx, itemView.IVDotsFavoriteSong)
            menu.setOnMenuItemClickListener { option ->
                onOptionMenuItemClicked(option, trackCur)
                true
            }
            menu.inflate(R.menu.songs_favorite_menu_popup)
            // Indexes 0 and 1 rely on the order of entries in the menu resource, which must have
            // at least two items.
            if (deezerIsConnect){
                menu.menu.getItem(0).isVisible = true
            }else{
                menu.menu.getItem(0).isVisible = false
            }
            menu.gravity = Gravity.END
            menu.show()
            // Titles are set after show, replacing the resource titles with ones from the
            // current-language Resources. If that callback returns null, or v has no context, the
            // title becomes null.
            menu.menu.getItem(0).title =
                if (v?.context != null) {
                    getResourcesForCurrentLanguage()?.getString(

                        R.string.open_in_deezer
                    )
                } else {
                    null
                }
            menu.menu.getItem(1).title =
                if (v?.context != null) {
                    getResourcesForCurrentLanguage()?.getString(
                        R.string.remove
                    )
                } else {
                    null
                }

        }

        fun onOptionMenuItemClicked(option: MenuItem?, trackCur: TrackPresentation) {
            when (option?.itemId) {
                // Any other option, including the first menu item, matches no branch, yet the
                // listener above still returns true and so consumes the click.
                R.id.remove -> {
                    songRemoveFromFavourites.invoke(trackCur, adapterPosition)
                }
            }
        }


    }
}
