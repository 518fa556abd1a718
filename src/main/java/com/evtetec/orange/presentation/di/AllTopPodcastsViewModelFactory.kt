/*
 * Creates AllTopPodcastsViewModel for Koin; each of its three constructor arguments is looked up
 * in the scope by parameter type, so all must be registered.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.AllTopPodcastsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllTopPodcastsViewModelFactory:(Scope, DefinitionParameters) -> AllTopPodcastsViewModel{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = AllTopPodcastsViewModel(scope.get(), scope.get(), scope.get())
}
