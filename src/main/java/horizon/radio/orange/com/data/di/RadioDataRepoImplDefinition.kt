/*
 * Builds a RadioDataRepoImpl for Koin from four dependencies resolved from the calling scope: the
 * RadiosMapper, the RadioMapper, the radio data store factory and the stream mapper.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.RadioDataRepoImpl
import horizon.radio.orange.com.data.mapper.radios.RadioMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import horizon.radio.orange.com.data.store.radio.RadioDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioDataRepoImplDefinition : Function2<Scope, DefinitionParameters, RadioDataRepoImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioDataRepoImpl {
        val radiosMapper = scope.get<RadiosMapper>()
        val radioMapper = scope.get<RadioMapper>()
        val radioDataStoreFactory = scope.get<RadioDataStoreFactory>()
        val streamMapper = scope.get<StreamMapper>()
        // The parameter names differ from the type names. The RadiosMapper goes into
        // radioStationsMapper, the RadioMapper into radioMapper, and the RadioDataStoreFactory
        // into radioStationDataStoreFactory. Keep the named arguments when editing, so the two
        // similar mappers are never swapped.
        return RadioDataRepoImpl(
            radioStationsMapper = radiosMapper,
            radioMapper = radioMapper,
            radioStationDataStoreFactory = radioDataStoreFactory,
            streamMapper = streamMapper
        )
    }
}
