/*
 * Shows top podcasts in a three-column grid that grows page by page as the user scrolls. initView
 * builds the adapter, sets up the grid and scroll listener, then registers the view-model
 * observer. The scroll listener asks the view model for the page in pageRequestNumber. Each
 * SUCCESS result is appended to the adapter's items and advances the page counter, and tapping a
 * podcast opens its details screen.
 */
package com.orange.radio.horizon.homeseeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.viewmodel.AllTopPodcastsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BaseFragment
import com.orange.radio.horizon.extentions.closeShimmer
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.widgets.EndlessRecyclerOnScrollListener
import kotlinx.android.synthetic.main.fragment_see_all_top_podcasts.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeeAllTopPodcastsFragment : BaseFragment() {

    private val allTopPodcastsViewModel: AllTopPodcastsViewModel by viewModel()
    private lateinit var seeAllPodcastAdapter: SeeAllPodcastAdapter

    /**
     * Next page to request, starting at 1. It advances only when a SUCCESS result arrives, so a
     * pending or failed request leaves the same page to ask for again.
     */
    private var pageRequestNumber = 1


    companion object {
        fun createInstance(): SeeAllTopPodcastsFragment {
            return SeeAllTopPodcastsFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_see_all_top_podcasts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override var titleOfCurrentFragment: String = ""

    override var title: String = ""

    private fun initView() {
        // The adapter has to exist before observeOnTopPodcast runs, because the observer reads and
        // fills its items list.
        seeAllPodcastAdapter = SeeAllPodcastAdapter(::onItemClicked)

        shimmerSeeAllTopLayout.startShimmer()

        // With three columns, a twelve-item page fills four rows.
        seeAllTopPodcastRecyclerView.layoutManager = GridLayoutManager(context, 3)
        seeAllTopPodcastRecyclerView.adapter = seeAllPodcastAdapter


        seeAllTopPodcastRecyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
               fetchData()
            }
        })
        observeOnTopPodcast()
    }

    private fun fetchData() {
        // Asks for twelve items per page, so page 2 is the second batch of twelve.
        allTopPodcastsViewModel.getAllTopPodcast(pageRequestNumber, 12)
    }

    private fun observeOnTopPodcast() {
        shimmerSeeAllTopLayout.closeShimmer()

        allTopPodcastsViewModel.observeOnSeeAllTopPodcasts(this, Observer { podcastsResource ->
            when (podcastsResource.state) {

                Resource.State.LOADING -> {
                }

                Resource.State.ERROR -> {
                }

                Resource.State.SUCCESS -> {
                    // Results are added to the items already shown, not swapped in. The list size
                    // taken before the append decides how the adapter is notified.
                    pageRequestNumber++
                    shimmerSeeAllTopLayout.visibility = View.GONE
                    val itemCount = seeAllPodcastAdapter.items.size
                    seeAllPodcastAdapter.items.addAll(podcastsResource.values?.result as MutableList<PodcastPresentation>)

                    // An empty list before the append means this is the first fill, so the whole
                    // list is redrawn. Otherwise only the new tail is announced: 12 old items plus
                    // 12 new gives notifyItemRangeInserted(12, 12).
                    if (itemCount == 0) {
                        seeAllPodcastAdapter.notifyDataSetChanged()
                    } else {
                        seeAllPodcastAdapter.notifyItemRangeInserted(itemCount, seeAllPodcastAdapter.items.size - itemCount)
                    }
                }
                else -> {}
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onItemClicked(podcastPresentation: PodcastPresentation?) {
        val intent = podcastPresentation?.let { PodcastDetailsActivity.getStartIntentForPodcast(context, it) }
        startActivity(intent)
    }
}
