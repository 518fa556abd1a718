/*
 * Shows favourite radios in a RecyclerView, binding each radio's name, description and logo into a
 * listening-history row. Row taps reach onRadioItemClick through a one-second debounce that all
 * rows share. Each row's menu icon opens a popup whose unfavourite and view-details choices go to
 * the other two callbacks. The adapter does not change the list itself: the caller removes a row
 * with removeFavoriteRadio, which needs items to be a mutable ArrayList.
 */
package com.orange.radio.horizon.favorite

import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.org.logger.RLog
import kotlinx.android.synthetic.main.list_item_listening_history.view.*

class FavouriteRadiosAdapter(

    private val onRadioItemClick: (radio: RadioPresentation, position: Int) -> Unit,
    private val radioUnFavoriteClick: (radio: RadioPresentation, position: Int) -> Unit,
    private val radioViewDetailsClick: (radio: RadioPresentation, position: Int) -> Unit


) : RecyclerView.Adapter<FavouriteRadiosAdapter.ViewHolder>() {

    // Must hold an ArrayList for removeFavoriteRadio to work. Assigning a new list does not notify
    // the adapter, so the caller has to.
    var items: List<RadioPresentation> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_listening_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size


    // Casts items to ArrayList, so any other List implementation throws ClassCastException.
    // Position must lie in 0 until items.size.
    fun removeFavoriteRadio(position: Int) {
        (items as ArrayList).removeAt(position)
        notifyItemRemoved(position)
    }

    // Time of the last accepted item click, used to ignore clicks less than a second apart
    private var mLastClickTime = 0L

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items
        if (model.isNullOrEmpty()) {
            holder.itemView.titleTextView.text = ""
        } else {
            model[position].also { radio ->
                if (radio.name == null) {
                    holder.itemView.titleTextView.text = ""
                } else {
                    holder.itemView.titleTextView.text = radio.name
                    RLog.e("Name", radio.name.toString())
                }
                holder.itemView.titleTextView.isRtlAlignment(holder.itemView.titleTextView.text.toString())
                if (radio.name == null) {
                    holder.itemView.descriptionTextView.text = ""

                } else {
                    holder.itemView.descriptionTextView.text = radio.description
                    RLog.e("Name", radio.description.toString())
                }
                holder.itemView.descriptionTextView.isRtlAlignment(holder.itemView.descriptionTextView.text.toString())
                Glide.with(holder.itemView.logoImageView.context)
                    .load(radio.urlLogoLarge)
                    .error(R.drawable.white_square)
                    .centerCrop()
                    .into(holder.itemView.logoImageView)

                // The debounce field belongs to the adapter, so a tap on one row also blocks taps
                // on other rows for a second. Example: after an accepted tap at 5000 ms, a tap at
                // 5600 ms gives 600 < 1000 and is dropped without moving mLastClickTime, so a tap
                // at 6100 ms is accepted.
                holder.itemView.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return@setOnClickListener
                    }else{
                        // Passes the position captured when the row was bound, not adapterPosition
                        // at tap time.
                        onRadioItemClick.invoke(radio, position)
                    }
                    mLastClickTime =  SystemClock.elapsedRealtime()
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener is attached once per holder and looks up the item at click time, so it
         * stays correct when the holder is rebound to another row.
         */
        init {
            itemView.menuImageView.setOnClickListener {
                createOptionMenu(it)
            }
        }

        private fun createOptionMenu(v: View) {
            // getOrNull yields null for NO_POSITION (-1) or an out-of-range index, so no menu
            // opens for a row being removed.
            val radioCur = items.getOrNull(adapterPosition) ?: return
            val ctx = itemView.context
            var menu = PopupMenu(ctx, itemView.menuImageView)
            menu.setOnMenuItemClickListener { option ->
                onOptionMenuItemClicked(option, radioCur)
                true
            }
            menu.inflate(R.menu.radio_favorite_menu_popup)
            menu.gravity = Gravity.END
            menu.show()

        }

        fun onOptionMenuItemClicked(option: MenuItem?, radioCur: RadioPresentation) {
            when (option?.itemId) {
                R.id.unfavourite_radio -> {
                    // adapterPosition is read when the option is chosen, so it can be NO_POSITION
                    // if the row disappeared while the menu was open.
                    radioUnFavoriteClick.invoke(radioCur, adapterPosition)
                }
                R.id.view_details -> {
                    radioViewDetailsClick.invoke(radioCur, adapterPosition)
                }

            }
        }


    }
}
