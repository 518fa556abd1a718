/*
 * Remote counterpart of RadioStationsDataStore, with the same nine methods and signatures, so a
 * data store can forward each call with its arguments unchanged.
 */
package horizon.radio.orange.com.data.repository.radios

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.stream.StreamEntity

import io.reactivex.Observable

interface RadioStationsRemote {

    fun getSelectedRadioStations(categoryId: String,page: Int ,limit: Int): Observable<RadiosEntity>
    fun getSimilarRadioStation(radioId: String,page: Int ,limit: Int): Observable<RadiosEntity>
    fun browsingRadios(countryId: String,genreId: String,page: Int,limit: Int,sort: String): Observable<RadiosEntity>
    /**
     * Adds a language string after the same five parameters that browsingRadios takes.
     */
    fun browsingMostRecentRadios(countryId: String,genreId: String,page: Int,limit: Int,sort: String,language: String): Observable<RadiosEntity>
    fun getRadioDetailsByPath(uuid: String): Observable<RadioItemEntity>
    fun getRadioBySlug(slug: String): Observable<RadioItemEntity>
    fun getTopRadiosByCountry(country: String,page: Int,limit: Int): Observable<RadiosEntity>
    /**
     * Returns a RadiosEntity, the same wrapper that the paged station lists use, even though it is
     * looked up by one radio id.
     */
    fun getSongsCurrentlyPlaying(radioId: String): Observable<RadiosEntity>
    fun getRadioStream(radioId: String): Observable<StreamEntity>
}
