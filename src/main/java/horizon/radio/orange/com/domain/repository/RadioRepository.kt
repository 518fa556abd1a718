/*
 * Declares radio station access: paged listings by country, genre, search key and similarity,
 * lookups by slug or path, stream retrieval, and local favourite and history state. Reads are
 * Observables, except getSingleFavoriteRadio, which returns a Flowable, and local writes return
 * Completables.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.model.stream.Stream
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

 interface  RadioRepository {
     fun getTopRadiosByCountry(country: String,page:Int,per_page:Int):Observable<Radios>
     /**
      * Unlike browsingRadiosByGenres, this also takes a sort string, and none of its parameters
      * are nullable.
      */
     fun getMostRecentRadios(continentCode: String,countrySlug: String, page:Int,pageSize:Int,genreSlug:String,sort:String):Observable<Radios>
     fun getSelectedRadioStation(key:String,page:Int,per:Int):Observable<Radios>
     fun getSingleFavoriteRadio(key:String):Flowable<Radio>
     fun getRadioBySlug(slug:String):Observable<horizon.radio.orange.com.domain.model.radio.Radio>
     fun getSimilarRadioStation(similar_to:String,page:Int,per:Int):Observable<Radios>
     fun getAllFavoriteRadios():Observable<List<horizon.radio.orange.com.domain.model.radio.Radio>>
     fun getAllRadios():Observable<List<horizon.radio.orange.com.domain.model.radio.Radio>>
     fun getRadioStream(key:String):Observable<Stream>
     fun getRadioDetailsByPath(slug:String):Observable<horizon.radio.orange.com.domain.model.radio.Radio>
     /**
      * Country is nullable here, the only nullable parameter among the listing calls.
      */
     fun getSongsCurrentlyPlaying(country:String?):Observable<Radios>
     fun browsingRadiosByGenres(continentCode:String,countryCode: String, page:Int,pageSize:Int,genreSlug:String):Observable<Radios>
     fun getLastCachedFavoriteOrder():Observable<Int>
     fun removeRadioFromHistory(id:String):Completable
      fun updateHistoryFromFav(radio:Radio):Completable
      /**
       * The flag comes before the nullable slug, the reverse of the order markPodcastAsFavorite
       * uses.
       */
      fun setRadioUnFavorite(favorite:Boolean,slug:String?):Completable
}
