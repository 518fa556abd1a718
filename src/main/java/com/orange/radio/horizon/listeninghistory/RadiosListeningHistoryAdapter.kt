/*
 * Shows the listening-history radios in a RecyclerView and passes user actions to the three
 * callbacks supplied by the owner. Each bind fills a row's title, description and logo, and sets a
 * row click that is ignored if it comes too soon after the last accepted one. Each view holder's
 * menu button opens a popup whose entries call the add-to-favourites or remove-from-history
 * callback. The adapter reads the public items list directly, so changes to it appear only after
 * one of the RecyclerView notify calls.
 */
package com.orange.radio.horizon.listeninghistory

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import kotlinx.android.synthetic.main.list_item_listening_history.view.*

class RadiosListeningHistoryAdapter(
    private val onRadioItemClick: (RadioPresentation) -> Unit,
    private val addRadioToFav: (RadioPresentation) -> Unit,
    private val removeRadioFromHistory: (RadioPresentation) -> Unit
) : RecyclerView.Adapter<RadiosListeningHistoryAdapter.RadiosHistoryViewHolder>() {

    // Time of the last accepted row click, in elapsedRealtime milliseconds. There is one value for
    // the whole adapter, so a click on any row within a second of an accepted click on another row
    // is also ignored.
    private var mLastClickTime:Long = 0

    var items: MutableList<RadioPresentation> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = RadiosHistoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_listening_history, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RadiosHistoryViewHolder, i: Int) {
        // Stops an index error if a bind arrives after items was emptied.
        if (items.isEmpty()) return
        val radio = items[i]
        holder.itemView.titleTextView.text = radio.name
        holder.itemView.descriptionTextView.text = radio.description
        // Each text view's alignment is set by isRtlAlignment from that field's own text.
        holder.itemView.titleTextView.isRtlAlignment(holder.itemView.titleTextView.text.toString())
        holder.itemView.descriptionTextView.isRtlAlignment(holder.itemView.descriptionTextView.text.toString())

        // Glide shows white_square in place of the logo when the load fails.
        Glide.with(holder.itemView.logoImageView.context)
            .load(radio.urlLogo).error(R.drawable.white_square).centerCrop()
            .into(holder.itemView.logoImageView)

        // The listener is replaced on every bind and captures the radio bound at this position.
        holder.itemView.setOnClickListener {
            // Ignore clicks arriving within one second of the previous one
            if(SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                return@setOnClickListener

            onRadioItemClick(radio)
            // The time is stored only after the callback runs. For example, a click at 5000 ms is
            // accepted, a click at 5600 ms is ignored (600 < 1000), and a click at 6100 ms is
            // accepted.
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

    // Inner, so it can read the adapter's items and callbacks.
    inner class RadiosHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The menu listener is set once per holder and not on each bind, so the radio is looked up
         * when the menu is clicked.
         */
        init {
            itemView.menuImageView.setOnClickListener {
               createOptionMenu(it)
            }
        }

        private fun createOptionMenu(it: View){
            // adapterPosition can be NO_POSITION (-1) while the holder is unbound. getOrNull then
            // returns null and no menu is shown.
            val selectedRadio = items.getOrNull(adapterPosition) ?: return // object of radio really selected
            val popup = PopupMenu(itemView.context, itemView.menuImageView)
            popup.setOnMenuItemClickListener { item ->
                onOptionMenuItemClicked(item, selectedRadio)
                return@setOnMenuItemClickListener true
            }
            popup.inflate(R.menu.radio_listening_history_menu)
            popup.gravity = GravityCompat.END

            // Only an explicit true hides the add entry. A null or false value keeps it visible.
            if(selectedRadio.isFavourite == true) popup.menu.findItem(R.id.addToFavorite).apply {
                isVisible=false
            }

            popup.show()
        }

         private fun onOptionMenuItemClicked(item: MenuItem?, radio: RadioPresentation) {

            // Other ids do nothing, but the listener still returns true and consumes the click.
            when (item?.itemId) {
                R.id.addToFavorite -> addRadioToFav(radio)
                R.id.removeFromHistoryMenuItem -> removeRadioFromHistory(radio)
            }
        }

    }
}
