/*
 * Shows a paged list of radio stations for one genre, optionally narrowed by the country and
 * continent codes passed in the fragment arguments. The factory bundles these arguments,
 * onCreateView hands the codes to the view model, and onActivityCreated resets the paging state,
 * builds the adapter, wires the list, registers the observer and requests the first page. Each
 * successful response appends its stations to the adapter and advances page, and loading stops
 * once the list reaches the reported total. Tapping a row opens the station's detail screen.
 */
package com.orange.radio.horizon.radiobrowsing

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
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.BrowseGenresRadioViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.extentions.addEndlessScroll
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrowseGenresRadioFragment : ConnectionBaseFragment() {
  override var title: String? = ""
  private lateinit var browseRadioCategoryAdapter: BrowseRadioStationCountryAdapter
  private val browseGenresRadioViewModel: BrowseGenresRadioViewModel by viewModel()
  /**
   * Value passed to the view model on the next request; it starts at 1 and grows by 10 after each
   * successful response.
   */
  private var page = 1
  /**
   * Gates the endless-scroll callback; it turns false once the adapter holds at least the total
   * count the server reports.
   */
  private var canLoadMore = true
  override var titleOfCurrentFragment = ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Either code may be null when the factory was given null; both are stored before the layout
    // is inflated.
    browseGenresRadioViewModel.setCountryCode(arguments?.getString("countryCode"))
    browseGenresRadioViewModel.setContinentCode(arguments?.getString("continentCode"))
    return inflater.inflate(
      R.layout.fragment_browse_genres_radio,
      container,
      false
    )
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Paging state is reset here so a recreated view starts again from the first page.
    page = 1
    canLoadMore = true
    // The adapter must exist before initView attaches it to the list and before the observer
    // appends to it.
    browseRadioCategoryAdapter = BrowseRadioStationCountryAdapter {
      onbrowseCategoryClick(it)
    }
    initView()
    initGenrRadiosObserver()
    fetchData()
  }

  private fun fetchData() {
    browseGenresRadioViewModel.fetchRadioForGenre(page, 10)

  }

  private fun onbrowseCategoryClick(radioStation: RadioPresentation) {
    startActivity(RadioDetailsActivity.startRadioDetailsActivity(context, radioStation))
  }

  private fun initGenrRadiosObserver() {
    browseGenresRadioViewModel.observeOnBrowseRadioByGener(viewLifecycleOwner, Observer {

        when (it.state) {
          Resource.State.SUCCESS -> {
            requireView().findViewById<ProgressBar>(R.id.progressBrowseGenreRadio).showHide(false)
            // A SUCCESS result is expected to carry both a result list and a paginate count,
            // because both are force-unwrapped.
            browseRadioCategoryAdapter.radioStations.addAll(it.values?.result?.toList()!!)
            browseRadioCategoryAdapter.notifyDataSetChanged()
            // After the first response loadMore receives 11, then 21, and so on.
            page += 10
            // Example: a total count of 25 stops loading after responses of 10, 10 and 5 stations,
            // when the adapter size reaches 25.
            if (browseRadioCategoryAdapter.radioStations.size >= it.values?.paginate?.count!!) {
              canLoadMore = false
            }
          }
          Resource.State.LOADING -> {

          }
          Resource.State.ERROR -> {

          }
          else -> {}
        }


    })
  }

  private fun initView() {
    val arguments = arguments
    // Without a genre the screen leaves through the back action and skips setting up the list and
    // scroll listener.
    if (arguments == null || !arguments.containsKey("genre")) {
      activity?.onBackPressed()
      return
    } else {
      val genre: GenrePresentation = arguments.getParcelable("genre")!!
      browseGenresRadioViewModel.genre = genre
    }

    if (arguments != null && arguments.containsKey("is_loading_with_country")) {
      val isLoadingWithCountry =
        arguments.getBoolean("is_loading_with_country")
      browseGenresRadioViewModel.setLoadedFromCountry(isLoadingWithCountry)
    }
    with(requireView().findViewById<RecyclerView>(R.id.radiosRecyclerView)) {
      layoutManager = LinearLayoutManager(this.context)
      adapter = browseRadioCategoryAdapter
    }
    // Every scroll trigger while canLoadMore is true shows the progress bar and requests the
    // current page; only the SUCCESS branch hides the bar again.
    requireView().findViewById<NestedScrollView>(R.id.browseGenresRadioNested).addEndlessScroll {
      if (canLoadMore) {

        requireView().findViewById<ProgressBar>(R.id.progressBrowseGenreRadio).showHide(true)
        browseGenresRadioViewModel.loadMore(page, 10)
      }
    }

  }

  companion object {

    fun createInstanceForBrowseGenresRadioFragment(
      isLoadingWithCountry: Boolean,
      genre: GenrePresentation,
      countryCode: String?,
      continentCode: String?
    ): BrowseGenresRadioFragment {
      val fragment = BrowseGenresRadioFragment()
      val infoBundle = Bundle()
      // These keys must match the ones read in onCreateView and initView.
      infoBundle.putBoolean("is_loading_with_country", isLoadingWithCountry)
      infoBundle.putParcelable("genre", genre)
      infoBundle.putString("countryCode", countryCode)
      infoBundle.putString("continentCode", continentCode)
      fragment.arguments = infoBundle
      return fragment
    }
  }



}
