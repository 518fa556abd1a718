/*
 * Serves PodcastRemote by calling PodcastService, converting each response into a data entity, and
 * then passing the stream through adaptExceptionError. That call comes after map in every method,
 * so failures from the service and from the mappers both flow through it. Single-podcast lookups
 * map only the response's result with the item mapper. List queries map the whole response with
 * the response mapper.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastRemote
import horizon.radio.orange.com.remote.extension.adaptExceptionError
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import horizon.radio.orange.com.remote.service.PodcastService

import io.reactivex.Observable

class PodcastsRemoteImpl(
    private val podcastsResponseModelMapper: PodcastsResponseModelMapper,
    private val podcastItemModelMapper: PodcastItemModelMapper,
    private val podcastService: PodcastService
) : PodcastRemote {

    /**
     * Only the result field reaches the mapper, and the rest of the response is dropped.
     */
    override fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity> {
        return podcastService.getPodcast(podcastSlug)
            .map { podcastItemModelMapper.mapFromModel(it.result) }
            .adaptExceptionError()
    }

    /**
     * countryCode, page and limit pass through unchecked. Paging values are whatever the caller
     * supplies.
     */
    override fun getTopPodcastsByCountry(
        countryCode: String,
        page: Int,
        limit: Int
    ): Observable<PodcastsEntity> {
        return podcastService.getTopPodcastsByCountry(countryCode, page, limit)
            .map { podcastsResponseModelMapper.mapFromModel(it) }
            .adaptExceptionError()
    }

    override fun getRadioRelatedPodcasts(
        radioSlug: String,
        page: Int,
        limit: Int
    ): Observable<PodcastsEntity> {
        return podcastService.getRadioRelatedPodcasts(radioSlug, page, limit).map{ podcastsResponseModelMapper.mapFromModel(it) }.adaptExceptionError()
    }

    override fun getSimilarPodcasts(
        podcastSlug: String,
        page: Int,
        limit: Int
    ): Observable<PodcastsEntity> {
        return podcastService.getSimilarPodcast(podcastSlug, page, limit).map{ podcastsResponseModelMapper.mapFromModel(it) }.adaptExceptionError()
    }

    /**
     * browsePodcasts takes genreSlug before continentCode and countryCode, which differs from this
     * method's parameter order. Keep that order when editing the call. The fixed "all" argument
     * and the nullable sort are forwarded as they are.
     */
    override fun getPodcasts(
        continentCode: String,
        countryCode: String,
        genreSlug: String,
        page: Int,
        limit: Int,
        sort: String?
    ): Observable<PodcastsEntity> {
        return podcastService.browsePodcasts(genreSlug, continentCode, countryCode, "all", page, limit, sort)
            .map{ podcastsResponseModelMapper.mapFromModel(it) }
            .adaptExceptionError()
    }

    /**
     * As in getPodcasts, "all" is fixed and callers cannot change it. Here it goes last, after
     * page and limit.
     */
    override fun getSelectedPodcasts(
        countryCode: String,
        page: Int,
        limit: Int
    ): Observable<PodcastsEntity> {
        return podcastService.getSelectedPodcasts(countryCode, page, limit, "all")
            .map{ podcastsResponseModelMapper.mapFromModel(it) }
            .adaptExceptionError()
    }
}
