/*
 * Supplies Koin with an AddToFavorite interactor built from the post-execution thread and podcasts
 * repository found in the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.AddToFavorite
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddToFavoriteFactory : Function2<Scope, DefinitionParameters, AddToFavorite> {
    /**
     * The params argument is unused, so each call builds a new instance from scope bindings alone.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = AddToFavorite(
        postExecutionThread = scope.get<PostExecutionThread>(),
        podcastsRepository = scope.get<PodcastsRepository>()
    )

}
