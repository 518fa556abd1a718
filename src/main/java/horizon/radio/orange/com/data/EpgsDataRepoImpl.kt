/*
 * Fetches upcoming programme-guide entries for one radio slug from the remote store, over a window
 * from today's date to tomorrow's, maps them to the domain model and keeps only entries whose
 * begin date is still in the future.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.epg.EpgItemsEntityMapper
import horizon.radio.orange.com.data.store.epg.EpgsDataStoreFactory
import horizon.radio.orange.com.di.DateUtils
import horizon.radio.orange.com.di.isDateInFuture
import horizon.radio.orange.com.domain.model.epg.EpgItems
import horizon.radio.orange.com.domain.repository.EpgRepository

import io.reactivex.Observable

class EpgsDataRepoImpl(private val epgsDataFactory: EpgsDataStoreFactory,
                       private val epgItemsMapper: EpgItemsEntityMapper): EpgRepository
{
    override fun getNextEpgsForRadio(radioSlug: String): Observable<EpgItems>
    {
        // A null items list passes through the safe call unchanged instead of becoming an empty
        // list.
        return epgsDataFactory.getRemote().getNextEpgs(radioSlug,
                DateUtils.getTodayDate(), DateUtils.getTomorrowDate())
                .map { epgItemsMapper.mapToDomain(it) }
                .map { egpItems ->
                    egpItems.copy(items = egpItems.items?.filter { isDateInFuture(it.beginDate)})
                }
    }
}
