/*
 * Registers the definition objects with Koin as factories, so every request runs the object's
 * invoke and returns a fresh instance. Resolution happens lazily through scope.get, so the order
 * of these lines does not have to follow dependency order, e.g. the Deezer mappers could be listed
 * in any order.
 */
package horizon.radio.orange.com.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each definition is a (Scope, DefinitionParameters) function object passed directly as the
 * definition argument in place of an inline lambda.
 */
val dataModule: Module = module {

    /*DATA STORE*/
    factory(definition = ContinentRemoteDataStoreDefinition)
    factory(definition = ContinentDataStoreFactoryDefinition)

    /*MAPPER*/
    factory(definition = TrackMapperDefinition)

    factory(definition = LinkMapperDefinition)

    factory(definition = LiveMapperDefinition)

    /*COUNTRY*/
    factory(definition = CountryMapperDefinition)
    factory(definition = CountriesMapperDefinition)

    /*GENRE*/
    factory(definition = GenreMapperDefinition)
    factory(definition = GenresMapperDefinition)
    factory(definition = GenreDetailsEntityMapperDefinition)

    /*CONTINENT*/
    factory(definition = ContinentMapperDefinition)
    factory(definition = ContinentsMapperDefinition)

    /*DEEZER*/
    factory(definition = DeezerArtistEntityMapperDefinition)
    factory(definition = DeezerAlbumEntityMapperDefinition)
    factory(definition = DeezerDataItemEntityMapperDefinition)
    factory(definition = DeezerTrackEntityMapperDefinition)

}
