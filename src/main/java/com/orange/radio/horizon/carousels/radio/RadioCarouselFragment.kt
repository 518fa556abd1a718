/*
 * Shows a horizontal radio carousel in one of two modes: the selected stations, or stations
 * similar to one radio, depending on which factory built it. onActivityCreated copies the
 * arguments into the view model and the layout, then sets the title and the view-all action,
 * starts the fetch, and observes the radio results and connectivity for the view's lifecycle. Each
 * result updates the layout: a success passes its items in, and loading or error only redraws. The
 * view-all button opens the matching see-all screen with the current country code and logs an
 * analytics event.
 */
package com.orange.radio.horizon.carousels.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.RadioCarouselViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.homeseeall.SeeAllSelectedActivity
import com.orange.radio.horizon.util.SeeAll
import kotlinx.android.synthetic.main.fragment_carousel_radio.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioCarouselFragment : Fragment() {

    companion object {

        /**
         * Every key is put even when its value is null, so the containsKey checks in initViewType
         * pass and hand those null values on, for example setCountryCode(null).
         */
        fun createInstanceForSelectedRadios(
            showLoading: Boolean = false,
            countryCode: String? = null,
            analyticsTag: String? = null
        ) = RadioCarouselFragment().apply {
            arguments = Bundle().apply {
                putBoolean("show_loading_arg", showLoading)
                putString("podcast_all_countries_country_code", countryCode)
                putString("analytics_tag", analyticsTag)
            }
        }

        /**
         * The related_radio_arg key is what switches the fragment to similar-stations mode in
         * initView and onViewAllClicked. No loading flag is stored, so the layout's showLoading
         * keeps its default of false.
         */
        fun createInstanceForSimilarRadio(
            radio: RadioPresentation,
            analyticsTag: String?
        ) = RadioCarouselFragment().apply {
            arguments = Bundle().apply {
                putParcelable("related_radio_arg", radio)
                putString("analytics_tag", analyticsTag)
            }
        }
    }

    private val viewModel by viewModel<RadioCarouselViewModel>()
    /**
     * Rebuilt on each view-all click and used only as the label of the analytics event.
     */
    private var titleOfCurrentFragment : String ?= ""
    /**
     * Used as the prefix of the analytics label. It stays "false" unless an analytics_tag argument
     * was stored, and then it takes that value, even null.
     */
    private var isOpenedFromHome : String ?= "false"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_carousel_radio, container, false)


    /**
     * The order matters: initViewType must set similarRadio before initView picks the title, and
     * the country code must be set before fetchData runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViewType()
        initView()
        fetchData(savedInstanceState)
        initObserver()
        initConnectivityObserver()
    }

    private fun initViewType() {
        arguments?.let {
            if (it.containsKey("related_radio_arg")) {
                viewModel.similarRadio = it.getParcelable("related_radio_arg")
            }
            if (it.containsKey("show_loading_arg")) {
                carouselRadio.showLoading = it.getBoolean("show_loading_arg", false)
            }
            if (it.containsKey("podcast_all_countries_country_code")) {
                viewModel.setCountryCode(it.getString("podcast_all_countries_country_code"))
            }
            if(it.containsKey("analytics_tag")){
                isOpenedFromHome = it.getString("analytics_tag")
            }
        }
    }

    private fun initConnectivityObserver() {
        ConnectionLiveData.observe(viewLifecycleOwner, Observer { connectionModel ->
            viewModel.onConnectivityChanged(connectionModel.isConnected)
            carouselRadio.setConnected(connectionModel.isConnected)
        })
    }

    private fun initObserver() {
        viewModel.observeOnRadios(viewLifecycleOwner, Observer { onRadiosRetrived(it) })
    }

    /**
     * The Resource is destructured into data, state and error. A success whose result is null
     * leaves the items already shown in place.
     */
    private fun onRadiosRetrived(resource: Resource<RadiosPresentation>?) {
        resource?.let { (data, state, error) ->
            when (state) {
                Resource.State.SUCCESS -> {
                    data?.result?.let {
                        carouselRadio.setItems(it)
                    }
                }
                Resource.State.LOADING -> {
                    carouselRadio.refreshView()
                }
                Resource.State.ERROR -> {
                    carouselRadio.refreshView()
                }
                else -> {}
            }
        }
    }

    private fun fetchData(savedInstanceState: Bundle?) {
        viewModel.fetchData()
    }

    private fun initView() {
        // The mode comes from the arguments: with no similar radio the title is the
        // selected-stations string, otherwise the similar-stations string.
        carouselRadio.setTitle(if(viewModel.similarRadio == null) getString(R.string.selected_radio_station) else getString(R.string.similar_station))
        carouselRadio.setOnViewAllClickListener {
            onViewAllClicked()
        }
    }

    private fun onViewAllClicked() {
        // Selected mode opens the see-all list as radios. Similar mode also passes the slug of the
        // reference radio.
        val intent =
            if (viewModel.similarRadio == null)
                SeeAllSelectedActivity.getStartIntentAsRadios(
                    requireContext(),
                    SeeAll.TYPE.OPEN_AS_RADIOS
                )
            else
                SeeAllSelectedActivity.getStartIntentAsRadios(
                    requireContext(),
                    SeeAll.TYPE.RADIO_SIMILAR_STATION,
                    viewModel.similarRadio?.slug
                )
        // The country code is added as an extra after the intent is built, so both modes carry it.
        startActivity(intent.apply { putExtra("countryCode", viewModel.getCurrentCountryCode()) })
        // The carousel title tells whether this is the selected or the similar stations list
        if(carouselRadio.getTitle().contains(getString(R.string.selected_radio_station_analytics))){
            // With the analytics tag "home", for example, the label becomes "home_" followed by
            // the selected-station analytics string, a space and "View all".
            titleOfCurrentFragment = isOpenedFromHome + "_" +  getString(R.string.selected_radio_station_analytics) + " " + "View all"
            AnalyticsProvider.logEvent("View all",getString(R.string.selected_radio_station_analytics), titleOfCurrentFragment!!)}
        else{
            // Reached when the title lacks the selected-station analytics string, which is taken
            // to mean similar-stations mode.
            titleOfCurrentFragment = isOpenedFromHome + "_" +  getString(R.string.similar_radio_station_analytics) + " " + "View all"
            AnalyticsProvider.logEvent("View all",getString(R.string.similar_radio_station_analytics), titleOfCurrentFragment!!)}
    }
}
