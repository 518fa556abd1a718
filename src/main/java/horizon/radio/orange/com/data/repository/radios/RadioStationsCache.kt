/*
 * Declares local storage for radio stations: reading all radios or only favourites, changing
 * favourite state, reading the last favourite order value, and keeping the history up to date.
 * Watching one favourite uses a Flowable, list reads use Observables and writes use Completables.
 */
package horizon.radio.orange.com.data.repository.radios

import horizon.radio.orange.com.data.model.radio.RadioItemEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface RadioStationsCache {

    fun getAllFavoriteRadios(): Observable<List<RadioItemEntity>>
    fun getAllRadios(): Observable<List<RadioItemEntity>>
    /**
     * radioId is nullable here, unlike every other radio id parameter in this interface.
     */
    fun setRadioUnFavorite(favorite: Boolean, radioId: String?): Completable
    fun getLastCachedFavoriteOrder(): Observable<Int>
    fun getSingleFavoriteRadio(radioId: String): Flowable<RadioItemEntity>
    fun updateHistoryFromFav(radio: RadioItemEntity): Completable
    fun removeRadioFromHistory(radioId: String): Completable

}
