/*
 * Implements the podcasts repository by routing each call to one of the factory's two data stores:
 * the cache store for history, favorites, subscriptions and saved items, and the remote store for
 * listing endpoints. getPodcast and checkForSubscriptionsUpdates combine both stores. Mappers turn
 * data-layer entities into domain models on the way out and turn domain models back into entities
 * on the way in. Several methods block inside defer, so their store work runs on the subscribing
 * thread at subscription time rather than when the method is called.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import horizon.radio.orange.com.data.store.podcasts.PodcastDataStoreFactory
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

class PodcastsDataRepoImpl(
    private val podcastsMapper: PodcastsMapper,
    private val podcastItemMapper: PodcastItemMapper,
    private val podcastDataStoreFactory: PodcastDataStoreFactory
) : PodcastsRepository {

    override fun removePodcastFromHistory(podcastSlug: String): Completable {
        return podcastDataStoreFactory.cacheDataStore.removePodcastFromHistory(podcastSlug)
    }

    override fun getPodcastFromHistory(): Observable<List<PodcastItem>> {
        // Each list the cache emits is converted element by element, so an empty list comes
        // through as an empty list.
        return podcastDataStoreFactory.cacheDataStore.getAllPodcasts().map { list ->
            list.map { podcastItemMapper.mapToDomain(it) }
        }
    }

    override fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable {
        return podcastDataStoreFactory.cacheDataStore.updatePodcastCashedDate(podcastSlug, cachedDate)
    }

    override fun savePodcast(podcastItem: PodcastItem): Completable {
        // Deferring the block means every subscription repeats the cache lookup and save, and
        // nothing runs before subscription.
        return Completable.defer { podcastDataStoreFactory.cacheDataStore.run {
            // Prefer the already cached copy of the podcast, if there is one
            val cachedPodcast = podcastItem.let {
                // This blocks the subscribing thread on subscribe, not when savePodcast is called. If
                // the cache completes without emitting, the mapped incoming item is used. A null
                // slug throws here.
                val podcastEntity = this.getPodcast(it.slug!!).blockingFirst(podcastItemMapper.mapFromDomain(it))
                // A cached entity with a null or empty slug means the podcast was not found, so
                // the outer podcastItem is saved unchanged. Otherwise the cached copy replaces it,
                // and the caller's field values are not what gets stored.
                podcastEntity.let {  entity ->
                    if (entity.slug.isNullOrEmpty()) {
                        it
                    } else {
                        podcastItemMapper.mapToDomain(entity)
                    }
                }
            }
            // The chosen domain item is mapped back to an entity because the cache store saves
            // entities.
            this.savePodcast(podcastItemMapper.mapFromDomain(cachedPodcast))
        } }
    }

    override fun getTopPodcastByCountry(countrySlug: String, page: Int, pageSize: Int): Observable<Podcasts> {
        return podcastDataStoreFactory.remoteDataStore.getTopPodcastByCountry(countrySlug, page, pageSize)
            .map {
                podcastsMapper.mapToDomain(it)
            }
    }

    override fun getRadioRelatedPodcast(radioSlug: String, page: Int, pageSize: Int): Observable<Podcasts> {
        return podcastDataStoreFactory.remoteDataStore.getRadioRelatedPodcast(radioSlug, page, pageSize)
            .map {
                podcastsMapper.mapToDomain(it)
            }
    }

    override fun getPodcast(podcastSlug: String): Observable<PodcastItem> {
        // flatMap produces one result per cache emission. Only an empty slug goes remote here; a
        // null slug counts as cached and is mapped as is, unlike savePodcast, which treats null
        // and empty alike.
        return podcastDataStoreFactory.cacheDataStore.getPodcast(podcastSlug).flatMap {
            // An empty cached slug means the podcast isn't cached, so load it remotely
            if (it.slug?.isEmpty() == true) {
                podcastDataStoreFactory.remoteDataStore.getPodcast(podcastSlug).map {
                    podcastItemMapper.mapToDomain(it)
                }
            } else {
                Observable.just(podcastItemMapper.mapToDomain(it))
            }
        }
    }

    override fun markPodcastAsFavorite(podcastItem: PodcastItem?, favorite: Boolean): Completable {
        return podcastItemMapper.mapFromDomain(podcastItem).let {
            // The flag selects the operation on the same mapped entity: true adds it to favorites
            // and false removes it.
            if (favorite) podcastDataStoreFactory.cacheDataStore.addToFavorite(it)
            else podcastDataStoreFactory.cacheDataStore.removeFromFavorite(it)
        }
    }

    override fun getSimilarPodcsat(podcastSlug: String, page: Int, pageSize: Int): Observable<Podcasts> {
        return podcastDataStoreFactory.remoteDataStore.getSimilarPodcasts(podcastSlug, page, pageSize).map {
            podcastsMapper.mapToDomain(it)
        }
    }

    override fun browsePodcastsForCountry(genreSlug: String, page: Int, pageSize: Int, sort: String?, countryCode: String, continentCode: String): Observable<Podcasts> {
        // The remote store takes its arguments in a different order from this method (continent,
        // country, genre, page, size, sort), so keep them aligned when either signature changes.
        return podcastDataStoreFactory.remoteDataStore.getPodcasts(continentCode, countryCode, genreSlug, page, pageSize, sort).map {
            podcastsMapper.mapToDomain(it)
        }
    }

    override fun getSelectedPodcast(countryCode: String, page: Int, pageSize: Int): Observable<Podcasts> {
        return podcastDataStoreFactory.remoteDataStore.getSelectedPodcasts(countryCode, page, pageSize).map {
            podcastsMapper.mapToDomain(it)
        }
    }

    override fun getPodcastSubscriptions(): Observable<List<PodcastItem>> {
        return Observable.defer {
            // The cache read blocks until its first list arrives. Items are converted to domain
            // form here and converted back to entities only when they are re-saved below.
            val cachedItems = podcastDataStoreFactory.cacheDataStore.getPodcastsSubscriptions().toObservable().map {
                it.map {
                    podcastItemMapper.mapToDomain(it)
                }
            }.blockingFirst()

            // Subscriptions without a publication date are saved again
            cachedItems?.forEach { item ->
                if (item.slug != null) {
                    // A null or empty publicationDate triggers a blocking save, and items without
                    // a slug are skipped. For example, three subscriptions with dates "a", "" and
                    // null produce two saves.
                    item.publicationDate?.let {
                        if (it.isEmpty()) {
                            podcastDataStoreFactory.cacheDataStore.savePodcast(podcastItemMapper.mapFromDomain(item)).blockingAwait()
                        }
                    } ?: run {
                        podcastDataStoreFactory.cacheDataStore.savePodcast(podcastItemMapper.mapFromDomain(item)).blockingAwait()
                    }
                }
            }

            // The emitted list is the one read before any re-saves, not a fresh read.
            return@defer Observable.just(cachedItems)
        }
    }

    override fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean> {
        return podcastDataStoreFactory.cacheDataStore.checkSubscriptionStatus(podcastSlug)
    }

    override fun checkForSubscriptionsUpdates(): Observable<Boolean> {
        return Observable.defer {
            // Set to true when any subscription's date changes, and it stays true from then on.
            var hasSomethingNew = false
            val remoteDataStore = podcastDataStoreFactory.remoteDataStore
            podcastDataStoreFactory.cacheDataStore.run {
                this.getPodcastsSubscriptions().blockingFirst()?.forEach { subscription ->
                    subscription.slug?.let {
                        // One blocking remote request is made per subscription, in sequence. An
                        // exception from any request ends the deferred block, and the returned
                        // Observable emits it as an error.
                        val remotePodcast = remoteDataStore.getPodcast(it).blockingFirst()
                        val subscriptionPublicationData: String? = subscription.publicationDate
                        val remotePodcastPublicationData = remotePodcast.publicationDate
                        // Comparison uses string equality including null, so a cached null against
                        // any remote value counts as an update. The subscription entity itself is
                        // mutated and then saved.
                        if (subscriptionPublicationData != remotePodcastPublicationData) {
                            subscription.publicationDate = remotePodcastPublicationData
                            this.savePodcast(subscription).blockingAwait()
                            hasSomethingNew = true
                        }
                    }
                }
            }

            // A single value is emitted: true if at least one subscription was updated, false
            // otherwise, including when there are no subscriptions.
            return@defer Observable.just(hasSomethingNew)
        }

    }

}
