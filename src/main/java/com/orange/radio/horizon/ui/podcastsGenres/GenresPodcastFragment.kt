/*
 * Shows one genre's podcasts as a vertical list of genre rows, each with a podcast carousel, and
 * opens a full podcast list when a row's view-all is tapped. onActivityCreated first copies the
 * arguments into the view model and binds the adapter, then observes results, and only then asks
 * the view model to fetch. Each successful result replaces the adapter's map as a whole.
 * Connectivity changes redraw all rows so that each row reads the network state again.
 */
package com.orange.radio.horizon.ui.podcastsGenres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.viewmodel.PodcastSubGenresViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.ui.browsePodcast.MostPopularPodcastsFragment

import org.koin.android.ext.android.getKoin

class GenresPodcastFragment : ConnectionBaseFragment() {

    /**
     * Resolved from the Koin container on first use, which is in initView.
     */
    private val viewModel: PodcastSubGenresViewModel by lazy {
        getKoin().get<PodcastSubGenresViewModel>()
    }
    override val titleOfCurrentFragment: String = ""
    override var title: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_genres_podcast, container, false)

    /**
     * initView runs first so that genre and codes are set on the view model before the fetch is
     * requested. If initView sends the user back, the observers and fetch still run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initObservers()
        fetchData()

        // Any connectivity change rebinds every row, and each rebind calls checkConnectivity again
        // through the adapter's isConnnected lambda.
        ConnectionLiveData.observe(this, Observer {
            genresAdapter.notifyDataSetChanged()
        })
    }

    private fun checkConnectivity() = ConnectionLiveData.isNetworkAvaiable()

    /**
     * Lazy, so initView, the observer and the connectivity callback all share one adapter
     * instance. The first lambda opens a genre's full list; the second reports network state when
     * a row is bound.
     */
    private val genresAdapter: PodcastGenreAdapter by lazy { PodcastGenreAdapter ({onBtnViewAllPodcastGenre(it)},{checkConnectivity()}) }

    private fun fetchData() {
        viewModel.fetchData()
    }

    private fun initObservers() {
        observeOnPodcasts()
    }

    private fun observeOnPodcasts() {
        viewModel.observeOnPodcasts(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    // Replaces rather than merges: a success with two genres after one with three
                    // leaves exactly two rows. If values is null, the observer returns right after
                    // the clear, without notifying.
                    genresAdapter.items.clear()
                    genresAdapter.items.putAll(it.values ?: return@Observer)
                    genresAdapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        })
    }

    private fun initView() {
        // Without a genre argument nothing is configured and the host is asked to go back. Missing
        // codes are read back as null.
        arguments?.takeIf { it.containsKey(GENRE_ARG) }?.apply {
            viewModel.genre = getParcelable(GENRE_ARG)
            viewModel.countryCode = getString(COUNTRY_CODE_ARG,null)
            viewModel.continentCode = getString(CONTINENT_CODE_ARG,null)

            // requireView succeeds here because onActivityCreated runs after onCreateView has
            // returned the inflated layout.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGenres).apply {
                layoutManager = LinearLayoutManager(context).apply {
                }
                adapter = genresAdapter
            }
        } ?: run {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses the view model's current country and continent codes, and puts the genre name on both
     * the new fragment and the action bar. The cast throws if the host activity is not
     * MainActivity.
     */
    fun onBtnViewAllPodcastGenre(presentation: GenrePresentation) {
        val newFragment = MostPopularPodcastsFragment.createInstanceForPodcastGenre(
                viewModel.getCurrentCountryCode(),viewModel.getCurrentContinentCode(), presentation)
        newFragment.title = presentation.name
        (activity as MainActivity).supportActionBar?.title = presentation.name
        add(newFragment)
    }

    companion object{
        private const val GENRE_ARG = "genre"
        private const val COUNTRY_CODE_ARG = "country_code_arg"
        private const val CONTINENT_CODE_ARG = "continent_code_arg"
        /**
         * Null codes are stored as null and read back as null by initView. The genre must be
         * present, or initView goes back instead of showing the list.
         */
        fun createInstanceForGenresPodcast(countryCode: String?,continentCode: String?, genre: ResultPresentation): GenresPodcastFragment =
                GenresPodcastFragment().apply {
                    arguments = Bundle().apply {
                        putString(COUNTRY_CODE_ARG,countryCode)
                        putString(CONTINENT_CODE_ARG,continentCode)
                        putParcelable(GENRE_ARG,genre)
                    }
                }
    }
}
