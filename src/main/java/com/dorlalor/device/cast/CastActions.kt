package com.dorlalor.device.cast

import org.json.JSONException

/**
 * Abstraction for playable.
 *
 */
interface CastActions {

    /**
     * Throws JSONException if the message JSON cannot be built.
     */
    @Throws(JSONException::class)
    fun setDuration(duration: Long)
    /**
     * Position is in milliseconds.
     */
    fun seekTo(position: Long)
    /**
     * Loads information
     */
    fun load(permlink: String)

    /**
     * Start playing
     */
    fun resume()

    /**
     * Pause playing
     */
    fun pause()
}
