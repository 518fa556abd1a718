/*
 * Declares episode reads and writes: paged listing per id, single lookups, download bookkeeping
 * and played state. Reads are Observables, except the downloaded list, which is a Flowable, and
 * writes return Completables.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.episode.Episodes
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface EpisodeRepository {
    /**
     * Page and number give the paging window for the listing of the given id.
     */
    fun getEpisodes(id: String,page:Int,number:Int): Observable<Episodes>
    fun getFlowableEpisode(id: String): Observable<Episode>
    fun getEpisode(episodeUid:String): Observable<Episode>
    fun updateEpidose(episode:Episode): Completable
    fun getPendingForDownloadEpisodes():Observable<List<Episode>>
    fun getPodcastNewEpisodes(podcastId: String):Observable<Episodes>
    fun updateDownloadedEpisodePath(episodeUid:String,episodePath:String):Completable
    fun getAllDownloadedEpisodesFlowable():Flowable<List<Episode>>
    /**
     * The played flag lets the same call both mark and unmark an episode.
     */
    fun markEpisodeAsPlayed(episode: Episode,played:Boolean):Completable
}
