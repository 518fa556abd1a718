/*
 * Builds a ResultModelMapper for Koin from a genre mapper and a link mapper taken from the calling
 * scope. The genre and details mappers both consume the result.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.GenreModelMapper
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.genre.ResultModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResultModelMapperFactory : Lambda<ResultModelMapper>(2), Function2<Scope, DefinitionParameters, ResultModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResultModelMapper {
        // The link mapper is looked up by type without a qualifier, the same as the genre mapper.
        // If either definition is absent, building the genre or details mappers fails too.
        val genreModelMapper = scope.get<GenreModelMapper>(GenreModelMapper::class, null, null)
        val linkModelMapper = scope.get<LinkModelMapper>(LinkModelMapper::class, null, null)
        return ResultModelMapper(genreModelMapper, linkModelMapper)
    }
}
