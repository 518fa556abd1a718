/*
 * Supplies the Cast framework with its options, taking the receiver application id from a string
 * resource, turning on the reconnection service and adding no extra session providers.
 */
package com.orange.radio.horizon.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.orange.radio.horizon.R

/**
 * To support Chromecast feature, an application-defined implementation of the OptionsProvider interface.
 */
class CastOptionsProvider : OptionsProvider {
    /**
     * A new CastOptions is built on each call from the given context, so the receiver id comes
     * from whatever string resource that context resolves.
     */
    override fun getCastOptions(context: Context): CastOptions = CastOptions.Builder()
        .setReceiverApplicationId(context.getString(R.string.chromecast_app_id))
        .setEnableReconnectionService(true)
        .build()

    /**
     * Returning null supplies no additional session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? = null
}
