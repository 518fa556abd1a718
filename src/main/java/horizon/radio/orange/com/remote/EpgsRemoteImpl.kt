/*
 * Requests the upcoming EPG entries of one radio between a begin and an end date, and maps each
 * emitted response to an EpgItemsEntity.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.epg.EpgItemsEntity
import horizon.radio.orange.com.data.repository.epg.EpgRemote
import horizon.radio.orange.com.remote.mapper.epg.EpgItemsModelMapper
import horizon.radio.orange.com.remote.service.EpgService

import io.reactivex.Observable

class EpgsRemoteImpl constructor(
    private val epgService: EpgService,
    private val epgItemsModelMapper: EpgItemsModelMapper
) : EpgRemote {
    /**
     * The slug and both date strings are passed to the service unchanged, with no formatting or
     * checks here.
     */
    override fun getNextEpgs(radioSlug: String, beginDate: String, endDate: String): Observable<EpgItemsEntity> =
        epgService.getNextEpgsForRadios(radioSlug, beginDate, endDate).map(epgItemsModelMapper::mapFromModel)
}
