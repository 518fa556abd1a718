/*
 * Shows a paged three-column grid of radio stations: either the selected radios or the stations
 * related to one radio, depending on the "requestType" argument. onCreateView reads the arguments.
 * onActivityCreated wires the grid and its scroll listener, and each load-more event asks the view
 * model for the next page of 12 using pageRequestNumber. Pages come back through the view model's
 * LiveData, whose observer appends them to the adapter. Tapping a station opens
 * RadioDetailsActivity.
 */
package com.orange.radio.horizon.homeseeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.AllSelectedRadiosViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.closeShimmer
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.orange.radio.horizon.util.SeeAll
import com.orange.radio.horizon.widgets.EndlessRecyclerOnScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeeAllSelectedRadiosFragment : Fragment() {
    private var radioSlug: String? = null
    private var type: String? = null
    /**
     * Next page to request, starting at 1; both fetch methods increment it right after asking the
     * view model, so pages go out as 1, 2, 3 in order.
     */
    private var pageRequestNumber = 1
    private val seeAllSelectedRadiosViewModel: AllSelectedRadiosViewModel by viewModel()
    /**
     * Click handler for a grid item: builds the details intent for the tapped station and starts
     * it from this fragment.
     */
    private val seeAllRadioAdapter = SeeAllRadioAdapter {
        val intent = RadioDetailsActivity.startRadioDetailsActivity(context, it)
        startActivity(intent)
    }

    companion object {
        fun createInstance(): SeeAllSelectedRadiosFragment {
            return SeeAllSelectedRadiosFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before the view is wired, so the scroll listener and view model
        // already have them when loading begins.
        radioSlug = arguments?.getString("radioSlug")
        type = arguments?.getString("requestType")
        // countryCode is handed to the view model instead of being kept in this fragment.
        seeAllSelectedRadiosViewModel.countryCode = arguments?.getString("countryCode")
        return inflater.inflate(R.layout.fragment_see_all_selected_radios, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSeeAllLayout).startShimmer()
        requireView().findViewById<RecyclerView>(R.id.seeAllRadiosStationsRecyclerView).apply {
            adapter = seeAllRadioAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.seeAllRadiosStationsRecyclerView).apply {
            layoutManager = GridLayoutManager(activity, 3)
        }
        requireView().findViewById<RecyclerView>(R.id.seeAllRadiosStationsRecyclerView).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Any requestType other than OPEN_AS_RADIOS, including a missing one, falls
                // through to related stations.
                if (type == SeeAll.TYPE.OPEN_AS_RADIOS.name) {
                    fetchAllSelectedRadios()
                } else {
                    fetchRelatedRadioStation()
                }
            }
        })
        initSeeAllSelectedRadiosObservers()
    }

    private fun fetchRelatedRadioStation() {
        radioSlug?.let {
            seeAllSelectedRadiosViewModel.getRelatedRadioStations(
                it,
                pageRequestNumber,
                12
            )
        }
        // Incremented even when radioSlug is null and no request went out, so that page number is
        // skipped on the next call.
        pageRequestNumber++
    }

    private fun fetchAllSelectedRadios() {
        seeAllSelectedRadiosViewModel.getAllSelectedRadios(
            pageRequestNumber,
            12
        )
        pageRequestNumber++
    }

    //_________________________________________| Init View Models |_________________________________________

    private fun initSeeAllSelectedRadiosObservers() {
        // The shimmer is closed as soon as observing starts, before any data arrives; the observer
        // below also sets it to GONE.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSeeAllLayout).closeShimmer()
        seeAllSelectedRadiosViewModel.observeOnGetAllRadios()
            .observe(this, Observer<RadiosPresentation> { radioPresentation ->
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSeeAllLayout).visibility = View.GONE
                // Size before appending marks where the new rows begin.
                val positionStart = seeAllRadioAdapter.items.size
                seeAllRadioAdapter.items.addAll(radioPresentation.result as MutableList<RadioPresentation>)
                // Example: the first page of 12 gives positionStart 0, so the whole list is
                // refreshed; the second gives positionStart 12 and size 24, so
                // notifyItemRangeInserted(12, 12).
                if (positionStart == 0)
                    seeAllRadioAdapter.notifyDataSetChanged()
                else seeAllRadioAdapter.notifyItemRangeInserted(positionStart, seeAllRadioAdapter.items.size - positionStart)
            })
    }
}
