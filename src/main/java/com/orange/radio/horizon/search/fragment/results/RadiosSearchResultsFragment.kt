/*
 * Radio search results page. It ties the shared search-results base fragment to the Radios domain
 * model, the RadiosPresentation list, RadioPresentation items and RadiosSearchViewModel.
 */
package com.orange.radio.horizon.search.fragment.results

import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.search.RadiosSearchViewModel
import horizon.radio.orange.com.domain.model.radio.Radios
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadiosSearchResultsFragment: BaseSearchResultsFragment<Radios, RadiosPresentation, RadioPresentation, RadiosSearchViewModel>() {

    /**
     * Koin supplies this lazily, scoped to this fragment.
     */
    override val viewModel: RadiosSearchViewModel by viewModel()

    companion object {
        // Factory for building the page.
        fun newInstance(): RadiosSearchResultsFragment = RadiosSearchResultsFragment()
    }
}
