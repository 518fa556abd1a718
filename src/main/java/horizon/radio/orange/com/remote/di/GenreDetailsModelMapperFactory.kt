/*
 * Builds a GenreDetailsModelMapper for Koin from the result and status mappers resolved in the
 * calling scope. The injection parameters are ignored.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.genre.GenreDetailsModelMapper
import horizon.radio.orange.com.remote.mapper.genre.ResultModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenreDetailsModelMapperFactory : Lambda<GenreDetailsModelMapper>(2), Function2<Scope, DefinitionParameters, GenreDetailsModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenreDetailsModelMapper {
        // ResultModelMapper has dependencies of its own: a genre mapper and a link mapper. So this
        // lookup may build those first, and it fails if any of them is not registered.
        val resultModelMapper = scope.get<ResultModelMapper>(ResultModelMapper::class, null, null)
        val statusModelMapper = scope.get<StatusModelMapper>(StatusModelMapper::class, null, null)
        return GenreDetailsModelMapper(resultModelMapper, statusModelMapper)
    }
}
