/*
 * Shows a paged, vertically scrolling list of podcasts in one of three modes (most popular, most
 * recent or one genre), chosen by bundle arguments that the companion factories set. Once the
 * activity exists, it reads those arguments into the view model and sets up the recycler view. It
 * also attaches an endless-scroll callback to the enclosing nested scroll view, subscribes to the
 * view model's podcast resource and then requests the first 20 items. Each successful result is
 * appended to the adapter, advances the page counter and may stop further loading, while the
 * loading state shows the progress bar. Tapping a row opens the podcast details screen.
 */
package com.orange.radio.horizon.ui.browsePodcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.viewmodel.MostPopularPodcastViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.extentions.addEndlessScroll
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import org.koin.android.ext.android.getKoin

class MostPopularPodcastsFragment : ConnectionBaseFragment() {
    override var title: String? = ""
    override val titleOfCurrentFragment: String
        get() = ""

    private val viewModel: MostPopularPodcastViewModel by lazy {
        getKoin().get<MostPopularPodcastViewModel>()
    }
    /**
     * Passed as the first argument to loadMore; it starts at 1 and grows by 20 after each
     * successful result, so it is 21 after the first and 41 after the second.
     */
    private var page = 1
    private val podcastsAdapter: VerticalPodcastsAdapter by lazy { VerticalPodcastsAdapter { openPodcastDetails(it) } }
    /**
     * Cleared once the adapter holds at least the reported total; the endless-scroll callback
     * checks it before requesting more, and nothing in this class sets it back to true.
     */
    private var canLoadMore = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.most_popular_podcast_fragment, container, false)
    }

    /**
     * Order matters: the arguments must configure the view model before fetchData, initView needs
     * the inflated view for its lookups, and the observer is registered before the first fetch so
     * its loading and success states reach the screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewType()
        initView()
        initObservers()
        fetchData()
    }

    private fun initObservers(){
        initSelectedPodcastObserver()
    }

    private fun initSelectedPodcastObserver(){
        viewModel.observeOnPodcasts(this, Observer<Resource<PodcastsPresentation?>?> {
            // The resource itself is taken as non-null; states other than SUCCESS and LOADING are
            // ignored and leave the progress bar as it was.
            when (it!!.state) {
                Resource.State.SUCCESS -> {
                    val progressBar = this.requireView().findViewById<ProgressBar>(R.id.progress)
                    progressBar.showHide(false)
                    // Results are appended rather than replacing the list, so each page extends
                    // it; the result is cast to ArrayList and must be one.
                    podcastsAdapter.items.addAll(it.values?.result as ArrayList<PodcastPresentation?>)
                    podcastsAdapter.notifyDataSetChanged()
                    page+=20
                    // Example: with a reported count of 45, results of 20, 20 and 5 items give
                    // sizes 20, 40 and 45, and only the last one stops further loading; the count
                    // must be present.
                    if (podcastsAdapter.items.size>=it.values?.paginate?.count!!){
                        canLoadMore=false
                    }
                }
                Resource.State.LOADING -> {
                    val progressBar = this.requireView().findViewById<ProgressBar>(R.id.progress)
                    progressBar.showHide(true)
                }
                else -> {}
            }
        })
    }
    private fun initViewType() {
        // Goes on only when arguments exist and hold the retrieval mode, otherwise the screen is
        // left through a back press; an unrecognised mode still sets the country and continent
        // codes but no mode.
        if (arguments != null && arguments?.containsKey(RETRIEVE_WAY_ARG) != false) {
            viewModel.setCountryCode(arguments?.getString(COUNTRY_CODE_ARG,null))
            viewModel.setContinentCode(arguments?.getString(CONTINENT_CODE_ARG,null))
            when (arguments?.getString(RETRIEVE_WAY_ARG)) {
                MOST_POPULAR_WAY -> {
                    viewModel.setMostPopular(true)
                }
                MOST_RECENT_WAY -> {
                    viewModel.setMostPopular(false)
                }
                GENRE_WAY -> {
                    // Reads the parcelable stored by createInstanceForPodcastGenre.
                    viewModel.setLoadedGenre(arguments?.getParcelable(GENRE_ARG))
                }
            }
        } else {
          this.activity?.onBackPressed()
        }
    }

    private fun initView() {
        val podcastsRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.podcastsRecyclerView)
        podcastsRecyclerView.layoutManager = LinearLayoutManager(podcastsRecyclerView.context)
        podcastsRecyclerView.adapter = podcastsAdapter
        val nested = requireView().findViewById<NestedScrollView>(R.id.mostPodcastNested)
        // More items are requested, 20 at a time, only while canLoadMore holds; page is read when
        // the callback runs, so it reflects every load finished so far.
        nested.addEndlessScroll { if (canLoadMore) viewModel.loadMore(page, 20) }
    }

    private fun fetchData() {
        viewModel.fetchData(page, limit = 20)
    }

    /**
     * Null rows are ignored, so tapping them opens nothing.
     */
    internal fun openPodcastDetails(podcast: PodcastPresentation?) {
        if (podcast != null)
            startActivity(
                PodcastDetailsActivity.getStartIntentForPodcast(
                    context,
                    podcast
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val CONTINENT_CODE_ARG = "continent_code_arg"
        private const val COUNTRY_CODE_ARG = "country_code_arg"
        private const val RETRIEVE_WAY_ARG = "retrieve_way"
        private const val MOST_POPULAR_WAY = "most_popular"
        private const val MOST_RECENT_WAY = "most_recent"
        private const val GENRE_ARG = "genre"
        /**
         * Shares its string with GENRE_ARG without clashing, because one is a value stored under
         * RETRIEVE_WAY_ARG and the other is a bundle key.
         */
        private const val GENRE_WAY = "genre"

        /**
         * Each factory stores the country and continent codes, which may be null, plus the mode
         * string that initViewType switches on.
         */
        fun createInstanceForMostPopularPodcast(countryCode: String?, continentCode: String?): MostPopularPodcastsFragment {
            val fragment = MostPopularPodcastsFragment()
            val args = Bundle()
            args.putString(COUNTRY_CODE_ARG, countryCode)
            args.putString(CONTINENT_CODE_ARG, continentCode)
            args.putString(RETRIEVE_WAY_ARG, MOST_POPULAR_WAY)
            fragment.arguments = args
            return fragment
        }

        fun createInstanceForMostRecentPodcast(countryCode: String?, continentCode: String?): MostPopularPodcastsFragment {
            val fragment = MostPopularPodcastsFragment()
            val args = Bundle()
            args.putString(COUNTRY_CODE_ARG, countryCode)
            args.putString(CONTINENT_CODE_ARG, continentCode)
            args.putString(RETRIEVE_WAY_ARG, MOST_RECENT_WAY)
            fragment.arguments = args
            return fragment
        }
        fun createInstanceForPodcastGenre(countryCode: String?, continentCode: String?,genre:GenrePresentation): MostPopularPodcastsFragment {
            val fragment = MostPopularPodcastsFragment()
            val args = Bundle()
            args.putString(COUNTRY_CODE_ARG, countryCode)
            args.putString(CONTINENT_CODE_ARG, continentCode)
            args.putString(RETRIEVE_WAY_ARG, GENRE_WAY)
            args.putParcelable(GENRE_ARG,genre)
            fragment.arguments = args
            return fragment
        }
    }

}
