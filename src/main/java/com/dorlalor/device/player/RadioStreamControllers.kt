/*
 * Drives live radio playback, sending each command to the cast session when casting and to the
 * local PlayerManager otherwise. Every state change is published as a (PlayingState, Streamable)
 * pair on PlayerStream.subjectCurrentPlayingStreamable, and later calls read their current item
 * back from that subject. Starting a radio records it through InsertUpdateRadio. When no URL is
 * given, it resolves one through GetRadioStream, whose subscriber emits PLAYING or ERROR. The
 * controller registers itself as the player's callback, so buffering, errors and track metadata
 * from the player come back here.
 */
package com.dorlalor.device.player

import com.dorlalor.device.cast.CastActions
import com.dorlalor.device.cast.CastUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.stream.Stream

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

/**
 * audioFocusManager is passed only to the superclass; the other dependencies are also kept as
 * properties for use here.
 */
class RadioStreamControllers(private val player: PlayerManager,
                             audioFocusManager: AudioFocusManager,
                             private val insertUpdateRadio: InsertUpdateRadio,
                             private val getRadioStream: GetRadioStream,
                             private val castActions: CastActions,
                             private val preferencesHelper: PreferencesHelper) : RadioPlayerWrapper(player, audioFocusManager, castActions,preferencesHelper) ,BasePlayerCallBack{

    override fun isCurrentStreamPodcast(slugStream: String?): Boolean {
        // Returns false before the subject has emitted anything. Otherwise the slugs are compared
        // with ==, so a null slugStream matches only a present item whose slug is also null.
        if (!PlayerStream.subjectCurrentPlayingStreamable.hasValue()) return false
        return PlayerStream.subjectCurrentPlayingStreamable.value?.second != null &&
                PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getSlugStream() == slugStream
    }


    override fun retry() {
        RLog.e("/Player\u00a0stat", "Retry")
        val slugStream= PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getSlugStream()
        RLog.e("/Player\u00a0stat1", "$slugStream")
        val currentStreamIsPodcast = isCurrentStreamPodcast(PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getSlugStream())
        RLog.e("/Player\u00a0stat2", "$currentStreamIsPodcast")

        RLog.e("Last Stream", "isradio")
        // The player retries first. If hasErrorNow still reports an error afterwards, the state is
        // forced back to PLAYING with the same item.
        player.retryStreaming()
       if(hasErrorNow()){
           RLog.e("Player\u00a0stat", "error Radiocontroller")
           PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                   ?: null))
       }

    }

    override fun onAudioUrlPlayingError() {
        FirebaseCrashlytics.getInstance().setCustomKey("player", "radio onAudioUrlPlayingError, value ${PlayerStream.subjectCurrentPlayingStreamable.value?.second}")
        // Only the state changes to ERROR; the current item is kept, so observers still know which
        // stream failed.
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.ERROR, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                ?: null))
    }

    init {
        // Registering in init lets player callbacks reach this controller even before the first
        // startStream.
        player.setCallBack(this)
    }
    override fun startStream(url: String?, streamable: Streamable) {
        super.startStream(url, streamable)
        RLog.e("RadioStreamController", "Called")
        // Any Streamable that is not a Radio makes this cast throw ClassCastException.
        val radio = streamable as Radio
        // The history write starts before playback. RadioHistorySubscriber only logs its errors,
        // so a failed write does not stop playback.
        insertUpdateRadio.execute(RadioHistorySubscriber(), InsertUpdateRadio.Params(radio))
        player.setCallBack(this)
        // Any current playback is stopped and the speed reset to 1 before the new stream starts.
        stop()
        player.changePlayerSpeed(1F)
        RLog.e("speed", "speed " + player.getPlayerSpeed())
        // When casting, only the permalink is loaded on the receiver and PLAYING is emitted at
        // once. A null permalink still emits PLAYING without loading anything.
        if (CastUtil.isCasting()) {
            if (radio.permalink != null) castActions.load(radio.permalink!!)
            PlayerStream.subjectCurrentPlayingStreamable
                    .onNext(Pair(PlayerStream.PlayingState.PLAYING, radio))
            return
        }

        if (url != null) {
            RLog.e("RadioStream Controller", "Link Found$url")
            player.playFromUrl(url)
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, radio))
        } else {
            // Without a URL the stream is resolved asynchronously, and GetRadioStreamSubscriber
            // emits the resulting state.
            getRadioStream.execute(GetRadioStreamSubscriber(radio), radio.slug)
        }

    }

    override fun onPause() {
        // PAUSED is emitted with the current item before the pause reaches the cast session or
        // player.
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PAUSED, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                ?: null))
        if (CastUtil.isCasting()) {
            castActions.pause()
            return
        }

        player.pause()
    }


    override fun resumeStream() {
        super.resumeStream()
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                ?: null))
        if (CastUtil.isCasting()) {
            castActions.resume()
            return
        }
        val stURl=PlayerStream.subjectCurrentPlayingStreamable.value?.second?.toString()
        RLog.e("stURl", "${stURl}found")
        // A Radio is restarted through startStream with the default null url, which fetches the
        // stream URL again. Any other item resumes the local player where it stopped.
        if(PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio){
            RLog.e("RadioFound", "here")
            PlayerStream.subjectCurrentPlayingStreamable.value?.second?.let { startStream( streamable=it) }
        }
        else{
            RLog.e("podcast", "here")
            player.resume()
        }
    }

    override fun sendTrackMetadata(title: String, artist: String,
                                   album: String,position:Long,duration:Long,bufferPos:Long) {
        // Update the remote controls
        var radioName=title


        // Episodes show the podcast name as title and the episode name as artist, falling back to
        // the given title and artist. Radios replace the title with the station name. A missing
        // item or any other type displays nothing.
        if(PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode)
        {

            val podcastName  = ((PlayerStream.subjectCurrentPlayingStreamable.value?.second) as Episode).podcastName ?: title
            val mediaTitle = PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getNameStream() ?: artist
            player.displayMetaData( podcastName, mediaTitle, album,position, duration, bufferPos)

        }else if(PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio)
        {

            radioName  = (PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getNameStream() ?: title)
            player.displayMetaData(radioName, artist, album, position,duration,bufferPos)
        }

        RLog.d("Bluetooth","RadioStreamController radioName: $radioName")

    }





    override fun isAudioLoading() {
        RLog.d("RADIOSTREAMCONTROLLER", "STATE_BUFFERING")
        player.isLoading()
        // The current item is kept while its state is marked LOADING.
        PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.LOADING, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                ?: null))
    }

    /**
     * Receives the result of the radio history insert; completion needs no action.
     */
    inner class RadioHistorySubscriber : DisposableCompletableObserver() {

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            // A throwable with a null message is logged by its string form.
            RLog.d("RadioMediaPlayerService", e.localizedMessage ?: e.toString())
        }
    }

    inner class GetRadioStreamSubscriber(private val radio: Radio) : DisposableObserver<Stream>() {

        override fun onNext(t: Stream) {
            // Casting is checked again when the lookup returns. If casting, the receiver is
            // resumed and the fetched URL is not used.
            if (CastUtil.isCasting()) {
                castActions.resume()
                PlayerStream.subjectCurrentPlayingStreamable
                        .onNext(Pair(PlayerStream.PlayingState.PLAYING, radio))
                return
            }
            // An empty result or a null URL reports ERROR.
            val url = t.result.firstOrNull()?.url

            if (url != null) {
                player.playFromUrl(url)
                PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PLAYING, radio))
            } else {
                PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.ERROR, radio))
            }
        }

        /**
         * Lookup errors emit ERROR.
         */
        override fun onError(e: Throwable) {
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.ERROR, radio))
        }

        override fun onComplete() {

        }
    }
}
