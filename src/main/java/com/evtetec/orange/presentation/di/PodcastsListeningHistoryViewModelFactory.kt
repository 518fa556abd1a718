/*
 * Creates PodcastsListeningHistoryViewModel for Koin; its four constructor arguments all come from
 * the resolving scope, matched by parameter type, and any injection parameters are ignored.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.PodcastsListeningHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsListeningHistoryViewModelFactory:(Scope, DefinitionParameters) ->PodcastsListeningHistoryViewModel{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = PodcastsListeningHistoryViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
