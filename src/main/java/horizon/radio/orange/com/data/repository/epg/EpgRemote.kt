/*
 * Remote counterpart of EpgDataStore, with the same single method and the same signature.
 */
package horizon.radio.orange.com.data.repository.epg

import horizon.radio.orange.com.data.model.epg.EpgItemsEntity

import io.reactivex.Observable

interface EpgRemote {
    fun getNextEpgs(channelId: String, startTime: String, endTime: String): Observable<EpgItemsEntity>
}
