/*
 * Declares fetching the next EpgItems for one radio, identified by a string id.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.epg.EpgItems
import io.reactivex.Observable

interface EpgRepository {
     fun getNextEpgsForRadio(id:String): Observable<EpgItems>

}
