/*
 * Binds radio stations to rows that show each station's name, description and small logo. The
 * owning screen fills the public radioStations list and calls notifyDataSetChanged itself. A row
 * tap passes the station to the listener given in the constructor, and one shared timestamp limits
 * taps to one per second across all rows.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment

class BrowseRadioStationCountryAdapter(private val mListener: (RadioPresentation) -> Unit) :
  RecyclerView.Adapter<BrowseRadioStationCountryAdapter.BrowseRadioStationCountryViewHolder>() {
  /**
   * Shared by every row, so an accepted tap on any row blocks taps on all rows for the next 1000
   * ms.
   */
  private var mLastClickTime: Long = 0
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BrowseRadioStationCountryAdapter.BrowseRadioStationCountryViewHolder {
    return BrowseRadioStationCountryViewHolder(

      LayoutInflater.from(parent.context).inflate(R.layout.radio_station_item, parent, false)
    )
  }

  /**
   * Mutated directly by the owner; the adapter does not send change notifications for it.
   */
  var radioStations: ArrayList<RadioPresentation> = arrayListOf()

  override fun getItemCount(): Int {
    return radioStations.size
  }

  override fun onBindViewHolder(
    holder: BrowseRadioStationCountryAdapter.BrowseRadioStationCountryViewHolder,
    position: Int
  ) {
    if (radioStations.isEmpty()) {
      holder.itemView.findViewById<TextView>(R.id.tvRadioName).text = ""
    } else {
      val radioStation: RadioPresentation? = radioStations[position]
      holder.itemView.findViewById<TextView>(R.id.tvRadioName).text = radioStation?.name
      // Alignment is chosen from the text just assigned, so the name and description can each
      // follow their own script direction.
      holder.itemView.findViewById<TextView>(R.id.tvRadioName)
        .isRtlAlignment(holder.itemView.findViewById<TextView>(R.id.tvRadioName).text.toString())
      holder.itemView.findViewById<TextView>(R.id.TV_radio_descrip).text =
        radioStation?.description
      holder.itemView.findViewById<TextView>(R.id.TV_radio_descrip).isRtlAlignment(
        holder.itemView.findViewById<TextView>(R.id.TV_radio_descrip).text.toString()
      )
      Glide.with(holder.itemView.context)
        .load(radioStation?.urlLogoSmall)
        .error(R.drawable.white_square)
        .centerCrop()
        .into(holder.itemView.findViewById<ImageView>(R.id.IV_browseradio))
      holder.itemView.setOnClickListener {
        // Example: taps at 5000 ms and 5600 ms of elapsed time, so the second is ignored; a tap at
        // 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
          return@setOnClickListener
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // The station captured at bind time is delivered to the listener.
        radioStation?.let { mListener(it) }
      }
    }
  }

  inner class BrowseRadioStationCountryViewHolder(view: View) :
    RecyclerView.ViewHolder(view)
}
