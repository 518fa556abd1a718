/*
 * Lists the radios of one genre section, grouped by sub-genre, and opens a full browse screen for
 * a chosen sub-genre. A factory packs the genre, loading mode and location codes into arguments,
 * and onCreateView copies the location codes into RadioSubGenresViewModel. onActivityCreated then
 * sets the genre, wires the RecyclerView, starts the fetch and observes the results. Each
 * successful result replaces the adapter's sub-genre-to-radios map, and each connectivity change
 * redraws the adapter. The view-all action stacks a BrowseGenresRadioFragment and logs an
 * analytics event.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.RadioSubGenresViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.main.MainActivity

import horizon.radio.orange.com.connectivity.ConnectionModel
import horizon.radio.orange.com.data.pref.PreferencesHelper

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * fragment browse one genre
 * This fragment allows to list of all radios of a section genre
 */
class GenreRadioFragment : ConnectionBaseFragment() {

    private val genresRadioViewModel: RadioSubGenresViewModel by lazy {
        getViewModel<RadioSubGenresViewModel>()
    }

    private val preferencesHelper by lazy { get<PreferencesHelper>() }

    /**
     * The first callback opens the view-all screen for a sub-genre, and the second lets rows query
     * network availability when they need it.
     */
    private val radioGenresAdapter by lazy { RadioGenreAdapter(
        { genre -> onBtnViewAllRadioGenre(genre) },
        { checkConnectivity() }
    )
    }

    /**
     * Set only by onBtnViewAllRadioGenre, so because it is lateinit, reading it before the first
     * view-all tap throws.
     */
    lateinit var selectedRadioStationClickAnalytics: String

    override var title: String? = ""
    override val titleOfCurrentFragment = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before onActivityCreated, so the location codes are already in the view model
        // when fetchData is called.
        genresRadioViewModel.setCountryCode(arguments?.getString("countryCode"))
        genresRadioViewModel.setContinentCode(arguments?.getString("continentCode"))
        genresRadioViewModel.setCountryName(arguments?.getString("radio_all_countries_country_name"))
        return inflater.inflate(R.layout.fragment_genres_radio, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView comes first because it stores the genre and loading mode in the view model
        // before the fetch starts, and it reads the view inflated by onCreateView through
        // requireView.
        initView()
        fetchData()
        initObservers()
        // Any connectivity change redraws every row without fetching the data again.
        ConnectionLiveData.observe(this, androidx.lifecycle.Observer<ConnectionModel> { radioGenresAdapter.notifyDataSetChanged() })
    }

    internal fun checkConnectivity() = ConnectionLiveData.isNetworkAvaiable()



    private fun fetchData() {
        genresRadioViewModel.fetchData()
    }

    private fun initObservers() {
        initGetGenresObserver()
    }

    private fun initGetGenresObserver() {
        genresRadioViewModel.observeOnRadios(this, Observer { fetchResult ->
            when (fetchResult.state) {

                Resource.State.SUCCESS -> {
                    // Clearing before putAll makes each success a full replacement rather than a
                    // merge with earlier results.
                    radioGenresAdapter.items.clear()

                    fetchResult.values?.let { radioGenresAdapter.items.putAll(it as Map<GenrePresentation, Resource<List<RadioPresentation>>>) }
                        ?: return@Observer

                    radioGenresAdapter.notifyDataSetChanged()
                }
                else -> {
                    //do nothing
                }
            }

        })
    }

    private fun initView() {
        // Without a genre argument this screen has nothing to show, so it navigates back and skips
        // the RecyclerView setup.
        if (arguments == null || !arguments!!.containsKey("genre")) {
            activity?.onBackPressed()
            return
        }

        val catPresentation = arguments!!.getParcelable<ResultPresentation>("genre")

        genresRadioViewModel.genre = catPresentation!!

        // When the key is absent, isLoadedFromCountry keeps whatever value the view model already
        // holds.
        if (arguments!!.containsKey("is_loading_with_country")) {
            genresRadioViewModel.isLoadedFromCountry = arguments!!.getBoolean("is_loading_with_country")
        }

        requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewGenresRadio)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = radioGenresAdapter
            }
    }

    internal fun onBtnViewAllRadioGenre(genre: GenrePresentation) {

        // The loading mode and the current location codes are passed on, so the browse screen
        // works on the same country or continent as this one.
        val browseFragment = BrowseGenresRadioFragment.createInstanceForBrowseGenresRadioFragment(
            genresRadioViewModel.isLoadedFromCountry,
            genre,
            genresRadioViewModel.getCurrentCountryCode(),
            genresRadioViewModel.getCurrentContinentCode()
        )

        browseFragment.title = genre.name

        val actionBar = (activity as MainActivity).supportActionBar
        actionBar?.title = genre.name

        add(browseFragment)

        // The label is built as prefix, country name and slug joined by underscores, with " view
        // all" appended. With the country code resolving to France and slug jazz, it ends in
        // "_France_jazz view all". The !! throws on a null current country code, and this happens
        // after the browse fragment has already been added.
        selectedRadioStationClickAnalytics =
            resources.getString(R.string.browsing_radio_analytics) + "_" + preferencesHelper.getCountryNameFromCountryCode(
                genresRadioViewModel.getCurrentCountryCode()!!
            ) + "_" + genre.slug
        selectedRadioStationClickAnalytics += " view all"
        AnalyticsProvider.logEvent(
            resources.getString(R.string.all_music_radio_analytics),
            genre.slug ?: "",
            selectedRadioStationClickAnalytics
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The keys written here are the ones onCreateView and initView read back, with the country
         * name stored under radio_all_countries_country_name.
         */
        fun createInstanceForGenresRadio(isLoadingWithCountry: Boolean, genre: ResultPresentation,
                continentCode : String?, countryCode: String?, country: String?) = GenreRadioFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_loading_with_country", isLoadingWithCountry)
                putParcelable("genre", genre)
                putString("continentCode", continentCode)
                putString("countryCode", countryCode)
                putString("radio_all_countries_country_name", country)
            }
        }
    }
}
