/*
 * Declares the radio-station data-store contract: paged station lists by category, by similar
 * station, by country, or by country and genre with a sort string, plus single-station lookups by
 * uuid or slug, the songs currently playing and stream details. Paged calls take page and limit
 * Ints and return RadiosEntity; single-station lookups return RadioItemEntity.
 */
package horizon.radio.orange.com.data.repository.radios

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.stream.StreamEntity

import io.reactivex.Observable

interface RadioStationsDataStore {

    fun getSelectedRadioStations(categoryId: String,page: Int ,limit: Int): Observable<RadiosEntity>
    fun getSimilarRadioStation(radioId: String,page: Int ,limit: Int): Observable<RadiosEntity>
    fun browsingRadios(countryId: String,genreId: String,page: Int,limit: Int,sort: String): Observable<RadiosEntity>
    /**
     * Takes the same five parameters as browsingRadios, followed by a language string.
     */
    fun browsingMostRecentRadios(countryId: String,genreId: String,page: Int,limit: Int,sort: String,language: String): Observable<RadiosEntity>
    fun getRadioDetailsByPath(uuid: String): Observable<RadioItemEntity>
    fun getRadioBySlug(slug: String): Observable<RadioItemEntity>
    fun getTopRadiosByCountry(country: String, page: Int ,limit: Int): Observable<RadiosEntity>
    fun getSongsCurrentlyPlaying(radioId: String): Observable<RadiosEntity>
    /**
     * Returns a StreamEntity for the radio id rather than station data.
     */
    fun getRadioStream(radioId: String): Observable<StreamEntity>
}
