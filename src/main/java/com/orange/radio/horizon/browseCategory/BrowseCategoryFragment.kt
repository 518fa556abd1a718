/*
 * Shows a paged list of radio stations filtered by the country and continent codes passed in the
 * arguments. It loads them by popularity, or by most recent when a "sort" argument is present.
 * onCreateView passes the arguments to the view model. onActivityCreated then sets up the adapter,
 * requests the first page, registers the observer and adds endless scrolling. Each scroll step
 * raises the top-level REQUEST_PAGE, and the observer appends every successful page to the
 * adapter. Paging stops once the adapter holds as many stations as the server's count.
 */
package com.orange.radio.horizon.browseCategory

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
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.BrowseCategoryViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.extentions.addEndlessScroll
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.radiobrowsing.BrowseRadioStationCountryAdapter
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class BrowseCategoryFragment: ConnectionBaseFragment() {
    private lateinit var browseRadioCategoryAdapter: BrowseRadioStationCountryAdapter
    private val browseCategoryViewModel: BrowseCategoryViewModel by viewModel()
    /**
     * Holds the "sort" argument; null or empty selects popularity ordering, and any other value is
     * passed to the most-recent fetch.
     */
    private var sortByDate: String? = null
    /**
     * Becomes false for good once the loaded station count reaches the server's paginate count,
     * which stops later scroll loads and hides the spinner.
     */
    private var canLoadMore = true

    companion object {
        fun createInstance() = BrowseCategoryFragment()
    }

    override var title: String = ""
    override val titleOfCurrentFragment: String
        get() = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments pass null for both codes to the view model.
        browseCategoryViewModel.setCountryCode(arguments?.getString("countryCode"))
        browseCategoryViewModel.setContinentCode(arguments?.getString("continentCode"))

        sortByDate = arguments?.getString("sort")

        return inflater.inflate(R.layout.fragment_browse_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpBrowseRadioCategoryRecycleView()
        // The first request uses the current REQUEST_PAGE, normally 1 after a reset in onDestroy.
        if(sortByDate.isNullOrEmpty()){
            fetchBrowseRadioByPopularity()
        }else{
            fetchMostRecentRadio(sortByDate)
        }

        initBrowseObserver()
        val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.browseCatogryRadioNested)
        nestedScrollView.addEndlessScroll {
            val progress = requireView().findViewById<ProgressBar>(R.id.progressBrowseCat)
            // The footer spinner is shown only while more pages are expected.
            progress.showHide(canLoadMore)

            // In popularity mode a scroll during a pending load is ignored, so the page number is
            // not skipped ahead; most-recent mode has no such check here.
            if (canLoadMore && !(sortByDate.isNullOrEmpty() && browseCategoryViewModel.browseCategoryLiveData.value?.state == Resource.State.LOADING)) {
                // For example, the first scroll to the end moves from page 1 to page 2 before the
                // fetch reads it.
                REQUEST_PAGE += 1
                if(sortByDate.isNullOrEmpty()){
                    fetchBrowseRadioByPopularity()
                }else{
                    fetchMostRecentRadio(sortByDate)
                }
            }
        }
    }

    private fun fetchMostRecentRadio(sortByDate: String?) {
        browseCategoryViewModel.fetchRadioByMostRecent(
            REQUEST_PAGE,
            REQUEST_SIZE,
            GENRE_SLUG,
            sortByDate
        )
    }

    private fun setUpBrowseRadioCategoryRecycleView() {
        browseRadioCategoryAdapter =
            BrowseRadioStationCountryAdapter { radioStation -> onbrowseCategoryClick(radioStation) }
        requireView().findViewById<RecyclerView>(R.id.RV_BrowseMostPopular).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.RV_BrowseMostPopular).adapter =
            browseRadioCategoryAdapter
    }

    private fun onbrowseCategoryClick(radioStation: RadioPresentation) {
        startActivity(RadioDetailsActivity.startRadioDetailsActivity(context, radioStation))
    }

    private fun fetchBrowseRadioByPopularity() {
        // Drops a duplicate popularity request while one is loading; before any request the
        // LiveData value is null, so the first call goes through.
        if (browseCategoryViewModel.browseCategoryLiveData.value != null && browseCategoryViewModel.browseCategoryLiveData.value?.state == Resource.State.LOADING) {
            return
        }

        browseCategoryViewModel.fetchBrowseRadioByPopularity(
            REQUEST_PAGE,
            REQUEST_SIZE,
            GENRE_SLUG
        )
    }

    private fun initBrowseObserver() {
        browseCategoryViewModel.observeOnBrowseRadioByPopularity(
            this,
            Observer { t -> handleBrowseRadioByPopularity(t) })
    }

    private fun handleBrowseRadioByPopularity(t: Resource<RadiosPresentation>?) {
        when (t?.state) {
            Resource.State.SUCCESS -> {
                // Appends rather than replaces, so successive pages build up one list.
                browseRadioCategoryAdapter.radioStations
                    .addAll(t?.values?.result as ArrayList<RadioPresentation>)

                val progress = requireView().findViewById<ProgressBar>(R.id.progressBrowseCat)
                progress.showHide(false)

                browseRadioCategoryAdapter.notifyDataSetChanged()

                // Stop paging once every station reported by the server is loaded
                t?.values?.paginate?.count?.let {
                    // For example, with a count of "25" and pages of 10, the third page brings the
                    // list to 25 items, and 25 >= 25 ends paging.
                    if (browseRadioCategoryAdapter.radioStations.size >= it.toInt()) {
                        canLoadMore = false
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // REQUEST_PAGE is a shared top-level variable, so it is reset here so that the next
        // instance starts again from page 1.
        REQUEST_PAGE = 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
