/*
 * Serves EpgDataStore by forwarding next-EPG requests to EpgRemote. EpgsDataStoreFactory.getRemote
 * returns this instance.
 */
package horizon.radio.orange.com.data.store.epg

import horizon.radio.orange.com.data.model.epg.EpgItemsEntity
import horizon.radio.orange.com.data.repository.epg.EpgDataStore
import horizon.radio.orange.com.data.repository.epg.EpgRemote
import io.reactivex.Observable

/**
 * Remote implementation for retrieving EPG data from an instance of [EpgRemote].
 */
class EpgsRemoteDataStore constructor(private val epgRemote : EpgRemote) :
        EpgDataStore {

    /**
     * The begin and end dates are passed on as strings, not parsed or checked here.
     */
    override fun getNextEpgs(radioSlug: String, beginDate: String, endDate: String): Observable<EpgItemsEntity> {
        return epgRemote.getNextEpgs(radioSlug, beginDate, endDate)
    }
}
