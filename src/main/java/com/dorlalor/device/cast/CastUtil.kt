/*
 * Collects the cast protocol's string constants along with static helpers that reach the Cast
 * framework only after Google Play services report success. getCastContextIfAvailable is the gate.
 * It returns null when Play services are unavailable or the shared CastContext cannot be obtained,
 * and on the second case it records the error to Crashlytics and the log. The stop,
 * session-manager and listener helpers all pass through it, so when casting is unavailable they do
 * nothing instead of throwing. isCasting instead reads the shared instance without a context and
 * never creates it.
 */
package com.dorlalor.device.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.org.logger.RLog

object CastUtil {
    const val STOPPED = "STOPPED"
    const val PLAYING_STATUS = "PLAYING"
    const val STOPPED_STATUS = "STOPPED"
    const val PAUSED_STATUS = "PAUSED"
    const val BUFFERING_STATUS = "BUFFERING"
    const val ERROR_STATUS = "ERROR"

    const val LOAD = "LOAD"
    const val PLAY = "PLAY"
    const val PAUSE = "PAUSE"
    const val SRC = "src"
    /**
     * Both the messages sent by CastActionsImpl and the RadioCastChannel callback use this
     * namespace, so it has to match the receiver application's channel.
     */
    const val name_space = "urn:x-cast:com.orange.radio"
    const val TYPE = "type"
    const val DURATION = "duration"
    const val META_DATA = "meta_data"
    const val POSITION = "position"

    @JvmStatic
    fun stopCasting(context: Context) {
        val sessionManager = getSessionManager(context) ?: return
        // Passing true asks the framework to stop the receiver application as well as disconnect.
        sessionManager.endCurrentSession(true)
    }

    @JvmStatic
    fun isCasting(): Boolean {
        // A null at any step, meaning no context, no session or no connection, is treated as not
        // casting.
        return CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected
                ?: false
    }

    @JvmStatic
    fun registerCastListener(context: Context, listener: SessionManagerListener<Session>) {
        try {
            // Any exception from the framework is logged and swallowed, so callers never see a
            // registration failure.
            getSessionManager(context)?.addSessionManagerListener(listener)
        } catch (e: Exception) {
            RLog.e("registerCastListener", e)
        }
    }

    @JvmStatic
    fun removeCastListener(context: Context, listener: SessionManagerListener<Session>) {
        try {
            getSessionManager(context)?.removeSessionManagerListener(listener)
        } catch (e: Exception) {
            RLog.e("registerCastListener", e)
        }
    }

    @JvmStatic
    fun registerCastStateListener(context: Context, listener: CastStateListener) {
        getCastContextIfAvailable(context)?.addCastStateListener(listener)
    }

    private fun getCastContextIfAvailable(context: Context): CastContext? {
        // Play services are checked first because getting the shared CastContext depends on them.
        // Any other result code skips the attempt.
        return if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            try {
                CastContext.getSharedInstance(context)
            } catch (e: RuntimeException) {
                FirebaseCrashlytics.getInstance().setCustomKey("CastUtil", "CastUtil, CastContext getInstance not available, error: $e,")
                FirebaseCrashlytics.getInstance().recordException(e)
                RLog.e("CastUtil", "Could not get cast context $e + \n version code: ${GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE}")
                // Returns null from the whole function, so callers see the same result as when
                // Play services are missing.
                return null
            }
        } else null
    }

    @JvmStatic
    fun removeCastStateListener(context: Context, listener: CastStateListener) {
        getCastContextIfAvailable(context)?.removeCastStateListener(listener)
    }

    @JvmStatic
    fun getSessionManager(context: Context): SessionManager? {
        // Play services are checked here and again inside getCastContextIfAvailable. Either
        // failure yields null.
        return if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            getCastContextIfAvailable(context)?.sessionManager
        } else null
    }
}
