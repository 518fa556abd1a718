/*
 * Drives podcast episode playback on a PlayerManager, or on a cast device while casting, and
 * publishes playback state through the PlayerStream subjects. Starting an episode refreshes its
 * podcast's cached date and looks up the stored copy of the episode. It then plays, in order of
 * preference, the downloaded file, a stream URL already held in episodesLink, or a URL fetched
 * through GetPodcastStream. When a track ends, playNextEpisode marks it played and moves along the
 * playlist Triple (repeat flag, loaded episodes, total count): it starts the next item, wraps
 * round, loads another page, or stops.
 */
package com.dorlalor.device.player

import android.app.Application
import android.net.Uri
import android.util.Log

import com.dorlalor.device.cast.CastActions
import com.dorlalor.device.cast.CastUtil
import com.google.android.exoplayer2.Player
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.episode.GetEpisode
import horizon.radio.orange.com.domain.interactors.episode.GetEpisodes
import horizon.radio.orange.com.domain.interactors.episode.MarkEpisodeAsPlayedUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastStream
import horizon.radio.orange.com.domain.interactors.podcast.UpdatePodcastCashedDate
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.domain.model.stream.StreamItem

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

import java.io.File

import zlc.season.rxdownload4.utils.getFileNameFromUrl

/**
 * Registered as the player's callback, so completion, error and progress events from PlayerManager
 * come back into the overrides below.
 */
class PodcastStreamControllersImpl(private val player: PlayerManager,
                                   private val getPodcastStream: GetPodcastStream,
                                   private val getEpisodes: GetEpisodes,
                                   private val getEpisode: GetEpisode,
                                   private val updatePodcastCashedDate: UpdatePodcastCashedDate,
                                   private val markEpisodeAsPlayedUseCase: MarkEpisodeAsPlayedUseCase,
                                   private val application: Application,
                                   private val castActions: CastActions,
                                   audioFocusManager: AudioFocusManager,
                                   preferencesHelper: PreferencesHelper)
    : RadioPlayerWrapper(player, audioFocusManager, castActions, preferencesHelper),
    PodcastsPlayerCallback, PlayerStreamController {

    companion object {
        /**
         * Page size passed to GetEpisodes by getMoreEpisodes.
         */
        private const val size = 5
        /**
         * Lives in the companion, so all instances share it; getEpisodeLink clears it before each
         * link request, which disposes any earlier request still running.
         */
        private val compositeDisposable = CompositeDisposable()
    }

    /**
     * Position of the playing episode in playlist.second, or -1 when it was not found;
     * playNextEpisode increments it and reports it when marking an episode played.
     */
    private var currentIndex: Int = 0
    /**
     * Resolved stream items keyed by episode slug, filled by getEpisodeLink and read by playEpisod
     * and replayLast to skip a second network lookup.
     */
    internal val episodesLink: HashMap<String, StreamItem>
    /**
     * first is the repeat flag, second the episodes loaded so far, and third the total count the
     * server reported; playNextEpisode compares third with second.size to tell whether more pages
     * exist.
     */
    private var playlist: Triple<Boolean, MutableList<Episode>, Int>
    /**
     * Next page index getMoreEpisodes will request; it is set by setCurrentPlaylist and
     * updateListAndPage.
     */
    private var page: Int = 0

    init {
        player.setCallBack(this)
        playlist = Triple(true, mutableListOf(), 0)
        episodesLink = HashMap()
    }

    override fun startStream(link: String?, streamable: Streamable) {
        // Re-registered on every start so player events reach this controller and not whichever
        // callback was set last.
        player.setCallBack(this)
        super.startStream(link, streamable)
        stop()
        val episode = streamable as? Episode
        // With no podcastsSlug the params are null and the update runs with no podcast; its
        // outcome is ignored by PodcastHistorySubscriber.
        updatePodcastCashedDate.execute(PodcastHistorySubscriber(),
                episode?.podcastsSlug?.let { it1 -> UpdatePodcastCashedDate.Params.forPodcast(it1, System.currentTimeMillis()) })
        // Looks up the stored copy of the episode, which may carry download status and path; a
        // missing slug is sent as an empty string, and on error the passed-in episode is played
        // instead.
        getEpisode.execute(CachedEpisodeSubscriber(episode), GetEpisode.Params(episode?.slug ?: ""))
    }

    private fun playEpisod(episode: Episode?) {
        // Index is taken in the full playlist, so slugs [a, a, b] put b at 2.
        // An episode not found there, or null, gives -1, so the next advance starts at item 0.
        currentIndex = playlist.second.indexOf(episode)
        // Publishes progress 0 for the current item before the new source starts.
        resetToStartNewStream()
        // A downloaded file wins over any stream URL, so offline copies play without network
        // access.
        if (episode != null && isEpisodeDownloaded(episode)) {
            startPlayEpisode(createFile(episode.downloadedFilePath), episode)
        } else {
            if (episodesLink.containsKey(episode?.slug)) {
                Log.e("#### Episodes Link", episodesLink.toString() + "found")
                // A cached item whose url is null starts nothing here.
                episodesLink[episode?.slug]?.url?.let { startPlayEpisode(it, episode) }
            } else {
                Log.e("Episode Link", episode.toString() + " Not found")
                getEpisodeLink(episode)
            }
        }
    }

    /**
     * Completion and errors of the cached-date update are both ignored.
     */
    class PodcastHistorySubscriber : DisposableCompletableObserver() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
        }

    }

    private fun markEpisodeAsPlayed(episode: Episode, playedStatus: Boolean, position: Int) {
        // Sets the flag on the in-memory episode first, so the playlist entry reflects it even
        // before the use case finishes.
        episode.isPlayed = playedStatus
        markEpisodeAsPlayedUseCase.execute(MarkEpisodeAsPlayedObserver(position), MarkEpisodeAsPlayedUseCase.Params.forEpisode(episode, playedStatus))
    }

    /**
     * Carries the playlist position so listeners of episodeMarkedAsPlayed know which row changed;
     * failures are dropped silently.
     */
    private class MarkEpisodeAsPlayedObserver(private val position: Int) : DisposableCompletableObserver() {

        override fun onComplete() {
            PlayerStream.episodeMarkedAsPlayed.onNext(position)
        }

        override fun onError(e: Throwable) {
        }
    }

    override fun setCurrentPlaylist(episodes: List<Episode>, totatCount: Int, isRepeatMode: Boolean, page: Int) {
        this.page = page
        // Copies the incoming list into a new mutable list, so later page appends never touch the
        // caller's list.
        playlist = Triple(isRepeatMode, episodes.toMutableList(), totatCount)
        Log.e("setCurrent playlist", "$totatCount" + "Found")
    }

    override fun updateListAndPage(episodes: List<Episode>, page: Int) {

        // Only a newer page is appended, so a page delivered twice is not added twice.
        if (page > this.page) {
            val currentStreamable = PlayerStream.subjectCurrentPlayingStreamable.value
            // While an episode is PLAYING the list is left alone and page is not advanced, so that
            // page can be offered again later.
            if (currentStreamable?.first != PlayerStream.PlayingState.PLAYING) {
                playlist.second.addAll(episodes)
                this.page = page
            }
        }
    }

    private fun startPlayEpisode(file: File, episode: Episode) {
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, episode))
        // While casting, the cast device loads the episode's permalink stream and the local file
        // is not played at all.
        if (CastUtil.isCasting()) {
            episode.getPermalinkStream()?.let {
                castActions.load(it)
            }
        } else player.playFromFile(file)
    }

    private fun isEpisodeDownloaded(episode: Episode): Boolean {
        // download status 1: download finished
        return episode.downloadedFilePath != null && episode.downloadStatus == 1
    }

    /**
     * Receives a page requested by getMoreEpisodes after playNextEpisode ran past the loaded
     * episodes.
     */
    inner class EpisodeSubscriber : DisposableObserver<Episodes>() {
        override fun onNext(data: Episodes) {
            // Appends the fetched page to the playlist and starts its first episode, which
            // continues playback after the LOADING state set in playNextEpisode. An empty page
            // has nothing to play, so playback is reported STOPPED.
            data.result?.let {
                playlist.second.addAll(it)
                if (it.isNotEmpty()) startStream(streamable = it[0])
                else PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.STOPPED, value?.second)) }
            }
            // Emitted even when result is null, so listeners see every fetched page.
            PlayerStream.currentPlaylist.onNext(data)
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            // A failed page load is shown as ERROR on the current item.
            onAudioUrlPlayingError()
        }

    }

    /**
     * Builds the cache-dir path from the file name that getFileNameFromUrl takes from the decoded
     * download path; the logged path uses the whole decoded value and may differ from the returned
     * one.
     */
    private fun createFile(s: String?): File {
        val cacheDir = application.cacheDir
        Log.e("Download PAth ", cacheDir.absolutePath + "/" + Uri.decode(s))
        return File(cacheDir.absolutePath + "/" + getFileNameFromUrl(Uri.decode(s)))
    }

    override fun startSavedStream(link: String, episode: Episode?) {
        player.setCallBack(this)
        // A saved stream is published as PAUSED, not PLAYING, so resumeStream later flips it to
        // PLAYING.
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PAUSED, episode))
        if (CastUtil.isCasting()) {
            episode?.getPermalinkStream()?.let {
                castActions.load(it)
            }
        } else player.playFromUrl(link)
    }

    /**
     * URL counterpart of the file overload: publishes PLAYING with a possibly null episode, then
     * casts the permalink or streams the URL locally.
     */
    private fun startPlayEpisode(s: String, episode: Episode?) {
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, episode))
        if (CastUtil.isCasting()) {
            episode?.getPermalinkStream()?.let {
                castActions.load(it)
            }
        } else player.playFromUrl(s)
    }

    override fun onPause() {
        // The current item is kept; only the state changes to PAUSED, which resumeStream relies
        // on.
        PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.PAUSED, value?.second)) }
        if (CastUtil.isCasting()) {
            castActions.pause()
        } else player.pause()
    }

    override fun resumeStream() {
        Log.e("PlayerState", "Resume")
        super.resumeStream()
        val state = PlayerStream.subjectCurrentPlayingStreamable.value?.first
        // PAUSED resumes in place; NOT_PLAYING restarts the current item from scratch through
        // startStream; every other state is left unchanged.
        when (state) {
            PlayerStream.PlayingState.PAUSED -> {
                PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.PLAYING, value?.second)) }
                when {
                    CastUtil.isCasting() -> {
                        castActions.resume()
                    }
                    else -> {
                        player.resume()
                    }
                }
            }
            PlayerStream.PlayingState.NOT_PLAYING -> {
                PlayerStream.subjectCurrentPlayingStreamable.value?.second?.let {
                    startStream(streamable = it)
                }
            }
            else -> {
                RLog.d("Nothing to Do")
            }
        }
    }

    /**
     * True only when a current item exists, is an Episode, and its podcastsSlug equals the
     * argument; two null slugs also count as a match.
     */
    override fun isCurrentStreamPodcast(podcastSlug: String?): Boolean {
        return when (PlayerStream.subjectCurrentPlayingStreamable.hasValue()) {
            false -> false
            else -> PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode && (PlayerStream.subjectCurrentPlayingStreamable.value?.second as Episode).podcastsSlug == podcastSlug
        }
    }

    private fun resetToStartNewStream() {
        setProgress(0)
    }

    /**
     * Falls back to the episode it was created with when the stored-copy lookup fails, so playback
     * still starts.
     */
    inner class CachedEpisodeSubscriber(private val episode: Episode?) : DisposableObserver<Episode>() {
        override fun onNext(downloadRecords: Episode) {
            playEpisod(downloadRecords)
        }

        override fun onError(e: Throwable) {
            playEpisod(episode)
        }

        override fun onComplete() {

        }

    }

    private fun getEpisodeLink(episode: Episode?) {
        Log.e("getEpisodeLink", "$episode")
        var params: GetPodcastStream.Params? = null
        episode?.let {
            val podcastSlug = it.podcastsSlug
            val episodeSlug = it.slug
            // Both slugs are needed; otherwise params stays null and is passed to getObservable as
            // is.
            if (podcastSlug != null && episodeSlug != null) {
                params = GetPodcastStream.Params.forPodcastStream(podcastSlug, episodeSlug)
            }
        }
        Log.e("Params", params?.podcastSlug + " 2-" + params?.showSlug)
        compositeDisposable.clear()
        val observable: Observable<Stream> = getPodcastStream.getObservable(params)
        compositeDisposable.add(observable.subscribeWith(object : DisposableObserver<Stream>() {
            override fun onComplete() {
                Log.e("############onComplete ", "onComplete")
            }

            override fun onNext(urlStream: Stream) {
                Log.e("############onNext ", "onNext")
                episode?.let {
                    // Only the first stream item is cached and played; any others in result are
                    // ignored.
                    it.slug?.let { it1 -> episodesLink.put(it1, urlStream.result[0] as StreamItem) }
                }
                val url = urlStream.result[0]?.url
                if (url != null) {

                    Log.e("############Episode ", "$url" + "Found")
                    startPlayEpisode(url, episode)
                }
            }

            // After publishing ERROR, the same observable is subscribed once more; if that retry
            // fails too, the error is only logged.
            override fun onError(e: Throwable) {
                Log.e("############Episode ", "${e.message}" + "Error")
                onAudioUrlPlayingError()
                compositeDisposable.add(observable.subscribe({
                    Log.e("Url", it.result[0]?.url.toString())
                    Log.e("resulttt", it.result[0].toString())
                    val url = it.result[0]?.url
                    if (url != null) {
                        startPlayEpisode(url, episode)
                    }
                }, { err -> Log.e("############Episode ", "${err.message}" + "Error") }))
            }
        }))

    }

    override fun changePlayerSpeed(speed: Float) {
        player.changePlayerSpeed(speed)
    }

    override fun getPlayerSpeed(): Float? {
        return player.getPlayerSpeed()
    }

    /**
     * Both completion and an explicit next request advance the same way; the position argument is
     * not used.
     */
    override fun onAudioUrlPlayingComplete(position: Int) {
        playNextEpisode()
    }

    override fun playNext(position: Int) {
        playNextEpisode()
    }


    override fun isAudioLoading() {
        TODO("Not yet implemented")
    }


    /**
     * Example: five episodes loaded, total 12, repeat on, currentIndex 4. The index becomes 5,
     * past lastIndex 4; 12 differs from 5, so state goes LOADING and the next page is fetched.
     * With a total of 5, it wraps to 0 and publishes LIST_COMPLETED before restarting. With repeat
     * off, it stops.
     */
    private fun playNextEpisode() {
        // Marks the finished item COMPLETE and persists it as played under its index before
        // currentIndex moves.
        PlayerStream.subjectCurrentPlayingStreamable.apply {
            onNext(Pair(PlayerStream.PlayingState.COMPLETE, value?.second))
            (value?.second as? Episode)?.let { markEpisodeAsPlayed(it, true, this@PodcastStreamControllersImpl.currentIndex) }
        }
        // Past the last loaded episode the repeat flag decides: wrap or fetch more pages when set,
        // STOPPED when clear.
        currentIndex++
        if (playlist.second.lastIndex < currentIndex) {
            if (playlist.first) {
                if (playlist.third == playlist.second.size) {
                    currentIndex = 0
                    if (playlist.second.isNotEmpty()) {
                        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.LIST_COMPLETED, playlist.second[currentIndex]))
                        startStream(streamable = playlist.second[currentIndex])
                    } else {
                        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.NOT_PLAYING, PlayerStream.subjectCurrentPlayingStreamable.value?.second))
                    }

                } else {
                    PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.LOADING, value?.second)) }
                    // Pages are fetched for the podcast of the episode that just finished.
                    getMoreEpisodes((PlayerStream.subjectCurrentPlayingStreamable.value?.second as Episode).podcastsSlug)
                }
            } else {
                PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.STOPPED, value?.second)) }
            }
        } else {
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.LOADING, playlist.second[currentIndex]))
            startStream(streamable = playlist.second[currentIndex])
        }
    }

    override fun setProgressMax(progressMax: Long) {
        // Pairs each progress value with the current item, so listeners can ignore updates meant
        // for another episode.
        PlayerStream.subjectProgressMax.onNext(Pair(PlayerStream.subjectCurrentPlayingStreamable.value?.second, progressMax))
    }

    override fun setProgress(progress: Long) {
        PlayerStream.subjectCurrentProgress.onNext(Pair(PlayerStream.subjectCurrentPlayingStreamable.value?.second, progress))
    }

    /**
     * Publishes PLAYING before asking the player to retry, so the UI leaves the ERROR state at
     * once.
     */
    override fun retry() {
        PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.PLAYING, value?.second)) }
        player.retryStreaming()
    }

    override fun onAudioUrlPlayingError() {
        PlayerStream.subjectCurrentPlayingStreamable.apply { onNext(Pair(PlayerStream.PlayingState.ERROR, value?.second)) }
    }


    /**
     * The local player always receives the seek; the cast device also gets it while casting.
     */
    override fun onSeekTo(position: Long) {
        player.seekbarPositionChanged(position)
        if (CastUtil.isCasting())
            castActions.seekTo(position)
    }

    override fun seekBackwardToPosition(seekBackward: Int) {
        player.seekBackwardToPosition(seekBackward)
        if (CastUtil.isCasting()) {
            PlayerStream.subjectCurrentProgress.value?.second?.let {
                // The cast target is computed from the last published progress, e.g. progress
                // 30000 with seekBackward 5000 gives 25000; with no progress published yet,
                // nothing is sent to the cast device.
                val position = it - seekBackward
                castActions.seekTo(position)
            }
        }

    }

    /**
     * Same as seeking backward but adds the offset, e.g. 30000 plus 10000 gives 40000.
     */
    override fun seekForwardToPosition(seekForward: Int) {
        player.seekForwardToPosition(seekForward)
        if (CastUtil.isCasting()) {
            PlayerStream.subjectCurrentProgress.value?.second?.let {
                val position = it + seekForward
                castActions.seekTo(position)
            }
        }
    }

    /**
     * Compares the player's state with ExoPlayer's idle and ready constants.
     */
    override fun isPlayerIdle(): Boolean {
        return player.getPlaybackState() == Player.STATE_IDLE
    }

    override fun isPlayerReady(): Boolean {
        return player.getPlaybackState() == Player.STATE_READY
    }

    /**
     * Replays the current episode only from its cached stream URL on the local player; without a
     * cached link only the PLAYING state is published.
     */
    override fun replayLast() {
        val episode = PlayerStream.subjectCurrentPlayingStreamable.value?.second as? Episode
        episode?.let {
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, it))
            episodesLink[it.slug]?.let { url -> player.playFromUrl(url.url) }
        }
    }

    override fun getCurrentPlayingEpisode(): String? {
        return when (PlayerStream.subjectCurrentPlayingStreamable.hasValue()) {
            false -> null
            else -> {
                val currentStream = PlayerStream.subjectCurrentPlayingStreamable.value
                // Returns the slug only while the state is PLAYING; paused, loading or stopped
                // items give null.
                currentStream?.let { if (it.first == PlayerStream.PlayingState.PLAYING) it.second?.getSlugStream() else null }
            }
        }
    }

    /**
     * page is advanced as soon as the request is made, so the next call asks for the following
     * page whether or not this one succeeds.
     */
    override fun getMoreEpisodes(podcastSlug: String?) {
        getEpisodes.execute(EpisodeSubscriber(), podcastSlug?.let { GetEpisodes.Params.forEpisodeDetails(it, page, size) })
        page++
    }

    /**
     * For an Episode, title falls back to the caller's title and the subtitle to the caller's
     * artist when the episode has no podcast name or stream name.
     */
    override fun sendTrackMetadata(title: String, artist: String, album: String, durationMs: Long, positionMs: Long, bufferedPositionMs: Long) {
        val podcastName: String = when {
            PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode -> {
                (PlayerStream.subjectCurrentPlayingStreamable.value?.second as Episode).podcastName
                        ?: title
            }
            else -> title
        }
        val episodeName: String = when {
            PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode -> {
                PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getNameStream() ?: artist
            }
            PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio -> {
                artist
            }
            else -> artist
        }

        when {
            // Radio items show their own stream name over the caller's title; any other item type
            // gets no metadata displayed, though the log line below still runs.
            PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode -> {
                player.displayMetaData(podcastName, episodeName, album, durationMs, positionMs, bufferedPositionMs)
            }
            PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio -> {
                player.displayMetaData(PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getNameStream()
                        ?: title, artist, album, durationMs, positionMs, bufferedPositionMs)
            }
        }

        RLog.d("Bluetooth", "PodcastStreamController podcastName: $podcastName, episodeName: $episodeName")

    }


}
