/*
 * Shows the top radio stations in a RadiosViewAllLayout carousel fed by TopRadioCarouselViewModel.
 * Setup in onActivityCreated goes in a fixed order: loading flag, title and view-all listener,
 * fetch, then result and connectivity observers bound to the view lifecycle. LOADING and ERROR
 * refresh the carousel, while SUCCESS supplies its items. The view-all action starts
 * SeeAllTopActivity with a "radio" extra and the carousel title, then logs an analytics event.
 */
package com.orange.radio.horizon.carousels

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.TopRadioCarouselViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.carousels.radio.RadiosViewAllLayout
import com.orange.radio.horizon.homeseeall.SeeAllTopActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class TopRadioCarouselFragment : Fragment() {

    /**
     * Koin supplies this lazily, scoped to this fragment.
     */
    private val topRadiosViewModel by viewModel<TopRadioCarouselViewModel>()

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_top_radio, viewGroup, false)

    /**
     * Every step below uses requireView(), which works only once onCreateView has returned the
     * layout, so setup cannot move earlier.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewType()
        initView()
        fetchData(savedInstanceState)
        initObserver()
        initConnectivityObserver()
    }

    /**
     * Connectivity is pushed to both the view model and the carousel. The viewLifecycleOwner stops
     * delivery once the view is gone.
     */
    private fun initConnectivityObserver() {
        ConnectionLiveData.observe(viewLifecycleOwner, Observer { connectionModel ->
            topRadiosViewModel.onConnectivityChanged(connectionModel.isConnected)
            requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).setConnected(connectionModel.isConnected)
        })
    }

    /**
     * Forwards each top radios update to onTopRadiosRetrived
     */
    private fun initObserver() = topRadiosViewModel.observeOnTopRadios(viewLifecycleOwner, Observer(::onTopRadiosRetrived))

    /**
     * A null resource does nothing. Destructuring yields data first, then state. SUCCESS needs
     * both data and result non-null before setItems runs. Other unlisted states fall through to
     * the empty branch.
     */
    private fun onTopRadiosRetrived(resourceRadios: Resource<RadiosPresentation>?) {
        resourceRadios?.run {
            val (data, responseType) = this
            when (responseType) {
                Resource.State.LOADING -> {
                    requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).refreshView()
                }
                Resource.State.SUCCESS -> {
                    data?.result?.apply {
                        requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).setItems(this)
                    }
                }
                Resource.State.ERROR -> {
                    requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).refreshView()
                }
                else -> {}
            }
        }
    }

    /**
     * Only triggers loading; the outcome arrives via the observer from initObserver.
     */
    private fun fetchData(savedInstanceState: Bundle?) {
        topRadiosViewModel.fetchData()
    }

    /**
     * CarouselTopRadio :
     *   - title = top radio title
     *   - listener for click
     */
    private fun initView() {
        requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).run {
            setTitle(getString(R.string.top_radio_stations))
            setOnViewAllClickListener { onViewAllClicked() }
        }
    }

    /**
     * open see all activity (all top radios)
     * and log the view all event
     */
    private fun onViewAllClicked() {
        val intent = Intent(activity, SeeAllTopActivity::class.java)
        // The title extra mirrors whatever initView set on the carousel.
        intent.putExtra("radio", "radio")
        intent.putExtra("title", requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).getTitle())
        startActivity(intent)

        // append returns the same builder. With hypothetical strings Home and TopRadio, the label
        // becomes Home_TopRadio_View all.
        var label = StringBuilder(resources.getString(R.string.home_analytics) + "_")
        label = label.append(getString(R.string.top_radio_stations_analytics) + "_")
        label = label.append("View all")

        AnalyticsProvider.logEvent(
            "View all",
            getString(R.string.top_radio_stations_analytics),
            label.toString()
        )
    }

    /**
     * With no arguments bundle or no key, nothing happens, so showLoading keeps the layout's
     * default.
     */
    private fun initViewType() {
        arguments?.also {
            if (it.containsKey("show_loading_arg"))
                requireView().findViewById<RadiosViewAllLayout>(R.id.carouselTopRadio).showLoading = it.getBoolean("show_loading_arg", false)
        }
    }

    companion object {
        /**
         * Provides a new instance of {@link TopRadioCarouselFragment}
         */
        fun createInstanceForTopRadioStations(showLoading: Boolean): TopRadioCarouselFragment {
            // Stores the flag in the arguments bundle, which survives fragment recreation, so
            // initViewType can read it back.
            val topRadiosCarouselFragment = TopRadioCarouselFragment()
            val args = Bundle()
            args.apply {
                putBoolean("show_loading_arg", showLoading)
            }
            topRadiosCarouselFragment.arguments = args
            return topRadiosCarouselFragment
        }
    }
}
