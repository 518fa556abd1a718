/*
 * Builds a GenresModelMapper from the result and status mappers in the scope. It has the same
 * dependencies as GenreDetailsModelMapperFactory, and here too the parameters are ignored.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.genre.GenresModelMapper
import horizon.radio.orange.com.remote.mapper.genre.ResultModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresModelMapperFactory : Lambda<GenresModelMapper>(2), Function2<Scope, DefinitionParameters, GenresModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenresModelMapper {
        // Each call resolves both dependencies again. Whether the same instances come back depends
        // on how those types are declared in the Koin module, not on this factory.
        val resultModelMapper = scope.get<ResultModelMapper>(ResultModelMapper::class, null, null)
        val statusModelMapper = scope.get<StatusModelMapper>(StatusModelMapper::class, null, null)
        return GenresModelMapper(resultModelMapper, statusModelMapper)
    }
}
