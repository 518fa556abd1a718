/*
 * Fulfils the radio data-store contract by passing each call, with its arguments unchanged and in
 * the same order, to the injected RadioStationsRemote and returning that Observable as is. It adds
 * no caching, mapping or error handling, so paging limits, failures and threading are whatever the
 * remote side provides. It answers the same calls that the cache store rejects with an exception,
 * so callers pick this store for them.
 */
package horizon.radio.orange.com.data.store.radio

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.data.repository.radios.RadioStationsDataStore
import horizon.radio.orange.com.data.repository.radios.RadioStationsRemote

import io.reactivex.Observable

class RadioRemoteDataStore  (private val radioStationsRemote: RadioStationsRemote) :
    RadioStationsDataStore {
    override fun getRadioBySlug(radioSlug: String): Observable<RadioItemEntity> {
        return radioStationsRemote.getRadioBySlug(radioSlug)
    }

    /**
     * The sort argument comes last, after genreSlug, and goes on in that order; since both are
     * Strings, swapping them at a call site would still compile.
     */
    override fun browsingMostRecentRadios(
        continentCode: String,
        countryCode: String,
        page: Int,
        pageSize: Int,
        genreSlug: String,
        sort: String
    ): Observable<RadiosEntity> {
        return radioStationsRemote.browsingMostRecentRadios(
            continentCode, countryCode, page, pageSize, genreSlug, sort
        )
    }

    /**
     * Same forwarding as the most recent browse above, but with no sort argument.
     */
    override fun browsingRadios(
        continentCode: String,
        countryCode: String,
        page: Int,
        pageSize: Int,
        genreSlug: String
    ): Observable<RadiosEntity> {
        return radioStationsRemote.browsingRadios(
            continentCode, countryCode, page, pageSize, genreSlug
        )
    }

    override fun getSimilarRadioStation(
        radioSlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        return radioStationsRemote.getSimilarRadioStation(radioSlug, page, pageSize)
    }

    override fun getTopRadiosByCountry(
        countrySlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        return radioStationsRemote.getTopRadiosByCountry(countrySlug, page, pageSize)
    }

    override fun getSongsCurrentlyPlaying(countrySlug: String): Observable<RadiosEntity> {
        return radioStationsRemote.getSongsCurrentlyPlaying(countrySlug)
    }

    override fun getRadioStream(radioSlug: String): Observable<StreamEntity> {
        return radioStationsRemote.getRadioStream(radioSlug)
    }

    /**
     * Looks a radio up by path rather than by slug, unlike getRadioBySlug, and returns the same
     * entity type.
     */
    override fun getRadioDetailsByPath(radioPath: String): Observable<RadioItemEntity> {
        return radioStationsRemote.getRadioDetailsByPath(radioPath)
    }

    override fun getSelectedRadioStations(
        countrySlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        return radioStationsRemote.getSelectedRadioStations(countrySlug, page, pageSize)
    }

}
