/*
 * Supplies Koin with a GetPodcastStream interactor built from the post-execution thread and stream
 * repository in the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastStream
import horizon.radio.orange.com.domain.repository.StreamRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetPodcastStreamFactory : Function2<Scope, DefinitionParameters, GetPodcastStream> {
    /**
     * The params argument is unused, so each call builds a new instance from scope bindings alone.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetPodcastStream(
        postExecutionThread = scope.get<PostExecutionThread>(),
        streamRepository = scope.get<StreamRepository>()
    )
}
