/*
 * Builds the radio browsing screen for one country: a genre list, a short list of the country's
 * stations, station counters for the country and its continent, links to most popular, most recent
 * and all countries, and an embedded carousel of selected radios. onActivityCreated first copies
 * any all-countries arguments into the shared view model, then wires adapters and registers
 * observers, and only then observes connectivity, whose connected events start the fetches.
 * Results come back through the observers into adapters and counters. Taps push new fragments or
 * activities and log an analytics event built from a per-country prefix.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenresPresentation
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.RadioBrowsingViewModel
import com.orange.radio.horizon.ContinentCountryDialogFragment
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.browseCategory.BrowseCategoryFragment
import com.orange.radio.horizon.carousels.radio.RadioCarouselFragment
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.PreferencesHelper
import kotlinx.android.synthetic.main.fragment_radio_browsing.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Arguments for the single browse-stations request: first page, ten stations, genre slug all.
 */
private const val GENRE_SLUG = "all"
private const val REQUEST_PAGE = 1
private const val REQUEST_SIZE = 10

class RadioBrowsingFragment :
    ConnectionBaseFragment() {

    /**
     * View model supplied by Koin; it carries the current country and continent and provides the
     * fetch calls and the LiveData observed below.
     */
    private val radioBrowsingViewModel: RadioBrowsingViewModel by viewModel()
    private lateinit var genresTypeAdapter: GenresRadiosAdapter
    private lateinit var browseRadioStationCountryAdapter: BrowseRadioStationCountryAdapter
    private lateinit var currentlyPlayingSongsAdapter: CurrentlySongsAdapter
    /**
     * Reassigned on every most-popular or most-recent tap, so it refers to the last category
     * fragment created.
     */
    private lateinit var browseCategoryFragment: BrowseCategoryFragment

    private val preferencesHelper by inject<PreferencesHelper>()
    /**
     * Created on first access in setupSelectedRadiosFragment, so the country code it captures is
     * read after the arguments in onActivityCreated have been applied to the view model.
     */
    private val selectedRadiosFragment: RadioCarouselFragment by lazy {
        RadioCarouselFragment.createInstanceForSelectedRadios(
            false, radioBrowsingViewModel.getCurrentCountryCode(),
            getString(R.string.radio_details_analytics)
        )
    }

    override var titleOfCurrentFragment: String = ""
    override var title: String? = ""

    /**
     * Analytics prefix of the form browsing label, underscore, country name, underscore, set in
     * onActivityCreated before any listener can fire. For a prefix A_B_, sendToAnalytics gets the
     * screen A_B and a full label of A_B_ followed by the event label.
     */
    lateinit var selectedRadioStationClickAnalytics: String


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_radio_browsing, container, false)
    }

    /**
     * The steps run in a fixed order: arguments into the view model, analytics prefix, adapters,
     * recycler views and observers, and then the connectivity observer that starts fetching. This
     * way results arrive at adapters that are already attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).supportActionBar?.title =
            radioBrowsingViewModel.getCurrentCountryName()

        // Only a fragment built by createInstanceForAllCountries carries these keys. They replace
        // the view model's country and continent before the getters below read them, while other
        // instances keep the view model's existing values.
        if (arguments?.containsKey("radio_all_countries_country_code") == true) {
            radioBrowsingViewModel.countryCode = arguments?.getString("radio_all_countries_country_code")
            radioBrowsingViewModel.continentCode = arguments?.getString("radio_all_countries_continent_code")
            radioBrowsingViewModel.countryName = arguments?.getString("radio_all_countries_country_name")
            radioBrowsingViewModel.continentName = arguments?.getString("radio_all_countries_continent_name")
        }

        titleOfCurrentFragment = resources.getString(R.string.radio_icon_analytics)
        // The country code is force-unwrapped here, so this line needs the view model to report a
        // current country code.
        selectedRadioStationClickAnalytics = resources.getString(R.string.radio_browsing_analytics) + "_" +
                (preferencesHelper.getCountryNameFromCountryCode(radioBrowsingViewModel.getCurrentCountryCode()!!)) +"_"

        genresTypeAdapter = GenresRadiosAdapter(::onGenreItemClicked)
        currentlyPlayingSongsAdapter = CurrentlySongsAdapter {}
        // This placeholder is replaced, before it is attached, in setupBrowseCountryRecycleView by
        // an adapter that opens station details.
        browseRadioStationCountryAdapter = BrowseRadioStationCountryAdapter {}

        setupGenreTypeRecycleView()
        initRadioBrowsingObservars()
        setupBrowseCountryRecycleView()

        // Runs on every connectivity report. Each connected report refetches genres and browse
        // stations, and startFetchRadiosData also skips an empty country code.
        ConnectionLiveData.observe(this, Observer { networkConnectionModel ->
            if (networkConnectionModel.isConnected) {
                radioBrowsingViewModel.getCurrentCountryCode()?.let {
                    startFetchRadiosData()
                }
            }
        })


        // Does nothing while offline. Otherwise it opens the category list for the updated country
        // code and current continent, with no sort argument, and renames the action bar after the
        // link's text.
        mostPopularRadiosTextView.setOnClickListener {
            if (ConnectionLiveData.isNetworkAvaiable()) {

                browseCategoryFragment = BrowseCategoryFragment.createInstance()
                val bundle = Bundle()
                bundle.putString(
                    "countryCode",
                    radioBrowsingViewModel?.getUpdatedCountryCode()
                );
                bundle.putString(
                    "continentCode",
                    radioBrowsingViewModel?.getCurrentContinentCode()
                );


                (activity as MainActivity).supportActionBar?.title = mostPopularRadiosTextView.text.toString()

                browseCategoryFragment.arguments = bundle
                browseCategoryFragment.title = getString(R.string.most_popular)
                this@RadioBrowsingFragment.add(browseCategoryFragment)

                // Logs the prefix without its trailing underscore as the screen, browse plus most
                // popular as the label, and the prefix followed by that label as the full label.
                sendToAnalytics(
                    selectedRadioStationClickAnalytics.removeSuffix("_"),
                    resources.getString(R.string.browse_analytics) + " " + getString(R.string.most_popular_analytics),
                    selectedRadioStationClickAnalytics+
                            resources.getString(R.string.browse_analytics)+" " + getString(R.string.most_popular_analytics)
                )
            }
        }

        mostRecentRadiosTextView.setOnClickListener {
            if (ConnectionLiveData.isNetworkAvaiable()) {

                // A new category fragment is built for each tap and gets the same country and
                // continent arguments as the most-popular branch.
                browseCategoryFragment = BrowseCategoryFragment.createInstance()
                val bundle = Bundle()
                bundle.putString(
                    "countryCode",
                    radioBrowsingViewModel?.getUpdatedCountryCode()
                );
                bundle.putString(
                    "continentCode",
                    radioBrowsingViewModel?.getCurrentContinentCode()
                )

                // Apart from titles and analytics labels, this sort argument of date is the only
                // difference from the most-popular branch.
                bundle.putString("sort", "date")

                (activity as MainActivity).supportActionBar?.title = mostRecentRadiosTextView.text.toString()

                browseCategoryFragment.arguments = bundle
                browseCategoryFragment.title = getString(R.string.most_recent)

                this@RadioBrowsingFragment.add(browseCategoryFragment)

                sendToAnalytics(
                    selectedRadioStationClickAnalytics.removeSuffix("_"),
                    resources.getString(R.string.browse_analytics) + " " + getString(R.string.most_recent_analytics),
                    selectedRadioStationClickAnalytics +
                            resources.getString(R.string.browse_analytics) +" "+ getString(R.string.most_recent_analytics)
                )
            }
        }

        title = radioBrowsingViewModel.getCurrentCountryName()

        currentDefultCountryTextView.text =
            String.format(getString(R.string.current_country, radioBrowsingViewModel.getCurrentCountryName()))
        currentDefultCountryTextView.isRtlAlignment(currentDefultCountryTextView.text.toString())
        setupSelectedRadiosFragment()

        // Unlike the two category links, this opens the all-countries dialog without checking
        // connectivity. The bundle only marks the dialog's mode under the radio_all_countries key.
        textViewAllCountriesRadios.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("radio_all_countries", "radio_all_countries")
            ContinentCountryDialogFragment.createAllCountriesInstance().apply {
                arguments = bundle
            }.show((activity as MainActivity).supportFragmentManager, "radio_all_countries")

            sendToAnalytics(
                selectedRadioStationClickAnalytics.removeSuffix("_"),
                resources.getString(R.string.countries_analytics) + " " + resources.getString(R.string.all_countries_analytics),
                selectedRadioStationClickAnalytics +
                        resources.getString(R.string.countries_analytics)+" " + resources.getString(R.string.all_countries_analytics)
            )
        }
    }

    /**
     * Writes a log line tagged Analytics, then passes the three strings unchanged to
     * AnalyticsProvider.
     */
    private fun sendToAnalytics(screen: String, label: String, fullLabel: String) {
        RLog.e("Analytics", "RadioBrowsingFragment")
        AnalyticsProvider.logEvent(
            screen,
            label,
            fullLabel
        )
    }

    /**
     * Uses replace with the class name as tag, so calling it again swaps the carousel in the
     * container rather than stacking a second one.
     */
    private fun setupSelectedRadiosFragment() {
        val fragment: Fragment = selectedRadiosFragment
        val fragmentManager: FragmentManager? = childFragmentManager
        fragmentManager?.beginTransaction()?.let { ft ->
            ft.replace(R.id.browseRadiosFragment, fragment, fragment.javaClass.name)
            ft.commit()
        }
    }

    /**
     * Registers the genre, country-stations and continent observers, each tied to this fragment as
     * lifecycle owner.
     */
    private fun initRadioBrowsingObservars() {
        initGenreTypeObserver()
        initBrowseObserver()
        initBrowseRadioStationContient()
    }

    /**
     * Both fetches are skipped when the current country code is null or empty. Their results
     * arrive only through the observers registered earlier.
     */
    private fun startFetchRadiosData() {
        if (!radioBrowsingViewModel.getCurrentCountryCode().isNullOrEmpty()) {
            fetchGenreTypes()
            fetchBrowseRadioStation()
        }
    }

    private fun setupGenreTypeRecycleView() {
        RVGenresRadios.layoutManager = LinearLayoutManager(activity)
        RVGenresRadios.adapter = genresTypeAdapter
    }

    private fun setupBrowseCountryRecycleView() {
        // The adapter created here sends each tapped station to onRadioStationClick, which starts
        // RadioDetailsActivity for it.
        browseRadioStationCountryAdapter = BrowseRadioStationCountryAdapter { radioPresentation ->
            onRadioStationClick(radioPresentation)
        }
        RV_Small_Country.layoutManager = LinearLayoutManager(activity)
        RV_Small_Country.adapter = browseRadioStationCountryAdapter
        RV_Small_Country.setHasFixedSize(true)
        RV_Small_Country.isNestedScrollingEnabled = false
    }

    private fun onRadioStationClick(radioPresentation: RadioPresentation) {
        startActivity(RadioDetailsActivity.startRadioDetailsActivity(context, radioPresentation))
    }


    /**
     * Opens the radios of the tapped genre, passing the view model's isLoadedFromCountry flag,
     * continent, country code and country name. It then uses the genre name as both action bar and
     * fragment title and logs the genre slug.
     */
    private fun onGenreItemClicked(presentation: ResultPresentation) {
        val fragment = GenreRadioFragment.createInstanceForGenresRadio(
            radioBrowsingViewModel.isLoadedFromCountry,
            presentation,
            radioBrowsingViewModel.getCurrentContinentCode(),
            radioBrowsingViewModel.getCurrentCountryCode(),
            radioBrowsingViewModel.countryName
        )
        (activity as MainActivity).supportActionBar?.title = presentation.name

        fragment.title = presentation.name
        this@RadioBrowsingFragment.add(fragment)

        sendToAnalytics(
            selectedRadioStationClickAnalytics.removeSuffix("_"),
            resources.getString(R.string.genres_analytics) + " " + presentation.slug,
            selectedRadioStationClickAnalytics + resources.getString(R.string.genres_analytics) +
                    " " + presentation.slug

        )


    }

    private fun fetchGenreTypes() {
        radioBrowsingViewModel.fetchGenreRadioTypes()
    }

    private fun initGenreTypeObserver() {
        // The observer force-unwraps each emitted resource, so every emission must be non-null.
        radioBrowsingViewModel.ObserveGenreRadioTypes(this, Observer<Resource<GenresPresentation>> { resourceState ->
            handleGenreRadioTypes(resourceState!!)
        })
    }

    /**
     * A success with a result replaces the whole genre list. A success with a null result keeps
     * the previous list, and error or other states leave it untouched.
     */
    private fun handleGenreRadioTypes(resourceState: Resource<GenresPresentation>) {
        when (resourceState.state) {
            Resource.State.SUCCESS -> resourceState.values?.result?.let {
                genresTypeAdapter.items.clear()
                genresTypeAdapter.items.addAll(it)
                genresTypeAdapter.notifyDataSetChanged()
            }
            Resource.State.ERROR -> {
            }
            else ->
                return
        }
    }

    fun fetchBrowseRadioStation() {
        radioBrowsingViewModel.fetchBrowseRadioStations(REQUEST_PAGE, REQUEST_SIZE, GENRE_SLUG)
    }

    /**
     * On success the station list is made visible and the counter shows the total together with
     * the current country name, even when the list itself is not refilled. All other states are
     * ignored.
     */
    private fun initBrowseObserver() {
        radioBrowsingViewModel.observeOnBrowseRadiosInCountry(
            this,
            Observer<Resource<RadiosPresentation>> { radioStationViewPresentationResource ->
                when (radioStationViewPresentationResource?.state) {
                    Resource.State.SUCCESS -> {
                        val radiosTotalCount = radioStationViewPresentationResource.values?.totalCount
                        RV_Small_Country.showHide(true)

                        radiosCounterTextView.text = String.format(
                            getString(R.string.radios_country_count),
                            radiosTotalCount.toString(),
                            radioBrowsingViewModel.getCurrentCountryName()
                        )

                        // The station list is only filled when the country has few stations
                        radiosTotalCount?.let {
                            // For a total of 12 the adapter's stations are replaced and redrawn.
                            // For 40 the counter still shows 40, but the list keeps what it held
                            // before.
                            if (it <= 15) {
                                browseRadioStationCountryAdapter.radioStations =
                                    radioStationViewPresentationResource.values?.result as ArrayList<RadioPresentation>
                                browseRadioStationCountryAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    else ->
                        return@Observer
                }
            }
        )
    }

    private fun initBrowseRadioStationContient() {
        radioBrowsingViewModel.observeOnBrowseRadioStationContient(
            this,
            Observer<Resource<RadiosPresentation>> { radioStationViewPresentationResource ->
                when (radioStationViewPresentationResource?.state) {
                    Resource.State.SUCCESS -> {
                        // A missing total counts as 0, so the text reads 0, then the station word,
                        // then the continent name. Only success states change the view.
                        val radiosTotalCount = radioStationViewPresentationResource.values?.totalCount ?: 0
                        continentCounterTextView.showHide(true)
                        continentCounterTextView.text = "$radiosTotalCount ${getString(R.string.station)} ${radioBrowsingViewModel.getCurrentContinentName()}"
                    }
                    else ->
                        return@Observer
                }
            }
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Leaves arguments empty, so the view model's current country is used.
         */
        fun createInstance(): RadioBrowsingFragment {
            return RadioBrowsingFragment()
        }
        /**
         * Stores the four keys that onActivityCreated copies into the view model. The presence of
         * the country code key is what triggers that copy.
         */
        fun createInstanceForAllCountries(countryName: String, countryCode: String, continentCode: String, continentName: String): RadioBrowsingFragment {
            return RadioBrowsingFragment().apply {
                arguments = Bundle().apply {
                    putString("radio_all_countries_country_name", countryName)
                    putString("radio_all_countries_country_code", countryCode)
                    putString("radio_all_countries_continent_code", continentCode)
                    putString("radio_all_countries_continent_name", continentName)
                }
            }
        }
    }
}
