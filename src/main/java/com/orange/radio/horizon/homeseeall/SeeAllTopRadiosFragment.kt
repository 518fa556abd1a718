/*
 * Shows top radio stations in a three-column grid that loads more pages as the user scrolls.
 * onActivityCreated first sets up the grid, adapter and scroll listener, then registers the
 * observer. Scrolling asks the view model for the page in pageRequestNumber. Each SUCCESS result
 * is appended to the adapter and moves the counter on, and choosing a station opens its details
 * screen.
 */
package com.orange.radio.horizon.homeseeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.AllTopRadiosViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BaseFragment
import com.orange.radio.horizon.extentions.closeShimmer
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.orange.radio.horizon.widgets.EndlessRecyclerOnScrollListener
import kotlinx.android.synthetic.main.fragment_see_all_top_radios.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeeAllTopRadiosFragment : BaseFragment() {

    private val allTopRadiosViewModel: AllTopRadiosViewModel by viewModel()
    /**
     * Created along with the fragment and bound to onRadioSelected, so it exists before initView
     * attaches it and before the observer fills it.
     */
    private val seeAllRadioAdapter = SeeAllRadioAdapter(this::onRadioSelected)

    /**
     * Next page to request, starting at 1. It moves on only after a SUCCESS result.
     */
    private var pageRequestNumber = 1

    companion object {
        fun createInstance(): SeeAllTopRadiosFragment {
            return SeeAllTopRadiosFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_see_all_top_radios, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Called after initView, so the recycler view and its adapter are already in place when
        // results arrive.
        initSeeAllTopRadiosObservers()
    }

    private fun initSeeAllTopRadiosObservers() {
        shimmerSeeAllTopLayout.closeShimmer()

        allTopRadiosViewModel.observeOnGetAllTopRadios(this, Observer { topSeeAllRadiosResource ->
            when (topSeeAllRadiosResource.state) {
                Resource.State.LOADING -> {
                }
                Resource.State.ERROR -> {
                }
                Resource.State.SUCCESS -> {
                    // Counts the page as loaded, then appends its stations to the ones already
                    // listed.
                    pageRequestNumber++
                    shimmerSeeAllTopLayout.visibility = View.GONE
                    val itemCount = seeAllRadioAdapter.items.size
                    seeAllRadioAdapter.items.addAll(topSeeAllRadiosResource.values?.result as MutableList<RadioPresentation>)

                    // An empty list before the append gets a full redraw. Later pages announce
                    // only the added range: 24 old stations plus 12 new gives
                    // notifyItemRangeInserted(24, 12).
                    if (itemCount == 0){
                        seeAllRadioAdapter.notifyDataSetChanged()
                    }else{
                        seeAllRadioAdapter.notifyItemRangeInserted(itemCount, seeAllRadioAdapter.items.size - itemCount)
                    }
                }
                else -> {}
            }
        })
    }

    override var title: String = ""

    override var titleOfCurrentFragment: String = ""

    private fun initView() {

        shimmerSeeAllTopLayout.startShimmer()

        seeAllTopRadiosStationsRecyclerView.adapter = seeAllRadioAdapter
        seeAllTopRadiosStationsRecyclerView.layoutManager = GridLayoutManager(activity, 3)

        seeAllTopRadiosStationsRecyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                fetchData()
            }
        })
    }

    private fun fetchData(){
        // Asks for twelve stations per page, which is four rows of the three-column grid.
        allTopRadiosViewModel.getAllTopRadios(pageRequestNumber, 12)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onRadioSelected(radio: RadioPresentation) {
        // Builds the details intent for the chosen station and starts that screen.
        startActivity(RadioDetailsActivity.startRadioDetailsActivity(context, radio))
    }
}
