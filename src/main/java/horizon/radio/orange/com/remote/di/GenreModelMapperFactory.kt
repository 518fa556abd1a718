/*
 * Supplies Koin with a GenreModelMapper made by its no-argument constructor. It is a leaf
 * dependency that ResultModelMapperFactory resolves when it builds a ResultModelMapper.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.GenreModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenreModelMapperFactory : Lambda<GenreModelMapper>(2), Function2<Scope, DefinitionParameters, GenreModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenreModelMapper {
        return GenreModelMapper()
    }
}
