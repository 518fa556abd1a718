/*
 * Podcast search results page. It ties the shared search-results base fragment to the Podcasts
 * domain model, the PodcastsPresentation list, PodcastPresentation items and
 * PodcastsSearchViewModel.
 */
package com.orange.radio.horizon.search.fragment.results

import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.viewmodel.search.PodcastsSearchViewModel
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastsSearchResultsFragment: BaseSearchResultsFragment<Podcasts, PodcastsPresentation, PodcastPresentation, PodcastsSearchViewModel>() {

    /**
     * Koin resolves this view model lazily on first access and scopes it to this fragment.
     */
    override val viewModel: PodcastsSearchViewModel by viewModel()

    companion object {
        // Factory for building the page.
        fun newInstance(): PodcastsSearchResultsFragment = PodcastsSearchResultsFragment()
    }
}
