/*
 * Shows a three-column grid of podcasts and loads more pages as the user scrolls. The caller
 * passes a request type and a radio or podcast slug in the arguments. The type decides which
 * view-model request is sent and which LiveData is observed. Each successful response is added to
 * the adapter's list and moves the page counter on, so the next fetch from the scroll listener
 * asks for the following page. No fetch is sent while a load is still in progress or when no
 * country code is available.
 */
package com.orange.radio.horizon.homeseeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.viewmodel.AllSelectedPodcastsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.util.SeeAll
import com.orange.radio.horizon.widgets.EndlessRecyclerOnScrollListener
import kotlinx.android.synthetic.main.fragment_all_podcasts.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllSelectedPodcastsFragment : Fragment() {

    companion object{
        /**
         * The fragment has no arguments here, so the caller must set them before the view is
         * created. Without them the type is null, and the radio-related request and observer are
         * used.
         */
        fun createInstance(): AllSelectedPodcastsFragment{
            return AllSelectedPodcastsFragment()
        }
    }

    private val viewModel :AllSelectedPodcastsViewModel by viewModel()
    private lateinit var seeAllPodcastAdapter: SeeAllPodcastAdapter
    private var podcastType: String? = null
    private  var  pocastSlug:String? = null
    private  var  radioSlug:String? = null
    /**
     * Page number sent as the offset. It starts at 1 and goes up by one for each successful
     * response, so it counts pages, not items.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // These keys must match the ones the caller writes. A missing key leaves the field null.
        podcastType = arguments?.getString("requestType")
        radioSlug = arguments?.getString("radioSlug")
        pocastSlug = arguments?.getString("podcastSlug")

        return inflater.inflate(R.layout.fragment_all_podcasts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is rebuilt empty here, so paging must start again from the first page to
        // match it.
        page = 1
        seeAllPodcastAdapter = SeeAllPodcastAdapter {it?.let{
            startActivity(PodcastDetailsActivity.getStartIntentForPodcast(context,it))
        }}
        podcastsRecyclerView.layoutManager = GridLayoutManager(context,3)
        podcastsRecyclerView.adapter = seeAllPodcastAdapter

        observeOnData(podcastType)
        fetchData(podcastType)

        podcastsRecyclerView.addOnScrollListener(object: EndlessRecyclerOnScrollListener(){
            override fun onLoadMore() {
                fetchData(podcastType)
            }

        })
    }


    private fun observeOnData(type: String?){
        // Only OPEN_AS_PODCASTS reads from the selected-podcasts stream. Every other type,
        // PODCAST_RELATED_PODCAST included, reads from the radio-related observer.
        if(type ==SeeAll.TYPE.OPEN_AS_PODCASTS.toString()){
            viewModel.observeOnSelectedPodcasts(viewLifecycleOwner, Observer {
                when(it.state){
                    Resource.State.SUCCESS->{
                        val positionStart = seeAllPodcastAdapter.items.size
                        // A success must carry a non-null result, because a null value throws
                        // here.
                        seeAllPodcastAdapter.items.addAll(it.values?.result!!)
                        // While the list was empty, the adapter reported 10 placeholder cells, so
                        // a full refresh replaces them. Once data exists, only the new range is
                        // inserted. For example, a second page of 20 after 20 items gives
                        // notifyItemRangeInserted(20, 20).
                        if(positionStart == 0){
                            seeAllPodcastAdapter.notifyDataSetChanged()
                        }else{
                            seeAllPodcastAdapter.notifyItemRangeInserted(positionStart, seeAllPodcastAdapter.items.size - positionStart)
                        }
                        // The page advances only when data arrives, so after a failed load the
                        // next scroll asks for the same page again.
                        page+=1
                    }
                    else -> {}
                }
            })
        }else{
            viewModel.ObserveRadioRelatedPodcasts(viewLifecycleOwner, Observer {
                when(it.state){
                    Resource.State.SUCCESS->{
                        val positionStart = seeAllPodcastAdapter.items.size
                        seeAllPodcastAdapter.items.addAll(it.values?.result!!)
                        if(positionStart == 0){
                            seeAllPodcastAdapter.notifyDataSetChanged()
                        }else{
                            seeAllPodcastAdapter.notifyItemRangeInserted(positionStart, seeAllPodcastAdapter.items.size - positionStart)
                        }
                        page+=1
                    }
                    else -> {}
                }
            })
        }
    }

    private fun fetchData(type: String?) {
        // Skip while a page is still loading
        if(viewModel.podcastsLiveData.value != null && viewModel.podcastsLiveData.value?.state == Resource.State.LOADING) return

        var countryCode = viewModel.getCountryCode()

        // With no country code no request is made, and the grid keeps showing its placeholder
        // cells.
        if (countryCode.isNullOrEmpty())
            return

        // Each branch asks for 20 items, with the current page as the offset and the slug that
        // matches the type.
        if(type ==SeeAll.TYPE.OPEN_AS_PODCASTS.toString()) {
            viewModel.getPodcastExecution(
                countryCode = countryCode,
                offset = page,
                size = 20
            )
        }else if(type ==SeeAll.TYPE.PODCAST_RELATED_PODCAST.toString()) {
            viewModel.getPodcastRelatedPodcasts(
                string = pocastSlug,
                offset = page,
                size = 20
            )
        }else{
            viewModel.fetchRadioRelatedPodcasts(
                string = radioSlug,
                offset = page,
                size = 20
            )
        }

    }


}
