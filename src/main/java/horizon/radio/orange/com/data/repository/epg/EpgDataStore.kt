/*
 * Declares the lookup of upcoming EPG items for one channel, limited by a start time and an end
 * time passed as strings.
 */
package horizon.radio.orange.com.data.repository.epg

import horizon.radio.orange.com.data.model.epg.EpgItemsEntity

import io.reactivex.Observable

interface EpgDataStore {

    fun getNextEpgs(channelId: String, startTime: String, endTime: String): Observable<EpgItemsEntity>
}
