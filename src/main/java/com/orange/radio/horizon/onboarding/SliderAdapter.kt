/*
 * Supplies the onboarding pages to a ViewPager2: each page inflates one layout and fills its
 * heading, description and illustration from three arrays indexed by the same position.
 */
package com.orange.radio.horizon.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orange.radio.horizon.R
import com.orange.radio.horizon.RadioApplication

class SliderAdapter(var con: Context) :
    RecyclerView.Adapter<SliderAdapter.ViewHolder>() {
    /**
     * Exposed read-only so OnBoardingActivity can size its last-page check against it.
     */
    var slide_Heading : Array<String>? = null
        private set
    private var  slide_Description: Array<String>
    private val slideBackground = arrayOf(
        R.drawable.illustration_1,
        R.drawable.illustration_2,
        R.drawable.illustration_3,
        R.drawable.illustration_4,
        R.drawable.illustration_5,
        R.drawable.illustration_6
    )
    lateinit var inflater: LayoutInflater

    /**
     * Headings and descriptions come from string resources through the application context, while
     * the illustrations are fixed above, so both string arrays need at least as many entries as
     * slideBackground.
     */
    init {
        slide_Heading =
            RadioApplication.getInstance().applicationContext.resources.getStringArray(R.array.sliderHeader)
        slide_Description =
            RadioApplication.getInstance().applicationContext.resources.getStringArray(R.array.slidersdescription)
        inflater =
            con.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =  LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_test, parent, false)


        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The six drawables set the page count, not the string arrays.
        return slideBackground.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Views are looked up on every bind because ViewHolder keeps no references to them.
        val slide_heading: TextView = holder.itemView.findViewById(R.id.Slide_heading)
        slide_heading.text = slide_Heading?.get(position)
        val slide_desh: TextView = holder.itemView.findViewById(R.id.slide_decrip)
        slide_desh.text = slide_Description[position]
        val slide_background: ImageView = holder.itemView.findViewById(R.id.bg_image)

        slide_background.setImageResource( slideBackground[position])
    }

}
