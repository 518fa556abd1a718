/*
 * Shows the podcast browsing screen for one location: a podcast count, a list of podcast genres,
 * an embedded carousel fragment, and links to most popular, most recent and all-countries views.
 * onActivityCreated first copies any country and continent arguments into the view model, then
 * builds the analytics prefix, wires the views, registers the observers and finally asks the view
 * model to fetch data. The two observers react only to successful results, updating the count text
 * and the genre adapter. Each click pushes a new fragment through the base class add call and logs
 * an analytics event built on the shared prefix.
 */
package com.orange.radio.horizon.ui.browsePodcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.viewmodel.BrowsePodcastViewModel
import com.orange.radio.horizon.ContinentCountryDialogFragment
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.carousels.podcast.PodcastCarouselFragment
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.radiobrowsing.GenresRadiosAdapter
import com.orange.radio.horizon.ui.podcastsGenres.GenresPodcastFragment

import horizon.radio.orange.com.data.pref.PreferencesHelper

import org.koin.android.ext.android.getKoin

class PodcastBrowsingFragment : ConnectionBaseFragment() {

    companion object {

        fun createInstance(): PodcastBrowsingFragment {
            return PodcastBrowsingFragment()
        }

        /**
         * Stores the four location strings under the keys that onActivityCreated reads back; the
         * presence of the country code key alone decides whether they are applied, while
         * createInstance leaves the view model's own current location in place.
         */
        fun createInstanceForAllCountries(
            countryName: String,
            countryCode: String,
            continentCode: String,
            continentName: String
        ): PodcastBrowsingFragment {
            val podcastBrowsingFragment = PodcastBrowsingFragment()
            val args = Bundle()
            args.putString("podcast_all_countries_country_name", countryName)
            args.putString("podcast_all_countries_country_code", countryCode)
            args.putString("podcast_all_countries_continent_code", continentCode)
            args.putString("podcast_all_countries_continent_name", continentName)
            podcastBrowsingFragment.arguments = args

            return podcastBrowsingFragment
        }
    }

    /**
     * Resolved from the Koin container on first access, with no qualifier and no parameters.
     */
    private val viewModel: BrowsePodcastViewModel by lazy {
        getKoin().get(BrowsePodcastViewModel::class, null, null)
    }

    private val preferencesHelper: PreferencesHelper by lazy {
        getKoin().get(PreferencesHelper::class, null, null)
    }

    override var title: String? = ""

    override var titleOfCurrentFragment: String = ""

    /**
     * Built once on first use; the country code argument is null when the fragment came from
     * createInstance.
     */
    private val selectedPodcastFragment by lazy {
        PodcastCarouselFragment.createInstanceForSelectedPodcast(
            false,
            arguments?.getString("podcast_all_countries_country_code"),
            getString(R.string.browsing_podcast_analytics)
        )
    }

    private val genresAdapter: GenresRadiosAdapter by lazy {
        GenresRadiosAdapter(::onGenreItemClicked)
    }

    /**
     * Prefix shared by every analytics event on this screen, set in onActivityCreated before
     * initView so the click handlers can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedPodcastonClickAnalytics: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_browse_podcasts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titleOfCurrentFragment = resources.getString(R.string.podcast_icon_analytics)


        // Only the country code key is checked; a missing continent or name key is passed to the
        // view model as null.
        if (arguments != null && arguments?.containsKey("podcast_all_countries_country_code") == true) {
            viewModel.setCountryCode(arguments?.getString("podcast_all_countries_country_code"))
            viewModel.setContinentCode(arguments?.getString("podcast_all_countries_continent_code"))
            viewModel.setCountryName(arguments?.getString("podcast_all_countries_country_name"))
            viewModel.setContinentName(arguments?.getString("podcast_all_countries_continent_name"))
        }

        // Built after the arguments are applied, so it names the chosen country; if the browsing
        // string were "Browse" and the country "France", the prefix is "Browse_France_". The !!
        // throws if the view model has no current country code.
        selectedPodcastonClickAnalytics =
            resources.getString(R.string.browsing_podcast_analytics) + "_" + preferencesHelper.getCountryNameFromCountryCode(
                viewModel.getCurrentCountryCode()!!
            ) + "_"

        // initView needs the prefix set above, and the observers are registered before fetchData
        // so the first results are delivered to them.
        initView(savedInstanceState)
        initObservers()
        fetchData()
    }

    private fun sendToAnalytics(category: String, action: String, screenName: String) {
        AnalyticsProvider.logEvent(category, action, screenName)
    }

    private fun fetchData() {
        viewModel.fetchData()
    }

    private fun initObservers() {
        initBrowsePodcastsObserver()
        initGenresObserver()
    }

    private fun initGenresObserver() {
        // Only a SUCCESS with a non-null result replaces the adapter's items wholesale; loading
        // and error states leave the previous list showing.
        viewModel.observeOnPodcastsGenres(this, Observer { genres ->
            when (genres.state) {
                Resource.State.SUCCESS -> {
                    genres.values?.result?.let {
                        genresAdapter.items.clear()
                        genresAdapter.items.addAll(it)
                        genresAdapter.notifyDataSetChanged()
                    }
                }

                else -> {}
            }
        })
    }

    private fun initBrowsePodcastsObserver() {
        viewModel.observeOnBrowsePodcasts(this, Observer { podcasts ->
            when(podcasts.state) {
                // The paginate count may be null, and that null is passed on as is.
                Resource.State.SUCCESS -> updatePodcastsText(podcasts.values?.paginate?.count)

                else -> {}
            }
        })
    }

    private fun updatePodcastsText(integer: Int?) {
        val location = viewModel.getcurrentLocation()
        // A null count becomes the text "null" through toString before being formatted together
        // with the location.
        requireView().findViewById<TextView>(R.id.tvPodcastCount).text = String.format(getString(R.string.podcasts_country_count), integer.toString(), location)
    }

    private fun initView(savedInstanceState: Bundle?) {

        // Opens the all-countries dialog under the "podcast_all_countries" tag. The logged action
        // joins the three strings with no separator, while the screen name adds "_" between the
        // countries and all-countries parts.
        requireView().findViewById<TextView>(R.id.textViewAllCountriesPodcast).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("podcast_all_countries", "podcast_all_countries")
            val fragment = ContinentCountryDialogFragment.createAllCountriesInstance()
            fragment.arguments = bundle
            fragment.show(
                (activity as MainActivity).supportFragmentManager,
                "podcast_all_countries"
            )

            sendToAnalytics(
                resources.getString(R.string.browsing_podcast_analytics),
                resources.getString(R.string.browsing_podcast_analytics) + resources.getString(
                    R.string.countries_analytics
                ) + resources.getString(R.string.all_countries_analytics),
                selectedPodcastonClickAnalytics + resources.getString(R.string.countries_analytics) + "_" + resources.getString(
                    R.string.all_countries_analytics
                )
            )

        }

        requireView().findViewById<RecyclerView>(R.id.rvGenres).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = genresAdapter
            // The row size doesn't depend on the adapter contents, and with nested scrolling
            // turned off the list doesn't take part in the parent's nested scrolling.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        val countryName = String.format(
            getString(R.string.current_country, viewModel.getCurrentCountryName())
        )
        requireView().findViewById<TextView>(R.id.tvCurrentCountry).apply {
            text = countryName
            this.isRtlAlignment(this.text.toString())
        }

        requireView().findViewById<TextView>(R.id.tvMostPopular).setOnClickListener { onMostPopularClicked() }
        requireView().findViewById<TextView>(R.id.tvMostRecent).setOnClickListener { onMostRecentClicked() }

        // The screen title is the current country name rather than a fixed string.
        title = viewModel.getCurrentCountryName()

        // add fragment for carousel
        if (savedInstanceState == null) {
            // Skipped when restoring from saved state, because the child fragment manager brings
            // back the carousel it already holds.
            addSelectedPodcastFragment()
        }
    }

    private fun addSelectedPodcastFragment() {
        val selectedPodcastFragment = selectedPodcastFragment

        // replace removes whatever sits in cl_container before adding the carousel, tagged with
        // its class name; commit runs the transaction asynchronously.
        childFragmentManager?.beginTransaction()?.run {
            replace(
                R.id.cl_container,
                selectedPodcastFragment,
                selectedPodcastFragment.javaClass.name
            )
            commit()
        }
    }

    /**
     * Opens the most recent list for the current country and continent codes. It sets both the
     * action bar title and the new fragment's title, then logs an action of the form "<browse>
     * <most recent>", with the prefix put in front of it for the screen name.
     */
    private fun onMostRecentClicked() {
        val mostRecentPodcastFragment =
            MostPopularPodcastsFragment.createInstanceForMostRecentPodcast(
                viewModel.getCurrentCountryCode(),
                viewModel.getCurrentContinentCode()
            )

        (activity as MainActivity).supportActionBar?.setTitle(R.string.most_recent)

        mostRecentPodcastFragment.title = getString(R.string.most_recent)
        add(mostRecentPodcastFragment)

        val scoped =
            selectedPodcastonClickAnalytics + resources.getString(R.string.browse_analytics) + " " + getString(
                R.string.most_recent_analytics
            )
        sendToAnalytics(
            resources.getString(R.string.browsing_podcast_analytics),
            resources.getString(R.string.browse_analytics) + " " + getString(R.string.most_recent_analytics),
            scoped
        )


    }

    /**
     * Mirrors onMostRecentClicked for the most popular list, using the most popular factory, title
     * and analytics strings.
     */
    private fun onMostPopularClicked() {
        val dailyMostPopularRadiosFragment =
            MostPopularPodcastsFragment.createInstanceForMostPopularPodcast(
                viewModel.getCurrentCountryCode(),
                viewModel.getCurrentContinentCode()
            )

        (activity as MainActivity).supportActionBar?.setTitle(R.string.most_popular)

        dailyMostPopularRadiosFragment.title = getString(R.string.most_popular)

        add(dailyMostPopularRadiosFragment)

        val scoped =
            selectedPodcastonClickAnalytics + resources.getString(R.string.browse_analytics) + " " + getString(
                R.string.most_popular_analytics
            )

        sendToAnalytics(
            resources.getString(R.string.browsing_podcast_analytics),
            resources.getString(R.string.browse_analytics) + " " + getString(R.string.most_popular_analytics),
            scoped
        )

    }

    /**
     * Passed to the genre adapter as its click callback. The genre name becomes the titles, while
     * its slug goes into the analytics action and screen name; a slug "jazz" gives the screen name
     * prefix + genres string + " jazz".
     */
    internal fun onGenreItemClicked(result: ResultPresentation) {
        val genresRadiosFragment = GenresPodcastFragment.createInstanceForGenresPodcast(
            viewModel.getCurrentCountryCode(),
            viewModel.getCurrentContinentCode(),
            result
        )

        (activity as MainActivity).supportActionBar?.setTitle(result.name)
        genresRadiosFragment.title = result.name
        add(genresRadiosFragment)

        val scoped =
            selectedPodcastonClickAnalytics + resources.getString(R.string.genres_analytics) + " " + result.slug

        sendToAnalytics(
            resources.getString(R.string.browsing_podcast_analytics),
            resources.getString(R.string.genres_analytics) + " " + result.slug,
            scoped
        )
    }

    /**
     * Only delegates to the superclass; the lazily created adapter and carousel remain held by the
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
