/*
 * Implements the radio repository by sending each call to either the cache store or the remote
 * store, both obtained from the factory, and converting data-layer results into domain models with
 * the injected mappers. Favorites, history and the full radio list go through the cache store,
 * while browsing, details, similar, top, currently-playing and stream lookups go through the
 * remote store. Conversion happens inside each Rx chain through map, so it runs once per emission.
 * The factory is asked for a store on every call, and this class keeps no state of its own.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.radios.RadioMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import horizon.radio.orange.com.data.store.radio.RadioDataStoreFactory
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

class RadioDataRepoImpl(
        private val radioStationsMapper: RadiosMapper,
        private val radioMapper: RadioMapper,
        private val radioStationDataStoreFactory: RadioDataStoreFactory,
        private val streamMapper: StreamMapper) : RadioRepository {

    override fun updateHistoryFromFav(radio: Radio): Completable {
        // Unlike the read methods, this maps in the opposite direction, turning the domain radio
        // into its data form before the cache store receives it.
        return radioStationDataStoreFactory.getCacheDataStore().updateHistoryFromFav(radioMapper.mapFromDomain(radio))
    }

    override fun getRadioBySlug(radioSlug: String): Observable<Radio> {
        return radioStationDataStoreFactory.getRemoteDataStore().getRadioBySlug(radioSlug).map {
            radioMapper.mapToDomain(it)
        }
    }

    /**
     * The nullable slug is passed through unchanged, so the cache store alone decides what a null
     * slug does.
     */
    override fun setRadioUnFavorite(unFavorite: Boolean, radioSlug: String?): Completable {
        return radioStationDataStoreFactory.getCacheDataStore().setRadioUnFavorite(unFavorite, radioSlug)
    }

    /**
     * Each call builds a new Observable chain on the cache store.
     */
    override fun getAllFavoriteRadios(): Observable<List<Radio>> =
        radioStationDataStoreFactory.getCacheDataStore().getAllFavoriteRadios().map { listOfRadios ->
            listOfRadios.map { radioMapper.mapToDomain(it) }
        }

    /**
     * No mapper is applied because the cache store already emits a plain Int.
     */
    override fun getLastCachedFavoriteOrder(): Observable<Int> =
        radioStationDataStoreFactory.getCacheDataStore().getLastCachedFavoriteOrder()

    /**
     * This returns a Flowable rather than an Observable, and each radio it emits is mapped on its
     * own.
     */
    override fun getSingleFavoriteRadio(radioSlug: String): Flowable<Radio> {
        return radioStationDataStoreFactory.getCacheDataStore().getSingleFavoriteRadio(radioSlug).map {
            radioMapper.mapToDomain(it)
        }
    }

    /**
     * All filters and paging values are forwarded unchanged and in the same order, so any paging
     * arithmetic belongs to the remote store.
     */
    override fun getMostRecentRadios(continentCode: String, countrySlug: String, page: Int, pageSize: Int, genreSlug: String, sort: String): Observable<Radios> {
        return radioStationDataStoreFactory.getRemoteDataStore().browsingMostRecentRadios(continentCode, countrySlug, page, pageSize, genreSlug, sort)
                .map {
                    radioStationsMapper.mapToDomain(it)
                }
    }

    override fun browsingRadiosByGenres(continentCode: String, countryCode: String, page: Int, pageSize: Int, genreSlug: String): Observable<Radios> {
        return radioStationDataStoreFactory.getRemoteDataStore().browsingRadios(continentCode, countryCode, page, pageSize, genreSlug)
                .map {
                    radioStationsMapper.mapToDomain(it)
                }
    }


    override fun getSongsCurrentlyPlaying(countrySlug: String?): Observable<Radios> {
        // The !! runs when this method is called, before any Observable exists, so a null slug
        // throws NullPointerException to the caller instead of reaching onError.
        return radioStationDataStoreFactory.getRemoteDataStore().getSongsCurrentlyPlaying(countrySlug!!).map {
            radioStationsMapper.mapToDomain(it)
        }
    }

    override fun getTopRadiosByCountry(countrySlug: String, page: Int, pageSize: Int): Observable<Radios> {
        return radioStationDataStoreFactory.getRemoteDataStore().getTopRadiosByCountry(countrySlug, page, pageSize).map {
            radioStationsMapper.mapToDomain(it)
        }
    }

    override fun getSimilarRadioStation(radioSlug: String, page: Int, pageSize: Int): Observable<Radios> {
        return radioStationDataStoreFactory.getRemoteDataStore().getSimilarRadioStation(radioSlug, page, pageSize).map {
            radioStationsMapper.mapToDomain(it)
        }
    }

    override fun getRadioStream(radioSlug: String): Observable<Stream> {
        return radioStationDataStoreFactory
                .getRemoteDataStore().getRadioStream(radioSlug)
                // keep only the first stream of each bitrate/codec pair
                .map {stream ->
                    stream.result = ArrayList(stream.result.distinctBy { it.bitrate to it.audiocodec })
                    stream
                }
                .map {
                    // Mapping runs after deduplication, so the domain Stream only ever holds
                    // unique bitrate/codec pairs.
                    streamMapper.mapToDomain(it)
                }
    }

    override fun getRadioDetailsByPath(radioPath: String): Observable<Radio> {
        return radioStationDataStoreFactory.getRemoteDataStore().getRadioDetailsByPath(radioPath).map {
            radioMapper.mapToDomain(it)
        }
    }

    override fun getSelectedRadioStation(countrySlug: String, page: Int, pageSize: Int): Observable<Radios> {
        return radioStationDataStoreFactory.getRemoteDataStore().getSelectedRadioStations(countrySlug, page, pageSize).map {
            radioStationsMapper.mapToDomain(it)
        }
    }

    /**
     * Every cached radio is mapped one by one, and an empty cache list maps to an empty list.
     */
    override fun getAllRadios(): Observable<List<Radio>> =
        radioStationDataStoreFactory.getCacheDataStore().getAllRadios().map {
            it.map { radioItem ->
                radioMapper.mapToDomain(radioItem)
            }
        }

    /**
     * The cache store's Completable is returned as is, with no mapping or extra handling.
     */
    override fun removeRadioFromHistory(radioSlug: String): Completable = radioStationDataStoreFactory.getCacheDataStore().removeRadioFromHistory(radioSlug)


}
