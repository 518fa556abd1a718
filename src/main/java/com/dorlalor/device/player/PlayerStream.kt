package com.dorlalor.device.player

import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.model.stream.StreamItem

import io.reactivex.subjects.BehaviorSubject

/**Provides the shared player state streams*/
object PlayerStream {

    /**
     * All subjects in PlayerStream are BehaviorSubjects, so new subscribers get the latest value
     * at once. Before the first onNext, hasValue() is false and value is null. PlayingState is the
     * first element of subjectCurrentPlayingStreamable.
     */
    enum class PlayingState {
        COMPLETE,
        LIST_COMPLETED,
        ERROR,
        LOADING,
        /**
         * isPaused() counts this as paused. RadioPlayerWrapper.clear() sets it when leaving
         * PLAYING.
         */
        NOT_PLAYING,
        PLAYING,
        /**
         * RadioPlayerWrapper.stop() sets this when leaving PLAYING.
         */
        PAUSED,
        STOPPED
    }

    // Tracks the current list of episodes being played (Podcasts)
    val currentPlaylist: BehaviorSubject<Episodes> = BehaviorSubject.create()
    //Keeps track of episodes marked as played
    val episodeMarkedAsPlayed: BehaviorSubject<Int> = BehaviorSubject.create()

    //Provides the current playing state together with the streamable being played
    val subjectCurrentPlayingStreamable: BehaviorSubject<Pair<PlayingState, Streamable?>> = BehaviorSubject.create()
    //Provides progress max for the current track (e.g. seekbar max = duration)
    val subjectProgressMax: BehaviorSubject<Pair<Streamable?, Long>> = BehaviorSubject.create()
    // Provides new progress for the current stream being played (e.g. seekbar progress)
    val subjectCurrentProgress: BehaviorSubject<Pair<Streamable?, Long>> = BehaviorSubject.create()
    //Current playing radio stream quality position
    val subjectCurrentPlayingRadioStreamQualityPosition: BehaviorSubject<Int> = BehaviorSubject.create()
    //Represents different current playing radio streams
    val subjectCurrentPlayingRadioStreamQuality: BehaviorSubject<List<StreamItem>> = BehaviorSubject.create()

}
