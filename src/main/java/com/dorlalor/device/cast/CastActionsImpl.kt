/*
 * Sends playback commands to the cast receiver as small JSON strings on the custom namespace
 * defined in CastUtil. Each action builds a JSONObject whose "type" key names the command, adds
 * its argument, and passes the text to sendMessage, which posts it on the current cast session.
 * load also registers a RadioCastChannel on that session, so status messages the receiver sends on
 * the same namespace reach the player streams.
 */
package com.dorlalor.device.cast

import com.dorlalor.device.cast.CastUtil.DURATION
import com.dorlalor.device.cast.CastUtil.LOAD
import com.dorlalor.device.cast.CastUtil.META_DATA
import com.dorlalor.device.cast.CastUtil.PAUSE
import com.dorlalor.device.cast.CastUtil.PLAY
import com.dorlalor.device.cast.CastUtil.POSITION
import com.dorlalor.device.cast.CastUtil.SRC
import com.dorlalor.device.cast.CastUtil.TYPE
import com.dorlalor.device.cast.CastUtil.name_space
import com.google.android.gms.cast.framework.CastContext
import com.org.logger.RLog
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class CastActionsImpl : CastActions {

    @Throws(JSONException::class)
    override fun setDuration(duration: Long) {
        val infoJson = JSONObject()
        infoJson.put(TYPE, META_DATA)
        // The duration is passed through unchanged, unlike seekTo, which converts to seconds.
        infoJson.put(DURATION, duration)
        // Send the JSON object
        val message = infoJson.toString()
        sendMessage(message)
    }

    override fun seekTo(position: Long) {
        val infoJson = JSONObject()
        // Uses the same PLAY type as resume and differs only by the added position key.
        infoJson.put(TYPE, PLAY)
        // Converts milliseconds to whole seconds, truncating. For example, 90500 ms is sent as 90.
        infoJson.put(POSITION, TimeUnit.MILLISECONDS.toSeconds(position))
        // Send the JSON object
        val message = infoJson.toString()
        sendMessage(message)
    }

    override fun load(permlink: String) {
        // Each load installs a new RadioCastChannel. If there is no shared cast context or current
        // session, the safe calls skip registration silently.
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.setMessageReceivedCallbacks(name_space, RadioCastChannel())

        // Construct a JSON object to supply the player with information about the
        // song to be played
        val infoJson = JSONObject()
        infoJson.put(TYPE, LOAD)
        infoJson.put(SRC, permlink)
        // Send the JSON object
        val message = infoJson.toString()
        sendMessage(message)
    }

    override fun pause() {
        val infoJson = JSONObject()
        infoJson.put(TYPE, PAUSE)
        // Send the JSON object
        val message = infoJson.toString()
        sendMessage(message)
    }

    override fun resume() {
        val infoJson = JSONObject()
        infoJson.put(TYPE, PLAY)
        // Send the JSON object
        val message = infoJson.toString()
        sendMessage(message)
    }

    private fun sendMessage(message: String) {
        RLog.d("message", "onSend $message")
        // With no current session, the message is dropped and nothing reports the failure.
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.sendMessage(name_space, message)
    }
}
