/*
 * Creates StreamDataRepoImpl from the StreamMapper and the StreamDataStoreFactory found in the
 * calling Koin scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.StreamDataRepoImpl
import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import horizon.radio.orange.com.data.store.stream.StreamDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamDataRepoImplDefinition : Function2<Scope, DefinitionParameters, StreamDataRepoImpl> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): StreamDataRepoImpl {
        // If StreamMapper comes from StreamMapperDefinition, its own lookups run first, so a
        // missing StreamItemMapper or StatusMapper also makes this call fail.
        return StreamDataRepoImpl(
            scope.get<StreamMapper>(),
            scope.get<StreamDataStoreFactory>()
        )
    }
}
